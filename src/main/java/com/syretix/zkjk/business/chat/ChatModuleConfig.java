package com.syretix.zkjk.business.chat;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.android.x.AndroidLifecycleScope;

import org.kodein.di.TypeToken;
import org.kodein.di.TypesKt;
import org.kodein.di.bindings.Singleton;
import org.kodein.di.bindings.Scope;
import org.kodein.di.Kodein;

/**
 * 聊天模块的依赖配置：在 Fragment 生命周期作用域内以单例方式提供 ChatRoomViewModel
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0004\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003"}, d2 = {"Lq/h/a/u$b;", "Lk/h2;", "invoke", "(Lq/h/a/u$b;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class ChatModuleConfig extends Lambda implements Function1 {
    public static final ChatModuleConfig INSTANCE = new ChatModuleConfig();

    public final void invoke(@NotNull Kodein.Builder receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Kodein.Builder.TypeBinder registration = receiver.Bind(TypesKt.TT(new ViewModelTypeToken()), null, null);
        AndroidLifecycleScope.multiItem lifecycleScope = AndroidLifecycleScope.multiItem;
        TypeToken fragmentType = TypesKt.TT(new FragmentTypeToken());
        Kodein.BindBuilder.WithScope.Impl builder = new Kodein.BindBuilder.WithScope.Impl<>(fragmentType, lifecycleScope);
        ChatViewModelProvider provider = ChatViewModelProvider.INSTANCE;
        Scope bindingScope = builder.getScope();
        TypeToken argument = builder.getContextType();
        TypeToken viewModelKeyType = TypesKt.TT(new ViewModelKeyTypeToken());
        registration.with(new Singleton<>(bindingScope, argument, viewModelKeyType, null, true, provider));
    }

    ChatModuleConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Kodein.Builder) o);
        return Unit.INSTANCE;
    }
}
