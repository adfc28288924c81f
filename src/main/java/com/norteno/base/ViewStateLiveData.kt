package com.norteno.base

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils

/**
 * Holds the [ViewState] of a screen's content; observed with fastObserve.
 */
open class ViewStateLiveData : MutableLiveData<ViewState>() {

    /**
     * Sets the state at once on the main thread, so that two states in a row both reach the
     * observers; from another thread it is posted.
     */
    protected fun update(state: ViewState) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            value = state
        } else {
            postValue(state)
        }
    }

    /**
     * Sets [ViewState.ERROR] and shows the message, if there is one.
     */
    protected fun fail(message: String?) {
        update(ViewState.ERROR)
        if (!message.isNullOrEmpty()) {
            ToastUtils.showShort(message)
        }
    }
}
