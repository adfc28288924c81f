/*
 * Shows the nutrients of one food at one weight that the main view leaves out. start() packs the
 * food as JSON and the weight into the intent, and initView unpacks them, fills the header, wires
 * the list and calls load once. load asks NetInterface.getFoodOtherNutrients on an IO thread and,
 * back on the main thread, fills ComponentAdapter or shows the empty view. The one pending request
 * is kept in a field so onDestroy can dispose it.
 */
package com.syretix.zkjk.ui.healthtool.food

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norteno.base.BaseActivity
import com.syretix.zkjk.R
import com.syretix.zkjk.data.DataManager
import com.syretix.zkjk.net.new_.NetInterface
import com.syretix.zkjk.net.respance.FoodClassListItem
import com.syretix.zkjk.ui.healthtool.bean.FoodMoreNutrientsBean
import com.syretix.zkjk.util.NumberFormats
import com.syretix.zkjk.util.ShareUtils as Utils
import com.syretix.zkjk.widgets.CustomToolBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The nutrients of a food beyond the main five (minerals, vitamins ...), for the weight chosen.
 */
class FoodItemNutrientsMoreActivity : BaseActivity(R.layout.activity_health_food_nutrients_more) {

    private val netInterface = DataManager.getInstance().create(NetInterface::class.java)
    private val adapter = ComponentAdapter()
    /**
     * Holds the in-flight request so onDestroy can cancel it before the callbacks touch views of a
     * finished activity.
     */
    private var request: Disposable? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The food is parsed back from the JSON that start() put under "data"; its id drives the
        // request and its name the header.
        val food = GsonUtils.fromJson(intent.getStringExtra("data") ?: "", FoodClassListItem::class.java)
        // 100 g is used when the caller passed no weight, and the same number feeds both the
        // header and the request, e.g. 250 shows "<name> 250g" and sends "250".
        val weight = intent.getIntExtra("weight", 100)
        findViewById<CustomToolBar>(R.id.tool_bar).setTitleText(getString(R.string.food_nutrients))
        findViewById<TextView>(R.id.tvNutrientsNameAndWeight).text = "${food.name} ${weight}g"
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        load(food.id, weight)
    }

    private fun load(foodId: String, weight: Int) {
        showLoading("")
        val params = hashMapOf("token" to Utils.getToken(), "food_id" to foodId, "weight" to weight.toString())
        request = netInterface.getFoodOtherNutrients(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoading()
                // A reply whose status is not "success" is treated like one without data, so its
                // components are never shown.
                val list = if (TextUtils.equals(it.status, "success")) it.data?.other_components else null
                // A null list leaves the adapter with no rows.
                adapter.setList(list)
                // The empty view follows the result: visible for null or zero components, hidden
                // otherwise.
                findViewById<View>(R.id.tv_empty).visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            }, {
                // On a network or parsing failure the loader is closed first, then a short toast
                // is shown and the empty view is revealed.
                hideLoading()
                it.printStackTrace()
                ToastUtils.showShort(R.string.tools_load_failed)
                findViewById<View>(R.id.tv_empty).visibility = View.VISIBLE
            })
    }

    override fun onDestroy() {
        request?.dispose()
        super.onDestroy()
    }

    private class ComponentAdapter :
        BaseQuickAdapter<FoodMoreNutrientsBean.Component, BaseViewHolder>(R.layout.item_health_food_nutrient) {
        override fun convert(holder: BaseViewHolder, item: FoodMoreNutrientsBean.Component) {
            holder.setText(R.id.tv_name, item.name)
            // The unit is appended with no space, and a null unit adds nothing, e.g. 12.5 with
            // "mg" shows formatDecimal's text followed by "mg".
            holder.setText(R.id.tv_value, NumberFormats.formatDecimal(item.value) + (item.unit ?: ""))
        }
    }

    companion object {
        /**
         * data must be a FoodClassListItem serialized as JSON, because initView parses it as one.
         */
        fun start(activity: FragmentActivity, data: String, weight: Int) {
            val intent = Intent(activity, FoodItemNutrientsMoreActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("weight", weight)
            activity.startActivity(intent)
        }
    }
}
