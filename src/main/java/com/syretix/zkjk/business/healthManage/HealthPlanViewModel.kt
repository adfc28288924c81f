/*
 * Backs the health plan screens. Each public method launches a coroutine in viewModelScope, calls
 * NetWorkRepository and posts the result into one of the LiveData fields below. Most methods wrap
 * the call in showLoading and hideLoading on loadLiveData, and any exception is routed to
 * showError. The two join methods report success through the one-shot joinStatus event instead of
 * a data field.
 */
package com.syretix.zkjk.business.healthManage

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syretix.zkjk.data.model.HealthPlan
import com.syretix.zkjk.data.model.OptionsItem
import com.syretix.zkjk.data.model.Template
import com.syretix.zkjk.ext.toErrorMessage
import com.syretix.zkjk.network.NetWorkRepository
import com.norteno.base.BaseViewModel
import com.norteno.base.LoadLiveData
import com.norteno.base.SingleLiveEvent
import kotlinx.coroutines.launch
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.Instance

class HealthPlanViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Resolved through Kodein's Instance delegate with a type token for NetWorkRepository; every
     * request in this class goes through it.
     */
    private val netWorkRepository: NetWorkRepository by Instance(TT(object :
        TypeReference<NetWorkRepository>() {}), null)

    val loadLiveData = LoadLiveData()

    val optionsItems = MutableLiveData<List<OptionsItem>>()

    val createServiceUse = MutableLiveData<Int>()

    val detailServiceUse = MutableLiveData<Int>()

    /**
     * Only ever set to true by the two join methods; being a SingleLiveEvent, a success is
     * delivered as an event rather than kept as state.
     */
    val joinStatus = SingleLiveEvent<Boolean>()

    val templateList = SingleLiveEvent<List<Template>>()

    val plans = MutableLiveData<List<HealthPlan>>()

    val plan = MutableLiveData<HealthPlan>()

    val joinNum = MutableLiveData<Int>()

    fun joinPlan(templateId: Int, orgId: Int) {
        loadLiveData.showLoading()
        viewModelScope.launch {
            runCatching {
                netWorkRepository.joinPlan(templateId, orgId)
                // Reached only if joinPlan returns without throwing. Otherwise runCatching skips
                // the rest of this block and onFailure shows the error in place of hideLoading.
                joinStatus.value = true
                loadLiveData.hideLoading()
            }.onFailure {
                loadLiveData.showError(it.toErrorMessage())
            }
        }
    }

    fun joinPlanSubmit(templateId: Int, orgId: Int, evaluationId: Int) {
        loadLiveData.showLoading()
        viewModelScope.launch {
            runCatching {
                netWorkRepository.joinPlanSubmit(templateId, orgId, evaluationId)
                joinStatus.value = true
                loadLiveData.hideLoading()
            }.onFailure {
                loadLiveData.showError(it.toErrorMessage())
            }
        }
    }

    fun loadOrgList() {
        loadLiveData.showLoading()
        viewModelScope.launch {
            runCatching {
                val response = netWorkRepository.getOrgList(2)
                val items = ArrayList<OptionsItem>()
                // A null response or null list leaves items empty, so observers still receive an
                // empty list rather than no update.
                response?.list?.forEach { org ->
                    items.add(OptionsItem(org.org_id, org.org_name))
                }
                optionsItems.value = items
                loadLiveData.hideLoading()
            }.onFailure {
                loadLiveData.showError(it.toErrorMessage())
            }
        }
    }

    fun loadCreateServiceUse() {
        loadLiveData.showLoading()
        viewModelScope.launch {
            runCatching {
                val response = netWorkRepository.getServiceUse(2)
                // A null response maps to 0. createServiceUse and detailServiceUse make the same
                // request but are kept apart, so each screen observes only its own result.
                createServiceUse.value = response?.isServiceUse() ?: 0
                loadLiveData.hideLoading()
            }.onFailure {
                loadLiveData.showError(it.toErrorMessage())
            }
        }
    }

    fun loadDetailServiceUse() {
        loadLiveData.showLoading()
        viewModelScope.launch {
            runCatching {
                val response = netWorkRepository.getServiceUse(2)
                detailServiceUse.value = response?.isServiceUse() ?: 0
                loadLiveData.hideLoading()
            }.onFailure {
                loadLiveData.showError(it.toErrorMessage())
            }
        }
    }

    fun loadHealthPlan(planId: Int) {
        // This load and loadHealthPlanList never call showLoading, yet a failure still puts
        // loadLiveData into its error state.
        viewModelScope.launch {
            runCatching {
                val response = netWorkRepository.getHealthPlan(planId)
                plan.value = response?.plan
            }.onFailure {
                loadLiveData.showError(it.toErrorMessage())
            }
        }
    }

    fun loadHealthPlanList() {
        viewModelScope.launch {
            runCatching {
                val response = netWorkRepository.getHealthPlanList()
                plans.value = response?.list
                // When response is null, plans and joinNum are both set to null, not left
                // unchanged.
                joinNum.value = response?.get4p_join_num()
            }.onFailure {
                loadLiveData.showError(it.toErrorMessage())
            }
        }
    }

    fun loadTemplateList(planId: Int) {
        loadLiveData.showLoading()
        viewModelScope.launch {
            runCatching {
                val response = netWorkRepository.getTemplateList(planId)
                // A null response posts a null list through the one-shot templateList event.
                templateList.value = response?.list
                loadLiveData.hideLoading()
            }.onFailure {
                loadLiveData.showError(it.toErrorMessage())
            }
        }
    }

    class HealthPlanViewModelFactory(val app: Application) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * Builds the view model from the stored Application whatever modelClass asks for; the cast
         * to T is unchecked.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return HealthPlanViewModel(app) as T
        }
    }
}
