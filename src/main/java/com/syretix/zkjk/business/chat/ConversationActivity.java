/*
 * Shows the conversation list by placing a ConversationFragment into the mContent container under
 * a fixed title. If the session has no user data at creation, it starts the splash screen and
 * finishes. On leaving, a logged-in user is sent to MainActivity when that screen is not in the
 * foreground.
 */
package com.syretix.zkjk.business.chat;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FragmentUtils;
import com.syretix.zkjk.R;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.business.splash.SplashActivity;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.main.MainActivity;

/**
 * 会话列表页面，用于展示聊天记录列表
 */
public class ConversationActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        // Null user data means no one is logged in, so the splash screen is opened and this
        // activity is finished.
        if (UserSession.getInstance().getUserData() == null) {
            Intent evIntent = new Intent(this, SplashActivity.class);
            startActivity(evIntent);
            finish();
        }

        initTitleBar("聊天列表");
        ConversationFragment fragment = new ConversationFragment();
        FragmentUtils.replace(getSupportFragmentManager(), fragment, R.id.mContent);
    }

    @Override
    protected void onLeaving() {
        super.onLeaving();
        // MainActivity is reopened only when a user is logged in and MainActivity.isForeground is
        // false.
        if (UserSession.getInstance().getUserData() != null && !MainActivity.isForeground) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }
}
