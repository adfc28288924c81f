package com.norteno.base

/**
 * State of a request that covers the screen while it runs.
 */
open class LoadingLiveData : ViewStateLiveData() {
    fun showLoading() = update(ViewState.LOADING)

    fun hideLoading() = update(ViewState.SUCCESS)

    fun showError(message: String?) = fail(message)
}
