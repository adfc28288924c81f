/*
 * Wraps the Lazy parent Kodein as a zero-argument function, so RetainedKodeinInit reads the parent
 * only when it runs; each invoke returns the value of the Lazy.
 */
package com.syretix.zkjk.business.healthTool;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.Kodein;

public final class ParentKodeinProvider extends Lambda<Kodein> implements Function0<Kodein> {

    final Lazy parentKodein;

    /**
     * 父类Kodein实例创建
     */
    @Override
    public final Kodein invoke() {
        return (Kodein) parentKodein.getValue();
    }

    public ParentKodeinProvider(Lazy parentKodein) {
        super(0);
        this.parentKodein = parentKodein;
    }
}
