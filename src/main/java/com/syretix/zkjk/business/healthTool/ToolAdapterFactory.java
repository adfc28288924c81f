/*
 * Builds the HealthToolAdapter for the provider binding set up in ToolKodeinBinder.
 */
package com.syretix.zkjk.business.healthTool;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.bindings.NoArgBindingKodein;

final class ToolAdapterFactory extends Lambda<HealthToolAdapter> implements Function1<NoArgBindingKodein<? extends Object>, HealthToolAdapter> {
    @Override
    @NotNull
    public final HealthToolAdapter invoke(@NotNull NoArgBindingKodein<? extends Object> $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // Returns a new adapter on every call; the binding receiver is only checked for null, so
        // the adapter takes nothing from Kodein.
        return new HealthToolAdapter();
    }

    public static final ToolAdapterFactory INSTANCE = new ToolAdapterFactory();

    ToolAdapterFactory() {
        super(1);
    }
}
