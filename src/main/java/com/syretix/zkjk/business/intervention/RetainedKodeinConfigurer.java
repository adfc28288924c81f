/*
 * Sets up the retained Kodein container for the result screen: the builder first extends the
 * parent container, then imports the intervention module's bindings on top of it.
 */
package com.syretix.zkjk.business.intervention;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import org.kodein.di.Copy;
import org.kodein.di.Kodein;

public final class RetainedKodeinConfigurer extends Lambda implements Function1 {
    final Function0 $parentKodein$inlined;
    final Copy $copy$inlined;

    public RetainedKodeinConfigurer(Function0 parentKodein, Copy copy) {
        super(1);
        this.$parentKodein$inlined = parentKodein;
        this.$copy$inlined = copy;
    }

    /**
     * The parent is read only here, through the Function0; passing false as allowOverride to
     * extend and importAll means no binding may replace an existing one.
     */
    public final void invoke(@NotNull Kodein.MainBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$retainedKodein");
        builder.extend((Kodein) this.$parentKodein$inlined.invoke(), false, this.$copy$inlined);
        builder.importAll(new Kodein.Module[]{InterventionDi.getInterventionKodeinModule()}, false);
    }

    @Override
    public Object invoke(Object builder) {
        // Untyped Function1 entry point: casts the argument to MainBuilder and returns Unit.
        invoke((Kodein.MainBuilder) builder);
        return Unit.INSTANCE;
    }
}
