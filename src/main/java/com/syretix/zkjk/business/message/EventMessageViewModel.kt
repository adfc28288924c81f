/*
 * Exposes the current user's type 3 and type 4 system messages as a live list read from the local
 * repository, and marks single messages as read. The list is mapped once at construction, from the
 * user id held in the session at that moment.
 */
package com.syretix.zkjk.business.message

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syretix.zkjk.UserSession
import com.syretix.zkjk.data.model.SystemMessage
import com.syretix.zkjk.network.LocalMessageRepository
import com.norteno.base.BaseViewModel
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

/**
 * 活动小助手：当前用户的活动消息（type 3）和评估报告消息（type 4）。
 */
class EventMessageViewModel(app: Application) : BaseViewModel(app) {

    private val localRepository: LocalMessageRepository by instance()

    // 列表给适配器用，适配器要可变列表
    val messages: LiveData<MutableList<SystemMessage>>

    init {
        val uid = UserSession.getInstance().userData.userinfo.uid
        // Each emission from the repository is copied into a new mutable list.
        messages = Transformations.map(localRepository.getType3Or4Messages(uid)) { it.toMutableList() }
    }

    // 设置为已读
    fun markAsRead(message: SystemMessage) {
        viewModelScope.launch {
            runCatching {
                // The status is set on the caller's object before saving, so that object shows as
                // read even if the save fails, and runCatching drops the failure.
                message.status = 1
                localRepository.saveSystemMessage(message)
            }
        }
    }

    class Factory(val app: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EventMessageViewModel(app) as T
        }
    }
}
