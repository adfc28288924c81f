// Stand-in for Tencent's TUIKit chat UI (a source module of the IM demo, not published; it drives the Tencent
// IM SDK, an outside service): the answer to an asynchronous kit call.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
