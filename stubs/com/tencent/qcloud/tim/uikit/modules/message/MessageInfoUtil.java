// Stand-in for Tencent's TUIKit chat UI (a source module of the IM demo, not published; it drives the Tencent
// IM SDK, an outside service): builds MessageInfo objects for text and custom
// messages made on this device.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String message) {
        MessageInfo info = from(V2TIMManager.getMessageManager().createTextMessage(message));
        info.setExtra(message);
        return info;
    }

    public static MessageInfo buildCustomMessage(String data) {
        return from(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8)));
    }

    private static MessageInfo from(V2TIMMessage message) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(message);
        info.setSelf(message.isSelf());
        info.setMsgTime(message.getTimestamp());
        return info;
    }
}
