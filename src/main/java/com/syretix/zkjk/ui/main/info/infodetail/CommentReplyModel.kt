/*
 * Holds the state of one comment's replies window and talks to the server through the API, token
 * and coroutine scope the caller passes in. Replies load in pages of ten: reload restarts at
 * offset 0 and replaces the list, and loadNextPage appends from the offset the last page returned.
 * Sending or deleting a reply sets changed and reloads from the start. A tap on a reply only
 * raises deleteRequest, leaving the screen to confirm and then call deleteReply. The companion's
 * response helpers are also used by the article view model.
 */
package com.syretix.zkjk.ui.main.info.infodetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.blankj.utilcode.util.ToastUtils
import com.rentario.lib_common.base.ItemConsumer
import com.rentario.lib_common.base.PageStateLiveData
import com.rentario.lib_common.base.SingleLiveEvent
import com.syretix.zkjk.BR
import com.syretix.zkjk.R
import com.syretix.zkjk.UserSession
import com.syretix.zkjk.data.model.CommentNew
import com.syretix.zkjk.data.model.CommentReply
import com.syretix.zkjk.data.model.PageData
import com.syretix.zkjk.data.model.Resp
import com.syretix.zkjk.data.remote.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.ItemBinding
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.await

/**
 * The replies window of one comment: the comment, its replies (paged), a reply box, and deleting
 * one of the user's own replies.
 */
class CommentReplyModel(
    private val api: ApiService,
    private val token: String,
    private val scope: CoroutineScope,
    comment: CommentNew
) {

    val iteComment = MutableLiveData(comment)

    /**
     * Follows iteComment, so the hint is rebuilt each time the comment is posted again; a missing
     * author gives just "回复 ".
     */
    val replyTips: LiveData<String> = Transformations.map(iteComment) { "回复 ${it?.author?.name ?: ""}" }

    val commentText = MutableLiveData<String>()

    val dataList = MutableLiveData<List<CommentReply>>()

    // 1 and 2 are the item and listener variables of item_comment_reply.
    val replyBinding = MutableLiveData(
        ItemBinding.of<CommentReply>(BR.item, R.layout.item_comment_reply)
            .bindExtra(BR.listener, ItemConsumer<CommentReply> { onReplyClick(it) })
    )

    val refreshLiveData = PageStateLiveData()

    /** A tapped reply of the user's own: the screen asks whether to delete it. */
    val deleteRequest = SingleLiveEvent<CommentReply>()

    /** Set once a reply was added or deleted, so the article's comments are loaded again. */
    var changed = false
        private set

    /**
     * Offset for loadNextPage. It stays 0 until a page has loaded, so an early loadNextPage takes
     * the start == 0 path and acts like reload.
     */
    private var nextStart = 0

    fun reload() {
        loadReplies(0)
    }

    fun loadNextPage() {
        loadReplies(nextStart)
    }

    private fun loadReplies(start: Int) {
        // Without a comment, nothing is requested and the page state is left as it was.
        val comment = iteComment.value ?: return
        scope.launch {
            try {
                val call: Call<Resp<PageData<CommentReply>>> = api.getCommentReplyList(token, comment.id, start, PAGE_SIZE)
                val resp = call.await()
                val page = resp.data
                if (resp.status != "success" || page == null) {
                    // A refused answer or a missing page marks the load failed, with the page's
                    // error text or a default, and keeps the shown list.
                    refreshLiveData.setError(page?.getError() ?: "加载失败")
                    return@launch
                }
                val replies = arrayListOf<CommentReply>()
                if (start == 0) {
                    refreshLiveData.setFirstPage()
                } else {
                    refreshLiveData.setOtherPage()
                    // Replies already shown come first, so the next page is added below them; a
                    // first page starts from an empty list instead.
                    replies.addAll(dataList.value ?: emptyList())
                }
                page.list?.list?.let { items -> replies.addAll(items) }
                dataList.value = replies
                // The next offset comes from the server. When it sends none, the number of replies
                // held is used, e.g. 20 after two full pages.
                nextStart = page.list?.start ?: replies.size
                // The window title counts the replies the server holds now.
                if (comment.reply_cnt != page.total) {
                    // reply_cnt is changed on the same object, which is then posted again so
                    // observers of iteComment, such as the hint, refresh.
                    comment.reply_cnt = page.total
                    iteComment.value = comment
                }
                // Loading stops once the list holds as many replies as the server's total, e.g.
                // total 23 after pages of 10, 10 and 3.
                if (page.total <= replies.size) {
                    refreshLiveData.setDone()
                }
            } catch (e: Throwable) {
                // Network and parsing failures end in the error state with the exception's
                // message.
                refreshLiveData.setError(e.message)
            }
        }
    }

    fun sendReply() {
        val comment = iteComment.value ?: return
        val content = commentText.value
        // An empty or whitespace-only box shows a toast and sends nothing.
        if (content.isNullOrBlank()) {
            ToastUtils.showShort("回复不能为空")
            return
        }
        scope.launch {
            try {
                // The body is read as raw text so isSuccess and errorOf can inspect it, rather
                // than being mapped to a model.
                val call: Call<ResponseBody> = api.replyInformation(comment.id ?: "", token, content)
                val body = call.await().string()
                if (isSuccess(body)) {
                    ToastUtils.showShort("回复成功")
                    commentText.value = ""
                    changed = true
                    // On success the box is cleared and the list reloads from offset 0, so the new
                    // reply and the new total both show.
                    reload()
                } else {
                    ToastUtils.showShort(errorOf(body) ?: "回复失败")
                }
            } catch (e: Throwable) {
                ToastUtils.showShort(e.message)
            }
        }
    }

    fun deleteReply(reply: CommentReply) {
        scope.launch {
            try {
                val call: Call<ResponseBody> = api.deleteReply(token, reply.id)
                val body = call.await().string()
                if (isSuccess(body)) {
                    ToastUtils.showShort("删除成功")
                    changed = true
                    reload()
                } else {
                    ToastUtils.showShort(errorOf(body) ?: "删除失败")
                }
            } catch (e: Throwable) {
                ToastUtils.showShort(e.message)
            }
        }
    }

    /** Only the user's own replies can be deleted. */
    private fun onReplyClick(reply: CommentReply?) {
        val uid = UserSession.getInstance().userData?.userinfo?.uid
        // Taps on other users' replies, and any tap while the session holds no uid, do nothing.
        if (reply != null && uid != null && uid == reply.author?.uid) {
            deleteRequest.value = reply
        }
    }

    companion object {
        const val PAGE_SIZE = 10

        /**
         * Whether the server accepted the request ({"status":"success", ...}); false for a body
         * that isn't JSON.
         */
        fun isSuccess(body: String): Boolean = try {
            // A JSON object whose status is anything but "success", and text that isn't a JSON
            // object, both count as refused.
            org.json.JSONObject(body).optString("status") == "success"
        } catch (e: Exception) {
            false
        }

        /** The server's error text of a refused request ({"status":..., "data":{"error":...}}). */
        fun errorOf(body: String): String? = try {
            // Returns null when data or its error field is missing or empty, so callers fall back
            // to their own message.
            org.json.JSONObject(body).optJSONObject("data")?.optString("error")?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
    }
}
