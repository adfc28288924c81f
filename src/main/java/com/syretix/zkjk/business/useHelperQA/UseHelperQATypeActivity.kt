/*
 * Shows a paged list of help questions of one type, with the type and toolbar title taken from the
 * launching intent. Pull-to-refresh and load-more both ask the view model for that type. Refresh
 * results replace the adapter's list, load-more results are appended, and the total count fills
 * the result label. The adapter and view model come from this activity's Kodein container. Tapping
 * a question opens its detail page, and the search bar opens the search page.
 */
package com.syretix.zkjk.business.useHelperQA

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syretix.zkjk.R
import com.syretix.zkjk.data.model.UseHelperQA
import com.syretix.zkjk.ext.bindRefreshLayout
import com.norteno.base.BaseVMActivity
import kotlinx.android.synthetic.main.activity_use_helper_qa_type.*
import org.kodein.di.Kodein
import org.kodein.di.android.closestKodein
import org.kodein.di.android.retainedSubKodein
import org.kodein.di.generic.instance

class UseHelperQATypeActivity : BaseVMActivity(R.layout.activity_use_helper_qa_type) {

    override fun loadData() {
        // A missing extra or absent extras leave the toolbar title empty.
        val typeTitle = this.intent.extras?.getString("title") ?: ""
        tool_bar.setTitleText(typeTitle)
        viewModel.refresh(type)
    }

    override fun initView(savedInstanceState: Bundle?) {
        refresh_layout.setOnRefreshListener {
            viewModel.refresh(type)
        }
        refresh_layout.setOnLoadMoreListener {
            // Pages come back through moreData, which appends them rather than replacing the list.
            viewModel.loadMore(type)
        }
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@UseHelperQATypeActivity.adapter
            isNestedScrollingEnabled = false
        }
        adapter.setOnItemClickListener(QuestionItemClickListener)
        search_bar.setOnClickListener {
            ActivityUtils.startActivity(UseHelperQASearchActivity::class.java)
        }
    }

    override fun initData() {
        // The view model's load state drives the refresh layout's refreshing and loading
        // indicators.
        viewModel.loadState().bindRefreshLayout(this, refresh_layout)
        viewModel.refreshData().observe(this, {
            adapter.setList(it)
        })
        viewModel.moreData().observe(this, {
            adapter.addData(it)
        })
        viewModel.totalCount().observe(this, {
            // Shows the total as, e.g., "共12条问题" for a count of 12.
            tv_search_result.setText("共${it}条问题")
        })
    }

    // Opens the detail page of the clicked question.
    private object QuestionItemClickListener : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The clicked item is read as a UseHelperQA and handed to the detail page as a
            // Serializable under "qa".
            val data = adapter.data[position] as UseHelperQA
            val bundle = Bundle()
            bundle.putSerializable("qa", data)
            ActivityUtils.startActivity(bundle, UseHelperQADetailActivity::class.java)
        }
    }

    /**
     * Builds a sub-container kept across configuration changes that imports the question module.
     */
    override val kodein: Kodein by retainedSubKodein(closestKodein()) {
        import(UseHelperQAModules.getModule())
    }

    private val adapter: UseHelperQuestionAdapter by instance()

    private val viewModel: UseHelperQAViewModel by instance()

    /**
     * Falls back to type 1 when the extra or the whole extras bundle is absent.
     */
    private val type by lazy {
        this.intent.extras?.getInt("type", 1) ?: 1
    }
}
