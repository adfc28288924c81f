/*
 * Loads the user's intervention list through the repository and exposes it together with a loading
 * state for the screen to observe. loadInterventions shows loading and fetches inside
 * viewModelScope. It then either publishes the list and hides loading, or reports the error
 * message. The Factory builds the model from the Application.
 */
package com.syretix.zkjk.business.intervention

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syretix.zkjk.data.model.InterventionData
import com.syretix.zkjk.ext.toErrorMessage
import com.syretix.zkjk.network.NetWorkRepository
import com.norteno.base.BaseViewModel
import com.norteno.base.LoadingLiveData
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

/**
 * The user's intervention plans, for the plan picker of InterventionActivity.
 */
class InterventionDetailViewModel(app: Application) : BaseViewModel(app) {
    private val netWorkRepository: NetWorkRepository by instance()

    val loadLiveData = LoadingLiveData()

    val interventions = MutableLiveData<List<InterventionData>>()

    fun loadInterventions() {
        loadLiveData.showLoading()
        viewModelScope.launch {
            try {
                // A null reply or a null list becomes an empty list, so observers never receive
                // null. Loading is hidden only after the value has been set.
                interventions.value = netWorkRepository.getInterventions()?.list ?: emptyList()
                loadLiveData.hideLoading()
            } catch (e: Throwable) {
                loadLiveData.showError(e.toErrorMessage())
            }
        }
    }

    class Factory(val app: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return InterventionDetailViewModel(app) as T
        }
    }
}
