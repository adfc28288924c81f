package com.syretix.zkjk.business.intervention;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import org.kodein.di.Kodein;

/**
 * Wraps the parent Lazy so its value is read only when invoke is called, not when the activity is
 * constructed.
 */
public final class ParentKodeinProvider extends Lambda<Kodein> implements Function0<Kodein> {
    final Lazy $parentKodein$inlined;

    public ParentKodeinProvider(Lazy parentKodein) {
        super(0);
        this.$parentKodein$inlined = parentKodein;
    }

    @Override
    @NotNull
    public final Kodein invoke() {
        return (Kodein) this.$parentKodein$inlined.getValue();
    }
}
