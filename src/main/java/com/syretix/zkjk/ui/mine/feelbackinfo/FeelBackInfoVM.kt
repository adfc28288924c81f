/*
 * Drives a feedback detail screen. loadFeedBackInfo fetches one feedback record by feedBackId and
 * publishes it in feedBackInfo, and the three formatter objects turn each new value into labelled
 * type, contact and time strings for binding. Replies are paged through loadDataList, which reload
 * and loadNextPage call with page 0 or the next page; results build up in dataList and paging
 * state goes out through refreshLiveData. The reply request takes its id from the loaded
 * feedBackInfo, so the detail load should finish before replies are requested.
 */
package com.syretix.zkjk.ui.mine.feelbackinfo

import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.syretix.zkjk.R
import com.syretix.zkjk.data.model.FeedBack
import com.syretix.zkjk.data.model.FeedBackInfo
import com.syretix.zkjk.data.model.PageData
import com.syretix.zkjk.data.model.ReplyInfo
import com.syretix.zkjk.data.model.Resp
import com.syretix.zkjk.data.remote.ApiService
import com.syretix.zkjk.util.Constants
import com.syretix.zkjk.util.SharedPrefs
import com.norteno.base.KABaseViewModel
import com.rentario.lib_common.AppGlobals
import com.rentario.lib_common.base.PageStateLiveData
import com.rentario.lib_common.base.RequestState
import com.rentario.lib_common.utils.DateUtils
import com.rentario.lib_common.utils.FeedbackHelper
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.ItemBinding
import org.kodein.di.generic.instance
import retrofit2.Call
import retrofit2.await

class FeelBackInfoVM(application: Application) : KABaseViewModel(application) {

    private val api by instance<ApiService>()
    /**
     * Read once when the view model is built and sent with every request, so a token stored later
     * is not picked up.
     */
    var token = SharedPrefs.get(
        AppGlobals.getApplication(),
        Constants.KEY_TOKEN,
        ""
    ) as String
    /**
     * Loading, success or error state of the detail request only; reply paging reports through
     * refreshLiveData.
     */
    var loadStatusImg=MutableLiveData<RequestState<Any>>()

    val refreshLiveData = PageStateLiveData()
    /**
     * Last page index that loaded successfully; loadNextPage requests the one after it.
     */
    private var pageIndex = 0
    private var pageSize = 10

    var feedBackId: String = ""

    fun loadDataList(index: Int) {
        viewModelScope.launch {
            try {
                val apiResponse = (api.getFeedbackReplyList(token, feedBackInfo.value?.id.toString(), index, pageSize) as Call<Resp<PageData<ReplyInfo>>>).await()
                val dataList = arrayListOf<ReplyInfo>()
                // Page 0 starts a fresh list and drops earlier replies; any other page copies the
                // current list and appends to it.
                if (index == 0) {
                    refreshLiveData.setFirstPage()
                } else {
                    refreshLiveData.setOtherPage()
                    dataList.addAll(this@FeelBackInfoVM.dataList.value ?: ArrayList())
                }
                apiResponse.data?.list?.list?.let {
                    for (item in it) {
                        dataList.add(item)
                    }
                }
                this@FeelBackInfoVM.dataList.value = dataList
                // Elvis binds tighter than <=, so this reads (total ?: 0) <= size. With total 25
                // and pageSize 10, pages 0, 1 and 2 give sizes 10, 20 and 25, and the third marks
                // paging done. A response without data counts as total 0 and ends paging at once.
                if (apiResponse.data?.total ?: 0 <= dataList.size){
                    refreshLiveData.setDone()
                }
                // Set only after success, so after a failure loadNextPage asks for the same page
                // again.
                pageIndex = index
            } catch (e: Throwable) {
                refreshLiveData.setError(e.message)
            }
        }
    }

    var feedBackInfo = MutableLiveData<FeedBackInfo>()

    /**
     * Each map reruns its formatter whenever feedBackInfo gets a new value.
     */
    var type: LiveData<String> = Transformations.map(feedBackInfo, TypeFormatter)

    var contact: LiveData<String> = Transformations.map(feedBackInfo, ContactFormatter)

    var time: LiveData<String> = Transformations.map(feedBackInfo, TimeFormatter)

    // 1 is the binding variable id used by the item layouts
    var imageBinding: MutableLiveData<ItemBinding<String>> =
        MutableLiveData(ItemBinding.of(1, R.layout.item_image))

    var dataList: MutableLiveData<MutableList<ReplyInfo>> = MutableLiveData()
    var feelBackBinding: MutableLiveData<ItemBinding<ReplyInfo>> =
        MutableLiveData(ItemBinding.of(1, R.layout.item_feel_back_reply))

    fun loadFeedBackInfo() {
        loadStatusImg.value = RequestState.FACTORY.loading()
        viewModelScope.launch {
            try {
                val apiResponse = (api.getFeedbackDetail(token, feedBackId.toString()) as Call<Resp<FeedBack>>).await()
                // feedBackInfo keeps its old value when the response has no data or no feedback,
                // yet the state still turns to success.
                apiResponse.data?.let {
                    it.feedback?.apply {
                        this@FeelBackInfoVM.feedBackInfo.value = this
                    }
                }
                loadStatusImg.value = RequestState.FACTORY.success()
            } catch (e: Throwable) {
                loadStatusImg.value = RequestState.FACTORY.error(e.message)
            }
        }
    }


    /**
     * Puts a fixed label in front of the type name from FeedbackHelper.
     */
    object TypeFormatter : Function<FeedBackInfo, String> {
        override fun apply(input: FeedBackInfo): String =
            "反馈类型：" + FeedbackHelper.getFeedbackTypeName(input.type)
    }

    object ContactFormatter : Function<FeedBackInfo, String> {
        override fun apply(input: FeedBackInfo): String = "联系方式：${input.contact}"
    }

    object TimeFormatter : Function<FeedBackInfo, String> {
        override fun apply(input: FeedBackInfo): String = "反馈时间：${DateUtils.formatDateTime(input.time)}"
    }

    fun loadNextPage(){
        loadDataList(pageIndex+1)
    }

    fun reload(){
        loadDataList(0)
    }
}
