// Stand-in for Tencent's TUIKit chat UI (a source module of the IM demo, not published; it drives the Tencent
// IM SDK, an outside service): a chat screen: a title bar, the message list and the
// input row. There is no IM service: the messages are kept in memory for the running app, one list per
// conversation id (ConversationManagerKit), and sending adds the message to that list and reports it.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private final TextView titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private List<MessageInfo> messages = new ArrayList<>();
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        titleBar.setGravity(Gravity.CENTER);
        titleBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleBar.setTextColor(0xFF333333);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        titleBar.setPadding(pad, pad, pad, pad);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageLayout.setMessages(messages);
    }

    /** Wires the input row to this chat, so a sent message joins the list. */
    public void initDefault() {
        inputLayout.setMessageHandler(msg -> sendMessage(msg, false));
    }

    /** Opens the conversation: the title shows its name and the list its messages so far. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.setText(chatInfo.getChatName());
        messages = ConversationManagerKit.getInstance().getMessages(chatInfo.getId());
        messageLayout.setMessages(messages);
    }

    /** Adds the message to this chat's list and shows it. */
    public void sendMessage(MessageInfo msg, boolean retry) {
        if (!retry || !messages.contains(msg)) {
            messages.add(msg);
            messageLayout.onMessageAdded();
            if (chatInfo != null) {
                ConversationManagerKit.getInstance().onMessageSent(chatInfo, msg);
            }
        }
    }

    public TextView getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }
}
