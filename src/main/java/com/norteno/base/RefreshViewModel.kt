package com.norteno.base

import androidx.lifecycle.MutableLiveData

/**
 * The refresh and load-more events of a paged list, for bindRefreshLayout; the owner of the list
 * sets their values.
 */
class RefreshViewModel {
    private val refreshEvents = MutableLiveData<RefreshEvent>()
    private val loadEvents = MutableLiveData<RefreshEvent>()

    /** [RefreshEvent.REFRESHED] or [RefreshEvent.REFRESH_ERR]. */
    fun refreshEvents(): MutableLiveData<RefreshEvent> = refreshEvents

    /** [RefreshEvent.LOAD_COMPLETE], [RefreshEvent.LOAD_END] or [RefreshEvent.LOAD_ERR]. */
    fun loadEvents(): MutableLiveData<RefreshEvent> = loadEvents
}
