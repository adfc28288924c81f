package com.norteno.base

/**
 * What happened to a paged list: a refresh finished or failed, a next page came (more may
 * follow), the last page came, or loading a page failed.
 */
enum class RefreshEvent {
    REFRESHED,
    REFRESH_ERR,
    LOAD_COMPLETE,
    LOAD_END,
    LOAD_ERR
}
