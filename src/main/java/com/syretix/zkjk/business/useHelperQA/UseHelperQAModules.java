package com.syretix.zkjk.business.useHelperQA;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.android.x.AndroidLifecycleScope;

import q.h.a.a1;
import q.h.a.c1;
import q.h.a.h1;
import q.h.a.u;
import q.h.a.k1.i0;
import q.h.a.k1.o_2;
import q.h.a.k1.r_2;
import q.h.a.k1.t;
import q.h.a.k1.w;

/**
 * Dependency module that registers the help Q&A view model and the two list adapters.
 */
public final class UseHelperQAModules {
    @NotNull
    public static final String MODULE_NAME = "USE_HELPER_QA_KODEIN_MODULE";
    @NotNull
    private static final u.i_2 module;


    @NotNull
    public static final u.i_2 getModule() {
        return module;
    }

    static {
        // Must equal MODULE_NAME; the literal is repeated here, so change both together.
        String moduleName = "USE_HELPER_QA_KODEIN_MODULE";
        boolean allowOverride = false;
        module = new u.i_2(moduleName, allowOverride, null, UseHelperQAModuleConfig.INSTANCE, 6, null);
    }
    static final class UseHelperQAModuleConfig extends Lambda implements Function1 {
        public static final UseHelperQAModuleConfig INSTANCE=new UseHelperQAModuleConfig();

        /**
         * Registers three bindings, each for a distinct type: the view model, the numbered adapter
         * and the title adapter.
         */
        public final void invoke(@NotNull u.b_2 $receiver) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            // View model bound in the activity's lifecycle scope
            u.b_2.d_2 viewModelBinder = $receiver.m(h1.d(new UseHelperQAModules.ViewModelTypeToken()), null, null);
            AndroidLifecycleScope.a_2 lifecycleScope = AndroidLifecycleScope.a_5;
            c1 activityType = h1.d(new UseHelperQAModules.ActivityTypeToken());
            u.a_2.b_2.a_3 scopedBuilder = new u.a_2.b_2.a_3<>(activityType, lifecycleScope);
            ViewModelFactory viewModelFactory = ViewModelFactory.INSTANCE;
            w scope = scopedBuilder.e();
            c1 contextType = scopedBuilder.b();
            c1 viewModelType = h1.d(new UseHelperQAModules.ViewModelProviderType());
            // The view model is reached through an AppCompatActivity context, so it can only be
            // resolved from such an activity.
            viewModelBinder.a(new i0<>(scope, contextType, viewModelType, null, true, viewModelFactory));
            // Adapters are created anew on every request
            u.b_2.d_2 numberedAdapterBinder = $receiver.m(h1.d(new UseHelperQAModules.NumberedAdapterTypeToken()), null, null);
            NumberedAdapterFactory numberedAdapterFactory = UseHelperQAModules.NumberedAdapterFactory.INSTANCE;
            c1 numberedContextType = $receiver.b();
            c1 numberedAdapterType = h1.d(new UseHelperQAModules.NumberedAdapterProviderType());
            // A fresh adapter per request keeps two lists from sharing one adapter's data and
            // positions.
            numberedAdapterBinder.a(new t<>(numberedContextType, numberedAdapterType, numberedAdapterFactory));
            u.b_2.d_2 titleAdapterBinder = $receiver.m(h1.d(new UseHelperQAModules.TitleAdapterTypeToken()), null, null);
            TitleAdapterFactory titleAdapterFactory = UseHelperQAModules.TitleAdapterFactory.INSTANCE;
            c1 titleContextType = $receiver.b();
            c1 titleAdapterType = h1.d(new UseHelperQAModules.TitleAdapterProviderType());
            titleAdapterBinder.a(new t<>(titleContextType, titleAdapterType, titleAdapterFactory));
        }

        UseHelperQAModuleConfig() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((u.b_2) o);
            return Unit.INSTANCE;
        }
    }

        /**
         * Each key token names the same class as its provided-type token further down. Changing
         * one class without the other breaks the pairing.
         */
        public static final class ViewModelTypeToken extends a1<UseHelperQAViewModel> {
    }

        public static final class NumberedAdapterTypeToken extends a1<UseHelperQANumberedAdapter> {
    }

        public static final class TitleAdapterTypeToken extends a1<UseHelperQATitleAdapter> {
    }

        public static final class NumberedAdapterProviderType extends a1<UseHelperQANumberedAdapter> {
    }

        public static final class TitleAdapterProviderType extends a1<UseHelperQATitleAdapter> {
    }

        /**
         * AppCompatActivity is required because the factory passes the context to
         * ViewModelProvider as the owner.
         */
        public static final class ActivityTypeToken extends a1<AppCompatActivity> {
    }

        public static final class ViewModelProviderType extends a1<UseHelperQAViewModel> {
    }

    static final class ViewModelFactory extends Lambda<UseHelperQAViewModel> implements Function1<r_2<? extends AppCompatActivity>, UseHelperQAViewModel> {
        public static final UseHelperQAModules.ViewModelFactory INSTANCE = new UseHelperQAModules.ViewModelFactory();

        @Override
        @NotNull
        public final UseHelperQAViewModel invoke(@NotNull r_2<? extends AppCompatActivity> $receiver) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            // ViewModelProvider returns the instance already stored for this activity, so it
            // survives configuration changes. The factory builds a new one from the Application
            // only when none is stored.
            ViewModelProvider provider = new ViewModelProvider($receiver.getContext(), new UseHelperQAViewModel.Factory($receiver.i().t(h1.d(new ApplicationTypeToken()), null)));
            return provider.get(UseHelperQAViewModel.class);
        }

        ViewModelFactory() {
            super(1);
        }


        public static final class ApplicationTypeToken extends a1<Application> {
        }

    }

    /**
     * The receiver is unused because the adapter needs no dependencies.
     */
    static final class NumberedAdapterFactory extends Lambda<UseHelperQANumberedAdapter> implements Function1<o_2<? extends Object>, UseHelperQANumberedAdapter> {

        public static final UseHelperQAModules.NumberedAdapterFactory INSTANCE = new UseHelperQAModules.NumberedAdapterFactory();

        @Override
        @NotNull
        public final UseHelperQANumberedAdapter invoke(@NotNull o_2<? extends Object> $receiver) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            UseHelperQANumberedAdapter adapter = new UseHelperQANumberedAdapter();
            return adapter;
        }

        NumberedAdapterFactory() {
            super(1);
        }
    }

    /**
     * The receiver is unused because the adapter needs no dependencies.
     */
    static final class TitleAdapterFactory extends Lambda<UseHelperQATitleAdapter> implements Function1<o_2<? extends Object>, UseHelperQATitleAdapter> {
        public static final UseHelperQAModules.TitleAdapterFactory INSTANCE = new UseHelperQAModules.TitleAdapterFactory();

        @Override
        @NotNull
        public final UseHelperQATitleAdapter invoke(@NotNull o_2<? extends Object> $receiver) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            UseHelperQATitleAdapter adapter = new UseHelperQATitleAdapter();
            return adapter;
        }

        TitleAdapterFactory() {
            super(1);
        }
    }
}
