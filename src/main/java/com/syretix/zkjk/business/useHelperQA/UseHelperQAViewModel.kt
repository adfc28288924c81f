package com.syretix.zkjk.business.useHelperQA

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.syretix.zkjk.data.model.UseHelperQA
import com.syretix.zkjk.data.model.UseHelperQAResponse
import com.syretix.zkjk.ext.toErrorMessage
import com.syretix.zkjk.network.NetWorkRepository
import com.norteno.base.BaseViewModel
import com.norteno.base.RefreshEvent
import com.norteno.base.RefreshViewModel
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

/**
 * 使用帮助: the questions of one category (UseHelperQATypeActivity) and the keyword search
 * (UseHelperQASearchActivity), both paged through GET system/manual/listMore.
 */
class UseHelperQAViewModel(app: Application) : BaseViewModel(app) {

    private val netWorkRepository: NetWorkRepository by instance()

    // The questions of one category.
    private val loadState = RefreshViewModel()
    private val refreshData = MutableLiveData<List<UseHelperQA>>()
    private val moreData = MutableLiveData<List<UseHelperQA>>()
    private val totalCount = MutableLiveData<Int>()
    private var typeStart = 0
    private var typeHasMore = false

    // The search results.
    private val refreshState = RefreshViewModel()
    private val results = MutableLiveData<List<UseHelperQA>>()
    private val moreResults = MutableLiveData<List<UseHelperQA>>()
    private val resultCount = MutableLiveData<Int>()
    private var keyword = ""
    private var searchStart = 0
    private var searchHasMore = false

    /** Refresh and load-more events of the category list. */
    fun loadState(): RefreshViewModel = loadState

    /** The first page of the category; it replaces the list. */
    fun refreshData(): LiveData<List<UseHelperQA>> = refreshData

    /** A further page of the category; it is added to the list. */
    fun moreData(): LiveData<List<UseHelperQA>> = moreData

    /** How many questions the category has in all. */
    fun totalCount(): LiveData<Int> = totalCount

    /** Refresh and load-more events of the search results. */
    fun refreshState(): RefreshViewModel = refreshState

    /** The first page of a search; it replaces the results. */
    fun results(): LiveData<List<UseHelperQA>> = results

    /** A further page of the current search; it is added to the results. */
    fun moreResults(): LiveData<List<UseHelperQA>> = moreResults

    /** How many questions match the current keyword. */
    fun resultCount(): LiveData<Int> = resultCount

    fun refresh(type: Int) {
        viewModelScope.launch {
            runCatching {
                netWorkRepository.getUseHelperQA(type = type, start = 0)
            }.onSuccess { response ->
                typeStart = response?.list?.start ?: 0
                typeHasMore = response?.list?.hasMore == true
                refreshData.value = response?.list?.list ?: emptyList()
                totalCount.value = response?.total ?: 0
                loadState.refreshEvents().value = RefreshEvent.REFRESHED
            }.onFailure {
                loadState.refreshEvents().value = RefreshEvent.REFRESH_ERR
                ToastUtils.showShort(it.toErrorMessage())
            }
        }
    }

    fun loadMore(type: Int) {
        if (!typeHasMore) {
            loadState.loadEvents().value = RefreshEvent.LOAD_END
            return
        }
        viewModelScope.launch {
            runCatching {
                netWorkRepository.getUseHelperQA(type = type, start = typeStart)
            }.onSuccess { response ->
                typeStart = response?.list?.start ?: typeStart
                typeHasMore = response?.list?.hasMore == true
                moreData.value = response?.list?.list ?: emptyList()
                loadState.loadEvents().value = loadEvent(typeHasMore)
            }.onFailure {
                loadState.loadEvents().value = RefreshEvent.LOAD_ERR
                ToastUtils.showShort(it.toErrorMessage())
            }
        }
    }

    /**
     * Starts a search for [keyword] from its first page. A blank keyword clears the results
     * without asking the server.
     */
    fun search(keyword: String) {
        this.keyword = keyword
        if (keyword.isBlank()) {
            searchStart = 0
            searchHasMore = false
            results.value = emptyList()
            resultCount.value = 0
            refreshState.refreshEvents().value = RefreshEvent.REFRESHED
            return
        }
        viewModelScope.launch {
            runCatching {
                netWorkRepository.getUseHelperQA(keywords = keyword, start = 0)
            }.onSuccess { response ->
                // A reply to an older keyword is dropped: the field has changed since.
                if (keyword != this@UseHelperQAViewModel.keyword) return@onSuccess
                searchStart = response?.list?.start ?: 0
                searchHasMore = response?.list?.hasMore == true
                results.value = response?.list?.list ?: emptyList()
                resultCount.value = response?.total ?: 0
                refreshState.refreshEvents().value = RefreshEvent.REFRESHED
            }.onFailure {
                refreshState.refreshEvents().value = RefreshEvent.REFRESH_ERR
                ToastUtils.showShort(it.toErrorMessage())
            }
        }
    }

    /**
     * Loads the next page of the results for [keyword] (the search list's load-more); for a
     * keyword other than the one searched last, the search starts again from its first page.
     */
    fun refresh(keyword: String) {
        if (keyword != this.keyword) {
            search(keyword)
            return
        }
        if (!searchHasMore) {
            refreshState.loadEvents().value = RefreshEvent.LOAD_END
            return
        }
        viewModelScope.launch {
            runCatching {
                netWorkRepository.getUseHelperQA(keywords = keyword, start = searchStart)
            }.onSuccess { response ->
                if (keyword != this@UseHelperQAViewModel.keyword) return@onSuccess
                searchStart = response?.list?.start ?: searchStart
                searchHasMore = response?.list?.hasMore == true
                moreResults.value = response?.list?.list ?: emptyList()
                refreshState.loadEvents().value = loadEvent(searchHasMore)
            }.onFailure {
                refreshState.loadEvents().value = RefreshEvent.LOAD_ERR
                ToastUtils.showShort(it.toErrorMessage())
            }
        }
    }

    private fun loadEvent(hasMore: Boolean) =
        if (hasMore) RefreshEvent.LOAD_COMPLETE else RefreshEvent.LOAD_END

    /** Builds the view model for UseHelperQAModules from the application. */
    class Factory(private val app: Application) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T = UseHelperQAViewModel(app) as T
    }
}
