/*
 * Loads the current user's conversations from the IM conversation manager and exposes them as
 * LiveData, together with a text for load failures. Both results are delivered with postValue,
 * which accepts calls from any thread.
 */
package com.syretix.zkjk.business.chat

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norteno.base.BaseViewModel
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo

/**
 * 聊天会话列表的数据：从 IM 取当前用户的会话。
 */
class ChatRoomViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Kept private, so observers only see the read-only conversations view.
     */
    private val _conversations = MutableLiveData<List<ConversationInfo>>()
    val conversations: LiveData<List<ConversationInfo>> = _conversations

    /**
     * Carries the IM error text after a fixed label; the module and error code are not kept.
     */
    val errorMessage = MutableLiveData<String>()

    fun loadConversations() {
        ConversationManagerKit.getInstance().loadConversation(object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                // The success payload is cast to ConversationProvider, and its data source is
                // published as it is.
                _conversations.postValue((data as ConversationProvider).dataSource)
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                errorMessage.postValue("加载会话失败：$errMsg")
            }
        })
    }

    /**
     * Builds a ChatRoomViewModel for the given Application, whatever modelClass asks for.
     */
    class Factory(val app: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChatRoomViewModel(app) as T
        }
    }
}
