package com.syretix.zkjk.ui.mine.feedbacklist

import android.os.Bundle
import com.syretix.zkjk.BR
import com.syretix.zkjk.databinding.ActivityFeelBackListBinding
import com.rentario.lib_common.base.BaseActivity
import com.rentario.lib_common.base.PageStateRefreshKt

/**
 * 我的反馈 (opened from the feedback form's "历史反馈"): the list of the user's feedback.
 */
class FeedBackListActivity : BaseActivity<ActivityFeelBackListBinding, FeedBackListVM>() {

    override fun getLayoutId(): Int = BR.viewModel

    override fun initViews(savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshListener { viewModel.reload() }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadNextPage() }
        PageStateRefreshKt.observeRefresh(viewModel.refreshLiveData, this, binding.refreshLayout)
    }

    override fun onResume() {
        super.onResume()
        // Also after coming back from the form, so a feedback just sent is listed.
        viewModel.reload()
    }
}
