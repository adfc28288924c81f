// Stand-in for the Umeng push SDK (com.umeng.umsdk:push, not served; it talks to Umeng's push service):
// the result of PushAgent.enable / disable.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String s, String s1);
}
