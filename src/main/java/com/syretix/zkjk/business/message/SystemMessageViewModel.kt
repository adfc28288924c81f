/*
 * Exposes the current user's type-2 messages from the local repository as LiveData and marks each
 * unread one as read. The user id is read once from UserSession when the view model is built. The
 * mapping runs on every emission and launches one coroutine per unread message, which sets its
 * status to 1 and saves it. Factory builds the view model from an Application.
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

class SystemMessageViewModel(app: Application) : BaseViewModel(app) {

    private val localRepository: LocalMessageRepository by instance()

    val messages: LiveData<List<SystemMessage>>

    init {
        val loginResp = UserSession.getInstance().userData
        // The uid is fixed at construction, so a later change of user is not seen by this
        // instance.
        val uid = loginResp.userinfo.uid

        // The messages are marked read as they are handed to the screen that shows them.
        messages = Transformations.map(localRepository.getType2Messages(uid)) { list ->
            list?.forEach {
                if (it.status != 1) {//设置为已读
                    markAsRead(it)
                }
            }
            // The list is returned unchanged, and a null list passes through as null.
            list
        }
    }

    private fun markAsRead(message: SystemMessage) {
        viewModelScope.launch {
            // runCatching discards any save failure, and the status was already set to 1 on the
            // in-memory object before the save.
            runCatching {
                message.status = 1
                localRepository.saveSystemMessage(message)
            }
        }
    }

    class Factory(val app: Application) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: this view model is returned whatever modelClass asks for.
            return SystemMessageViewModel(app) as T
        }
    }
}
