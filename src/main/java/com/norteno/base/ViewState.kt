package com.norteno.base

/**
 * State of a screen's content while it is being loaded.
 */
enum class ViewState {
    LOADING,
    SUCCESS,
    ERROR,
    EMPTY
}
