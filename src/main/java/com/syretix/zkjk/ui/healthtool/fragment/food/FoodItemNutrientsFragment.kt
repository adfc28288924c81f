/*
 * Shows the nutrient summary for one food at a chosen weight. initData reads the food item (JSON)
 * and the weight from the arguments, sends the calculation request and wires the "more" button. On
 * the main thread, a response with status "success" goes to bindData. bindData fills the value and
 * percent texts, appends tags, then posts alignColumnWidths so it runs once the new texts have
 * been measured. loadArguments must run before requestNutrients, because the request reads the
 * lateinit foodClassListItem.
 */
package com.syretix.zkjk.ui.healthtool.fragment.food

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.google.android.flexbox.FlexboxLayout
import com.syretix.zkjk.R
import com.syretix.zkjk.data.DataManager
import com.syretix.zkjk.net.new_.NetInterface
import com.syretix.zkjk.net.respance.FoodClassListItem
import com.syretix.zkjk.net.respance.FoodNutrientsBean
import com.syretix.zkjk.net.respance.FoodNutrientsData
import com.syretix.zkjk.ui.healthtool.food.FoodItemNutrientsMoreActivity
import com.syretix.zkjk.util.NumberFormats
import com.syretix.zkjk.util.ResourceUtils
import com.syretix.zkjk.util.ShareUtils as Utils
import com.syretix.zkjk.util.ViewUtils
import com.norteno.base.BaseLoadSirFragment
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 食物对应营养素
 */
class FoodItemNutrientsFragment : BaseLoadSirFragment(R.layout.fragment_health_food_item_nutrients) {

    /**
     * The service is created once, when the fragment instance is constructed.
     */
    private val netInterface: NetInterface =
        DataManager.getInstance().createService(NetInterface::class.java)
    /**
     * Set only by loadArguments; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var foodClassListItem: FoodClassListItem
    /**
     * Every request overwrites the same three keys in this one map, so a retry sends the same
     * parameter set with fresh values.
     */
    var keyMap: HashMap<String, String> = HashMap()
    /**
     * Grams; replaced by the "weight" argument, where Bundle.getInt gives 0 if the key is absent.
     */
    var weight = 100
    /**
     * Pixel value, computed once when the fragment is constructed.
     */
    var flexItemMargin: Int = ViewUtils.dpToPx(15)

    /**
     * Each call appends one inflated TextView per tag to flexTag, without clearing the ones
     * already there. Passing the parent with attachToRoot false gives the view FlexboxLayout
     * params, whose left and top margins are then edited in place.
     */
    fun addTags(tags: List<String>) {
        if (tags.isEmpty()) {
            return
        }
        for (tag in tags) {
            val inflate: TextView = layoutInflater.inflate(
                R.layout.flex_food_tag,
                requireView().findViewById(R.id.flexTag),
                false
            ) as TextView
            inflate.text = tag
            requireView().findViewById<FlexboxLayout>(R.id.flexTag)
                .addView(
                    inflate
                )
            val params = inflate.layoutParams as FlexboxLayout.LayoutParams
            params.setMargins(flexItemMargin, flexItemMargin, 0, 0)
        }
    }


    fun loadArguments() {
        // Throws if the fragment was created without an arguments bundle.
        val arguments = arguments!!
        foodClassListItem =
            GsonUtils.fromJson(arguments.getString("data") ?: "", FoodClassListItem::class.java)
        weight = arguments.getInt("weight")
    }

    fun requestNutrients() {
        showError()
        keyMap["token"] = Utils.getToken()
        keyMap["food_id"] = foodClassListItem.id
        keyMap["weight"] = weight.toString()
        // Runs the request on the IO scheduler and delivers results on the main thread, because
        // the callbacks update views.
        netInterface.getFoodCalculation(keyMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FoodNutrientsBean> {
                // Any network or parsing failure ends in the empty state.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    showEmpty()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: FoodNutrientsBean) {
                    // The success state is shown before the status check, so a non-"success" body
                    // switches it to empty again.
                    showSuccess()
                    if (TextUtils.equals(t.status, "success")) {
                        bindData(t.data)
                    } else {
                        showEmpty()
                    }
                }
            })

    }

    fun formatPercent(percent: Double): String {
        // Exactly 0.0 is shown as a dash placeholder. Otherwise the fraction is scaled, e.g. 0.125
        // becomes 12.5 and is shown as NumberFormats.formatDecimal(12.5) plus "%".
        return if (percent.equals(0.0)) {
            "- -"
        } else {
            val percentValue = percent * 100
            "${NumberFormats.formatDecimal(percentValue)}%"
        }
    }
    /**
     * Gives the header and the five percent columns the widest measured width. Each right margin
     * shrinks by half the excess over the header's own width. Example: max 120 px, header 100 px
     * gives content 20, so every rightMargin drops by 10; an odd excess like 21 also drops by 10
     * through integer division. The margin change is relative to the current value.
     */
    fun alignColumnWidths() {
        // 计算最大宽度（参考 tvBZColume 基准宽度）
        val BZColume = requireView().findViewById<TextView>(R.id.tvBZColume)
        val baseWidthS = BZColume.measuredWidth
        // The same view as BZColume, listed so the header gets the common width too.
        val baseWidth = requireView().findViewById<TextView>(R.id.tvBZColume)
        val views = listOf(
            baseWidth,
            requireView().findViewById<TextView>(R.id.tvRL_BZ),
            requireView().findViewById<TextView>(R.id.tvDBZ_BZ),
            requireView().findViewById<TextView>(R.id.tvZF_BZ),
            requireView().findViewById<TextView>(R.id.tvTS_BZ),
            requireView().findViewById<TextView>(R.id.tvXW_BZ)
        )

        // 获取当前最大测量宽度
        val maxWidth = views.maxOfOrNull { it.measuredWidth } ?: 0
        val content= maxWidth-baseWidthS
        Log.e("xiaoming--","最大宽度 ${maxWidth} -------${baseWidthS} =========${content}")
        // 计算需要补偿的额外空间（平分到两侧）
        val contentMargin=content/2
        // 应用调整
        views.forEach { view ->
            (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = maxWidth  // 统一设置宽度
                rightMargin -= contentMargin
            }.also { view.layoutParams = it }
        }
    }
    fun bindData(foodNutrientsData: FoodNutrientsData) {
        requireView().findViewById<TextView>(R.id.tvNutrientsNameAndWeight).text =
            "${foodClassListItem.name}" + " ${weight}" + "g"
        requireView().findViewById<TextView>(R.id.tvRL).text =
            NumberFormats.formatDecimal(foodNutrientsData.main_components.energy_kj.value) + ResourceUtils.getString(R.string.kilojoules)
        requireView().findViewById<TextView>(R.id.tvDBZ).text =
            NumberFormats.formatDecimal(foodNutrientsData.main_components.protein.value) + "g"
        requireView().findViewById<TextView>(R.id.tvZF).text =
            NumberFormats.formatDecimal(foodNutrientsData.main_components.fat.value) + "g"
        requireView().findViewById<TextView>(R.id.tvTS).text =
            NumberFormats.formatDecimal(foodNutrientsData.main_components.cho.value) + "g"
        requireView().findViewById<TextView>(R.id.tvXW).text =
            NumberFormats.formatDecimal(foodNutrientsData.main_components.dietary_fiber.value) + "g"

//百分比
        requireView().findViewById<TextView>(R.id.tvRL_BZ).text =
            formatPercent(foodNutrientsData.main_components.energy_kj.percent)
        requireView().findViewById<TextView>(R.id.tvDBZ_BZ).text =
            formatPercent(foodNutrientsData.main_components.protein.percent)
        requireView().findViewById<TextView>(R.id.tvZF_BZ).text =
            formatPercent(foodNutrientsData.main_components.fat.percent)
        requireView().findViewById<TextView>(R.id.tvTS_BZ).text =
            formatPercent(foodNutrientsData.main_components.cho.percent)
        requireView().findViewById<TextView>(R.id.tvXW_BZ).text =
            formatPercent(foodNutrientsData.main_components.dietary_fiber.percent)
        // Appended after the texts; an empty tag list adds nothing.
        addTags(foodNutrientsData.tag);
        // measuredWidth is only updated after a layout pass, so alignment is queued behind it
        // rather than run directly.
        requireView().findViewById<TextView>(R.id.tvXW_BZ).post {
            alignColumnWidths()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        loadArguments()
        requestNutrients()
        // Passes the food item back as JSON together with the current weight.
        requireView().findViewById<Button>(R.id.btn_more).setOnClickListener {
            FoodItemNutrientsMoreActivity.start(
                requireActivity(),
                GsonUtils.toJson(foodClassListItem),
                weight
            );
        }
    }

    override fun retryLoad() {
        // Reuses the food item and weight already loaded; the arguments are not read again.
        requestNutrients()
    }
}
