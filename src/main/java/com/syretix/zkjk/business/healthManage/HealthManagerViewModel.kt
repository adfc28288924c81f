/*
 * Fetches the user's health managers in a coroutine on viewModelScope and publishes them to
 * managerList. Progress and errors are reported through the loading LiveData in pages. The network
 * repository is obtained by instance() injection.
 */
package com.syretix.zkjk.business.healthManage

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.norteno.base.BaseViewModel
import com.norteno.base.LoadingLiveData
import com.syretix.zkjk.data.model.HealthManager
import com.syretix.zkjk.ext.toErrorMessage
import com.syretix.zkjk.network.NetWorkRepository
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

/**
 * The user's health managers, each one a chat partner.
 */
class HealthManagerViewModel(app: Application) : BaseViewModel(app) {

    private val netWorkRepository: NetWorkRepository by instance()

    val managerList = MutableLiveData<List<HealthManager>>()

    val pages = LoadingLiveData()

    fun fetchManagers() {
        // Loading shows before the coroutine starts; fetchManagers itself returns at once.
        pages.showLoading()
        viewModelScope.launch {
            runCatching {
                // The managers of all the user's plans, not of one plan.
                val response = netWorkRepository.getHealthManagers(null)
                // A null response or a null list gives an empty list, so every successful fetch
                // hands observers a list.
                managerList.value = response?.list ?: emptyList()
                // Loading is hidden only on success; on failure the error state replaces it.
                pages.hideLoading()
            }.onFailure {
                // Any exception from the request or the assignment ends up here, including a
                // coroutine cancellation, and is turned into an error message.
                pages.showError(it.toErrorMessage())
            }
        }
    }

    class HealthManagerViewModelFactory(val app: Application) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HealthManagerViewModel(app) as T
        }
    }
}
