package com.syretix.zkjk.business.healthTool;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import q.e.a.d_2;
import q.h.a.h1;
import q.h.a.k1.t;
import q.h.a.u;

final class ToolKodeinBinder extends Lambda implements Function1 {
    public final void invoke(@d_2 u.b_2 $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // The key uses HealthToolAdapter, the same type argument as the activity's
        // AdapterTypeToken. Keep the two in step.
        u.b_2.d_2 registration = $receiver.m(
                h1.d(new ToolAdapterTypeToken()),
                null,
                null
        );
        // ToolAdapterFactory returns a new HealthToolAdapter each time it is invoked.
        registration.a(new t(
                        $receiver.b(),
                        h1.d(new ToolBindingTypeToken()),
                        ToolAdapterFactory.INSTANCE
                )
        );
    }

    public static final ToolKodeinBinder INSTANCE = new ToolKodeinBinder();

    ToolKodeinBinder() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((u.b_2) o);
        return Unit.INSTANCE;
    }
}
