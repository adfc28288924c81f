package com.norteno.base

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils

/**
 * Paging state of a list as [RefreshEvent]s: a page loaded, whether more follow, or what failed.
 */
class PageLiveData : MutableLiveData<RefreshEvent>() {
    fun loadSuccess() = update(RefreshEvent.REFRESHED)

    fun hasMore() = update(RefreshEvent.LOAD_COMPLETE)

    fun noMore() = update(RefreshEvent.LOAD_END)

    fun refreshError(message: String?) = fail(RefreshEvent.REFRESH_ERR, message)

    fun loadMoreError(message: String?) = fail(RefreshEvent.LOAD_ERR, message)

    private fun update(event: RefreshEvent) {
        // Set at once on the main thread, so that a page result and its has-more flag both reach
        // the observers.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            value = event
        } else {
            postValue(event)
        }
    }

    private fun fail(event: RefreshEvent, message: String?) {
        update(event)
        if (!message.isNullOrEmpty()) {
            ToastUtils.showShort(message)
        }
    }
}
