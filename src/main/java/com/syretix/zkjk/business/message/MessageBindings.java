package com.syretix.zkjk.business.message;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.android.x.AndroidLifecycleScope;

import org.kodein.di.TypeToken;
import org.kodein.di.TypesKt;
import org.kodein.di.bindings.Singleton;
import org.kodein.di.bindings.Provider;
import org.kodein.di.bindings.Scope;
import org.kodein.di.Kodein;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0004\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003", d2 = {"Lq/h/a/u$b;", "Lk/h2;", "invoke", "(Lq/h/a/u$b;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class MessageBindings extends Lambda implements Function1 {
    public static final MessageBindings INSTANCE = new MessageBindings();

    public final void invoke(@NotNull Kodein.Builder receiver$0) {
        // View models scoped to the lifecycle of their activity or fragment.
        Kodein.Builder.TypeBinder activityMessageBinder = receiver$0.Bind(TypesKt.TT(new ViewModelTokenE()), null, null);
        AndroidLifecycleScope.multiItem lifecycleScope = AndroidLifecycleScope.multiItem;
        TypeToken activityMessageOwnerType = TypesKt.TT(new ActivityAToken());
        Kodein.BindBuilder.WithScope.Impl activityMessageScopedBuilder = new Kodein.BindBuilder.WithScope.Impl<>(activityMessageOwnerType, lifecycleScope);
        ActivityEViewModelFactory activityMessageFactory = ActivityEViewModelFactory.INSTANCE;
        Scope activityMessageScope = activityMessageScopedBuilder.getScope();
        TypeToken activityMessageContextType = activityMessageScopedBuilder.getContextType();
        TypeToken activityMessageType = TypesKt.TT(new ViewModelTokenEScoped());
        activityMessageBinder.with(new Singleton<>(activityMessageScope, activityMessageContextType, activityMessageType, null, true, activityMessageFactory));
        Kodein.Builder.TypeBinder fragmentMessageBinder = receiver$0.Bind(TypesKt.TT(new ViewModelTokenB()), null, null);
        TypeToken fragmentMessageOwnerType = TypesKt.TT(new FragmentAToken());
        Kodein.BindBuilder.WithScope.Impl fragmentMessageScopedBuilder = new Kodein.BindBuilder.WithScope.Impl<>(fragmentMessageOwnerType, lifecycleScope);
        FragmentEViewModelFactory fragmentMessageFactory = FragmentEViewModelFactory.INSTANCE;
        Scope fragmentMessageScope = fragmentMessageScopedBuilder.getScope();
        TypeToken fragmentMessageContextType = fragmentMessageScopedBuilder.getContextType();
        TypeToken fragmentMessageType = TypesKt.TT(new FragmentEToken());
        fragmentMessageBinder.with(new Singleton<>(fragmentMessageScope, fragmentMessageContextType, fragmentMessageType, null, true, fragmentMessageFactory));
        Kodein.Builder.TypeBinder fragmentEventMessageBinder = receiver$0.Bind(TypesKt.TT(new MessageViewModelToken()), null, null);
        TypeToken fragmentEventMessageOwnerType = TypesKt.TT(new FragmentCToken());
        Kodein.BindBuilder.WithScope.Impl fragmentEventMessageScopedBuilder = new Kodein.BindBuilder.WithScope.Impl<>(fragmentEventMessageOwnerType, lifecycleScope);
        FragmentMessageViewModelFactory fragmentEventMessageFactory = FragmentMessageViewModelFactory.INSTANCE;
        Scope fragmentEventMessageScope = fragmentEventMessageScopedBuilder.getScope();
        TypeToken fragmentEventMessageContextType = fragmentEventMessageScopedBuilder.getContextType();
        TypeToken fragmentEventMessageType = TypesKt.TT(new ViewModelTokenBScoped());
        fragmentEventMessageBinder.with(new Singleton<>(fragmentEventMessageScope, fragmentEventMessageContextType, fragmentEventMessageType, null, true, fragmentEventMessageFactory));
        Kodein.Builder.TypeBinder chatRoomBinder = receiver$0.Bind(TypesKt.TT(new ChatViewModelToken()), null, null);
        TypeToken chatRoomOwnerType = TypesKt.TT(new ActivityBToken());
        Kodein.BindBuilder.WithScope.Impl chatRoomScopedBuilder = new Kodein.BindBuilder.WithScope.Impl<>(chatRoomOwnerType, lifecycleScope);
        ActivityChatViewModelFactory chatRoomFactory = ActivityChatViewModelFactory.INSTANCE;
        Scope chatRoomScope = chatRoomScopedBuilder.getScope();
        TypeToken chatRoomContextType = chatRoomScopedBuilder.getContextType();
        TypeToken chatRoomType = TypesKt.TT(new ChatViewModelTokenScoped());
        chatRoomBinder.with(new Singleton<>(chatRoomScope, chatRoomContextType, chatRoomType, null, true, chatRoomFactory));
        Kodein.Builder.TypeBinder systemMessageBinder = receiver$0.Bind(TypesKt.TT(new ViewModelTokenG()), null, null);
        TypeToken systemMessageOwnerType = TypesKt.TT(new ActivityCToken());
        Kodein.BindBuilder.WithScope.Impl systemMessageScopedBuilder = new Kodein.BindBuilder.WithScope.Impl<>(systemMessageOwnerType, lifecycleScope);
        ActivityGViewModelFactory systemMessageFactory = ActivityGViewModelFactory.INSTANCE;
        Scope systemMessageScope = systemMessageScopedBuilder.getScope();
        TypeToken systemMessageContextType = systemMessageScopedBuilder.getContextType();
        TypeToken systemMessageType = TypesKt.TT(new ViewModelTokenGScoped());
        systemMessageBinder.with(new Singleton<>(systemMessageScope, systemMessageContextType, systemMessageType, null, true, systemMessageFactory));
        Kodein.Builder.TypeBinder activityEventMessageBinder = receiver$0.Bind(TypesKt.TT(new ViewModelTokenF()), null, null);
        TypeToken activityEventMessageOwnerType = TypesKt.TT(new ActivityDToken());
        Kodein.BindBuilder.WithScope.Impl activityEventMessageScopedBuilder = new Kodein.BindBuilder.WithScope.Impl<>(activityEventMessageOwnerType, lifecycleScope);
        ActivityMessageViewModelFactory activityEventMessageFactory = ActivityMessageViewModelFactory.INSTANCE;
        Scope activityEventMessageScope = activityEventMessageScopedBuilder.getScope();
        TypeToken activityEventMessageContextType = activityEventMessageScopedBuilder.getContextType();
        TypeToken activityEventMessageType = TypesKt.TT(new ViewModelTokenBAlt());
        activityEventMessageBinder.with(new Singleton<>(activityEventMessageScope, activityEventMessageContextType, activityEventMessageType, null, true, activityEventMessageFactory));
        // Adapters get a new instance on every request.
        Kodein.Builder.TypeBinder systemMessageAdapterBinder = receiver$0.Bind(TypesKt.TT(new HolderTokenC()), null, null);
        SystemMessageAdapterFactory systemMessageAdapterFactory = SystemMessageAdapterFactory.INSTANCE;
        TypeToken systemMessageAdapterContextType = receiver$0.getContextType();
        TypeToken systemMessageAdapterType = TypesKt.TT(new HolderTokenCProvider());
        systemMessageAdapterBinder.with(new Provider<>(systemMessageAdapterContextType, systemMessageAdapterType, systemMessageAdapterFactory));
        Kodein.Builder.TypeBinder serviceHelperAdapterBinder = receiver$0.Bind(TypesKt.TT(new HolderTokenF()), null, null);
        ServiceHelperListAdapterFactory serviceHelperAdapterFactory = ServiceHelperListAdapterFactory.INSTANCE;
        TypeToken serviceHelperAdapterContextType = receiver$0.getContextType();
        TypeToken serviceHelperAdapterType = TypesKt.TT(new HolderTokenFProvider());
        serviceHelperAdapterBinder.with(new Provider<>(serviceHelperAdapterContextType, serviceHelperAdapterType, serviceHelperAdapterFactory));
        Kodein.Builder.TypeBinder messageEventAdapterBinder = receiver$0.Bind(TypesKt.TT(new ViewModelTokenA()), null, null);
        MessageEventAdapterFactory messageEventAdapterFactory = MessageEventAdapterFactory.INSTANCE;
        TypeToken messageEventAdapterContextType = receiver$0.getContextType();
        TypeToken messageEventAdapterType = TypesKt.TT(new HolderTokenAProvider());
        messageEventAdapterBinder.with(new Provider<>(messageEventAdapterContextType, messageEventAdapterType, messageEventAdapterFactory));
    }

    MessageBindings() {
        super(1);
    }

    @Override
    public Object invoke(Object builder) {
        invoke((Kodein.Builder) builder);
        return Unit.INSTANCE;
    }
}
