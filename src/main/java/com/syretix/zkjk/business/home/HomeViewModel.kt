package com.syretix.zkjk.business.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syretix.zkjk.data.model.Information
import com.syretix.zkjk.data.model.MainResponse
import com.syretix.zkjk.network.NetWorkRepository
import com.norteno.base.BaseViewModel
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

/**
 * 首页: the dashboard data of GET main and the pages of hot articles.
 */
class HomeViewModel(app: Application) : BaseViewModel(app) {
    private val netWorkRepository: NetWorkRepository by instance()

    val homeData = MutableLiveData<MainResponse.MainData?>()

    /**
     * The first page goes here and later pages go to hotInformationMore, so the list can tell a
     * refresh from an extra page.
     */
    val hotInformation = MutableLiveData<List<Information>?>()
    val hotInformationMore = MutableLiveData<List<Information>?>()

    val errorMessage = MutableLiveData<String>()

    /**
     * Whether the server has a page after the last one delivered; set before the page is posted.
     */
    var hasMore = false
        private set

    /**
     * Offset sent with the next load-more request, taken from the last page's start.
     */
    private var start = 0

    fun loadHomeData() {
        viewModelScope.launch {
            try {
                homeData.value = netWorkRepository.getHomeData()
            } catch (e: Throwable) {
                errorMessage.value = e.message ?: "网络异常"
            }
        }
    }

    fun loadHotInformation() {
        viewModelScope.launch {
            try {
                val page = netWorkRepository.getMainInfo()
                start = page?.start ?: 0
                hasMore = page?.hasMore == true
                hotInformation.value = page?.list
            } catch (e: Throwable) {
                errorMessage.value = e.message ?: "网络异常"
            }
        }
    }

    fun loadMoreHotInformation() {
        viewModelScope.launch {
            try {
                val page = netWorkRepository.getMainInfo(start)
                // A missing page keeps the offset, so the next try asks for the same page again.
                start = page?.start ?: start
                hasMore = page?.hasMore == true
                hotInformationMore.value = page?.list
            } catch (e: Throwable) {
                errorMessage.value = e.message ?: "网络异常"
            }
        }
    }

    class Factory(val app: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return HomeViewModel(app) as T
        }
    }
}
