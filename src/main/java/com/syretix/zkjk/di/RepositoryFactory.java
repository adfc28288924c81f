/*
 * Creates the LocalMessageRepository for AppModuleBuilder and passes its constructor the
 * AppDatabase value that receiver.getDkodein().Instance returns for AppDatabaseTypeToken. In these modules, the
 * only AppDatabase binding is in DbModuleBuilder.
 */
package com.syretix.zkjk.di;

import com.syretix.zkjk.network.LocalMessageRepository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.TypesKt;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;

final class RepositoryFactory extends Lambda<LocalMessageRepository> implements Function1<NoArgSimpleBindingKodein<? extends Object>, LocalMessageRepository> {

    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    @Override
    @NotNull
    public final LocalMessageRepository invoke(@NotNull NoArgSimpleBindingKodein<? extends Object> receiver) {
        return new LocalMessageRepository(
                ( receiver.getDkodein().Instance(TypesKt.TT(new AppDatabaseTypeToken()), null)));
    }

    RepositoryFactory() {
        super(1);
    }

}
