/*
 * Holds no state of its own beyond BaseViewModel. The nested Factory creates it from the
 * Application, whichever class is requested.
 */
package com.syretix.zkjk.business.message

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norteno.base.BaseViewModel

/**
 * 消息中心的视图模型。消息模块为 Activity 和 Fragment 都绑定了它，但消息中心页面本身不在代码里，
 * 所以这里只有绑定要用的 Factory。
 */
class MessageViewModel(app: Application) : BaseViewModel(app) {

    class Factory(val app: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MessageViewModel(app) as T
        }
    }
}
