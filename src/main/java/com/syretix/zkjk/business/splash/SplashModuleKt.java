package com.syretix.zkjk.business.splash;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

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
import q.h.a.k1.r_2;
import q.h.a.k1.w;
import q.h.a.u;

@f0(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0003\"\u0019\u0010\u0005\u001a\u00020\08\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0001\u0010\u0002\u001a\u0004\b\u0003\u0010\u0004\"\u0016\u0010\b\u001a\u00020\u00068\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0003\u0010\u0007\u00a8\u0006\t", d2 = {"Lq/h/a/u$i;", "b", "Lq/h/a/u$i;", "a", "()Lq/h/a/u$i;", "splashKodeinModule", "", "Ljava/lang/String;", "SPLASH_KODEIN_MODULE", "app_productRelease"}, k = 2, mv = {1, 4, 0})
public final class SplashModuleKt {
    @d_2
    public static final String SPLASH_MODULE_NAME = "SPLASH_KODEIN_MODULE";
    @d_2
    private static final u.i_2 splashKodeinModule = new u.i_2(SPLASH_MODULE_NAME, false, null, SplashModuleConfig.INSTANCE, 6, null);

    @d_2
    public static final u.i_2 getSplashKodeinModule() {
        return splashKodeinModule;
    }

    @f0(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/splash/a$a$b", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/a$k"}, k = 1, mv = {1, 4, 0})
    public static final class ActivityTypeToken extends a1<AppCompatActivity> {
    }

    @f0(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/splash/a$a$a", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/d$c"}, k = 1, mv = {1, 4, 0})
    public static final class SplashViewModelToken extends a1<SplashViewModel> {
    }

    @f0(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/splash/a$a$c", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/a$m"}, k = 1, mv = {1, 4, 0})
    public static final class SplashViewModelTypeToken extends a1<SplashViewModel> {
    }

    @f0(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/splash/a$a$d$a", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/b$n0"}, k = 1, mv = {1, 4, 0})
    public static final class ApplicationTypeToken extends a1<Application> {
    }

    @f0(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0004\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003", d2 = {"Lq/h/a/u$b;", "Lk/h2;", "invoke", "(Lq/h/a/u$b;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
    static final class SplashModuleConfig extends m0 implements l_2 {
        public static final SplashModuleConfig INSTANCE = new SplashModuleConfig();

        SplashModuleConfig() {
            super(1);
        }

        public final void invoke(@d_2 u.b_2 receiver) {
            k0.p(receiver, "$receiver");
            u.b_2.d_2 bindBuilder = receiver.m(h1.d(new SplashViewModelToken()), null, null);
            AndroidLifecycleScope.a_2 scope = AndroidLifecycleScope.a_5;
            c1 type = h1.d(new ActivityTypeToken());
            u.a_2.b_2.a_3 bind = new u.a_2.b_2.a_3<>(type, scope);
            SplashViewModelCreator creator = SplashViewModelCreator.INSTANCE;
            w bindingContext = bind.e();
            c1 contextType = bind.b();
            c1 bindingType = h1.d(new SplashViewModelTypeToken());
            bindBuilder.a(new i0<>(bindingContext, contextType, bindingType, null, true, creator));
        }

        @Override
        public Object invoke(Object o) {
            invoke((u.b_2) o);
            return h2.a;
        }

        @f0(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u0002*\b\u0012\u0004\u0012\u00020\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Lq/h/a/k1/r;", "Landroidx/appcompat/app/AppCompatActivity;", "Lcom/syretix/zkjk/business/splash/b;", "invoke", "(Lq/h/a/k1/r;)Lcom/syretix/zkjk/business/splash/b;", "<anonymous>"}, k = 3, mv = {1, 4, 0})
        static final class SplashViewModelCreator extends m0<SplashViewModel> implements l_2<r_2<? extends AppCompatActivity>, SplashViewModel> {
            public static final SplashViewModelCreator INSTANCE = new SplashViewModelCreator();

            @Override
            @d_2
            public final SplashViewModel invoke(@d_2 r_2<? extends AppCompatActivity> receiver) {
                k0.p(receiver, "$receiver");
                return new androidx.lifecycle.k0(receiver.getContext(), new SplashViewModel.SplashViewModelFactory2(receiver.i().t(h1.d(new ApplicationTypeToken()), null))).a(SplashViewModel.class);
            }

            SplashViewModelCreator() {
                super(1);
            }
        }
    }
}
