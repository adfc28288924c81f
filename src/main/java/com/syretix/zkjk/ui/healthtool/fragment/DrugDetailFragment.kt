/*
 * Shows one drug's leaflet. initData parses the drug from the "data" argument, then loadDetail
 * fetches its detail by id with the user's token. On a successful reply bindDetail writes eight
 * fields into their TextViews through setSection, which replaces blank text with the tools_none
 * string. Failures lead to the empty or error state, and retryLoad repeats the same fetch.
 */
package com.syretix.zkjk.ui.healthtool.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.norteno.base.BaseLoadSirFragment
import com.syretix.zkjk.R
import com.syretix.zkjk.data.DataManager
import com.syretix.zkjk.net.new_.NetInterface
import com.syretix.zkjk.ui.healthtool.bean.DrugDetailBean
import com.syretix.zkjk.ui.healthtool.bean.DrugItem
import com.syretix.zkjk.util.ShareUtils as Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The leaflet of one drug (the "data" argument, the drug as JSON): name, maker, ingredients,
 * indications, usage, adverse reactions, contraindications and precautions.
 */
class DrugDetailFragment : BaseLoadSirFragment(R.layout.fragment_health_drug_detail) {

    private val netInterface = DataManager.getInstance().create(NetInterface::class.java)
    /**
     * Set in initData before the first load; loadDetail reads its id, so no load may run before
     * initData.
     */
    private lateinit var drugItem: DrugItem
    private var request: Disposable? = null

    override fun initData(savedInstanceState: Bundle?) {
        drugItem = GsonUtils.fromJson(requireArguments().getString("data") ?: "", DrugItem::class.java)
        loadDetail()
    }

    private fun loadDetail() {
        showLoading()
        // A retry drops any earlier request so only the latest reply binds the views.
        request?.dispose()
        request = netInterface.getDrugDetail(hashMapOf("token" to Utils.getToken(), "id" to drugItem.id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val detail = it.data
                // The views are filled only when the status is "success" and a detail is present;
                // anything else shows the empty state.
                if (TextUtils.equals(it.status, "success") && detail != null) {
                    showSuccess()
                    bindDetail(detail)
                } else {
                    showEmpty()
                }
            }, {
                it.printStackTrace()
                // Errors are printed and lead to the error state, from which retryLoad fetches
                // again.
                showError()
            })
    }

    /**
     * Each field goes to its own view, so an absent field affects only its own section.
     */
    private fun bindDetail(detail: DrugDetailBean.Detail) {
        setSection(R.id.tv_name, detail.name)
        setSection(R.id.tv_manufacturer, detail.manufacturer)
        setSection(R.id.tv_ingredient, detail.ingredient)
        setSection(R.id.tv_indication, detail.indication)
        setSection(R.id.tv_usage, detail.usage)
        setSection(R.id.tv_adverse_reaction, detail.adverse_reaction)
        setSection(R.id.tv_contraindication, detail.contraindication)
        setSection(R.id.tv_precaution, detail.precaution)
    }

    /** A section without text shows "暂无". */
    private fun setSection(id: Int, text: String?) {
        // Null and empty text are treated alike, e.g. a null precaution shows the tools_none
        // string instead of a blank section.
        requireView().findViewById<TextView>(id).text = if (text.isNullOrEmpty()) getString(R.string.tools_none) else text
    }

    override fun retryLoad() {
        loadDetail()
    }

    override fun onDestroyView() {
        // Disposed with the view because the callback writes into views found through requireView.
        request?.dispose()
        super.onDestroyView()
    }
}
