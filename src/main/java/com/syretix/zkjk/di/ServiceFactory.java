/*
 * Creates the NetWorkRepository for the AppModuleBuilder binding. Its constructor gets the
 * HealthApi value that receiver.getDkodein().Instance returns for the ApiServiceTypeTokenC reference.
 */
package com.syretix.zkjk.di;

import com.syretix.zkjk.network.NetWorkRepository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.TypesKt;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;

final class ServiceFactory extends Lambda<NetWorkRepository> implements Function1<NoArgSimpleBindingKodein<? extends Object>, NetWorkRepository> {

    /**
     * One shared, stateless instance that the binding reuses.
     */
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    @Override
    @NotNull
    public final NetWorkRepository invoke(@NotNull NoArgSimpleBindingKodein<? extends Object> receiver) {
        return new NetWorkRepository(
                ( receiver.getDkodein().Instance(TypesKt.TT(new ApiServiceTypeTokenC()), null)));
    }

    ServiceFactory() {
        super(1);
    }
}
