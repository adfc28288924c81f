package com.syretix.zkjk.business.splash;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.android.x.AndroidLifecycleScope;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.TypeReference;
import org.kodein.di.TypeToken;
import org.kodein.di.TypesKt;
import org.kodein.di.bindings.Singleton;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import org.kodein.di.bindings.Scope;
import org.kodein.di.Kodein;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0003\"\u0019\u0010\u0005\u001a\u00020\08\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0001\u0010\u0002\u001a\u0004\b\u0003\u0010\u0004\"\u0016\u0010\b\u001a\u00020\u00068\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0003\u0010\u0007\u00a8\u0006\t", d2 = {"Lq/h/a/u$i;", "b", "Lq/h/a/u$i;", "a", "()Lq/h/a/u$i;", "splashKodeinModule", "", "Ljava/lang/String;", "SPLASH_KODEIN_MODULE", "app_productRelease"}, k = 2, mv = {1, 4, 0})
public final class SplashModuleKt {
    @NotNull
    public static final String SPLASH_MODULE_NAME = "SPLASH_KODEIN_MODULE";
    @NotNull
    private static final Kodein.Module splashKodeinModule = new Kodein.Module(SPLASH_MODULE_NAME, false, "", SplashModuleConfig.INSTANCE);

    @NotNull
    public static final Kodein.Module getSplashKodeinModule() {
        return splashKodeinModule;
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/splash/a$a$b", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/a$k"}, k = 1, mv = {1, 4, 0})
    public static final class ActivityTypeToken extends TypeReference<AppCompatActivity> {
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/splash/a$a$a", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/d$c"}, k = 1, mv = {1, 4, 0})
    public static final class SplashViewModelToken extends TypeReference<SplashViewModel> {
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/splash/a$a$c", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/a$m"}, k = 1, mv = {1, 4, 0})
    public static final class SplashViewModelTypeToken extends TypeReference<SplashViewModel> {
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/splash/a$a$d$a", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/b$n0"}, k = 1, mv = {1, 4, 0})
    public static final class ApplicationTypeToken extends TypeReference<Application> {
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0004\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003", d2 = {"Lq/h/a/u$b;", "Lk/h2;", "invoke", "(Lq/h/a/u$b;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
    static final class SplashModuleConfig extends Lambda implements Function1 {
        public static final SplashModuleConfig INSTANCE = new SplashModuleConfig();

        SplashModuleConfig() {
            super(1);
        }

        public final void invoke(@NotNull Kodein.Builder receiver) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            Kodein.Builder.TypeBinder bindBuilder = receiver.Bind(TypesKt.TT(new SplashViewModelToken()), null, null);
            AndroidLifecycleScope.multiItem scope = AndroidLifecycleScope.multiItem;
            TypeToken type = TypesKt.TT(new ActivityTypeToken());
            Kodein.BindBuilder.WithScope.Impl bind = new Kodein.BindBuilder.WithScope.Impl<>(type, scope);
            SplashViewModelCreator creator = SplashViewModelCreator.INSTANCE;
            Scope bindingContext = bind.getScope();
            TypeToken contextType = bind.getContextType();
            TypeToken bindingType = TypesKt.TT(new SplashViewModelTypeToken());
            bindBuilder.with(new Singleton<>(bindingContext, contextType, bindingType, null, true, creator));
        }

        @Override
        public Object invoke(Object o) {
            invoke((Kodein.Builder) o);
            return Unit.INSTANCE;
        }

        @Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u0002*\b\u0012\u0004\u0012\u00020\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Lq/h/a/k1/r;", "Landroidx/appcompat/app/AppCompatActivity;", "Lcom/syretix/zkjk/business/splash/b;", "invoke", "(Lq/h/a/k1/r;)Lcom/syretix/zkjk/business/splash/b;", "<anonymous>"}, k = 3, mv = {1, 4, 0})
        static final class SplashViewModelCreator extends Lambda<SplashViewModel> implements Function1<NoArgSimpleBindingKodein<? extends AppCompatActivity>, SplashViewModel> {
            public static final SplashViewModelCreator INSTANCE = new SplashViewModelCreator();

            @Override
            @NotNull
            public final SplashViewModel invoke(@NotNull NoArgSimpleBindingKodein<? extends AppCompatActivity> receiver) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                return new androidx.lifecycle.ViewModelProvider(receiver.getContext(), new SplashViewModel.SplashViewModelFactory(receiver.getDkodein().Instance(TypesKt.TT(new ApplicationTypeToken()), null))).get(SplashViewModel.class);
            }

            SplashViewModelCreator() {
                super(1);
            }
        }
    }
}
