/*
 * Backs a list of the user's interventions: pages come from NetWorkRepository into LiveData, and
 * delete and end actions report progress through their own StateLiveData. Each call runs in
 * viewModelScope. loadInterventions must precede loadMoreInterventions, since it sets currentPage,
 * which later calls send and then replace. The first page goes to interventions, and later pages
 * go to interventionsMore.
 */
package com.syretix.zkjk.business.intervention

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syretix.zkjk.data.model.MyIntervention
import com.syretix.zkjk.ext.toErrorMessage
import com.syretix.zkjk.network.NetWorkRepository
import com.norteno.base.BaseViewModel
import com.norteno.base.PageLiveData
import com.norteno.base.StateLiveData
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

class InterventionViewModel(app: Application) : BaseViewModel(app) {
    private val netWorkRepository: NetWorkRepository by instance()
    val loadLiveData = StateLiveData()

    val delLiveData = StateLiveData()
    val endLiveData = StateLiveData()

    val interventions = MutableLiveData<List<MyIntervention>?>()
    val interventionsMore = MutableLiveData<List<MyIntervention>?>()

    val pageLiveData = PageLiveData()

    /**
     * Holds the start value from the last successful load. A missing response or list sets it to
     * 0, and a failed call leaves it unchanged.
     */
    var currentPage = 0

    /**
     * Loading is set before the launch so observers see it at once, and any Throwable from the
     * call is posted as an error message.
     */
    fun deleteIntervention(id: String) {
        delLiveData.loading()
        viewModelScope.launch {
            try {
                netWorkRepository.delIntervention(id)
                delLiveData.success()
            } catch (e: Throwable) {
                delLiveData.error(e.toErrorMessage())
            }
        }
    }

    fun endIntervention(id: String) {
        endLiveData.loading()
        viewModelScope.launch {
            try {
                netWorkRepository.endIntervention(id)
                endLiveData.success()
            } catch (e: Throwable) {
                endLiveData.error(e.toErrorMessage())
            }
        }
    }

    fun loadInterventions(type: Int) {
        viewModelScope.launch {
            try {
                val response = netWorkRepository.getMyInterventions(type)
                interventions.postValue(response?.list?.list)
                // A null response or list gives a start of 0 and, below, noMore.
                currentPage = response?.list?.start ?: 0
                pageLiveData.loadSuccess()
                // Tell the pager whether another page can be loaded
                if (response?.list?.hasMore == true) {
                    pageLiveData.hasMore()
                } else {
                    pageLiveData.noMore()
                }
            } catch (e: Throwable) {
                pageLiveData.refreshError(e.toErrorMessage())
            }
        }
    }

    fun loadMoreInterventions(type: Int) {
        viewModelScope.launch {
            try {
                // Sends the start saved by the previous load; if the first page returned start 20,
                // this requests from 20.
                val response = netWorkRepository.getMyInterventions(type, currentPage)
                interventionsMore.postValue(response?.list?.list)
                currentPage = response?.list?.start ?: 0
                pageLiveData.loadSuccess()
                if (response?.list?.hasMore == true) {
                    pageLiveData.hasMore()
                } else {
                    pageLiveData.noMore()
                }
            } catch (e: Throwable) {
                // Uses loadMoreError rather than refreshError, so a failed extra page is reported
                // apart from a failed first load.
                pageLiveData.loadMoreError(e.toErrorMessage())
            }
        }
    }

    class InterventionViewModelFactory(val app: Application) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * Returns an InterventionViewModel whatever modelClass is passed.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return InterventionViewModel(app) as T
        }
    }
}
