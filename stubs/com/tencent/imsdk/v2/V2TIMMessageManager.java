// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk; the served build needs native libraries that do
// not load here, and it talks to Tencent's IM service): makes the messages the chat stand-in sends.
package com.tencent.imsdk.v2;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.setText(text);
        return new V2TIMMessage(elem, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data);
        return new V2TIMMessage(null, elem);
    }
}
