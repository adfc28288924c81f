package com.syretix.zkjk.business.web;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.kodein.di.android.x.AndroidLifecycleScope;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.TypeReference;
import org.kodein.di.TypeToken;
import org.kodein.di.TypesKt;
import org.kodein.di.bindings.Singleton;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import org.kodein.di.bindings.Scope;
import org.kodein.di.Kodein;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0003\"\u0019\u0010\u0005\u001a\u00020\08\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0001\u0010\u0002\u001a\u0004\b\u0003\u0010\u0004\"\u0016\u0010\b\u001a\u00020\u00068\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0003\u0010\u0007\u00a8\u0006\t", d2 = {"Lq/h/a/u$i;", "b", "Lq/h/a/u$i;", "a", "()Lq/h/a/u$i;", "webKodeinModule", "", "Ljava/lang/String;", "WEB_KODEIN_MODULE", "app_productRelease"}, k = 2, mv = {1, 4, 0})
public final class WebKodeinModules {
    @NotNull
    private static final Kodein.Module webKodeinModule = new Kodein.Module("WEB_KODEIN_MODULE", false, "", WebKodeinModules.WebKodeinBinder.INSTANCE);
    @NotNull
    public static final String MODULE_NAME = "WEB_KODEIN_MODULE";

    @NotNull
    public static final Kodein.Module getWebKodeinModule() {
        return webKodeinModule;
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0004\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003", d2 = {"Lq/h/a/u$b;", "Lk/h2;", "invoke", "(Lq/h/a/u$b;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
    static final class WebKodeinBinder extends Lambda implements Function1 {
        public static final WebKodeinModules.WebKodeinBinder INSTANCE = new WebKodeinModules.WebKodeinBinder();

        // Binds the web view model as a singleton scoped to the fragment's lifecycle.
        public final void invoke(@NotNull Kodein.Builder receiver) {
            Kodein.Builder.TypeBinder typeBinder = receiver.Bind(TypesKt.TT(new WebKodeinModules.WebKodeinBinder.WebViewModelTypeToken()), null, null);
            AndroidLifecycleScope.multiItem lifecycleScope = AndroidLifecycleScope.multiItem;
            TypeToken fragmentToken = TypesKt.TT(new WebKodeinModules.WebKodeinBinder.WebFragmentTypeToken());
            Kodein.BindBuilder.WithScope.Impl binder = new Kodein.BindBuilder.WithScope.Impl<>(fragmentToken, lifecycleScope);
            WebKodeinModules.WebKodeinBinder.WebViewModelFactory factory = WebKodeinModules.WebKodeinBinder.WebViewModelFactory.INSTANCE;
            Scope ctx = binder.getScope();
            TypeToken contextToken = binder.getContextType();
            TypeToken createdToken = TypesKt.TT(new WebKodeinModules.WebKodeinBinder.WebViewModelRefToken());
            typeBinder.with(new Singleton<>(ctx, contextToken, createdToken, null, true, factory));
        }

        WebKodeinBinder() {
            super(1);
        }

        @Override
        public Object invoke(Object receiver) {
            invoke((Kodein.Builder) receiver);
            return Unit.INSTANCE;
        }

        @Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/web/a$a$a", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/d$c"}, k = 1, mv = {1, 4, 0})
        public static final class WebViewModelTypeToken extends TypeReference<WebViewModel> {
        }

        @Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/web/a$a$b", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/a$k"}, k = 1, mv = {1, 4, 0})
        public static final class WebFragmentTypeToken extends TypeReference<Fragment> {
        }

        @Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/web/a$a$c", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/a$m"}, k = 1, mv = {1, 4, 0})
        public static final class WebViewModelRefToken extends TypeReference<WebViewModel> {
        }

        @Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u0002*\b\u0012\u0004\u0012\u00020\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Lq/h/a/k1/r;", "Landroidx/fragment/app/Fragment;", "Lcom/syretix/zkjk/business/web/b;", "invoke", "(Lq/h/a/k1/r;)Lcom/syretix/zkjk/business/web/b;", "<anonymous>"}, k = 3, mv = {1, 4, 0})
        static final class WebViewModelFactory extends Lambda<WebViewModel> implements Function1<NoArgSimpleBindingKodein<? extends Fragment>, WebViewModel> {
            public static final WebKodeinModules.WebKodeinBinder.WebViewModelFactory INSTANCE = new WebKodeinModules.WebKodeinBinder.WebViewModelFactory();

            @Override
            @NotNull
            public final WebViewModel invoke(@NotNull NoArgSimpleBindingKodein<? extends Fragment> receiver) {
                return new ViewModelProvider(receiver.getContext(),
                        new WebViewModel.Factory(receiver.getDkodein().Instance(TypesKt.TT(new WebKodeinModules.WebKodeinBinder.WebViewModelFactory.ApplicationTypeToken()), null))).get(WebViewModel.class);
            }

            WebViewModelFactory() {
                super(1);
            }

            @Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/web/a$a$d$a", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/b$n0"}, k = 1, mv = {1, 4, 0})
            public static final class ApplicationTypeToken extends TypeReference<Application> {
            }
        }
    }
}
