/*
 * Fetches the result of one plan by id and exposes it alongside a loading state. loadResult marks
 * loading and requests inside viewModelScope. It sets result only when the reply carries one, then
 * hides loading. Any thrown error becomes an error message in state instead.
 */
package com.syretix.zkjk.business.intervention

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syretix.zkjk.data.model.InterventionResult
import com.syretix.zkjk.ext.toErrorMessage
import com.syretix.zkjk.network.NetWorkRepository
import com.norteno.base.BaseViewModel
import com.norteno.base.LoadingLiveData
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

/**
 * The outcome of one finished intervention plan, for InterventionResultActivity.
 */
class InterventionResultViewModel(app: Application) : BaseViewModel(app) {
    private val netWorkRepository: NetWorkRepository by instance()

    val state = LoadingLiveData()

    val result = MutableLiveData<InterventionResult>()

    /**
     * Each call launches a new request and earlier ones are not cancelled, so when calls overlap,
     * the reply that arrives last sets the value.
     */
    fun loadResult(id: Long) {
        state.showLoading()
        viewModelScope.launch {
            try {
                val response = netWorkRepository.getInterventionResult(id)
                // A reply without a result leaves the page as it is.
                response?.result?.let { result.value = it }
                // Loading is hidden even when no result arrived, so the page does not stay on the
                // spinner.
                state.hideLoading()
            } catch (e: Throwable) {
                state.showError(e.toErrorMessage())
            }
        }
    }

    class Factory(val app: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return InterventionResultViewModel(app) as T
        }
    }
}
