package com.syretix.zkjk.ui.mine.feelbackinfo

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.syretix.zkjk.BR
import com.syretix.zkjk.databinding.ActivityFeelBackInfoBinding
import com.rentario.lib_common.base.BaseActivity
import com.rentario.lib_common.base.PageStateRefreshKt
import com.rentario.lib_common.base.RequestState

/**
 * 反馈详情: one feedback (type, contact, time, text, images) and the service's replies, paged.
 * Opened from the feedback list with the feedback's id in [FEED_BACK_ID].
 */
class FeelBackInfoActivity : BaseActivity<ActivityFeelBackInfoBinding, FeelBackInfoVM>() {

    companion object {
        const val FEED_BACK_ID = "feed_back_id"
    }

    override fun getLayoutId(): Int = BR.viewModel

    override fun initViews(savedInstanceState: Bundle?) {
        viewModel.feedBackId = intent.getStringExtra(FEED_BACK_ID) ?: ""
        binding.refreshLayout.setOnRefreshListener { viewModel.reload() }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadNextPage() }
        PageStateRefreshKt.observeRefresh(viewModel.refreshLiveData, this, binding.refreshLayout)
    }

    override fun initData() {
        viewModel.loadFeedBackInfo()
    }

    override fun initObservers() {
        // The replies are listed under the loaded detail's id, so they are asked for once it is
        // there.
        viewModel.feedBackInfo.observe(this, Observer { viewModel.reload() })
        viewModel.loadStatusImg.observe(this, Observer { state ->
            val loading = state.status == RequestState.Status.LOADING
            binding.animImg.visibility = if (loading) View.VISIBLE else View.GONE
            ((binding.animImg as ImageView).drawable as? AnimationDrawable)?.let {
                if (loading) it.start() else it.stop()
            }
            if (state.status == RequestState.Status.ERROR && !state.message.isNullOrEmpty()) {
                ToastUtils.showShort(state.message)
            }
        })
    }
}
