/*
 * Fetches the signed-in user's info and publishes it, or an error message, as LiveData.
 * loadUserInfo runs inside viewModelScope. Each call is a separate request, and nothing cancels
 * earlier ones.
 */
package com.syretix.zkjk.business.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syretix.zkjk.UserSession
import com.syretix.zkjk.data.model.UserInfo
import com.syretix.zkjk.network.NetWorkRepository
import com.norteno.base.BaseViewModel
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

/**
 * 我的: the signed-in user's info shown at the top of the tab.
 */
class MineViewModel(app: Application) : BaseViewModel(app) {
    private val netWorkRepository: NetWorkRepository by instance()

    val userInfo = MutableLiveData<UserInfo?>()
    val errorMessage = MutableLiveData<String>()

    fun loadUserInfo() {
        viewModelScope.launch {
            try {
                // A null reply, or a reply without userinfo, yields null. That null is still
                // posted, and the observer decides what to show.
                val info = netWorkRepository.getUserInfo()?.userinfo
                // The session keeps the latest info too, for the screens that read it from there.
                if (info != null) {
                    UserSession.getInstance().setUserInfo(info)
                }
                userInfo.value = info
            } catch (e: Throwable) {
                // The exception's message is used as is, and an error without a message shows the
                // fixed network-error text.
                errorMessage.value = e.message ?: "网络异常"
            }
        }
    }

    class Factory(val app: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MineViewModel(app) as T
        }
    }
}
