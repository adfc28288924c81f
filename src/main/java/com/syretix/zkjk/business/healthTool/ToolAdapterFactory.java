package com.syretix.zkjk.business.healthTool;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import q.e.a.d_2;
import q.h.a.k1.o_2;

final class ToolAdapterFactory extends Lambda implements Function1<o_2<? extends Object>, HealthToolAdapter> {
    @Override
    @d_2
    public final HealthToolAdapter invoke(@d_2 o_2<? extends Object> $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // The receiver is used only for the null check. Each call builds a separate adapter with
        // no shared state.
        return new HealthToolAdapter();
    }

    public static final ToolAdapterFactory INSTANCE = new ToolAdapterFactory();

    ToolAdapterFactory() {
        super(1);
    }
}
