/*
 * Loads a user's blood glucose, blood pressure and weight history from the network repository and
 * submits evaluation answers. Each public method follows one pattern: it shows loading, launches a
 * coroutine in viewModelScope, calls the repository, and publishes the result to its own event
 * holder. The four requests share a single loading holder, so overlapping calls report their
 * progress and errors through the same observer. Views get an instance through the nested factory.
 */
package com.syretix.zkjk.business.healthManage

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syretix.zkjk.network.NetWorkRepository
import com.syretix.zkjk.data.model.BloodGlucose
import com.syretix.zkjk.data.model.BloodPressure
import com.syretix.zkjk.data.model.EvaluateResponse
import com.syretix.zkjk.data.model.Weight
import com.syretix.zkjk.ext.toErrorMessage
import com.norteno.base.AppViewModel
import com.norteno.base.LoadingLiveData
import com.norteno.base.SingleLiveEvent
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

class HealthEvaluateViewModel(app: Application) : AppViewModel(app) {

    /**
     * Resolved through a Kodein instance() delegate rather than passed in by the constructor.
     */
    private val netWorkRepository: NetWorkRepository by instance()
    val result = SingleLiveEvent<EvaluateResponse>()
    val bloodPressure = SingleLiveEvent<List<BloodPressure>>()
    val bloodGlucose = SingleLiveEvent<List<BloodGlucose>>()
    val weight = SingleLiveEvent<List<Weight>>()
    val loadLiveData = LoadingLiveData()

    /**
     * Ignores modelClass and always builds this view model, so the unchecked cast only holds when
     * this type is requested.
     */
    class HealthEvaluateViewModelFactory(val app: Application) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HealthEvaluateViewModel(app) as T
        }
    }

    /**
     * Viewing code observes bloodGlucose for the list and loadLiveData for progress or failure.
     */
    fun getBloodGlucoseHistory() {
        loadLiveData.showLoading()
        viewModelScope.launch {
            try {
                val data = netWorkRepository.getBloodGlucoseHistory()
                // A null response publishes null rather than an empty list.
                bloodGlucose.value = data?.list
                // Loading is hidden only on success; on a failure the catch block reports the
                // error instead.
                loadLiveData.hideLoading()
            } catch (e: Throwable) {
                loadLiveData.showError(e.toErrorMessage())
            }
        }
    }

    fun getBloodPressureHistory() {
        loadLiveData.showLoading()
        viewModelScope.launch {
            try {
                val data = netWorkRepository.getBloodPressureHistory()
                bloodPressure.value = data?.list
                loadLiveData.hideLoading()
            } catch (e: Throwable) {
                loadLiveData.showError(e.toErrorMessage())
            }
        }
    }

    fun getWeightHistory() {
        loadLiveData.showLoading()
        viewModelScope.launch {
            try {
                val data = netWorkRepository.getWeightHistory()
                weight.value = data?.list
                loadLiveData.hideLoading()
            } catch (e: Throwable) {
                loadLiveData.showError(e.toErrorMessage())
            }
        }
    }

    fun submitEvaluate(code: String, answer: String) {
        loadLiveData.showLoading()
        viewModelScope.launch {
            try {
                // The code and answer go to the repository unchanged, and the whole response is
                // published to result.
                val data = netWorkRepository.submitEvaluate(code, answer)
                result.value = data
                loadLiveData.hideLoading()
            } catch (e: Throwable) {
                loadLiveData.showError(e.toErrorMessage())
            }
        }
    }
}
