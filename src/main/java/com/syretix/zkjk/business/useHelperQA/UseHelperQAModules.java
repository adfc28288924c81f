/*
 * Builds the Kodein dependency module for the help Q&A screens once, in the static initializer,
 * and hands it out through getModule. Its configuration lambda binds three types:
 * UseHelperQAViewModel as a singleton tied to an AppCompatActivity's lifecycle scope, and the
 * numbered and title adapters as providers that build a fresh instance on every request. The view
 * model factory pulls the Application from the same container and passes it to
 * UseHelperQAViewModel.Factory, then asks a ViewModelProvider keyed to the activity, so Android's
 * view model store decides reuse. The small TypeReference subclasses exist only to carry generic
 * types into Kodein's type tokens.
 */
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

import org.kodein.di.TypeReference;
import org.kodein.di.TypeToken;
import org.kodein.di.TypesKt;
import org.kodein.di.Kodein;
import org.kodein.di.bindings.Singleton;
import org.kodein.di.bindings.NoArgBindingKodein;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import org.kodein.di.bindings.Provider;
import org.kodein.di.bindings.Scope;

public final class UseHelperQAModules {
    @NotNull
    public static final String MODULE_NAME = "USE_HELPER_QA_KODEIN_MODULE";
    @NotNull
    private static final Kodein.Module module;


    @NotNull
    public static final Kodein.Module getModule() {
        return module;
    }

    static {
        String moduleName = "USE_HELPER_QA_KODEIN_MODULE";
        boolean allowOverride = false;
        // The override flag is false, and the configuration singleton below runs against the
        // Kodein.Builder when the module is imported.
        module = new Kodein.Module(moduleName, allowOverride, "", UseHelperQAModuleConfig.INSTANCE);
    }
    /**
     * Kotlin-style function object holding the module's bindings. It has one shared INSTANCE
     * because it keeps no state.
     */
    static final class UseHelperQAModuleConfig extends Lambda implements Function1 {
        public static final UseHelperQAModuleConfig INSTANCE=new UseHelperQAModuleConfig();

        public final void invoke(@NotNull Kodein.Builder $receiver) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            // View model bound in the activity's lifecycle scope
            Kodein.Builder.TypeBinder viewModelBinder = $receiver.Bind(TypesKt.TT(new UseHelperQAModules.ViewModelTypeToken()), null, null);
            AndroidLifecycleScope.multiItem lifecycleScope = AndroidLifecycleScope.multiItem;
            TypeToken activityType = TypesKt.TT(new UseHelperQAModules.ActivityTypeToken());
            // Pairs the AppCompatActivity context type with the multi-item lifecycle scope, so
            // each activity instance gets its own view model singleton instead of one for the
            // whole app.
            Kodein.BindBuilder.WithScope.Impl scopedBuilder = new Kodein.BindBuilder.WithScope.Impl<>(activityType, lifecycleScope);
            ViewModelFactory viewModelFactory = ViewModelFactory.INSTANCE;
            Scope scope = scopedBuilder.getScope();
            TypeToken contextType = scopedBuilder.getContextType();
            TypeToken viewModelType = TypesKt.TT(new UseHelperQAModules.ViewModelProviderType());
            viewModelBinder.with(new Singleton<>(scope, contextType, viewModelType, null, true, viewModelFactory));
            // Adapters are created anew on every request
            Kodein.Builder.TypeBinder numberedAdapterBinder = $receiver.Bind(TypesKt.TT(new UseHelperQAModules.NumberedAdapterTypeToken()), null, null);
            NumberedAdapterFactory numberedAdapterFactory = UseHelperQAModules.NumberedAdapterFactory.INSTANCE;
            // Providers use the builder's own context type and no scope, so every request for an
            // adapter calls the factory again.
            TypeToken numberedContextType = $receiver.getContextType();
            TypeToken numberedAdapterType = TypesKt.TT(new UseHelperQAModules.NumberedAdapterProviderType());
            numberedAdapterBinder.with(new Provider<>(numberedContextType, numberedAdapterType, numberedAdapterFactory));
            Kodein.Builder.TypeBinder titleAdapterBinder = $receiver.Bind(TypesKt.TT(new UseHelperQAModules.TitleAdapterTypeToken()), null, null);
            TitleAdapterFactory titleAdapterFactory = UseHelperQAModules.TitleAdapterFactory.INSTANCE;
            TypeToken titleContextType = $receiver.getContextType();
            TypeToken titleAdapterType = TypesKt.TT(new UseHelperQAModules.TitleAdapterProviderType());
            titleAdapterBinder.with(new Provider<>(titleContextType, titleAdapterType, titleAdapterFactory));
        }

        UseHelperQAModuleConfig() {
            // The arity passed to Lambda is 1, matching the single Kodein.Builder receiver.
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((Kodein.Builder) o);
            return Unit.INSTANCE;
        }
    }

        /**
         * Subclassing TypeReference keeps the generic argument at runtime so TT can build a token
         * for it.
         */
        public static final class ViewModelTypeToken extends TypeReference<UseHelperQAViewModel> {
    }

        public static final class NumberedAdapterTypeToken extends TypeReference<UseHelperQANumberedAdapter> {
    }

        public static final class TitleAdapterTypeToken extends TypeReference<UseHelperQATitleAdapter> {
    }

        public static final class NumberedAdapterProviderType extends TypeReference<UseHelperQANumberedAdapter> {
    }

        public static final class TitleAdapterProviderType extends TypeReference<UseHelperQATitleAdapter> {
    }

        public static final class ActivityTypeToken extends TypeReference<AppCompatActivity> {
    }

        public static final class ViewModelProviderType extends TypeReference<UseHelperQAViewModel> {
    }

    /**
     * Creates the view model through the activity's ViewModelProvider rather than calling its
     * constructor directly.
     */
    static final class ViewModelFactory extends Lambda<UseHelperQAViewModel> implements Function1<NoArgSimpleBindingKodein<? extends AppCompatActivity>, UseHelperQAViewModel> {
        public static final UseHelperQAModules.ViewModelFactory INSTANCE = new UseHelperQAModules.ViewModelFactory();

        @Override
        @NotNull
        public final UseHelperQAViewModel invoke(@NotNull NoArgSimpleBindingKodein<? extends AppCompatActivity> $receiver) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            // Kodein resolves Application from the enclosing container, so that container must
            // bind an Application or this lookup fails when the view model is first requested.
            ViewModelProvider provider = new ViewModelProvider($receiver.getContext(), new UseHelperQAViewModel.Factory($receiver.getDkodein().Instance(TypesKt.TT(new ApplicationTypeToken()), null)));
            // get returns the view model already held in the activity's store if there is one, and
            // uses the Factory only when it has to create a new one.
            return provider.get(UseHelperQAViewModel.class);
        }

        ViewModelFactory() {
            super(1);
        }


        public static final class ApplicationTypeToken extends TypeReference<Application> {
        }

    }

    /**
     * Ignores its receiver and returns a new adapter on each call. The title factory below does
     * the same for its own adapter.
     */
    static final class NumberedAdapterFactory extends Lambda<UseHelperQANumberedAdapter> implements Function1<NoArgBindingKodein<? extends Object>, UseHelperQANumberedAdapter> {

        public static final UseHelperQAModules.NumberedAdapterFactory INSTANCE = new UseHelperQAModules.NumberedAdapterFactory();

        @Override
        @NotNull
        public final UseHelperQANumberedAdapter invoke(@NotNull NoArgBindingKodein<? extends Object> $receiver) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            return new UseHelperQANumberedAdapter();
        }

        NumberedAdapterFactory() {
            super(1);
        }
    }

    static final class TitleAdapterFactory extends Lambda<UseHelperQATitleAdapter> implements Function1<NoArgBindingKodein<? extends Object>, UseHelperQATitleAdapter> {
        public static final UseHelperQAModules.TitleAdapterFactory INSTANCE = new UseHelperQAModules.TitleAdapterFactory();

        @Override
        @NotNull
        public final UseHelperQATitleAdapter invoke(@NotNull NoArgBindingKodein<? extends Object> $receiver) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            return new UseHelperQATitleAdapter();
        }

        TitleAdapterFactory() {
            super(1);
        }
    }
}
