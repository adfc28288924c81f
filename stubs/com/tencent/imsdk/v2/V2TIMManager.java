// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk; the served build needs native libraries that do
// not load here, and it talks to Tencent's IM service): the entry point to the message manager.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }
}
