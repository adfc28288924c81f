/*
 * Handles requests that WeChat sends to the app. A show-message request with an extension string
 * opens that string as a URI, or opens the splash screen when no login token is stored. Every
 * other request goes to the parent class.
 */
package com.syretix.zkjk.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.syretix.zkjk.business.splash.SplashActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.SharedPrefs;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onReq(BaseReq req) {
        //微信点次推送消息 通过intent通知传值 uri跳转配置
        if (!(req instanceof ShowMessageFromWX.Req)) {
            super.onReq(req);
            return;
        }
        ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
        WXMediaMessage wxMsg = showReq.message;
        String messageExt = wxMsg.messageExt;
        // When the extension string is empty, nothing is started and the activity is not finished.
        if (!TextUtils.isEmpty(messageExt)) {
            // The token is read with an empty default, so a missing entry counts the same as a
            // blank one.
            String token = (String) SharedPrefs.get(this, Constants.KEY_TOKEN, "");
            if (TextUtils.isEmpty(token)) {
                ActivityUtils.startActivity(SplashActivity.class);
                finish();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(messageExt));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }
}
