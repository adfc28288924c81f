package com.syretix.zkjk.business.chat;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import org.kodein.di.TypesKt;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u0002*\b\u0012\u0004\u0012\u00020\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004"}, d2 = {"Lq/h/a/k1/r;", "Landroidx/fragment/app/Fragment;", "Lcom/syretix/zkjk/business/chat/b;", "invoke", "(Lq/h/a/k1/r;)Lcom/syretix/zkjk/business/chat/b;", "<anonymous>"}, k = 3, mv = {1, 4, 0})
    final class ChatViewModelProvider extends Lambda<ChatRoomViewModel> implements Function1<NoArgSimpleBindingKodein<? extends Fragment>, ChatRoomViewModel> {
        public static final ChatViewModelProvider INSTANCE = new ChatViewModelProvider();

        @Override
        @NotNull
        public final ChatRoomViewModel invoke(@NotNull NoArgSimpleBindingKodein<? extends Fragment> receiver) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            return new androidx.lifecycle.ViewModelProvider(receiver.getContext(), new ChatRoomViewModel.Factory(receiver.getDkodein().Instance(TypesKt.TT(new ApplicationTypeToken()), null))).get(ChatRoomViewModel.class);
        }

        ChatViewModelProvider() {
            super(1);
        }
    }
