package com.syretix.zkjk.business.healthManage;

import k.f0;
import k.h2;
import k.z2.u.k0;
import k.z2.u.m0;

import org.kodein.di.android.x.AndroidLifecycleScope;

import q.h.a.h1;
import q.h.a.k1.i0;
import q.h.a.k1.t;
import q.h.a.u;

/**
 * desc   : 健康模块绑定
 */
@f0(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0004\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003", d2 = {"Lq/h/a/u$b;",
        "Lk/h2;", "invoke", "(Lq/h/a/u$b;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class HealthManageBindings extends m0 implements k.z2.t.l_2 {

    public static final HealthManageBindings INSTANCE = new HealthManageBindings();

    public final void invoke(@q.e.a.d_2 u.b_2 receiver) {
        k0.p(receiver, "$receiver");
        // MVVM ----- ViewModel
        u.b_2.d_2 recordBinder = receiver.m(h1.d(new HealthRecordViewModelBindType()), null, null);
        AndroidLifecycleScope.a_2 lifecycleScope = AndroidLifecycleScope.a_5;
        u.a_2.b_2.a_3 recordScope = new u.a_2.b_2.a_3<>(h1.d(new HealthRecordActivityContextType()), lifecycleScope);
        recordBinder.a(new i0(recordScope.e(), recordScope.b(), h1.d(new HealthRecordViewModelCreatedType()), null, true, HealthRecordViewModelCreator.INSTANCE));
        u.b_2.d_2 planFragmentBinder = receiver.m(h1.d(new HealthPlanViewModelFragmentBindType()), null, null);
        u.a_2.b_2.a_3 planFragmentScope = new u.a_2.b_2.a_3<>(h1.d(new HealthPlanFragmentContextType()), lifecycleScope);
        planFragmentBinder.a(new i0(planFragmentScope.e(), planFragmentScope.b(), h1.d(new HealthPlanViewModelFragmentCreatedType()), null, true, HealthPlanViewModelFragmentCreator.INSTANCE));
        u.b_2.d_2 planActivityBinder = receiver.m(h1.d(new HealthPlanViewModelActivityBindType()), null, null);
        u.a_2.b_2.a_3 planActivityScope = new u.a_2.b_2.a_3<>(h1.d(new HealthPlanActivityContextType()), lifecycleScope);
        planActivityBinder.a(new i0(planActivityScope.e(), planActivityScope.b(), h1.d(new HealthPlanViewModelActivityCreatedType()), null, true, HealthPlanViewModelActivityCreator.INSTANCE));
        u.b_2.d_2 evaluateBinder = receiver.m(h1.d(new HealthEvaluateViewModelBindType()), null, null);
        u.a_2.b_2.a_3 evaluateScope = new u.a_2.b_2.a_3<>(h1.d(new HealthEvaluateActivityContextType()), lifecycleScope);
        evaluateBinder.a(new i0(evaluateScope.e(), evaluateScope.b(), h1.d(new HealthEvaluateViewModelCreatedType()), null, true, HealthEvaluateViewModelCreator.INSTANCE));
        // MVC ----- Adapter
        receiver.m(h1.d(new HealthPlanAdapterBindType()), null, null).a(new t(receiver.b(), h1.d(new HealthPlanAdapterCreatedType()), HealthPlanAdapterCreator.INSTANCE));
        receiver.m(h1.d(new HealthEvaluateAdapterBindType()), null, null).a(new t(receiver.b(), h1.d(new HealthEvaluateAdapterCreatedType()), HealthEvaluateAdapterCreator.INSTANCE));
        receiver.m(h1.d(new HealthManagerAdapterBindType()), null, null).a(new t(receiver.b(), h1.d(new HealthManagerAdapterCreatedType()), HealthManagerAdapterCreator.INSTANCE));
        receiver.m(h1.d(new DepartmentAdapterBindType()), null, null).a(new t(receiver.b(), h1.d(new DepartmentAdapterCreatedType()), DepartmentAdapterCreator.INSTANCE));
        receiver.m(h1.d(new HospitalAdapterBindType()), null, null).a(new t(receiver.b(), h1.d(new HospitalAdapterCreatedType()), HospitalAdapterCreator.INSTANCE));
        receiver.m(h1.d(new BloodPressureAdapterBindType()), null, null).a(new t(receiver.b(), h1.d(new BloodPressureAdapterCreatedType()), BloodPressureAdapterCreator.INSTANCE));
        receiver.m(h1.d(new BloodGlucoseAdapterBindType()), null, null).a(new t(receiver.b(), h1.d(new BloodGlucoseAdapterCreatedType()), BloodGlucoseAdapterCreator.INSTANCE));
        receiver.m(h1.d(new MeasureHistoryAdapterBindType()), null, null).a(new t(receiver.b(), h1.d(new MeasureHistoryAdapterCreatedType()), MeasureHistoryAdapterCreator.INSTANCE));

    }

    HealthManageBindings() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        invoke((u.b_2) argument);
        return h2.a;
    }
}
