/*
 * Lists the drug classes of one kind, where the subclass supplies the type code sent to
 * getDrugClassList, and opens the class screen on tap. initData binds the adapter and click
 * handler before the first load. loadClasses and retryLoad share one request field, and each run
 * disposes the previous request. The reply drives the LoadSir state: loading, then success, empty
 * or error.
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
import com.syretix.zkjk.ui.healthtool.DurgToolSecondActivity
import com.syretix.zkjk.ui.healthtool.adapter.DrugClassAdapter
import com.syretix.zkjk.util.ShareUtils as Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The drug classes of one kind ("1" western, "2" Chinese patent); a class opens its drugs.
 */
abstract class DrugClassListFragment(private val type: String) :
    BaseLoadSirFragment(R.layout.fragment_health_drug_list) {

    private val netInterface = DataManager.getInstance().create(NetInterface::class.java)
    private val adapter = DrugClassAdapter()
    private var request: Disposable? = null

    override fun initData(savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item: DrugClassItem = adapter.getItem(position)
            // The tapped class is passed on as JSON, the form the next screen parses back.
            DurgToolSecondActivity.launcher.start(requireActivity(), GsonUtils.toJson(item))
        }
        loadClasses()
    }

    private fun loadClasses() {
        showLoading()
        // Disposing first keeps an older, slower request from overwriting the list or the state
        // after a retry.
        request?.dispose()
        request = netInterface.getDrugClassList(hashMapOf("token" to Utils.getToken(), "type" to type))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val list = it.data?.list
                // A status other than "success" and a missing or empty list both end in the empty
                // state, so the success state always comes with rows.
                if (TextUtils.equals(it.status, "success") && !list.isNullOrEmpty()) {
                    showSuccess()
                    adapter.setList(list)
                } else {
                    showEmpty()
                }
            }, {
                it.printStackTrace()
                // The error state offers a retry, and retryLoad reruns the same request.
                showError()
            })
    }

    override fun retryLoad() {
        loadClasses()
    }

    override fun onDestroyView() {
        // Disposed with the view, because the callbacks change views and call the state methods.
        request?.dispose()
        super.onDestroyView()
    }
}
