package com.syretix.zkjk.business.healthManage

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norteno.base.BaseViewModel

/**
 * View model of the health record, kept per activity by the health module.
 */
class HealthRecordViewModel(app: Application) : BaseViewModel(app) {

    class HealthRecordViewModelFactory(val app: Application) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HealthRecordViewModel(app) as T
        }
    }
}
