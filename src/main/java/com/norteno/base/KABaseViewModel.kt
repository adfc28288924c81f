package com.norteno.base

import android.app.Application
import com.rentario.lib_common.base.BaseViewModel
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

/**
 * The data-binding view model base of lib_common made Kodein-aware: dependencies come from the
 * application's container, so subclasses can declare them with `by instance()`.
 */
abstract class KABaseViewModel(app: Application) : BaseViewModel(app), KodeinAware {
    override val kodein: Kodein by lazy { (app as KodeinAware).kodein }
}
