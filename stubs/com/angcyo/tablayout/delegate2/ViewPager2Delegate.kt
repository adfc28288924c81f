// Stand-in for DslTabLayout's ViewPager2 delegate (com.angcyo.tablayout, not served): keeps a
// ViewPager2 and a DslTabLayout on the same index both ways.
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.ViewPagerDelegate
import kotlin.math.abs

class ViewPager2Delegate(val viewPager: ViewPager2, val dslTabLayout: DslTabLayout?) :
    ViewPager2.OnPageChangeCallback(), ViewPagerDelegate {

    companion object {
        fun install(viewPager: ViewPager2, dslTabLayout: DslTabLayout?): ViewPager2Delegate {
            return ViewPager2Delegate(viewPager, dslTabLayout)
        }
    }

    init {
        viewPager.registerOnPageChangeCallback(this)
        dslTabLayout?.setupViewPager(this)
    }

    override fun getCurrentIndex(): Int = viewPager.currentItem

    override fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) {
        if (fromUser && !reselect) {
            viewPager.setCurrentItem(toIndex, abs(toIndex - fromIndex) <= 1)
        }
    }

    /**
     * Only page selection is forwarded here; DslTabLayout's delegate also forwards scroll progress
     * and scroll state to the tab layout.
     */
    override fun onPageSelected(position: Int) {
        dslTabLayout?.setCurrentItem(position, false, false)
    }
}
