package com.syretix.zkjk.business.healthTool;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import q.e.a.d_2;
import q.h.a.j_2;
import q.h.a.u;

public final class RetainedKodeinInit extends Lambda implements Function1 {
    public final void invoke(@d_2 u.h_2 $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$retainedKodein");
        // The parent is fetched at init time and added before the health tool module. copy is the
        // policy chosen by the activity.
        u.h_2.a_2.b($receiver, (u) parentKodein.invoke(), false, copy, 2, null);
        u.b_2.b_3.d($receiver, HealthToolKodeinModuleKt.getHealthToolKodeinModule(), false, 2, null);
    }


    final Function0 parentKodein;
    final j_2 copy;

    public RetainedKodeinInit(Function0 parentKodein, j_2 copy) {
        super(1);
        this.parentKodein = parentKodein;
        this.copy = copy;
    }

    /**
     * Generic Function1 bridge. An argument that is not a u.h_2 fails the cast, and the result is
     * always Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((u.h_2) o);
        return Unit.INSTANCE;
    }
}
