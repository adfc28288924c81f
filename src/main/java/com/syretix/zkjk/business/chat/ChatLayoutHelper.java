/*
 * Customises a chat layout: setupLayout registers a listener for drawing custom messages and turns
 * on audio and video calls in the input bar. For each message drawn, the listener decodes a custom
 * element's bytes as JSON into CustomMessageData with Gson. It passes version-1 data to
 * CustomMessageRenderer. Other element types return early, and data that cannot be parsed or has
 * another version is only logged.
 */
package com.syretix.zkjk.business.chat;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatLayoutHelper {
    private static final String TAG = "ChatLayoutHelper";
    private Context context;

    public ChatLayoutHelper(Context context) {
        this.context = context;
    }

    /**
     * 为Chat界面设置自定义消息的绘制，并开启音视频通话
     */
    public void setupLayout(final ChatLayout chatLayout) {

        // 开发者设计的自定义消息收发规则，接入侧在这里处理
        chatLayout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDrawListener());

        //获取输入布局，开发者可以通过这个类定义点击事件
        InputLayout input = chatLayout.getInputLayout();
        // Both call buttons are enabled on every layout passed in, whether the chat is single or
        // group.
        input.enableAudioCall();
        input.enableVideoCall();
    }

    public static class CustomMessageDrawListener implements IOnCustomMessageDrawListener {

        @Override
        public void onDraw(ICustomMessageViewGroup viewGroup, MessageInfo messageInfo) {
            // Elements that are not custom are left alone by this listener.
            if (messageInfo.getTimMessage().getElemType() != V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }
            V2TIMCustomElem v2TIMCustomElem = messageInfo.getTimMessage().getCustomElem();
            CustomMessageData data = null;
            try {
                Gson gson = new Gson();
                // The bytes are decoded with the platform default charset; malformed JSON throws,
                // is caught below, and leaves data null.
                data = gson.fromJson(new String(v2TIMCustomElem.getData()), CustomMessageData.class);
                Log.e(TAG, "custom json: " + new String(v2TIMCustomElem.getData()));
            } catch (Exception e) {
                Log.e(TAG, "invalid json: " + new String(v2TIMCustomElem.getData()) + " " + e.getMessage());
            }

            // data is still null when parsing failed, or when Gson returns null for an empty
            // payload.
            if (data == null) {
                Log.e(TAG, "No Custom Data: " + new String(v2TIMCustomElem.getData()));
            } else if (data.version == 1) {
                CustomMessageRenderer.renderCustomMessage(viewGroup, data);
            }else {
                Log.e(TAG, "unsupported version: " + data.version);
            }
        }
    }
}
