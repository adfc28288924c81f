package com.syretix.zkjk.business.mine;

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
final class MineModuleConfigurer extends Lambda implements Function1 {

    public static final MineModuleConfigurer INSTANCE = new MineModuleConfigurer();

    public final void invoke(@NotNull Kodein.Builder receiver) {
        // 在Fragment的生命周期作用域内绑定MineViewModel
        Kodein.Builder.TypeBinder binder = receiver.Bind(TypesKt.TT(new MineViewModelKey()), null, null);
        AndroidLifecycleScope.multiItem lifecycleScope = AndroidLifecycleScope.multiItem;
        TypeToken fragmentType = TypesKt.TT(new MineFragmentKey());
        Kodein.BindBuilder.WithScope.Impl scopedBuilder = new Kodein.BindBuilder.WithScope.Impl<>(fragmentType, lifecycleScope);
        MineViewModelProvider provider = MineViewModelProvider.INSTANCE;
        Scope scope = scopedBuilder.getScope();
        TypeToken contextType = scopedBuilder.getContextType();
        TypeToken viewModelType = TypesKt.TT(new MineDetailViewModelKey());
        binder.with(new Singleton<>(scope, contextType, viewModelType, null, true, provider));
    }

    MineModuleConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Kodein.Builder) o);
        return Unit.INSTANCE;
    }
}
