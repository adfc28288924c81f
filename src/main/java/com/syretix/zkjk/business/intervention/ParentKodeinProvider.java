package com.syretix.zkjk.business.intervention;

import kotlin.Metadata;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.Kodein;

/**
 * Wraps the parent Lazy so its value is read only when invoke is called, not when the activity is
 * constructed.
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\0\b\n\u0002\u0018\u0002\n\u0002\b\u0004\u0010\u0004\u001a\u00020\0H\n\u00a2\u0006\u0004\b\u0001\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lq/h/a/u;", "invoke", "()Lq/h/a/u;", "q/h/a/j1/l$b", "<anonymous>"}, k = 3, mv = {1, 4, 0})
public final class ParentKodeinProvider extends Lambda<Kodein> implements Function0<Kodein> {
    final Lazy parentKodein;

    public ParentKodeinProvider(Lazy lazyKodein) {
        super(0);
        this.parentKodein = lazyKodein;
    }

    @Override // kotlin.jvm.functions.Function0
    @org.jetbrains.annotations.NotNull
    public final Kodein invoke() {
        return (Kodein) this.parentKodein.getValue();
    }
}
