package com.norteno.base;

import com.kingja.loadsir.core.LoadLayout;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\b\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0003\u001a\u00020\0H\n\u00a2\u0006\u0004\b\u0001\u0010\u0002", d2 = {"Lk/h2;", "run", "()V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class ShowEmptyTask implements Runnable {
    final LoadLayout layout;

    ShowEmptyTask(LoadLayout loadLayout) {
        this.layout = loadLayout;
    }

    @Override
    public final void run() {
        this.layout.showCallback(m.a.a.a.a.a.a.c_2.class);
    }
}
