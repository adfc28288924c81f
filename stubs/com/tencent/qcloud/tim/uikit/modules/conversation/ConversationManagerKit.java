// Stand-in for Tencent's TUIKit chat UI (a source module of the IM demo, not published; it drives the Tencent
// IM SDK, an outside service): the user's conversations. There is no IM service: a conversation is listed
// once a message was sent in it while the app runs (the chat stand-in reports each one), the latest first.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final Map<String, ConversationInfo> conversations = new LinkedHashMap<>();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Hands the conversations to the callback as a ConversationProvider, the latest message first. */
    public void loadConversation(IUIKitCallBack callBack) {
        List<ConversationInfo> list;
        synchronized (conversations) {
            list = new ArrayList<>(conversations.values());
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
        ConversationProvider provider = new ConversationProvider();
        provider.setDataSource(list);
        if (callBack != null) {
            callBack.onSuccess(provider);
        }
    }

    /** Stand-in plumbing: the chat stand-in reports a message sent in the chat it shows. */
    public void onMessageSent(ChatInfo chatInfo, MessageInfo message) {
        synchronized (conversations) {
            ConversationInfo info = conversations.get(chatInfo.getId());
            if (info == null) {
                info = new ConversationInfo();
                info.setId(chatInfo.getId());
                conversations.put(chatInfo.getId(), info);
            }
            info.setTitle(chatInfo.getChatName());
            info.setGroup(chatInfo.getType() == 2);
            info.setLastMessage(message);
            info.setLastMessageTime(message.getMsgTime());
        }
    }
}
