package com.syretix.zkjk.business.home;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.syretix.zkjk.ui.base.InformationListAdapter;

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
import org.kodein.di.bindings.NoArgBindingKodein;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import org.kodein.di.bindings.Provider;
import org.kodein.di.bindings.Scope;
import org.kodein.di.Kodein;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0003\"\u0019\u0010\u0005\u001a\u00020\08\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0001\u0010\u0002\u001a\u0004\b\u0003\u0010\u0004\"\u0016\u0010\b\u001a\u00020\u00068\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0003\u0010\u0007\u00a8\u0006\t", d2 = {"Lq/h/a/u$i;", "b", "Lq/h/a/u$i;", "a", "()Lq/h/a/u$i;", "homeKodeinModule", "", "Ljava/lang/String;", "HOME_KODEIN_MODULE", "app_productRelease"}, k = 2, mv = {1, 4, 0})
public final class HomeKodeinModule {
    @NotNull
    public static final String moduleName = "HOME_KODEIN_MODULE";
    @NotNull
    private static final Kodein.Module homeModule = new Kodein.Module(HomeKodeinModule.moduleName, false, "", HomeModuleBindings.INSTANCE);

    @NotNull
    public static final Kodein.Module getHomeModule() {
        return homeModule;
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0004\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003", d2 = {"Lq/h/a/u$b;", "Lk/h2;", "invoke", "(Lq/h/a/u$b;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
    static final class HomeModuleBindings extends Lambda implements Function1 {
        public static final HomeModuleBindings INSTANCE = new HomeModuleBindings();

        HomeModuleBindings() {
            super(1);
        }

        // Binds the home view model scoped to the fragment lifecycle and a provider for the information list adapter.
        public final void invoke(@NotNull Kodein.Builder receiver) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            Kodein.Builder.TypeBinder homeViewModelBinder = receiver.Bind(TypesKt.TT(new HomeViewModelBindingType()), null, null);
            AndroidLifecycleScope.multiItem scope = AndroidLifecycleScope.multiItem;
            TypeToken fragmentToken = TypesKt.TT(new FragmentContextType());
            Kodein.BindBuilder.WithScope.Impl scopedBuilder = new Kodein.BindBuilder.WithScope.Impl<>(fragmentToken, scope);
            HomeViewModelProvider homeViewModelProvider = HomeViewModelProvider.INSTANCE;
            Scope viewModelReference = scopedBuilder.getScope();
            TypeToken contextToken = scopedBuilder.getContextType();
            TypeToken homeViewModelToken = TypesKt.TT(new HomeViewModelType());
            homeViewModelBinder.with(new Singleton<>(viewModelReference, contextToken, homeViewModelToken, null, true, homeViewModelProvider));
            Kodein.Builder.TypeBinder adapterBinder = receiver.Bind(TypesKt.TT(new InformationListAdapterBindingType()), null, null);
            InformationListAdapterProvider adapterProvider = InformationListAdapterProvider.INSTANCE;
            TypeToken receiverToken = receiver.getContextType();
            TypeToken adapterToken = TypesKt.TT(new InformationListAdapterType());
            adapterBinder.with(new Provider<>(receiverToken, adapterToken, adapterProvider));
        }

        @Override
        public Object invoke(Object o) {
            invoke((Kodein.Builder) o);
            return Unit.INSTANCE;
        }

        @Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/home/a$a$a", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/d$c"}, k = 1, mv = {1, 4, 0})
        public static final class HomeViewModelBindingType extends TypeReference<HomeViewModel> {
        }

        @Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/home/a$a$b", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/d$c"}, k = 1, mv = {1, 4, 0})
        public static final class InformationListAdapterBindingType extends TypeReference<InformationListAdapter> {
        }

        @Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/home/a$a$c", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/a$j"}, k = 1, mv = {1, 4, 0})
        public static final class InformationListAdapterType extends TypeReference<InformationListAdapter> {
        }

        @Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/home/a$a$d", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/a$k"}, k = 1, mv = {1, 4, 0})
        public static final class FragmentContextType extends TypeReference<Fragment> {
        }

        @Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/home/a$a$e", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/a$m"}, k = 1, mv = {1, 4, 0})
        public static final class HomeViewModelType extends TypeReference<HomeViewModel> {
        }

        @Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u0002*\b\u0012\u0004\u0012\u00020\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Lq/h/a/k1/r;", "Landroidx/fragment/app/Fragment;", "Lcom/syretix/zkjk/business/home/b;", "invoke", "(Lq/h/a/k1/r;)Lcom/syretix/zkjk/business/home/b;", "<anonymous>"}, k = 3, mv = {1, 4, 0})
        static final class HomeViewModelProvider extends Lambda<HomeViewModel> implements Function1<NoArgSimpleBindingKodein<? extends Fragment>, HomeViewModel> {
            public static final HomeViewModelProvider INSTANCE = new HomeViewModelProvider();

            // Obtains the view model for the fragment, built by a factory that receives the application.
            @Override
            @NotNull
            public final HomeViewModel invoke(@NotNull NoArgSimpleBindingKodein<? extends Fragment> receiver) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                return new androidx.lifecycle.ViewModelProvider(receiver.getContext(),
                        new HomeViewModel.Factory(receiver.getDkodein().Instance(TypesKt.TT(new ApplicationType()), null))).get(HomeViewModel.class);
            }

            HomeViewModelProvider() {
                super(1);
            }

            @Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/home/a$a$f$a", "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/b$n0"}, k = 1, mv = {1, 4, 0})
            public static final class ApplicationType extends TypeReference<Application> {
            }
        }

        @Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u0002*\n\u0012\u0006\u0012\u0004\u0018\u00010\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Lq/h/a/k1/o;", "", "Lcom/syretix/zkjk/ui/base/d;", "invoke", "(Lq/h/a/k1/o;)Lcom/syretix/zkjk/ui/base/d;", "<anonymous>"}, k = 3, mv = {1, 4, 0})
        static final class InformationListAdapterProvider extends Lambda<InformationListAdapter> implements Function1<NoArgBindingKodein<? extends Object>, InformationListAdapter> {
            public static final InformationListAdapterProvider INSTANCE = new InformationListAdapterProvider();

            @Override
            @NotNull
            public final InformationListAdapter invoke(@NotNull NoArgBindingKodein<? extends Object> receiver) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                return new InformationListAdapter();
            }

            InformationListAdapterProvider() {
                super(1);
            }
        }
    }
}
