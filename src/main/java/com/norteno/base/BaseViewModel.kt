package com.norteno.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

/**
 * View model whose dependencies come from the application's Kodein container, so subclasses can
 * declare them with `by instance()`.
 */
abstract class BaseViewModel(app: Application) : AndroidViewModel(app), KodeinAware {
    override val kodein: Kodein by lazy { (app as KodeinAware).kodein }
}
