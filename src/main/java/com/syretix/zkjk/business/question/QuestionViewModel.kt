/*
 * Fetches one risk assessment report for a report id and source and publishes it to the screen.
 * load() starts the request on the IO dispatcher, hands the reply to reportResult, and drives
 * loadingState: it shows loading first, hides it after a reply, and shows the error text on
 * failure. Factory builds the view model from the Application.
 */
package com.syretix.zkjk.business.question

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.norteno.base.BaseViewModel
import com.norteno.base.LoadingLiveData
import com.syretix.zkjk.api.HealthApi
import com.syretix.zkjk.data.model.FPResponse
import com.syretix.zkjk.ext.awaitData
import com.syretix.zkjk.ext.toErrorMessage
import com.syretix.zkjk.util.ShareUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.generic.instance

/**
 * The 4P assessment report: its PDFs, one page of the report screen each.
 */
class QuestionViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Resolved from Kodein through the delegate the first time it is read.
     */
    private val api: HealthApi by instance()

    val loadingState = LoadingLiveData()

    val reportResult = MutableLiveData<FPResponse>()

    fun load(reportId: String, source: String) {
        loadingState.showLoading()
        viewModelScope.launch {
            runCatching {
                // The request runs on the IO dispatcher. The result is then assigned back on
                // viewModelScope's main dispatcher, which is why setting value directly is
                // allowed.
                reportResult.value = withContext(Dispatchers.IO) {
                    awaitData(api.getRiskAssessmentReport(ShareUtils.getToken(), reportId, source))
                }
                loadingState.hideLoading()
            }.onFailure {
                loadingState.showError(it.toErrorMessage())
            }
        }
    }

    class Factory(val app: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The requested class is ignored, so any request for a model gets a QuestionViewModel.
            @Suppress("UNCHECKED_CAST")
            return QuestionViewModel(app) as T
        }
    }
}
