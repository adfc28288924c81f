// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk; the served build needs native libraries that do
// not load here, and it talks to Tencent's IM service): a custom element carrying the app's own bytes
// (here a JSON card).
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
