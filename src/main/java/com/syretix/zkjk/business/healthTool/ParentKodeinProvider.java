package com.syretix.zkjk.business.healthTool;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import q.h.a.u;

public final class ParentKodeinProvider extends Lambda implements Function0<u> {

    final Lazy parentKodein;

    /**
     * 父类Kodein实例创建
     */
    @Override
    public final u invoke() {
        // The wrapped lazy is read on each invoke. The parent is resolved only when this is first
        // called.
        return (u) parentKodein.getValue();
    }

    public ParentKodeinProvider(Lazy parentKodein) {
        super(0);
        this.parentKodein = parentKodein;
    }
}
