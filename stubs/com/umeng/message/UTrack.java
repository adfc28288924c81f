// Stand-in for the Umeng push SDK (com.umeng.umsdk:push, not served; it talks to Umeng's push service):
// holds the callback type of PushAgent.addAlias.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
