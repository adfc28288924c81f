/*
 * Creates the NetWorkRepository for the AppModuleBuilder binding. Its constructor gets the
 * HealthApi value that receiver.i().t returns for the ApiServiceTypeTokenC reference.
 */
package com.syretix.zkjk.di;

import com.syretix.zkjk.network.NetWorkRepository;

import k.z2.t.l_2;
import k.z2.u.m0;

import q.e.a.d_2;
import q.h.a.h1;
import q.h.a.k1.r_2;

final class ServiceFactory extends m0<NetWorkRepository> implements l_2<r_2<? extends Object>, NetWorkRepository> {

    /**
     * One shared, stateless instance that the binding reuses.
     */
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    @Override
    @d_2
    public final NetWorkRepository invoke(@d_2 r_2<? extends Object> receiver) {
        return new NetWorkRepository(
                ( receiver.i().t(h1.d(new ApiServiceTypeTokenC()), null)));
    }

    ServiceFactory() {
        super(1);
    }
}
