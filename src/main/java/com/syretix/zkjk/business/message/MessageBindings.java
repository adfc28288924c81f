package com.syretix.zkjk.business.message;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.android.x.AndroidLifecycleScope;

import q.h.a.c1;
import q.h.a.h1;
import q.h.a.k1.i0;
import q.h.a.k1.t;
import q.h.a.k1.w;
import q.h.a.u;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0004\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003", d2 = {"Lq/h/a/u$b;", "Lk/h2;", "invoke", "(Lq/h/a/u$b;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class MessageBindings extends Lambda implements Function1 {
    public static final MessageBindings INSTANCE = new MessageBindings();

    public final void invoke(@NotNull u.b_2 receiver$0) {
        // View models scoped to the lifecycle of their activity or fragment.
        u.b_2.d_2 activityMessageBinder = receiver$0.m(h1.d(new ViewModelTokenE()), null, null);
        AndroidLifecycleScope.a_2 lifecycleScope = AndroidLifecycleScope.a_5;
        c1 activityMessageOwnerType = h1.d(new ActivityAToken());
        u.a_2.b_2.a_3 activityMessageScopedBuilder = new u.a_2.b_2.a_3<>(activityMessageOwnerType, lifecycleScope);
        ActivityEViewModelFactory activityMessageFactory = ActivityEViewModelFactory.INSTANCE;
        w activityMessageScope = activityMessageScopedBuilder.e();
        c1 activityMessageContextType = activityMessageScopedBuilder.b();
        c1 activityMessageType = h1.d(new ViewModelTokenEScoped());
        activityMessageBinder.a(new i0<>(activityMessageScope, activityMessageContextType, activityMessageType, null, true, activityMessageFactory));
        u.b_2.d_2 fragmentMessageBinder = receiver$0.m(h1.d(new ViewModelTokenB()), null, null);
        c1 fragmentMessageOwnerType = h1.d(new FragmentAToken());
        u.a_2.b_2.a_3 fragmentMessageScopedBuilder = new u.a_2.b_2.a_3<>(fragmentMessageOwnerType, lifecycleScope);
        FragmentEViewModelFactory fragmentMessageFactory = FragmentEViewModelFactory.INSTANCE;
        w fragmentMessageScope = fragmentMessageScopedBuilder.e();
        c1 fragmentMessageContextType = fragmentMessageScopedBuilder.b();
        c1 fragmentMessageType = h1.d(new FragmentEToken());
        fragmentMessageBinder.a(new i0<>(fragmentMessageScope, fragmentMessageContextType, fragmentMessageType, null, true, fragmentMessageFactory));
        u.b_2.d_2 fragmentEventMessageBinder = receiver$0.m(h1.d(new MessageViewModelToken()), null, null);
        c1 fragmentEventMessageOwnerType = h1.d(new FragmentCToken());
        u.a_2.b_2.a_3 fragmentEventMessageScopedBuilder = new u.a_2.b_2.a_3<>(fragmentEventMessageOwnerType, lifecycleScope);
        FragmentMessageViewModelFactory fragmentEventMessageFactory = FragmentMessageViewModelFactory.INSTANCE;
        w fragmentEventMessageScope = fragmentEventMessageScopedBuilder.e();
        c1 fragmentEventMessageContextType = fragmentEventMessageScopedBuilder.b();
        c1 fragmentEventMessageType = h1.d(new ViewModelTokenBScoped());
        fragmentEventMessageBinder.a(new i0<>(fragmentEventMessageScope, fragmentEventMessageContextType, fragmentEventMessageType, null, true, fragmentEventMessageFactory));
        u.b_2.d_2 chatRoomBinder = receiver$0.m(h1.d(new ChatViewModelToken()), null, null);
        c1 chatRoomOwnerType = h1.d(new ActivityBToken());
        u.a_2.b_2.a_3 chatRoomScopedBuilder = new u.a_2.b_2.a_3<>(chatRoomOwnerType, lifecycleScope);
        ActivityChatViewModelFactory chatRoomFactory = ActivityChatViewModelFactory.INSTANCE;
        w chatRoomScope = chatRoomScopedBuilder.e();
        c1 chatRoomContextType = chatRoomScopedBuilder.b();
        c1 chatRoomType = h1.d(new ChatViewModelTokenScoped());
        chatRoomBinder.a(new i0<>(chatRoomScope, chatRoomContextType, chatRoomType, null, true, chatRoomFactory));
        u.b_2.d_2 systemMessageBinder = receiver$0.m(h1.d(new ViewModelTokenG()), null, null);
        c1 systemMessageOwnerType = h1.d(new ActivityCToken());
        u.a_2.b_2.a_3 systemMessageScopedBuilder = new u.a_2.b_2.a_3<>(systemMessageOwnerType, lifecycleScope);
        ActivityGViewModelFactory systemMessageFactory = ActivityGViewModelFactory.INSTANCE;
        w systemMessageScope = systemMessageScopedBuilder.e();
        c1 systemMessageContextType = systemMessageScopedBuilder.b();
        c1 systemMessageType = h1.d(new ViewModelTokenGScoped());
        systemMessageBinder.a(new i0<>(systemMessageScope, systemMessageContextType, systemMessageType, null, true, systemMessageFactory));
        u.b_2.d_2 activityEventMessageBinder = receiver$0.m(h1.d(new ViewModelTokenF()), null, null);
        c1 activityEventMessageOwnerType = h1.d(new ActivityDToken());
        u.a_2.b_2.a_3 activityEventMessageScopedBuilder = new u.a_2.b_2.a_3<>(activityEventMessageOwnerType, lifecycleScope);
        ActivityMessageViewModelFactory activityEventMessageFactory = ActivityMessageViewModelFactory.INSTANCE;
        w activityEventMessageScope = activityEventMessageScopedBuilder.e();
        c1 activityEventMessageContextType = activityEventMessageScopedBuilder.b();
        c1 activityEventMessageType = h1.d(new ViewModelTokenBAlt());
        activityEventMessageBinder.a(new i0<>(activityEventMessageScope, activityEventMessageContextType, activityEventMessageType, null, true, activityEventMessageFactory));
        // Adapters get a new instance on every request.
        u.b_2.d_2 systemMessageAdapterBinder = receiver$0.m(h1.d(new HolderTokenC()), null, null);
        OptionalHolderFactory systemMessageAdapterFactory = OptionalHolderFactory.INSTANCE;
        c1 systemMessageAdapterContextType = receiver$0.b();
        c1 systemMessageAdapterType = h1.d(new HolderTokenCProvider());
        systemMessageAdapterBinder.a(new t<>(systemMessageAdapterContextType, systemMessageAdapterType, systemMessageAdapterFactory));
        u.b_2.d_2 serviceHelperAdapterBinder = receiver$0.m(h1.d(new HolderTokenF()), null, null);
        HolderFFactory serviceHelperAdapterFactory = HolderFFactory.INSTANCE;
        c1 serviceHelperAdapterContextType = receiver$0.b();
        c1 serviceHelperAdapterType = h1.d(new HolderTokenFProvider());
        serviceHelperAdapterBinder.a(new t<>(serviceHelperAdapterContextType, serviceHelperAdapterType, serviceHelperAdapterFactory));
        u.b_2.d_2 messageEventAdapterBinder = receiver$0.m(h1.d(new ViewModelTokenA()), null, null);
        HolderAFactory messageEventAdapterFactory = HolderAFactory.INSTANCE;
        c1 messageEventAdapterContextType = receiver$0.b();
        c1 messageEventAdapterType = h1.d(new HolderTokenAProvider());
        messageEventAdapterBinder.a(new t<>(messageEventAdapterContextType, messageEventAdapterType, messageEventAdapterFactory));
    }

    MessageBindings() {
        super(1);
    }

    @Override
    public Object invoke(Object builder) {
        invoke((u.b_2) builder);
        return Unit.INSTANCE;
    }
}
