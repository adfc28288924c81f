package com.syretix.zkjk.business.message;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import org.kodein.di.bindings.NoArgBindingKodein;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u0002*\n\u0012\u0006\u0012\u0004\u0018\u00010\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Lq/h/a/k1/o;", "", "Lcom/syretix/zkjk/business/message/a;", "invoke", "(Lq/h/a/k1/o;)Lcom/syretix/zkjk/business/message/a;", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class MessageEventAdapterFactory extends Lambda<MessageEventAdapter> implements Function1<NoArgBindingKodein<? extends Object>, MessageEventAdapter> {
    public static final MessageEventAdapterFactory INSTANCE = new MessageEventAdapterFactory();

    @Override
    @NotNull
    public final MessageEventAdapter invoke(@NotNull NoArgBindingKodein<? extends Object> receiver$0) {
        return new MessageEventAdapter();
    }

    MessageEventAdapterFactory() {
        super(1);
    }
}
