/*
 * Sets up the activity's retained Kodein: it extends the parent Kodein taken from parentKodein and
 * then imports the health tool module, so the adapter binding sits on top of the parent's
 * bindings. Both fields are set once in the constructor by HealthToolActivity.
 */
package com.syretix.zkjk.business.healthTool;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.Copy;
import org.kodein.di.Kodein;

public final class RetainedKodeinInit extends Lambda implements Function1 {
    public final void invoke(@NotNull Kodein.MainBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$retainedKodein");
        // Overrides are not allowed, and the copy policy comes from HealthToolActivity, which
        // passes Copy.None, so no parent bindings are copied into this Kodein.
        $receiver.extend((Kodein) parentKodein.invoke(), false, copy);
        // importOnce skips the module if it has already been imported.
        $receiver.importOnce(HealthToolKodeinModuleKt.getHealthToolKodeinModule(), false);
    }


    final Function0 parentKodein;
    final Copy copy;

    public RetainedKodeinInit(Function0 parentKodein, Copy copy) {
        super(1);
        this.parentKodein = parentKodein;
        this.copy = copy;
    }

    /**
     * Generic Function1 bridge. An argument that is not a Kodein.MainBuilder fails the cast, and the result is
     * always Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((Kodein.MainBuilder) o);
        return Unit.INSTANCE;
    }
}
