/*
 * Pages the user's feedback for FeedBackListActivity ten at a time, taking the token from
 * ShareUtils on each request. reload starts at offset 0 and replaces the list, and loadNextPage
 * appends from the offset the last page returned. The refresh state is told whether more pages
 * remain. Taps on an item and on the add button become startActivityEvent maps keyed "CLASS" and
 * "BUNDLE" for the screen to open.
 */
package com.syretix.zkjk.ui.mine.feedbacklist

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syretix.zkjk.BR
import com.syretix.zkjk.R
import com.syretix.zkjk.data.model.FeedBackInfo
import com.syretix.zkjk.data.model.PageData
import com.syretix.zkjk.data.model.Resp
import com.syretix.zkjk.data.remote.ApiService
import com.syretix.zkjk.ui.mine.feedback.FeedbackActivity
import com.syretix.zkjk.ui.mine.feelbackinfo.FeelBackInfoActivity
import com.syretix.zkjk.util.ShareUtils
import com.norteno.base.KABaseViewModel
import com.rentario.lib_common.base.ItemConsumer
import com.rentario.lib_common.base.PageStateLiveData
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.ItemBinding
import org.kodein.di.generic.instance
import retrofit2.Call
import retrofit2.await

/**
 * 我的反馈: the user's feedback, paged through GET system/feedback/list; a tap opens its detail,
 * the "add" buttons open the feedback form.
 */
class FeedBackListVM(application: Application) : KABaseViewModel(application) {

    private val api by instance<ApiService>()

    val dataList = MutableLiveData<List<FeedBackInfo>>()

    /** True once the first page has come back (or failed), so the empty state may show. */
    val loadFinish = MutableLiveData<Boolean>()

    val refreshLiveData = PageStateLiveData()

    val feelBackBinding: MutableLiveData<ItemBinding<FeedBackInfo>> = MutableLiveData(
        ItemBinding.of<FeedBackInfo>(BR.item, R.layout.item_feel_back_info)
            .bindExtra(BR.listener, ItemConsumer<FeedBackInfo> { openDetail(it) })
    )

    val onFeedBackAdd = View.OnClickListener {
        // Only the class is sent, so the form opens with no extras.
        startActivityEvent.value = mapOf("CLASS" to FeedbackActivity::class.java)
    }

    /** Offset of the next page, as the last page gave it. */
    private var nextStart = 0
    private val pageSize = 10

    fun reload() {
        loadPage(0)
    }

    fun loadNextPage() {
        loadPage(nextStart)
    }

    private fun loadPage(start: Int) {
        viewModelScope.launch {
            try {
                val call: Call<Resp<PageData<FeedBackInfo>>> =
                    api.getFeedbackList(ShareUtils.getToken(), start, pageSize)
                // The response status isn't checked; missing data or a missing page is treated as
                // an empty last page.
                val page = call.await().data?.list
                val items = ArrayList<FeedBackInfo>()
                if (start == 0) {
                    refreshLiveData.setFirstPage()
                } else {
                    refreshLiveData.setOtherPage()
                    // Later pages are added to the list; the first page replaces it.
                    items.addAll(dataList.value ?: emptyList())
                }
                page?.list?.let { items.addAll(it) }
                // With no page the offset falls back to 0, so a following loadNextPage takes the
                // start == 0 path and replaces the list.
                nextStart = page?.start ?: 0
                dataList.value = items
                // Only an explicit hasMore of true keeps load-more open; false and a missing page
                // both finish the list.
                if (page?.hasMore != true) {
                    refreshLiveData.setDone()
                }
            } catch (e: Throwable) {
                refreshLiveData.setError(e.message)
            }
            // Runs after the try on both paths, so it is set every time a page finishes, not only
            // after the first.
            loadFinish.value = true
        }
    }

    private fun openDetail(item: FeedBackInfo?) {
        // An item without an id opens nothing; the id is passed as a string under
        // FeelBackInfoActivity.FEED_BACK_ID.
        val id = item?.id ?: return
        val bundle = Bundle()
        bundle.putString(FeelBackInfoActivity.FEED_BACK_ID, id)
        startActivityEvent.value = mapOf("CLASS" to FeelBackInfoActivity::class.java, "BUNDLE" to bundle)
    }
}
