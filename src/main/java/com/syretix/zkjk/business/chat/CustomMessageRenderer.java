/*
 * Draws a custom chat message as a tappable text bubble. renderCustomMessage inflates a layout
 * into the message view group and shows the message text, or a fallback text when data is null. It
 * also attaches a click handler that opens data.url with a VIEW intent, or shows a toast when
 * there is no URL.
 */
package com.syretix.zkjk.business.chat;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.BNYSApplication;

/**
 * 自定义消息渲染器
 */
public class CustomMessageRenderer {
    private static final String TAG = "c";

    public static void renderCustomMessage(ICustomMessageViewGroup parent, final CustomMessageData data) {
        // The layout is inflated with the application context and no parent; addMessageContentView
        // then attaches it to the message.
        View layout = LayoutInflater.from(BNYSApplication.getInstance()).inflate(R.layout.test_custom_message_layout1, null, false);
        parent.addMessageContentView(layout);

        TextView tv = layout.findViewById(R.id.test_custom_message_tv);

        // When data is null, the bubble shows a fixed "unsupported custom message" text.
        if (data == null) {
            tv.setText("不支持的自定义消息");
        } else {
            tv.setText(data.text);
        }

        layout.setClickable(true);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing data object and a missing url both end in a toast instead of an
                // intent.
                if (data == null || data.url == null) {
                    Log.e(TAG, "Do what?");
                    ToastUtil.toastShortMessage("不支持的自定义消息");
                    return;
                }
                Intent intent = new Intent();
                // ACTION_VIEW with the BROWSABLE category lets an app that handles the link's
                // scheme open it; for example, an https url usually opens in a browser.
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri uri = Uri.parse(data.url);
                intent.setData(uri);
                // NEW_TASK is required because the activity is started from the application
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BNYSApplication.getInstance().startActivity(intent);
            }
        });
    }
}
