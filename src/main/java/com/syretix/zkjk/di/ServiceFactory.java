/*
 * Creates the NetWorkRepository for the AppModuleBuilder binding. Its constructor gets the
 * HealthApi value that receiver.i().t returns for the ApiServiceTypeTokenC reference.
 */
package com.syretix.zkjk.di;

import com.syretix.zkjk.network.NetWorkRepository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.TypesKt;
import org.kodein.di.bindings.SimpleBindingKodein;

final class ServiceFactory extends Lambda<NetWorkRepository> implements Function1<SimpleBindingKodein<? extends Object>, NetWorkRepository> {

    /**
     * One shared, stateless instance that the binding reuses.
     */
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    @Override
    @NotNull
    public final NetWorkRepository invoke(@NotNull SimpleBindingKodein<? extends Object> receiver) {
        return new NetWorkRepository(
                ( receiver.i().t(TypesKt.TT(new ApiServiceTypeTokenC()), null)));
    }

    ServiceFactory() {
        super(1);
    }
}
