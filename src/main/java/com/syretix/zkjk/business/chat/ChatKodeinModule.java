package com.syretix.zkjk.business.chat;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

import org.kodein.di.Kodein;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u0010\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0003\"\u0019\u0010\u0005\u001a\u00020\08\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0001\u0010\u0002\u001a\u0004\b\u0003\u0010\u0004\"\u0016\u0010\b\u001a\u00020\u00068\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0003\u0010\u0007\u00a8\u0006\t"}, d2 = {"Lq/h/a/u$i;", "b", "Lq/h/a/u$i;", "a", "()Lq/h/a/u$i;", "chatKodeinModule", "", "Ljava/lang/String;", "CHAT_KODEIN_MODULE", "app_productRelease"}, k = 2, mv = {1, 4, 0})
public final class ChatKodeinModule {
    @NotNull
    private static final Kodein.Module chatKodeinModule;
    @NotNull
    public static final String CHAT_KODEIN_MODULE = "CHAT_KODEIN_MODULE";

    @NotNull
    public static final Kodein.Module getChatKodeinModule() {
        return chatKodeinModule;
    }

    static {
        chatKodeinModule = new Kodein.Module("CHAT_KODEIN_MODULE", false, "", ChatModuleConfig.INSTANCE);
    }
}
