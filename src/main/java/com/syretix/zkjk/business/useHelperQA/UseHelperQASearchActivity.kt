/*
 * Shows a search screen for help Q&A entries: edits to the search field schedule a view-model
 * search that runs one second after the last change, and load-more asks the view model for further
 * results. Observed LiveData feeds the adapter, replacing the list on a new search and appending
 * on more results. Tapping a row opens the detail screen with that entry. The view model and
 * adapter come from a retained Kodein container that extends the parent container and adds the
 * feature's module.
 */
package com.syretix.zkjk.business.useHelperQA

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.syretix.zkjk.R
import com.syretix.zkjk.data.model.UseHelperQA
import com.syretix.zkjk.ext.bindRefreshLayout
import com.norteno.base.BaseVMActivity
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.listener.OnItemClickListener

import kotlinx.android.synthetic.main.activity_use_helper_qa_search.*

import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.Copy
import org.kodein.di.Kodein
import org.kodein.di.Instance
import org.kodein.di.android.closestKodein
import org.kodein.di.android.retainedKodein

class UseHelperQASearchActivity : BaseVMActivity(R.layout.activity_use_helper_qa_search) {

    /**
     * Bound to the main looper, so the search runnable runs on the UI thread, where reading
     * et_search is allowed.
     */
    val handler = Handler(Looper.getMainLooper())

    // Debounced search, re-posted on every text change
    val runnable = Runnable {
        viewModel.search(keyword = et_search.text.toString())
    }

    /**
     * Casts the tapped row's data to UseHelperQA and hands it to the detail activity as a
     * Serializable under the key "qa".
     */
    private object ItemClickHandler : OnItemClickListener {
        override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
            val qa = adapter.data[position] as UseHelperQA
            val bundle = Bundle()
            bundle.putSerializable("qa", qa)
            ActivityUtils.startActivity(bundle, UseHelperQADetailActivity::class.java)
        }
    }

    override fun resetView() {
        et_search.setText("")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Pull-to-refresh is turned off, so the layout only reports load-more gestures.
        refresh_layout.setEnableRefresh(false)
        refresh_layout.setOnLoadMoreListener {
            // Load-more asks for the next page of the query shown in the field (a changed query
            // starts again from its first page).
            viewModel.refresh(keyword = et_search.text.toString())
        }

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
        adapter.setOnItemClickListener(ItemClickHandler)

        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Removing before posting keeps at most one pending search. Typing three letters
                // 300 ms apart gives a single search 1000 ms after the third.
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 1000)

                del_iv.visibility = if (s.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        del_iv.setOnClickListener {
            // Clearing the text goes through afterTextChanged too, which hides this button and
            // schedules a search for an empty keyword.
            et_search.setText("")
        }
    }

    override fun initData() {
        viewModel.refreshState().bindRefreshLayout(this@UseHelperQASearchActivity, refresh_layout)

        // moreResults appends a page, while results below replaces the whole list.
        viewModel.moreResults().observe(this) {
            adapter.addData(it)
        }

        viewModel.resultCount().observe(this) {
            tv_search_result.text = "搜索到${it}条相关结果"
        }

        viewModel.results().observe(this) {
            adapter.setList(it)
        }
    }

    override fun onDestroy() {
        // Drops a pending search so it cannot run after the views are gone.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }

    class ViewModelTypeToken : TypeReference<UseHelperQAViewModel>()
    /**
     * Both delegates resolve from the kodein declared below on first use.
     */
    private val viewModel: UseHelperQAViewModel by Instance(TT(
        ViewModelTypeToken()), null)

    class AdapterTypeToken : TypeReference<UseHelperQuestionSearchAdapter>()
    private val adapter: UseHelperQuestionSearchAdapter by Instance(TT(
        AdapterTypeToken()), null)

    private val parentKodein: Kodein by closestKodein()

    /**
     * Kodein's retained container survives configuration changes. Copy.None reaches parent
     * bindings without copying them in.
     */
    override val kodein: Kodein by retainedKodein(false) {
        extend(parentKodein, copy = Copy.None)
        import(UseHelperQAModules.getModule())
    }

}
