package com.syretix.zkjk.business.chat;

import k.z2.u.k0;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.android.x.AndroidLifecycleScope;

import q.h.a.c1;
import q.h.a.h1;
import q.h.a.k1.i0;
import q.h.a.k1.w;
import q.h.a.u;

/**
 * 聊天模块的依赖配置：在 Fragment 生命周期作用域内以单例方式提供 ChatRoomViewModel
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0004\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003"}, d2 = {"Lq/h/a/u$b;", "Lk/h2;", "invoke", "(Lq/h/a/u$b;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class ChatModuleConfig extends Lambda implements Function1 {
    public static final ChatModuleConfig INSTANCE = new ChatModuleConfig();

    public final void invoke(@NotNull u.b_2 receiver) {
        k0.p(receiver, "$receiver");
        u.b_2.d_2 registration = receiver.m(h1.d(new ViewModelTypeToken()), null, null);
        AndroidLifecycleScope.a_2 lifecycleScope = AndroidLifecycleScope.a_5;
        c1 fragmentType = h1.d(new FragmentTypeToken());
        u.a_2.b_2.a_3 builder = new u.a_2.b_2.a_3<>(fragmentType, lifecycleScope);
        ChatViewModelProvider provider = ChatViewModelProvider.INSTANCE;
        w bindingScope = builder.e();
        c1 argument = builder.b();
        c1 viewModelKeyType = h1.d(new ViewModelKeyTypeToken());
        registration.a(new i0<>(bindingScope, argument, viewModelKeyType, null, true, provider));
    }

    ChatModuleConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((u.b_2) o);
        return Unit.INSTANCE;
    }
}
