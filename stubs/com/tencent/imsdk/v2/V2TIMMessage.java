// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk; the served build needs native libraries that do
// not load here, and it talks to Tencent's IM service): one message with a single text or custom element,
// made by V2TIMMessageManager on this device.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final int elemType;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;
    private final long timestamp;

    V2TIMMessage(V2TIMTextElem textElem, V2TIMCustomElem customElem) {
        this.textElem = textElem;
        this.customElem = customElem;
        this.elemType = textElem != null ? V2TIMElem.V2TIM_ELEM_TYPE_TEXT
                : customElem != null ? V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM : V2TIMElem.V2TIM_ELEM_TYPE_NONE;
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    /** Seconds since the epoch when the message was made. */
    public long getTimestamp() {
        return timestamp;
    }

    /** Messages are only made on this device, so they are always the user's own. */
    public boolean isSelf() {
        return true;
    }
}
