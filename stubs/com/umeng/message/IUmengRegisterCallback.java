// Stand-in for the Umeng push SDK (com.umeng.umsdk:push, not served; it talks to Umeng's push service):
// the result of PushAgent.register.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
