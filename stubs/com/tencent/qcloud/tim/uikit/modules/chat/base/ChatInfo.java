// Stand-in for Tencent's TUIKit chat UI (a source module of the IM demo, not published; it drives the Tencent
// IM SDK, an outside service): who a chat is with: a user (type 1) or a group
// (type 2), its id and the name shown.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private int type;
    private String id;
    private String chatName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
