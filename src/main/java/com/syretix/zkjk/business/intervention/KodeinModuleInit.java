package com.syretix.zkjk.business.intervention;

import k.f0;
import k.h2;
import k.z2.t.a_2;
import k.z2.t.l_2;
import k.z2.u.k0;
import k.z2.u.m0;

import q.h.a.j_2;
import q.h.a.u;

@f0(bv = {1, 0, 3}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0010\u0005\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004"}, d2 = {"Lq/h/a/u$h;", "Lk/h2;", "invoke", "(Lq/h/a/u$h;)V", "q/h/a/j1/l$a", "<anonymous>"}, k = 3, mv = {1, 4, 0})
public final class KodeinModuleInit extends m0 implements l_2 {
    final j_2 copy;
    final a_2 parentKodein;

    public KodeinModuleInit(a_2 parentProvider, j_2 copySpec) {
        super(1);
        this.parentKodein = parentProvider;
        this.copy = copySpec;
    }

    @Override // k.z2.t.l_2
    public Object invoke(Object o) {
        invoke((u.h_2) o);
        return h2.a;
    }

    public final void invoke(@q.e.a.d_2 u.h_2 retainedKodein) {
        k0.q(retainedKodein, "$this$retainedKodein");
        u.h_2.a_2.b(retainedKodein, (u) this.parentKodein.invoke(), false, this.copy, 2, null);
        u.b_2.b_3.d(retainedKodein, InterventionDi.getInterventionModule(), false, 2, null);
    }
}
