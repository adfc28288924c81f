/*
 * Runnable that switches a LoadSir load layout to its error-state callback when run.
 */
package com.norteno.base

import com.kingja.loadsir.core.LoadLayout
import main.app.ui.widget.load.state.callback.ErrorCallback

internal class ShowErrorTask(private val layout: LoadLayout) : Runnable {
    override fun run() {
        layout.showCallback(ErrorCallback::class.java)
    }
}
