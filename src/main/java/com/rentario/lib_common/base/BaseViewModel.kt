package com.rentario.lib_common.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData

/**
 * View model of a data-binding screen ([BaseActivity], [BaseFragment]); it follows the screen's
 * lifecycle and asks the screen, through its events, to go back, close the keyboard or open another
 * screen.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    /** "back": the screen goes back. */
    protected val backEvent = SingleLiveEvent<String>()

    /** "close" closes the keyboard; "hide" hides it. */
    protected val keyboardEvent = SingleLiveEvent<String>()

    /**
     * Opens the screen of class "CLASS", with the extras of "BUNDLE" if given, for a result when
     * "requestCode" is given.
     */
    protected val startActivityEvent = SingleLiveEvent<Map<String, Any>>()

    fun backEvent(): LiveData<String> = backEvent

    fun keyboardEvent(): LiveData<String> = keyboardEvent

    fun closeEvent(): LiveData<String> = keyboardEvent

    @Suppress("UNCHECKED_CAST")
    fun startActivityEvent(): LiveData<Map<String, Any?>> = startActivityEvent as LiveData<Map<String, Any?>>

    fun navigateEvent(): LiveData<Map<String, Any>> = startActivityEvent
}
