/*
 * Creates the LocalMessageRepository for AppModuleBuilder and passes its constructor the
 * AppDatabase value that receiver.i().t returns for AppDatabaseTypeToken. In these modules, the
 * only AppDatabase binding is in DbModuleBuilder.
 */
package com.syretix.zkjk.di;

import com.syretix.zkjk.network.LocalMessageRepository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.TypesKt;
import org.kodein.di.bindings.SimpleBindingKodein;

final class RepositoryFactory extends Lambda<LocalMessageRepository> implements Function1<SimpleBindingKodein<? extends Object>, LocalMessageRepository> {

    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    @Override
    @NotNull
    public final LocalMessageRepository invoke(@NotNull SimpleBindingKodein<? extends Object> receiver) {
        return new LocalMessageRepository(
                ( receiver.i().t(TypesKt.TT(new AppDatabaseTypeToken()), null)));
    }

    RepositoryFactory() {
        super(1);
    }

}
