/*
 * Loads one article and its comments for InfoDetailNewActivity, using a token read once from
 * shared preferences. start stores the id and fires the detail request and the first comment page
 * together; reload does the same, and loadNextPage continues from the offset the last page gave.
 * Like and collect change fields on the loaded Information object and post the same response
 * again, so InfoDetailState's mapped values refresh. The comment box sends either a new comment or
 * a reply to the comment whose reply button was tapped. Tapping a comment builds a
 * CommentReplyModel on this model's scope for the screen to show.
 */
package com.syretix.zkjk.ui.main.info.infodetail

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.norteno.base.KABaseViewModel
import com.rentario.lib_common.AppGlobals
import com.rentario.lib_common.base.ItemChangeListener
import com.rentario.lib_common.base.PageStateLiveData
import com.rentario.lib_common.base.RequestState
import com.rentario.lib_common.base.SingleLiveEvent
import com.syretix.zkjk.BR
import com.syretix.zkjk.R
import com.syretix.zkjk.data.model.CommentInfo
import com.syretix.zkjk.data.model.CommentNew
import com.syretix.zkjk.data.model.InfomationDetailResp
import com.syretix.zkjk.data.model.Resp
import com.syretix.zkjk.data.remote.ApiService
import com.syretix.zkjk.util.Constants
import com.syretix.zkjk.util.SharedPrefs
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.ItemBinding
import okhttp3.ResponseBody
import retrofit2.Call
import org.kodein.di.generic.instance
import retrofit2.await

/**
 * One article: its text, like and collect (the server's answer updates the shown state), its
 * comments (paged), a new comment or a reply to one comment, and the replies window of a comment.
 */
class InfoDetailNewVM(application: Application) : KABaseViewModel(application) {

    private val api by instance<ApiService>()

    /**
     * Read once when the view model is built.
     */
    private val token = SharedPrefs.get(AppGlobals.getApplication(), Constants.KEY_TOKEN, "") as String

    val mModel = InfoDetailState()

    val loadStatus = MutableLiveData<RequestState<Any>>()

    val refreshLiveData = PageStateLiveData()

    /** Asks the screen to show the replies window of a comment. */
    val showReplies = SingleLiveEvent<CommentReplyModel>()

    /**
     * Set by start and read by the screen to build the share link.
     */
    var infoId: String = ""
        private set

    /**
     * Comment offset for loadNextPage, as the last loaded page gave it; it is 0 before any page
     * has loaded.
     */
    private var nextStart = 0

    /** The comment the comment box answers; null for a new comment on the article. */
    private var replyTo: CommentNew? = null

    /** One listener for the send button, the collect icon and the like button. */
    val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.btn_comment_submit -> submitComment()
            R.id.iv_collect -> toggleCollect()
            R.id.lly_info_zan -> toggleFavour()
        }
    }

    // The item's reply button answers the comment from the comment box; the comment itself and
    // "view all replies" open its replies window.
    private val commentListener = object : ItemChangeListener<CommentNew> {
        override fun onInserted(model: CommentNew?) {
            model ?: return
            // The target stays until a comment is sent successfully; tapping reply on another
            // comment replaces it.
            replyTo = model
            mModel.replyTips.value = "回复 ${model.author?.name ?: ""}"
        }

        override fun onRemoved(model: CommentNew?) {
            openReplies(model)
        }

        override fun onUpdated(model: CommentNew?) {
            openReplies(model)
        }
    }

    init {
        // The comment box starts out as a new comment on the article.
        mModel.replyTips.value = COMMENT_TIPS
        // 1 and 2 are the item and listener variables of item_comment.
        mModel.commentBinding.value =
            ItemBinding.of<CommentNew>(BR.item, R.layout.item_comment).bindExtra(BR.listener, commentListener)
    }

    fun start(id: String, hideShare: Boolean) {
        infoId = id
        mModel.hideShare.value = hideShare
        loadDetail()
        loadComments(0)
    }

    fun reload() {
        loadDetail()
        loadComments(0)
    }

    fun loadNextPage() {
        loadComments(nextStart)
    }

    fun reloadComments() {
        loadComments(0)
    }

    private fun loadDetail() {
        // Loading is posted right away on the calling thread, before the request starts.
        loadStatus.value = RequestState.loading()
        viewModelScope.launch {
            try {
                val call: Call<InfomationDetailResp> = api.getInformationDetail(token, infoId)
                val resp = call.await()
                // A success status without an article counts as missing and shows the not-found
                // message.
                if (resp.status == "success" && resp.data?.information != null) {
                    mModel.data.value = resp
                    loadStatus.value = RequestState.success()
                } else {
                    loadStatus.value = RequestState.error("资讯不存在或已下线")
                }
            } catch (e: Throwable) {
                loadStatus.value = RequestState.error(e.message)
            }
        }
    }

    private fun loadComments(start: Int) {
        viewModelScope.launch {
            try {
                val call: Call<Resp<CommentInfo>> = api.getCommentMore(token, infoId, start, PAGE_SIZE)
                val resp = call.await()
                val page = resp.data?.comment
                if (resp.status != "success" || page == null) {
                    // A failure keeps the shown list and reports the server's error, or a default
                    // text, to the refresh state.
                    refreshLiveData.setError(resp.data?.getError() ?: "加载失败")
                    return@launch
                }
                val comments = arrayListOf<CommentNew>()
                if (start == 0) {
                    refreshLiveData.setFirstPage()
                } else {
                    refreshLiveData.setOtherPage()
                    // A later page is appended after the comments already shown; a first page
                    // replaces them.
                    comments.addAll(mModel.dataList.value ?: emptyList())
                }
                page.list?.let { items -> comments.addAll(items) }
                mModel.dataList.value = comments
                // Here hasMore decides whether more pages can load, where the replies window
                // compares against a total instead.
                nextStart = page.start
                if (!page.hasMore) {
                    refreshLiveData.setDone()
                }
            } catch (e: Throwable) {
                refreshLiveData.setError(e.message)
            }
        }
    }

    /** 1 likes the article, 2 takes the like back. */
    private fun toggleFavour() {
        val information = mModel.data.value?.data?.information ?: return
        // Any non-zero is_favour counts as liked, so the request asks to take the like back.
        val favoured = information.is_favour != 0
        viewModelScope.launch {
            try {
                val call: Call<ResponseBody> = api.favourInformation(infoId, token, if (favoured) 2 else 1)
                val body = call.await().string()
                if (CommentReplyModel.isSuccess(body)) {
                    // The count is adjusted locally instead of reloading. With "5", undoing a like
                    // gives 4 and liking gives 6. A missing or non-numeric count starts from 0,
                    // and the result never drops below 0.
                    val count = (information.favour_num?.toIntOrNull() ?: 0) + if (favoured) -1 else 1
                    information.is_favour = if (favoured) 0 else 1
                    information.favour_num = count.coerceAtLeast(0).toString()
                    // The same response object is posted again, which re-runs InfoDetailState's
                    // maps for the like state and the count.
                    mModel.data.value = mModel.data.value
                } else {
                    ToastUtils.showShort(CommentReplyModel.errorOf(body) ?: "操作失败")
                }
            } catch (e: Throwable) {
                ToastUtils.showShort(e.message)
            }
        }
    }

    /** 1 collects the article, 2 removes it from the collection. */
    private fun toggleCollect() {
        val information = mModel.data.value?.data?.information ?: return
        val collected = information.is_collect != 0
        viewModelScope.launch {
            try {
                val call: Call<ResponseBody> = api.collectInformation(infoId, token, if (collected) 2 else 1)
                val body = call.await().string()
                if (CommentReplyModel.isSuccess(body)) {
                    information.is_collect = if (collected) 0 else 1
                    mModel.data.value = mModel.data.value
                    ToastUtils.showShort(if (collected) "取消收藏" else "添加收藏")
                } else {
                    // Unlike liking, a refused collect shows a fixed message and ignores the
                    // server's text.
                    ToastUtils.showShort("收藏失败")
                }
            } catch (e: Throwable) {
                ToastUtils.showShort(e.message)
            }
        }
    }

    private fun submitComment() {
        val content = mModel.commentText.value
        if (content.isNullOrBlank()) {
            ToastUtils.showShort("评论不能为空")
            return
        }
        // The target is captured before launching, so the request goes to the comment chosen when
        // send was tapped even if replyTo changes while it runs.
        val target = replyTo
        viewModelScope.launch {
            try {
                val call: Call<ResponseBody> = if (target == null) {
                    api.publishComment(infoId, token, 1, content)
                } else {
                    api.replyInformation(target.id ?: "", token, content)
                }
                val body = call.await().string()
                if (CommentReplyModel.isSuccess(body)) {
                    ToastUtils.showShort(if (target == null) "评论成功" else "回复成功")
                    mModel.commentText.value = ""
                    // After success the box goes back to a new comment, the keyboard is asked to
                    // close, and comments reload from the first page.
                    replyTo = null
                    mModel.replyTips.value = COMMENT_TIPS
                    keyboardEvent.value = "close"
                    loadComments(0)
                } else {
                    ToastUtils.showShort(CommentReplyModel.errorOf(body) ?: "评论失败")
                }
            } catch (e: Throwable) {
                ToastUtils.showShort(e.message)
            }
        }
    }

    private fun openReplies(comment: CommentNew?) {
        comment ?: return
        // The window model runs its requests in viewModelScope, so they are cancelled when this
        // view model is cleared. Its first page is requested before the model is posted to the
        // screen.
        val model = CommentReplyModel(api, token, viewModelScope, comment)
        model.reload()
        showReplies.value = model
    }

    /** Counts one share of the article; the answer is not shown. */
    fun reportShare() {
        viewModelScope.launch {
            try {
                // Errors are swallowed, so a failed count never reaches the user.
                val call: Call<ResponseBody> = api.incrementShareCount(token, infoId)
                call.await()
            } catch (e: Throwable) {
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 10
        const val COMMENT_TIPS = "写评论..."
    }
}
