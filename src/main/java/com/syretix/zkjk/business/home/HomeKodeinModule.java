package com.syretix.zkjk.business.home;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.syretix.zkjk.ui.base.InformationListAdapter;

import k.f0;
import k.h2;
import k.z2.t.l_2;
import k.z2.u.k0;
import k.z2.u.m0;

import org.kodein.di.android.x.AndroidLifecycleScope;

import q.e.a.d_2;
import q.h.a.a1;
import q.h.a.c1;
import q.h.a.h1;
import q.h.a.k1.i0;
import q.h.a.k1.o_2;
import q.h.a.k1.r_2;
import q.h.a.k1.t;
import q.h.a.k1.w;
import q.h.a.u;

@f0(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0003\"\u0019\u0010\u0005\u001a\u00020\08\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0001\u0010\u0002\u001a\u0004\b\u0003\u0010\u0004\"\u0016\u0010\b\u001a\u00020\u00068\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0003\u0010\u0007\u00a8\u0006\t", d2 = {"Lq/h/a/u$i;", "b", "Lq/h/a/u$i;", "a", "()Lq/h/a/u$i;", "homeKodeinModule", "", "Ljava/lang/String;", "HOME_KODEIN_MODULE", "app_productRelease"}, k = 2, mv = {1, 4, 0})
public final class HomeKodeinModule {
    @d_2
    public static final String moduleName = "HOME_KODEIN_MODULE";
    @d_2
    private static final u.i_2 homeModule = new u.i_2(HomeKodeinModule.moduleName, false, null, HomeModuleBindings.INSTANCE, 6, null);

    @d_2
    public static final u.i_2 getHomeModule() {
        return homeModule;
    }

    @f0(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0004\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003", d2 = {"Lq/h/a/u$b;", "Lk/h2;", "invoke", "(Lq/h/a/u$b;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
    static final class HomeModuleBindings extends m0 implements l_2 {
        public static final HomeModuleBindings INSTANCE = new HomeModuleBindings();

        HomeModuleBindings() {
            super(1);
        }

        // Binds the home view model scoped to the fragment lifecycle and a provider for the information list adapter.
        public final void invoke(@d_2 u.b_2 receiver) {
            k0.p(receiver, "$receiver");
            u.b_2.d_2 homeViewModelBinder = receiver.m(h1.d(new HomeViewModelBindingType()), null, null);
            AndroidLifecycleScope.a_2 scope = AndroidLifecycleScope.a_5;
            c1 fragmentToken = h1.d(new FragmentContextType());
            u.a_2.b_2.a_3 scopedBuilder = new u.a_2.b_2.a_3<>(fragmentToken, scope);
            HomeViewModelProvider homeViewModelProvider = HomeViewModelProvider.INSTANCE;
            w viewModelReference = scopedBuilder.e();
            c1 contextToken = scopedBuilder.b();
            c1 homeViewModelToken = h1.d(new HomeViewModelType());
            homeViewModelBinder.a(new i0<>(viewModelReference, contextToken, homeViewModelToken, null, true, homeViewModelProvider));
            u.b_2.d_2 adapterBinder = receiver.m(h1.d(new InformationListAdapterBindingType()), null, null);
            InformationListAdapterProvider adapterProvider = InformationListAdapterProvider.INSTANCE;
            c1 receiverToken = receiver.b();
            c1 adapterToken = h1.d(new InformationListAdapterType());
            adapterBinder.a(new t<>(receiverToken, adapterToken, adapterProvider));
        }

        @Override
        public Object invoke(Object o) {
            invoke((u.b_2) o);
            return h2.a;
        }

        @f0(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/home/a$a$a", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/d$c"}, k = 1, mv = {1, 4, 0})
        public static final class HomeViewModelBindingType extends a1<HomeViewModel> {
        }

        @f0(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/home/a$a$b", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/d$c"}, k = 1, mv = {1, 4, 0})
        public static final class InformationListAdapterBindingType extends a1<InformationListAdapter> {
        }

        @f0(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/home/a$a$c", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/a$j"}, k = 1, mv = {1, 4, 0})
        public static final class InformationListAdapterType extends a1<InformationListAdapter> {
        }

        @f0(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/home/a$a$d", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/a$k"}, k = 1, mv = {1, 4, 0})
        public static final class FragmentContextType extends a1<Fragment> {
        }

        @f0(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/home/a$a$e", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/a$m"}, k = 1, mv = {1, 4, 0})
        public static final class HomeViewModelType extends a1<HomeViewModel> {
        }

        @f0(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u0002*\b\u0012\u0004\u0012\u00020\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Lq/h/a/k1/r;", "Landroidx/fragment/app/Fragment;", "Lcom/syretix/zkjk/business/home/b;", "invoke", "(Lq/h/a/k1/r;)Lcom/syretix/zkjk/business/home/b;", "<anonymous>"}, k = 3, mv = {1, 4, 0})
        static final class HomeViewModelProvider extends m0<HomeViewModel> implements l_2<r_2<? extends Fragment>, HomeViewModel> {
            public static final HomeViewModelProvider INSTANCE = new HomeViewModelProvider();

            // Obtains the view model for the fragment, built by a factory that receives the application.
            @Override
            @d_2
            public final HomeViewModel invoke(@d_2 r_2<? extends Fragment> receiver) {
                k0.p(receiver, "$receiver");
                return new androidx.lifecycle.k0(receiver.getContext(),
                        new HomeViewModel.Factory(receiver.i().t(h1.d(new ApplicationType()), null))).a(HomeViewModel.class);
            }

            HomeViewModelProvider() {
                super(1);
            }

            @f0(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/home/a$a$f$a", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/b$n0"}, k = 1, mv = {1, 4, 0})
            public static final class ApplicationType extends a1<Application> {
            }
        }

        @f0(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u0002*\n\u0012\u0006\u0012\u0004\u0018\u00010\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Lq/h/a/k1/o;", "", "Lcom/syretix/zkjk/ui/base/d;", "invoke", "(Lq/h/a/k1/o;)Lcom/syretix/zkjk/ui/base/d;", "<anonymous>"}, k = 3, mv = {1, 4, 0})
        static final class InformationListAdapterProvider extends m0<InformationListAdapter> implements l_2<o_2<? extends Object>, InformationListAdapter> {
            public static final InformationListAdapterProvider INSTANCE = new InformationListAdapterProvider();

            @Override
            @d_2
            public final InformationListAdapter invoke(@d_2 o_2<? extends Object> receiver) {
                k0.p(receiver, "$receiver");
                return new InformationListAdapter();
            }

            InformationListAdapterProvider() {
                super(1);
            }
        }
    }
}
