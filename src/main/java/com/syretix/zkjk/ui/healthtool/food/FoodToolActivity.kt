package com.syretix.zkjk.ui.healthtool.food

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.GsonUtils
import com.google.android.material.tabs.TabLayout
import com.norteno.base.BaseActivity
import com.syretix.zkjk.R
import com.syretix.zkjk.net.respance.FoodType
import com.syretix.zkjk.ui.healthtool.adapter.TabPagerAdapter
import com.syretix.zkjk.ui.healthtool.fragment.food.FoodClassItemsFragment
import com.syretix.zkjk.widgets.CustomToolBar

/**
 * The food lookup: one tab per food class, each listing its foods with a letter index and a search.
 */
class FoodToolActivity : BaseActivity(R.layout.activity_health_food_tool) {

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<CustomToolBar>(R.id.tool_bar).setTitleText(getString(R.string.food_nutrition_component_inquiry))
        val names = ArrayList<String>()
        val fragments = ArrayList<Fragment>()
        for ((type, name) in FOOD_CLASSES) {
            val foodType = FoodType()
            foodType.type = type
            foodType.name = name
            // The class reaches the fragment as JSON under "data".
            val fragment = FoodClassItemsFragment()
            fragment.arguments = Bundle().apply { putString("data", GsonUtils.toJson(foodType)) }
            names.add(name)
            fragments.add(fragment)
        }
        val pager = findViewById<ViewPager>(R.id.vp_info)
        pager.adapter = TabPagerAdapter(supportFragmentManager, fragments, names)
        findViewById<TabLayout>(R.id.ty_title).setupWithViewPager(pager)
    }

    companion object {
        /** The food classes: the type code the food list is asked by, and the tab name. */
        private val FOOD_CLASSES = listOf("1" to "谷薯类", "2" to "水果类", "3" to "肉蛋奶类")
    }
}
