package com.syretix.zkjk.business.intervention;

import k.f0;
import k.z;
import k.z2.t.a_2;
import k.z2.u.m0;

import q.h.a.u;

@f0(bv = {1, 0, 3}, d1 = {"\0\b\n\u0002\u0018\u0002\n\u0002\b\u0004\u0010\u0004\u001a\u00020\0H\n\u00a2\u0006\u0004\b\u0001\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lq/h/a/u;", "invoke", "()Lq/h/a/u;", "q/h/a/j1/l$b", "<anonymous>"}, k = 3, mv = {1, 4, 0})
public final class ParentKodeinProvider extends m0 implements a_2<u> {
    final z parentKodein;

    public ParentKodeinProvider(z lazyKodein) {
        super(0);
        this.parentKodein = lazyKodein;
    }

    @Override // k.z2.t.a_2
    @q.e.a.d_2
    public final u invoke() {
        return (u) this.parentKodein.getValue();
    }
}
