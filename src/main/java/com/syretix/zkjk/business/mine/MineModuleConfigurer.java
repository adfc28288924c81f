package com.syretix.zkjk.business.mine;

import k.f0;
import k.h2;
import k.z2.t.l_2;
import k.z2.u.m0;

import org.kodein.di.android.x.AndroidLifecycleScope;

import q.e.a.d_2;
import q.h.a.c1;
import q.h.a.h1;
import q.h.a.k1.i0;
import q.h.a.k1.w;
import q.h.a.u;

@f0(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0004\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003", d2 = {"Lq/h/a/u$b;",
        "Lk/h2;", "invoke", "(Lq/h/a/u$b;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class MineModuleConfigurer extends m0 implements l_2 {

    public static final MineModuleConfigurer INSTANCE = new MineModuleConfigurer();

    public final void invoke(@d_2 u.b_2 receiver) {
        // 在Fragment的生命周期作用域内绑定MineViewModel
        u.b_2.d_2 binder = receiver.m(h1.d(new MineViewModelKey()), null, null);
        AndroidLifecycleScope.a_2 lifecycleScope = AndroidLifecycleScope.a_5;
        c1 fragmentType = h1.d(new MineFragmentKey());
        u.a_2.b_2.a_3 scopedBuilder = new u.a_2.b_2.a_3<>(fragmentType, lifecycleScope);
        MineViewModelProvider provider = MineViewModelProvider.INSTANCE;
        w scope = scopedBuilder.e();
        c1 contextType = scopedBuilder.b();
        c1 viewModelType = h1.d(new MineDetailViewModelKey());
        binder.a(new i0<>(scope, contextType, viewModelType, null, true, provider));
    }

    MineModuleConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((u.b_2) o);
        return h2.a;
    }
}
