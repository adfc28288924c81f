package com.syretix.zkjk.business.healthManage;

import k.f0;
import k.z2.u.k0;
import k.z2.u.m0;

import q.h.a.k1.o_2;

@f0(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u0002*\n\u0012\u0006\u0012\u0004\u0018\u00010\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Lq/h/a/k1/o;",
        "", "Lcom/syretix/zkjk/business/healthManage/k;", "invoke",
        "(Lq/h/a/k1/o;)Lcom/syretix/zkjk/business/healthManage/k;", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class HospitalAdapterCreator extends m0<HospitalAdapter> implements k.z2.t.l_2<o_2<? extends Object>, HospitalAdapter> {

    public static final HospitalAdapterCreator INSTANCE = new HospitalAdapterCreator();

    @Override
    @q.e.a.d_2
    public final HospitalAdapter invoke(@q.e.a.d_2 o_2<? extends Object> receiver) {
        k0.p(receiver, "$receiver");
        return new HospitalAdapter();
    }

    HospitalAdapterCreator() {
        super(1);
    }
}
