package com.syretix.zkjk.business.healthManage;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.android.x.AndroidLifecycleScope;

import org.kodein.di.TypesKt;
import org.kodein.di.bindings.Singleton;
import org.kodein.di.bindings.Provider;
import org.kodein.di.Kodein;

/**
 * desc   : 健康模块绑定
 */
@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0004\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003", d2 = {"Lq/h/a/u$b;",
        "Lk/h2;", "invoke", "(Lq/h/a/u$b;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class HealthManageBindings extends Lambda implements kotlin.jvm.functions.Function1 {

    public static final HealthManageBindings INSTANCE = new HealthManageBindings();

    public final void invoke(@org.jetbrains.annotations.NotNull Kodein.Builder receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // MVVM ----- ViewModel
        Kodein.Builder.TypeBinder recordBinder = receiver.Bind(TypesKt.TT(new HealthRecordViewModelBindType()), null, null);
        AndroidLifecycleScope.multiItem lifecycleScope = AndroidLifecycleScope.multiItem;
        Kodein.BindBuilder.WithScope.Impl recordScope = new Kodein.BindBuilder.WithScope.Impl<>(TypesKt.TT(new HealthRecordActivityContextType()), lifecycleScope);
        recordBinder.with(new Singleton(recordScope.getScope(), recordScope.getContextType(), TypesKt.TT(new HealthRecordViewModelCreatedType()), null, true, HealthRecordViewModelCreator.INSTANCE));
        Kodein.Builder.TypeBinder planFragmentBinder = receiver.Bind(TypesKt.TT(new HealthPlanViewModelFragmentBindType()), null, null);
        Kodein.BindBuilder.WithScope.Impl planFragmentScope = new Kodein.BindBuilder.WithScope.Impl<>(TypesKt.TT(new HealthPlanFragmentContextType()), lifecycleScope);
        planFragmentBinder.with(new Singleton(planFragmentScope.getScope(), planFragmentScope.getContextType(), TypesKt.TT(new HealthPlanViewModelFragmentCreatedType()), null, true, HealthPlanViewModelFragmentCreator.INSTANCE));
        Kodein.Builder.TypeBinder planActivityBinder = receiver.Bind(TypesKt.TT(new HealthPlanViewModelActivityBindType()), null, null);
        Kodein.BindBuilder.WithScope.Impl planActivityScope = new Kodein.BindBuilder.WithScope.Impl<>(TypesKt.TT(new HealthPlanActivityContextType()), lifecycleScope);
        planActivityBinder.with(new Singleton(planActivityScope.getScope(), planActivityScope.getContextType(), TypesKt.TT(new HealthPlanViewModelActivityCreatedType()), null, true, HealthPlanViewModelActivityCreator.INSTANCE));
        Kodein.Builder.TypeBinder evaluateBinder = receiver.Bind(TypesKt.TT(new HealthEvaluateViewModelBindType()), null, null);
        Kodein.BindBuilder.WithScope.Impl evaluateScope = new Kodein.BindBuilder.WithScope.Impl<>(TypesKt.TT(new HealthEvaluateActivityContextType()), lifecycleScope);
        evaluateBinder.with(new Singleton(evaluateScope.getScope(), evaluateScope.getContextType(), TypesKt.TT(new HealthEvaluateViewModelCreatedType()), null, true, HealthEvaluateViewModelCreator.INSTANCE));
        // MVC ----- Adapter
        receiver.Bind(TypesKt.TT(new HealthPlanAdapterBindType()), null, null).with(new Provider(receiver.getContextType(), TypesKt.TT(new HealthPlanAdapterCreatedType()), HealthPlanAdapterCreator.INSTANCE));
        receiver.Bind(TypesKt.TT(new HealthEvaluateAdapterBindType()), null, null).with(new Provider(receiver.getContextType(), TypesKt.TT(new HealthEvaluateAdapterCreatedType()), HealthEvaluateAdapterCreator.INSTANCE));
        receiver.Bind(TypesKt.TT(new HealthManagerAdapterBindType()), null, null).with(new Provider(receiver.getContextType(), TypesKt.TT(new HealthManagerAdapterCreatedType()), HealthManagerAdapterCreator.INSTANCE));
        receiver.Bind(TypesKt.TT(new DepartmentAdapterBindType()), null, null).with(new Provider(receiver.getContextType(), TypesKt.TT(new DepartmentAdapterCreatedType()), DepartmentAdapterCreator.INSTANCE));
        receiver.Bind(TypesKt.TT(new HospitalAdapterBindType()), null, null).with(new Provider(receiver.getContextType(), TypesKt.TT(new HospitalAdapterCreatedType()), HospitalAdapterCreator.INSTANCE));
        receiver.Bind(TypesKt.TT(new BloodPressureAdapterBindType()), null, null).with(new Provider(receiver.getContextType(), TypesKt.TT(new BloodPressureAdapterCreatedType()), BloodPressureAdapterCreator.INSTANCE));
        receiver.Bind(TypesKt.TT(new BloodGlucoseAdapterBindType()), null, null).with(new Provider(receiver.getContextType(), TypesKt.TT(new BloodGlucoseAdapterCreatedType()), BloodGlucoseAdapterCreator.INSTANCE));
        receiver.Bind(TypesKt.TT(new MeasureHistoryAdapterBindType()), null, null).with(new Provider(receiver.getContextType(), TypesKt.TT(new MeasureHistoryAdapterCreatedType()), MeasureHistoryAdapterCreator.INSTANCE));

    }

    HealthManageBindings() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        invoke((Kodein.Builder) argument);
        return Unit.INSTANCE;
    }
}
