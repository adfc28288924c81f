package com.norteno.base

/**
 * State of a single action (delete, end, ...): loading, then success or error.
 */
class StateLiveData : ViewStateLiveData() {
    fun loading() = update(ViewState.LOADING)

    fun success() = update(ViewState.SUCCESS)

    fun error(message: String?) = fail(message)
}
