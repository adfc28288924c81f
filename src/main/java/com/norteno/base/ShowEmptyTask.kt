/*
 * Runnable that switches a LoadSir load layout to its empty-state callback when run.
 */
package com.norteno.base

import com.kingja.loadsir.core.LoadLayout
import main.app.ui.widget.load.state.callback.EmptyCallback

internal class ShowEmptyTask(private val layout: LoadLayout) : Runnable {
    override fun run() {
        layout.showCallback(EmptyCallback::class.java)
    }
}
