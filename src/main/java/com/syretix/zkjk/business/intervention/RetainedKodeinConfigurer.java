package com.syretix.zkjk.business.intervention;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import q.h.a.j_2;
import q.h.a.u;

/**
 * Configures the activity's retained container from two sources.
 */
public final class RetainedKodeinConfigurer extends Lambda implements Function1 {
    final Function0 $parentKodein$inlined;
    final j_2 $copy$inlined;

    public RetainedKodeinConfigurer(Function0 parentKodein, j_2 copy) {
        super(1);
        this.$parentKodein$inlined = parentKodein;
        this.$copy$inlined = copy;
    }

    /**
     * The parent container, together with the copy setting, is applied first. After that,
     * InterventionDi's intervention module is added to the same builder.
     */
    public final void invoke(@NotNull u.h_2 builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$retainedKodein");
        u.h_2.a_2.b(builder, (u) this.$parentKodein$inlined.invoke(), false, this.$copy$inlined, 2, null);
        u.b_2.b_3.d(builder, InterventionDi.getInterventionModule(), false, 2, null);
    }

    @Override
    public Object invoke(Object builder) {
        invoke((u.h_2) builder);
        return Unit.INSTANCE;
    }
}
