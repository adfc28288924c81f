/*
 * Lists the hospitals from the server and narrows them by the text in the search box; a tap
 * returns the tapped hospital's name. The full reply is kept in hospitals. Every change of the
 * shown list, whether it comes from the reply or from typing, goes through showHospitals, so both
 * always apply the current search text.
 */
package com.syretix.zkjk.business.healthManage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.norteno.base.BaseVMActivity
import com.syretix.zkjk.R
import com.syretix.zkjk.data.DataManager
import com.syretix.zkjk.data.model.Hospital
import com.syretix.zkjk.net.new_.NetInterface
import com.syretix.zkjk.util.ShareUtils
import com.syretix.zkjk.widgets.CustomToolBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.kodein.di.Kodein
import org.kodein.di.android.retainedSubKodein
import org.kodein.di.generic.instance

/**
 * Picks the hospital of a medical record or report: a tap returns its name as the "hospital"
 * extra. The search box narrows the list by name.
 */
class SelectHospitalActivity : BaseVMActivity(R.layout.activity_select_hospital) {

    override val kodein: Kodein by retainedSubKodein {
        import(HealthManageModule.getModule())
    }

    private val adapter: HospitalAdapter by instance()
    private val netInterface = DataManager.getInstance().create(NetInterface::class.java)
    /**
     * The unfiltered list of the last successful reply. It stays empty until then, so typing
     * before the reply shows nothing.
     */
    private var hospitals: List<Hospital> = emptyList()
    private var request: Disposable? = null

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<CustomToolBar>(R.id.tool_bar).setTitleText(getString(R.string.tools_select_hospital))
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            setResult(Activity.RESULT_OK, Intent().putExtra("hospital", adapter.getItem(position).name))
            finish()
        }
        findViewById<EditText>(R.id.et_search_word).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This runs after every edit, deletions included, so clearing the box brings back
                // the whole list.
                showHospitals(s?.toString() ?: "")
            }
        })
    }

    override fun initData() {
        showLoading("")
        request = netInterface.getHospitalList(hashMapOf("token" to ShareUtils.getToken()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoading()
                if (it.status == "success") {
                    // A reply without data or list counts as an empty list. The current text is
                    // then applied again, so a search typed while loading still filters the fresh
                    // list.
                    hospitals = it.data?.list ?: emptyList()
                    showHospitals(findViewById<EditText>(R.id.et_search_word).text.toString())
                } else {
                    ToastUtils.showShort(R.string.tools_load_failed)
                }
            }, {
                hideLoading()
                ToastUtils.showShort(R.string.tools_load_failed)
            })
    }

    private fun showHospitals(search: String) {
        // The match is a case-sensitive substring test. With the search "Central", "Central City"
        // stays and "central" is dropped. A hospital with a null name is dropped by any search,
        // but an empty search keeps every hospital, null names included.
        adapter.setList(if (search.isEmpty()) hospitals else hospitals.filter { it.name?.contains(search) == true })
    }

    override fun onDestroy() {
        // Dropping the request keeps a late reply from touching the destroyed screen.
        request?.dispose()
        super.onDestroy()
    }
}
