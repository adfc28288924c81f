/*
 * Opens a single or group chat screen. The two static starters build a ChatInfo, either from a
 * conversation or from a user ID and nickname. They put it in an Intent extra under
 * EXTRA_CHAT_INFO and launch this activity from the application context. onCreate reads that extra
 * back, binds it to the ChatLayout and hands the layout to ChatLayoutHelper, which sets up
 * custom-message drawing and call buttons.
 */
package com.syretix.zkjk.business.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.BNYSApplication;
import com.syretix.zkjk.ui.base.BaseActivity;

import java.util.Set;

/**
 * 聊天页面，可以单聊也可以群聊，根据数据传进来的 ChatInfo 类来显示用户体验
 */
public class ChatActivity extends BaseActivity {
    /**
     * The starters write the serialized ChatInfo under this key and onCreate reads it back under
     * the same key, so both sides must match.
     */
    public static final String EXTRA_CHAT_INFO = "chatInfo";

    private ChatInfo chatInfo;
    private LinearLayout rootLayout;
    private EditText inputEditText;

    public static void startChatWithConversation(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // Type 2 marks a group chat and type 1 a single chat; for example, a group conversation
        // with id "g1" gives type 2 and id "g1".
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        Intent intent = new Intent(BNYSApplication.getInstance(), ChatActivity.class);
        intent.putExtra(EXTRA_CHAT_INFO, chatInfo);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from another activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BNYSApplication.getInstance().startActivity(intent);
    }

    public static void startChatWithId(String userID, String nickname) {
        ChatInfo chatInfo = new ChatInfo();
        // A chat started by user ID is always a one-to-one chat, type 1.
        chatInfo.setType(1);
        chatInfo.setId(userID);
        chatInfo.setChatName(nickname);
        Intent intent = new Intent(BNYSApplication.getInstance(), ChatActivity.class);
        intent.putExtra(EXTRA_CHAT_INFO, chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BNYSApplication.getInstance().startActivity(intent);
    }

    // 用于加载默认的 View
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window instead of resizing it when the soft keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_chat);

        ChatLayout chatLayout = (ChatLayout) findViewById(R.id.chat_layout);

        //传入ChatInfo，作为聊天界面的必要参数。ChatInfo为会话基本信息
        Bundle bundle = getIntent().getExtras();
        bundle.getString("ext");

        Set<String> setKey = bundle.keySet();
        if (setKey != null) {
            for (String strKey : setKey) {
                bundle.getString(strKey);
            }
        }

        // Without a ChatInfo the method returns here, before the layout is initialised or bound,
        // and before the title bar is set.
        chatInfo = (ChatInfo) bundle.getSerializable(EXTRA_CHAT_INFO);
        if (chatInfo == null) {
            return;
        }

        // The chat layout's own title bar is hidden; initTitleBar below shows the chat name in the
        // activity's title bar instead.
        chatLayout.getTitleBar().setVisibility(View.GONE);

        chatLayout.initDefault();
        chatLayout.setChatInfo(chatInfo);

        initTitleBar(chatInfo.getChatName());

        // The helper is attached last, so its draw listener and call buttons apply to the already
        // bound layout.
        ChatLayoutHelper helper = new ChatLayoutHelper(this);
        helper.setupLayout(chatLayout);
    }

    public void sendMessage(View view) {

    }
}
