/*
 * Supplies the bindings of the health tool Kodein module: called with the module's builder, it
 * binds HealthToolAdapter to a Provider backed by ToolAdapterFactory.
 */
package com.syretix.zkjk.business.healthTool;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.TypesKt;
import org.kodein.di.bindings.Provider;
import org.kodein.di.Kodein;

final class ToolKodeinBinder extends Lambda implements Function1 {
    public final void invoke(@NotNull Kodein.Builder $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // No tag and no override flag, under the HealthToolAdapter type that the activity's
        // AdapterTypeToken also names.
        Kodein.Builder.TypeBinder registration = $receiver.Bind(
                TypesKt.TT(new ToolAdapterTypeToken()),
                null,
                null
        );
        // A Provider calls the factory on each lookup, giving a fresh adapter each time; the
        // activity keeps only one because its Lazy caches the first.
        registration.with(new Provider(
                        $receiver.getContextType(),
                        TypesKt.TT(new ToolBindingTypeToken()),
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
        invoke((Kodein.Builder) o);
        return Unit.INSTANCE;
    }
}
