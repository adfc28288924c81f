package com.syretix.zkjk.business.intervention;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import k.z2.u.k0;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.android.x.AndroidLifecycleScope;

import q.h.a.c1;
import q.h.a.h1;
import q.h.a.k1.i0;
import q.h.a.k1.t;
import q.h.a.k1.w;
import q.h.a.u;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0004\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003", d2 = {"Lq/h/a/u$b;", "Lk/h2;", "invoke", "(Lq/h/a/u$b;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class InterventionModuleConfig extends Lambda implements Function1 {
    public static final InterventionModuleConfig INSTANCE = new InterventionModuleConfig();

    // Adapters are bound as providers; view models are bound as singletons scoped to the owning activity or fragment lifecycle
    public final void invoke(@NotNull u.b_2 $receiver) {
        k0.p($receiver, "$receiver");
        u.b_2.d_2 tabSelectAdapterBinder = $receiver.m(h1.d(new InterventionTypeTokenOne()), null, null);
        InterventionProviderFactoryOne tabSelectAdapterCreator = InterventionProviderFactoryOne.INSTANCE;
        c1 tabSelectAdapterContextType = $receiver.b();
        c1 tabSelectAdapterType = h1.d(new InterventionTypeTokenEight());
        tabSelectAdapterBinder.a(new t<>(tabSelectAdapterContextType, tabSelectAdapterType, tabSelectAdapterCreator));
        u.b_2.d_2 selectDialogAdapterBinder = $receiver.m(h1.d(new InterventionTypeTokenTwo()), null, null);
        InterventionProviderFactoryTwo selectDialogAdapterCreator = InterventionProviderFactoryTwo.INSTANCE;
        c1 selectDialogAdapterContextType = $receiver.b();
        c1 selectDialogAdapterType = h1.d(new InterventionTypeTokenNine());
        selectDialogAdapterBinder.a(new t<>(selectDialogAdapterContextType, selectDialogAdapterType, selectDialogAdapterCreator));
        u.b_2.d_2 detailViewModelBinder = $receiver.m(h1.d(new InterventionTypeTokenThree()), null, null);
        AndroidLifecycleScope.a_2 lifecycleScope = AndroidLifecycleScope.a_5;
        c1 detailOwnerType = h1.d(new InterventionActivityTypeTokenOne());
        u.a_2.b_2.a_3 detailScopedBuilder = new u.a_2.b_2.a_3<>(detailOwnerType, lifecycleScope);
        InterventionActivityViewModelFactory detailViewModelCreator = InterventionActivityViewModelFactory.INSTANCE;
        w detailScope = detailScopedBuilder.e();
        c1 detailContextType = detailScopedBuilder.b();
        c1 detailViewModelType = h1.d(new InterventionTypeTokenTwelve());
        detailViewModelBinder.a(new i0<>(detailScope, detailContextType, detailViewModelType, null, true, detailViewModelCreator));
        u.b_2.d_2 resultViewModelBinder = $receiver.m(h1.d(new InterventionTypeTokenFour()), null, null);
        c1 resultOwnerType = h1.d(new InterventionActivityTypeTokenTwo());
        u.a_2.b_2.a_3 resultScopedBuilder = new u.a_2.b_2.a_3<>(resultOwnerType, lifecycleScope);
        InterventionActivityViewModelFactoryTwo resultViewModelCreator = InterventionActivityViewModelFactoryTwo.INSTANCE;
        w resultScope = resultScopedBuilder.e();
        c1 resultContextType = resultScopedBuilder.b();
        c1 resultViewModelType = h1.d(new InterventionTypeTokenThirteen());
        resultViewModelBinder.a(new i0<>(resultScope, resultContextType, resultViewModelType, null, true, resultViewModelCreator));
        u.b_2.d_2 serviceResultAdapterBinder = $receiver.m(h1.d(new InterventionTypeTokenFive()), null, null);
        InterventionProviderFactoryThree serviceResultAdapterCreator = InterventionProviderFactoryThree.INSTANCE;
        c1 serviceResultAdapterContextType = $receiver.b();
        c1 serviceResultAdapterType = h1.d(new InterventionTypeTokenTen());
        serviceResultAdapterBinder.a(new t<>(serviceResultAdapterContextType, serviceResultAdapterType, serviceResultAdapterCreator));
        u.b_2.d_2 listAdapterBinder = $receiver.m(h1.d(new InterventionTypeTokenSix()), null, null);
        InterventionProviderFactoryFour listAdapterCreator = InterventionProviderFactoryFour.INSTANCE;
        c1 listAdapterContextType = $receiver.b();
        c1 listAdapterType = h1.d(new InterventionTypeTokenEleven());
        listAdapterBinder.a(new t<>(listAdapterContextType, listAdapterType, listAdapterCreator));
        u.b_2.d_2 interventionViewModelBinder = $receiver.m(h1.d(new InterventionTypeTokenSeven()), null, null);
        c1 fragmentOwnerType = h1.d(new InterventionFragmentTypeToken());
        u.a_2.b_2.a_3 fragmentScopedBuilder = new u.a_2.b_2.a_3<>(fragmentOwnerType, lifecycleScope);
        InterventionFragmentViewModelFactory interventionViewModelCreator = InterventionFragmentViewModelFactory.INSTANCE;
        w fragmentScope = fragmentScopedBuilder.e();
        c1 fragmentContextType = fragmentScopedBuilder.b();
        c1 interventionViewModelType = h1.d(new InterventionTypeTokenFourteen());
        interventionViewModelBinder.a(new i0<>(fragmentScope, fragmentContextType, interventionViewModelType, null, true, interventionViewModelCreator));
    }

    InterventionModuleConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((u.b_2) receiver);
        return Unit.INSTANCE;
    }
}
