// Stand-in for Tencent's TUIKit chat UI (a source module of the IM demo, not published; it drives the Tencent
// IM SDK, an outside service): the user's conversations and their messages, kept in memory for the running
// app (a fresh start, TUIKit.init, begins with none). There is no IM service: a conversation is listed once
// a message was sent in it (the chat stand-in reports each one) or delivered to it (onMessageReceived, where
// a host plays the IM service), the latest first.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final Map<String, ConversationInfo> conversations = new LinkedHashMap<>();
    private final Map<String, List<MessageInfo>> messages = new HashMap<>();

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

    /** Stand-in plumbing: the messages of a conversation, oldest first (the list a chat shows and adds to). */
    public List<MessageInfo> getMessages(String conversationId) {
        synchronized (conversations) {
            List<MessageInfo> list = messages.get(conversationId);
            if (list == null) {
                list = new ArrayList<>();
                messages.put(conversationId, list);
            }
            return list;
        }
    }

    /** Stand-in plumbing: the chat stand-in reports a message sent in the chat it shows (already in its list). */
    public void onMessageSent(ChatInfo chatInfo, MessageInfo message) {
        update(chatInfo, message);
    }

    /** Stand-in plumbing: the IM service delivers a message from the other side of a conversation. */
    public void onMessageReceived(ChatInfo chatInfo, MessageInfo message) {
        message.setSelf(false);
        getMessages(chatInfo.getId()).add(message);
        update(chatInfo, message);
    }

    /** Stand-in plumbing: a fresh start of the app (TUIKit.init) holds no conversations yet. */
    public void clear() {
        synchronized (conversations) {
            conversations.clear();
            messages.clear();
        }
    }

    private void update(ChatInfo chatInfo, MessageInfo message) {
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
