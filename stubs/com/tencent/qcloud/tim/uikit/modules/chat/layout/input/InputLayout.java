// Stand-in for Tencent's TUIKit chat UI (a source module of the IM demo, not published; it drives the Tencent
// IM SDK, an outside service): the input row under a chat: a text field and a send
// button. Sending hands a text message to the message handler and clears the field. Audio and video calls
// need the IM service's call engine, which this build does not have: enabling them only records the wish.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syretix.zkjk.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    private final EditText textInput;
    private final Button sendButton;
    private MessageHandler messageHandler;
    private boolean audioCallEnabled;
    private boolean videoCallEnabled;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textInput = new EditText(context);
        textInput.setHint(R.string.sdk_chat_input_hint);
        addView(textInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new Button(context);
        sendButton.setText(R.string.sdk_chat_send);
        addView(sendButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sendButton.setOnClickListener(v -> send());
    }

    private void send() {
        String text = textInput.getText().toString().trim();
        if (TextUtils.isEmpty(text) || messageHandler == null) {
            return;
        }
        messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
        textInput.setText("");
    }

    public void setMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
    }

    public void enableAudioCall() {
        audioCallEnabled = true;
    }

    public void enableVideoCall() {
        videoCallEnabled = true;
    }

    public interface MessageHandler {
        void sendMessage(com.tencent.qcloud.tim.uikit.modules.message.MessageInfo msg);
    }
}
