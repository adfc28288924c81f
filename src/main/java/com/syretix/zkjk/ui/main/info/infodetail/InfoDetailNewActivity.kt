/*
 * Shows one article in a WebView and wires pull-to-refresh, load-more and share to
 * InfoDetailNewVM. Pull-to-refresh reloads both the article and the first page of comments, and
 * load-more fetches the next comment page. Each CommentReplyModel the view model posts opens a
 * bottom dialog bound to that model, and closing the dialog cleans up that model's observers.
 */
package com.syretix.zkjk.ui.main.info.infodetail

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.rentario.lib_common.base.BaseActivity
import com.rentario.lib_common.base.PageStateRefreshKt
import com.rentario.lib_common.base.RequestState
import com.syretix.zkjk.BR
import com.syretix.zkjk.databinding.ActivityInfoDetailNewBinding
import com.syretix.zkjk.databinding.WindowShowCommentReplyBinding
import com.syretix.zkjk.network.ApiConfig
import com.syretix.zkjk.util.Constants
import com.syretix.zkjk.util.ShareUtils

/**
 * Reads one article (extra [Constants.KEY_INFORMATION_ID]; "hideShare" hides the share button): its
 * text, like, collect and share, its comments with their replies, and the comment box.
 */
class InfoDetailNewActivity : BaseActivity<ActivityInfoDetailNewBinding, InfoDetailNewVM>() {

    // The binding variable that takes the view model.
    override fun getLayoutId(): Int = BR.viewModel

    override fun initViews(savedInstanceState: Bundle?) {
        // Zoom is off, and the page is fitted to the screen width through wide viewport with
        // overview mode.
        val settings = binding.tvContent.settings
        settings.setSupportZoom(false)
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.defaultTextEncodingName = "utf-8"
        settings.loadsImagesAutomatically = true
    }

    override fun initData() {
        viewModel.start(
            intent.getStringExtra(Constants.KEY_INFORMATION_ID) ?: "",
            intent.getBooleanExtra("hideShare", false)
        )
    }

    override fun bindListeners() {
        binding.refreshLayout.setOnRefreshListener { viewModel.reload() }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadNextPage() }
        binding.ivShare.setOnClickListener { share() }
    }

    override fun initObservers() {
        PageStateRefreshKt.observeRefresh(viewModel.refreshLiveData, this, binding.refreshLayout)
        viewModel.mModel.data.observe(this, Observer { resp ->
            val content = resp?.data?.information?.content ?: ""
            // A null base URL is used, and a missing article loads an empty string. Every post of
            // the response, including the re-posts after like and collect, loads the HTML again.
            binding.tvContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
        })
        viewModel.loadStatus.observe(this, Observer { state ->
            binding.animImg.visibility =
                if (state.status == RequestState.Status.LOADING) View.VISIBLE else View.GONE
            binding.animText.visibility =
                if (state.status == RequestState.Status.ERROR) View.VISIBLE else View.GONE
            (binding.animText as? TextView)?.text = state.message
        })
        // showReplies delivers each posted model once, so a new window opens every time the view
        // model posts one.
        viewModel.showReplies.observe(this, Observer { showReplyWindow(it) })
    }

    private fun share() {
        // Sharing needs the loaded article, so before the detail arrives the button does nothing.
        val information = viewModel.mModel.data.value?.data?.information ?: return
        ShareUtils.shareWebPageWithThumb(
            this,
            ApiConfig.h5BaseUrl + "information?id=" + viewModel.infoId,
            information.cover_imgs?.firstOrNull(),
            information.title,
            information.describe
        )
        // The share is counted as soon as shareWebPageWithThumb returns.
        viewModel.reportShare()
    }

    /**
     * The comment with its replies in a window over the lower part of the screen; closing it reloads
     * the article's comments when a reply was added or deleted.
     */
    private fun showReplyWindow(model: CommentReplyModel) {
        val windowBinding = WindowShowCommentReplyBinding.inflate(layoutInflater)
        windowBinding.mModel = model
        // The activity is the lifecycle owner, so LiveData bound in the window's layout updates
        // while the activity is started.
        windowBinding.lifecycleOwner = this
        windowBinding.refreshLayout.setEnableRefresh(false)
        windowBinding.refreshLayout.setOnLoadMoreListener { model.loadNextPage() }
        windowBinding.btnCommentSubmit.setOnClickListener { model.sendReply() }
        // These observers belong to the activity, not the dialog, so they are removed by hand when
        // the dialog closes. Otherwise every later window would add another set.
        PageStateRefreshKt.observeRefresh(model.refreshLiveData, this, windowBinding.refreshLayout)
        model.deleteRequest.observe(this, Observer { reply ->
            AlertDialog.Builder(this)
                .setMessage("确定删除这条回复吗?")
                .setPositiveButton("删除") { _, _ -> model.deleteReply(reply) }
                .setNegativeButton("取消", null)
                .show()
        })

        val dialog = Dialog(this)
        dialog.setContentView(windowBinding.root)
        dialog.window?.let {
            // Full width and three quarters of the screen height, e.g. 1800 px on a screen 2400 px
            // tall, anchored at the bottom.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.heightPixels * 3 / 4)
            it.setGravity(Gravity.BOTTOM)
        }
        dialog.setOnDismissListener {
            model.deleteRequest.removeObservers(this)
            model.refreshLiveData.removeObservers(this)
            windowBinding.unbind()
            // Only a window in which a reply was sent or deleted reloads the first page of the
            // article's comments.
            if (model.changed) {
                viewModel.reloadComments()
            }
        }
        dialog.show()
    }
}
