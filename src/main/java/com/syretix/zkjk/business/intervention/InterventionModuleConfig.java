package com.syretix.zkjk.business.intervention;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.android.x.AndroidLifecycleScope;

import org.kodein.di.TypeToken;
import org.kodein.di.TypesKt;
import org.kodein.di.bindings.Singleton;
import org.kodein.di.bindings.Provider;
import org.kodein.di.bindings.Scope;
import org.kodein.di.Kodein;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0004\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003", d2 = {"Lq/h/a/u$b;", "Lk/h2;", "invoke", "(Lq/h/a/u$b;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class InterventionModuleConfig extends Lambda implements Function1 {
    public static final InterventionModuleConfig INSTANCE = new InterventionModuleConfig();

    // Adapters are bound as providers; view models are bound as singletons scoped to the owning activity or fragment lifecycle
    public final void invoke(@NotNull Kodein.Builder $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Kodein.Builder.TypeBinder tabSelectAdapterBinder = $receiver.Bind(TypesKt.TT(new InterventionTypeTokenOne()), null, null);
        InterventionProviderFactoryOne tabSelectAdapterCreator = InterventionProviderFactoryOne.INSTANCE;
        TypeToken tabSelectAdapterContextType = $receiver.getContextType();
        TypeToken tabSelectAdapterType = TypesKt.TT(new InterventionTypeTokenEight());
        tabSelectAdapterBinder.with(new Provider<>(tabSelectAdapterContextType, tabSelectAdapterType, tabSelectAdapterCreator));
        Kodein.Builder.TypeBinder selectDialogAdapterBinder = $receiver.Bind(TypesKt.TT(new InterventionTypeTokenTwo()), null, null);
        InterventionProviderFactoryTwo selectDialogAdapterCreator = InterventionProviderFactoryTwo.INSTANCE;
        TypeToken selectDialogAdapterContextType = $receiver.getContextType();
        TypeToken selectDialogAdapterType = TypesKt.TT(new InterventionTypeTokenNine());
        selectDialogAdapterBinder.with(new Provider<>(selectDialogAdapterContextType, selectDialogAdapterType, selectDialogAdapterCreator));
        Kodein.Builder.TypeBinder detailViewModelBinder = $receiver.Bind(TypesKt.TT(new InterventionTypeTokenThree()), null, null);
        AndroidLifecycleScope.multiItem lifecycleScope = AndroidLifecycleScope.multiItem;
        TypeToken detailOwnerType = TypesKt.TT(new InterventionActivityTypeTokenOne());
        Kodein.BindBuilder.WithScope.Impl detailScopedBuilder = new Kodein.BindBuilder.WithScope.Impl<>(detailOwnerType, lifecycleScope);
        InterventionActivityViewModelFactory detailViewModelCreator = InterventionActivityViewModelFactory.INSTANCE;
        Scope detailScope = detailScopedBuilder.getScope();
        TypeToken detailContextType = detailScopedBuilder.getContextType();
        TypeToken detailViewModelType = TypesKt.TT(new InterventionTypeTokenTwelve());
        detailViewModelBinder.with(new Singleton<>(detailScope, detailContextType, detailViewModelType, null, true, detailViewModelCreator));
        Kodein.Builder.TypeBinder resultViewModelBinder = $receiver.Bind(TypesKt.TT(new InterventionTypeTokenFour()), null, null);
        TypeToken resultOwnerType = TypesKt.TT(new InterventionActivityTypeTokenTwo());
        Kodein.BindBuilder.WithScope.Impl resultScopedBuilder = new Kodein.BindBuilder.WithScope.Impl<>(resultOwnerType, lifecycleScope);
        InterventionActivityViewModelFactoryTwo resultViewModelCreator = InterventionActivityViewModelFactoryTwo.INSTANCE;
        Scope resultScope = resultScopedBuilder.getScope();
        TypeToken resultContextType = resultScopedBuilder.getContextType();
        TypeToken resultViewModelType = TypesKt.TT(new InterventionTypeTokenThirteen());
        resultViewModelBinder.with(new Singleton<>(resultScope, resultContextType, resultViewModelType, null, true, resultViewModelCreator));
        Kodein.Builder.TypeBinder serviceResultAdapterBinder = $receiver.Bind(TypesKt.TT(new InterventionTypeTokenFive()), null, null);
        InterventionProviderFactoryThree serviceResultAdapterCreator = InterventionProviderFactoryThree.INSTANCE;
        TypeToken serviceResultAdapterContextType = $receiver.getContextType();
        TypeToken serviceResultAdapterType = TypesKt.TT(new InterventionTypeTokenTen());
        serviceResultAdapterBinder.with(new Provider<>(serviceResultAdapterContextType, serviceResultAdapterType, serviceResultAdapterCreator));
        Kodein.Builder.TypeBinder listAdapterBinder = $receiver.Bind(TypesKt.TT(new InterventionTypeTokenSix()), null, null);
        InterventionProviderFactoryFour listAdapterCreator = InterventionProviderFactoryFour.INSTANCE;
        TypeToken listAdapterContextType = $receiver.getContextType();
        TypeToken listAdapterType = TypesKt.TT(new InterventionTypeTokenEleven());
        listAdapterBinder.with(new Provider<>(listAdapterContextType, listAdapterType, listAdapterCreator));
        Kodein.Builder.TypeBinder interventionViewModelBinder = $receiver.Bind(TypesKt.TT(new InterventionTypeTokenSeven()), null, null);
        TypeToken fragmentOwnerType = TypesKt.TT(new InterventionFragmentTypeToken());
        Kodein.BindBuilder.WithScope.Impl fragmentScopedBuilder = new Kodein.BindBuilder.WithScope.Impl<>(fragmentOwnerType, lifecycleScope);
        InterventionFragmentViewModelFactory interventionViewModelCreator = InterventionFragmentViewModelFactory.INSTANCE;
        Scope fragmentScope = fragmentScopedBuilder.getScope();
        TypeToken fragmentContextType = fragmentScopedBuilder.getContextType();
        TypeToken interventionViewModelType = TypesKt.TT(new InterventionTypeTokenFourteen());
        interventionViewModelBinder.with(new Singleton<>(fragmentScope, fragmentContextType, interventionViewModelType, null, true, interventionViewModelCreator));
    }

    InterventionModuleConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((Kodein.Builder) receiver);
        return Unit.INSTANCE;
    }
}
