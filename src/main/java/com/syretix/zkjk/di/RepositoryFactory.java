/*
 * Creates the LocalMessageRepository for AppModuleBuilder and passes its constructor the
 * AppDatabase value that receiver.i().t returns for AppDatabaseTypeToken. In these modules, the
 * only AppDatabase binding is in DbModuleBuilder.
 */
package com.syretix.zkjk.di;

import com.syretix.zkjk.network.LocalMessageRepository;

import k.z2.t.l_2;
import k.z2.u.m0;

import q.e.a.d_2;
import q.h.a.h1;
import q.h.a.k1.r_2;

final class RepositoryFactory extends m0<LocalMessageRepository> implements l_2<r_2<? extends Object>, LocalMessageRepository> {

    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    @Override
    @d_2
    public final LocalMessageRepository invoke(@d_2 r_2<? extends Object> receiver) {
        return new LocalMessageRepository(
                ( receiver.i().t(h1.d(new AppDatabaseTypeToken()), null)));
    }

    RepositoryFactory() {
        super(1);
    }

}
