/*
 * Runnable that switches a LoadSir load layout to its loading-state callback when run.
 */
package com.norteno.base

import com.kingja.loadsir.core.LoadLayout
import main.app.ui.widget.load.state.callback.LoadingCallback

internal class ShowLoadingTask(private val layout: LoadLayout) : Runnable {
    override fun run() {
        layout.showCallback(LoadingCallback::class.java)
    }
}
