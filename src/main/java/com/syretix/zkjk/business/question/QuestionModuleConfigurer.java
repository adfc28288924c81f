package com.syretix.zkjk.business.question;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.android.x.AndroidLifecycleScope;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.TypeToken;
import org.kodein.di.TypesKt;
import org.kodein.di.bindings.Singleton;
import org.kodein.di.bindings.Scope;
import org.kodein.di.Kodein;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0004\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003", d2 = {"Lq/h/a/u$b;",
        "Lk/h2;", "invoke", "(Lq/h/a/u$b;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class QuestionModuleConfigurer extends Lambda implements Function1 {

    public static final QuestionModuleConfigurer INSTANCE = new QuestionModuleConfigurer();

    public final void invoke(@NotNull Kodein.Builder receiver) {
        // 在Activity的生命周期作用域内绑定QuestionViewModel
        Kodein.Builder.TypeBinder binder = receiver.Bind(TypesKt.TT(new QuestionViewModelKey()), null, null);
        AndroidLifecycleScope.multiItem lifecycleScope = AndroidLifecycleScope.multiItem;
        TypeToken activityType = TypesKt.TT(new QuestionActivityKey());
        Kodein.BindBuilder.WithScope.Impl scopedBuilder = new Kodein.BindBuilder.WithScope.Impl<>(activityType, lifecycleScope);
        QuestionViewModelProvider provider = QuestionViewModelProvider.INSTANCE;
        Scope scope = scopedBuilder.getScope();
        TypeToken contextType = scopedBuilder.getContextType();
        TypeToken viewModelType = TypesKt.TT(new QuestionDetailViewModelKey());
        binder.with(new Singleton<>(scope, contextType, viewModelType, null, true, provider));
    }

    QuestionModuleConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Kodein.Builder) o);
        return Unit.INSTANCE;
    }
}
