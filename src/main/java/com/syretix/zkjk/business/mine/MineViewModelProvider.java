package com.syretix.zkjk.business.mine;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.k0;

import k.f0;
import k.z2.t.l_2;
import k.z2.u.m0;

import q.e.a.d_2;
import q.h.a.h1;
import q.h.a.k1.r_2;

/**
 * Description: 根据当前的Fragment以及绑定的Key来生成ViewModel的工厂
 */
@f0(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u0002*\b\u0012\u0004\u0012\u00020\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Lq/h/a/k1/r;",
        "Landroidx/fragment/app/Fragment;", "Lcom/syretix/zkjk/business/mine/b;", "invoke",
        "(Lq/h/a/k1/r;)Lcom/syretix/zkjk/business/mine/b;", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class MineViewModelProvider extends m0<MineViewModel> implements l_2<r_2<? extends Fragment>, MineViewModel> {

    public static final MineViewModelProvider INSTANCE = new MineViewModelProvider();

    @Override
    @d_2
    public final MineViewModel invoke(@d_2 r_2<? extends Fragment> receiver) {
        return new k0(receiver.getContext(), new MineViewModel.Factory(
                receiver.i().t(h1.d(new MineApplicationKey()), null)
        )).a(MineViewModel.class);
    }

    MineViewModelProvider() {
        super(1);
    }
}
