package com.syretix.zkjk.business.healthManage;

import androidx.appcompat.app.AppCompatActivity;

import k.f0;
import k.z2.u.k0;
import k.z2.u.m0;

import q.h.a.h1;
import q.h.a.k1.r_2;

@f0(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u0002*\b\u0012\u0004\u0012\u00020\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Lq/h/a/k1/r;",
        "Landroidx/appcompat/app/AppCompatActivity;", "Lcom/syretix/zkjk/business/healthManage/g;", "invoke",
        "(Lq/h/a/k1/r;)Lcom/syretix/zkjk/business/healthManage/g;", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class HealthRecordViewModelCreator extends m0<HealthRecordViewModel> implements k.z2.t.l_2<r_2<? extends AppCompatActivity>, HealthRecordViewModel> {

    public static final HealthRecordViewModelCreator INSTANCE = new HealthRecordViewModelCreator();

    @Override
    @q.e.a.d_2
    public final HealthRecordViewModel invoke(@q.e.a.d_2 r_2<? extends AppCompatActivity> receiver) {
        k0.p(receiver, "$receiver");
        return new androidx.lifecycle.k0(receiver.getContext(),
                new HealthRecordViewModel.HealthRecordViewModelFactory(receiver.i().t(h1.d(new HealthRecordApplicationType()), null))).a(HealthRecordViewModel.class);
    }

    HealthRecordViewModelCreator() {
        super(1);
    }
}
