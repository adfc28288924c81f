/*
 * Live drug search screen. Each text change trims the input and cancels the search still running.
 * It then either clears the list, for blank text, or asks the server for the first page of
 * matches. The reply fills DrugAdapter, and the empty view appears when nothing matched or the
 * request failed. Tapping a row passes the whole drug item as JSON to the detail screen.
 */
package com.syretix.zkjk.ui.healthtool

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.norteno.base.BaseActivity
import com.syretix.zkjk.R
import com.syretix.zkjk.data.DataManager
import com.syretix.zkjk.net.new_.NetInterface
import com.syretix.zkjk.ui.healthtool.adapter.DrugAdapter
import com.syretix.zkjk.util.ShareUtils as Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Searches drugs of both kinds by name as the user types; a drug opens its leaflet. Cancel closes
 * the search.
 */
class DurgToolSearchActivity : BaseActivity(R.layout.activity_health_drug_search) {

    /**
     * Service made once per screen from DataManager and shared by every search of this screen.
     */
    private val netInterface = DataManager.getInstance().create(NetInterface::class.java)
    private val adapter = DrugAdapter()
    /**
     * The search in flight, if any. It is disposed on each new text and in onDestroy, so a late
     * reply to an old word can't overwrite newer results.
     */
    private var request: Disposable? = null

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The tapped DrugItem (id, name and manufacturer) is serialised to JSON and handed to the
        // detail launcher.
        adapter.setOnItemClickListener { _, _, position ->
            DurgToolDetailActivity.launcher.start(this, GsonUtils.toJson(adapter.getItem(position)))
        }
        findViewById<TextView>(R.id.tvSearchCancel).setOnClickListener { finish() }
        val searchView = findViewById<EditText>(R.id.et_search_word)
        searchView.setHint(R.string.tools_drug_to_search)
        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes "", and trimming makes whitespace-only text count as
                // blank.
                search(s?.toString()?.trim() ?: "")
            }
        })
    }

    private fun search(keywords: String) {
        // Each new text replaces the search still running.
        request?.dispose()
        // Blank text clears the list and hides the empty view, so an empty box shows neither
        // results nor the no-result view.
        if (TextUtils.isEmpty(keywords)) {
            adapter.setList(null)
            findViewById<View>(R.id.tv_empty).visibility = View.GONE
            return
        }
        // A single fixed page: start 0, length 50. No more than 50 matches are shown, and no
        // further page is requested.
        val params = hashMapOf("token" to Utils.getToken(), "keywords" to keywords, "start" to "0", "length" to "50")
        request = netInterface.searchDrugs(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Any status other than "success", or a reply with no data, ends in a null list
                // and so shows the empty view.
                val list = if (TextUtils.equals(it.status, "success")) it.data?.list else null
                adapter.setList(list)
                findViewById<View>(R.id.tv_empty).visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            }, {
                // Network or parsing errors end in the same empty state as a reply with no
                // matches.
                it.printStackTrace()
                adapter.setList(null)
                findViewById<View>(R.id.tv_empty).visibility = View.VISIBLE
            })
    }

    /**
     * Disposing first stops a pending reply from touching this screen's views after it is
     * destroyed.
     */
    override fun onDestroy() {
        request?.dispose()
        super.onDestroy()
    }
}
