/*
 * Lists the drugs of one class and opens a drug's leaflet on tap. initData parses the class from
 * the "data" argument and wires the adapter and click handler. It then calls loadDrugs, which
 * fetches the class's drugs in a single request starting at 0 with a length of 1000. The reply
 * sets the LoadSir state, and retryLoad repeats the same request through the shared request field.
 */
package com.syretix.zkjk.ui.healthtool.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.norteno.base.BaseLoadSirFragment
import com.syretix.zkjk.R
import com.syretix.zkjk.data.DataManager
import com.syretix.zkjk.net.new_.NetInterface
import com.syretix.zkjk.net.respance.DrugClassItem
import com.syretix.zkjk.ui.healthtool.DurgToolDetailActivity
import com.syretix.zkjk.ui.healthtool.adapter.DrugAdapter
import com.syretix.zkjk.util.ShareUtils as Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The drugs of one class (the "data" argument, the class as JSON); a drug opens its leaflet.
 */
class DrugSecond2Fragment : BaseLoadSirFragment(R.layout.fragment_health_drug_list) {

    private val netInterface = DataManager.getInstance().create(NetInterface::class.java)
    private val adapter = DrugAdapter()
    /**
     * Set in initData; loadDrugs reads its id as class_id, so a load must follow initData.
     */
    private lateinit var drugClassItem: DrugClassItem
    private var request: Disposable? = null

    override fun initData(savedInstanceState: Bundle?) {
        // The argument is the class JSON written by the class list screen.
        drugClassItem = GsonUtils.fromJson(requireArguments().getString("data") ?: "", DrugClassItem::class.java)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            DurgToolDetailActivity.launcher.start(requireActivity(), GsonUtils.toJson(adapter.getItem(position)))
        }
        loadDrugs()
    }

    private fun loadDrugs() {
        showLoading()
        // Cancels any earlier request so a retry cannot be overwritten by a late reply.
        request?.dispose()
        // One page from 0 holds the whole class, which is short.
        val params = hashMapOf("token" to Utils.getToken(), "class_id" to drugClassItem.id, "start" to "0", "length" to "1000")
        request = netInterface.getDrugList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val list = it.data?.list
                // The list is shown only for a "success" status with at least one drug; anything
                // else shows the empty state.
                if (TextUtils.equals(it.status, "success") && !list.isNullOrEmpty()) {
                    showSuccess()
                    adapter.setList(list)
                } else {
                    showEmpty()
                }
            }, {
                it.printStackTrace()
                // Failures end in the error state, and retryLoad issues the same request again.
                showError()
            })
    }

    override fun retryLoad() {
        loadDrugs()
    }

    override fun onDestroyView() {
        // Disposed with the view because the callback updates views and the state.
        request?.dispose()
        super.onDestroyView()
    }
}
