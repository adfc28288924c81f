// Stand-in for Tencent's TUIKit chat UI (a source module of the IM demo, not published; it drives the Tencent
// IM SDK, an outside service): keeps the application context and the configuration
// the app hands to init; there is no IM service to sign in to.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    private static volatile Context appContext;
    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        appContext = context.getApplicationContext();
        // the conversations live in memory only: a fresh start of the app has none
        com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit.getInstance().clear();
    }

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
