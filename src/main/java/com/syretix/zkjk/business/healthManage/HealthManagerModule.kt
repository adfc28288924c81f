package com.syretix.zkjk.business.healthManage

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * The health manager screen: its view model, kept per activity, plus the health module's
 * bindings (the manager list adapter among them).
 */
val healthManagerModule = Kodein.Module("HEALTH_MANAGER_MODULE") {
    import(HealthManageModule.getModule())
    bind<HealthManagerViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        ViewModelProvider(context, HealthManagerViewModel.HealthManagerViewModelFactory(instance<Application>()))
            .get(HealthManagerViewModel::class.java)
    }
}
