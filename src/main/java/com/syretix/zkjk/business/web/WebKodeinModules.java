package com.syretix.zkjk.business.web;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.kodein.di.android.x.AndroidLifecycleScope;

import k.f0;
import k.h2;
import k.z2.t.l_2;
import k.z2.u.m0;

import q.e.a.d_2;
import q.h.a.a1;
import q.h.a.c1;
import q.h.a.h1;
import q.h.a.k1.i0;
import q.h.a.k1.r_2;
import q.h.a.k1.w;
import q.h.a.u;

@f0(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0003\"\u0019\u0010\u0005\u001a\u00020\08\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0001\u0010\u0002\u001a\u0004\b\u0003\u0010\u0004\"\u0016\u0010\b\u001a\u00020\u00068\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0003\u0010\u0007\u00a8\u0006\t", d2 = {"Lq/h/a/u$i;", "b", "Lq/h/a/u$i;", "a", "()Lq/h/a/u$i;", "webKodeinModule", "", "Ljava/lang/String;", "WEB_KODEIN_MODULE", "app_productRelease"}, k = 2, mv = {1, 4, 0})
public final class WebKodeinModules {
    @d_2
    private static final u.i_2 webKodeinModule = new u.i_2("WEB_KODEIN_MODULE", false, null, WebKodeinModules.WebKodeinBinder.INSTANCE, 6, null);
    @d_2
    public static final String MODULE_NAME = "WEB_KODEIN_MODULE";

    @d_2
    public static final u.i_2 getWebKodeinModule() {
        return webKodeinModule;
    }

    @f0(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0004\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003", d2 = {"Lq/h/a/u$b;", "Lk/h2;", "invoke", "(Lq/h/a/u$b;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
    static final class WebKodeinBinder extends m0 implements l_2 {
        public static final WebKodeinModules.WebKodeinBinder INSTANCE = new WebKodeinModules.WebKodeinBinder();

        // Binds the web view model as a singleton scoped to the fragment's lifecycle.
        public final void invoke(@d_2 u.b_2 receiver) {
            u.b_2.d_2 typeBinder = receiver.m(h1.d(new WebKodeinModules.WebKodeinBinder.WebViewModelTypeToken()), null, null);
            AndroidLifecycleScope.a_2 lifecycleScope = AndroidLifecycleScope.a_5;
            c1 fragmentToken = h1.d(new WebKodeinModules.WebKodeinBinder.WebFragmentTypeToken());
            u.a_2.b_2.a_3 binder = new u.a_2.b_2.a_3<>(fragmentToken, lifecycleScope);
            WebKodeinModules.WebKodeinBinder.WebViewModelFactory factory = WebKodeinModules.WebKodeinBinder.WebViewModelFactory.INSTANCE;
            w ctx = binder.e();
            c1 contextToken = binder.b();
            c1 createdToken = h1.d(new WebKodeinModules.WebKodeinBinder.WebViewModelRefToken());
            typeBinder.a(new i0<>(ctx, contextToken, createdToken, null, true, factory));
        }

        WebKodeinBinder() {
            super(1);
        }

        @Override
        public Object invoke(Object receiver) {
            invoke((u.b_2) receiver);
            return h2.a;
        }

        @f0(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/web/a$a$a", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/d$c"}, k = 1, mv = {1, 4, 0})
        public static final class WebViewModelTypeToken extends a1<WebViewModel> {
        }

        @f0(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/web/a$a$b", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/a$k"}, k = 1, mv = {1, 4, 0})
        public static final class WebFragmentTypeToken extends a1<Fragment> {
        }

        @f0(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/web/a$a$c", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/a$m"}, k = 1, mv = {1, 4, 0})
        public static final class WebViewModelRefToken extends a1<WebViewModel> {
        }

        @f0(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u0002*\b\u0012\u0004\u0012\u00020\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Lq/h/a/k1/r;", "Landroidx/fragment/app/Fragment;", "Lcom/syretix/zkjk/business/web/b;", "invoke", "(Lq/h/a/k1/r;)Lcom/syretix/zkjk/business/web/b;", "<anonymous>"}, k = 3, mv = {1, 4, 0})
        static final class WebViewModelFactory extends m0<WebViewModel> implements l_2<r_2<? extends Fragment>, WebViewModel> {
            public static final WebKodeinModules.WebKodeinBinder.WebViewModelFactory INSTANCE = new WebKodeinModules.WebKodeinBinder.WebViewModelFactory();

            @Override
            @d_2
            public final WebViewModel invoke(@d_2 r_2<? extends Fragment> receiver) {
                return new ViewModelProvider(receiver.getContext(),
                        new WebViewModel.Factory(receiver.i().t(h1.d(new WebKodeinModules.WebKodeinBinder.WebViewModelFactory.ApplicationTypeToken()), null))).get(WebViewModel.class);
            }

            WebViewModelFactory() {
                super(1);
            }

            @f0(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/web/a$a$d$a", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/b$n0"}, k = 1, mv = {1, 4, 0})
            public static final class ApplicationTypeToken extends a1<Application> {
            }
        }
    }
}
