// Stand-in for DslTabLayout's ViewPager delegate (com.angcyo.tablayout, not served): keeps a
// ViewPager and a DslTabLayout on the same index both ways.
package com.angcyo.tablayout.delegate

import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout
import kotlin.math.abs

class ViewPagerDelegate(val viewPager: ViewPager, val dslTabLayout: DslTabLayout?) :
    ViewPager.OnPageChangeListener, com.angcyo.tablayout.ViewPagerDelegate {

    companion object {
        fun install(viewPager: ViewPager, dslTabLayout: DslTabLayout?): ViewPagerDelegate {
            return ViewPagerDelegate(viewPager, dslTabLayout)
        }
    }

    init {
        viewPager.addOnPageChangeListener(this)
        dslTabLayout?.setupViewPager(this)
    }

    override fun getCurrentIndex(): Int = viewPager.currentItem

    override fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) {
        if (fromUser && !reselect) {
            viewPager.setCurrentItem(toIndex, abs(toIndex - fromIndex) <= 1)
        }
    }

    /**
     * Both scroll callbacks are empty here, so drag progress never reaches the tab layout;
     * DslTabLayout's delegate forwards them to it.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        dslTabLayout?.setCurrentItem(position, false, false)
    }
}
