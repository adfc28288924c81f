/*
 * Checks how the chat draws custom message cards. Four messages are delivered to one chat through
 * ConversationManagerKit, the chat screen is launched for that chat, and its visible texts show
 * which messages were drawn. Only the version 1 card and the plain text appear; the version 2 card
 * and the unparsable payload show neither their own text nor the fallback for unsupported
 * messages. Tapping the drawn card's container starts a view intent for the card's url.
 */
package com.syretix.zkjk.business.chat;

import android.content.Intent;
import android.view.View;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The chat's custom message cards (ChatLayoutHelper.CustomMessageDrawListener, CustomMessageRenderer). */
@RunWith(RobolectricTestRunner.class)
public class ChatLayoutHelperTest {

    @Test
    public void onlyVersionOneCardsAreDrawnAndATapOpensTheirLink() {
        // The chat of type 1 with this id is the one that both the messages and the launched
        // screen refer to.
        ChatInfo doctor = new ChatInfo();
        doctor.setType(1);
        doctor.setId("doctor-1");
        doctor.setChatName("健康指导");
        ConversationManagerKit kit = ConversationManagerKit.getInstance();
        kit.onMessageReceived(doctor, MessageInfoUtil.buildCustomMessage(
                "{\"version\":1,\"text\":\"查看活动详情\",\"url\":\"http://h5.app.example/event?id=3\"}"));
        kit.onMessageReceived(doctor, MessageInfoUtil.buildCustomMessage("{\"version\":2,\"text\":\"新版卡片\"}"));
        // A payload that is not JSON must also be dropped without the fallback text.
        kit.onMessageReceived(doctor, MessageInfoUtil.buildCustomMessage("not a card"));
        kit.onMessageReceived(doctor, MessageInfoUtil.buildTextMessage("请按时服药"));

        ChatActivity chat = AppHost.launch(ChatActivity.class,
                new Intent(AppHost.app(), ChatActivity.class).putExtra(ChatActivity.EXTRA_CHAT_INFO, doctor));
        List<String> shown = AppHost.texts(AppHost.root(chat));
        assertTrue(shown.toString(), shown.contains("查看活动详情") && shown.contains("请按时服药"));
        assertFalse(shown.contains("新版卡片"));
        assertFalse(shown.contains("不支持的自定义消息"));

        // The click goes to the card's parent, the container that holds the tap handler.
        View card = chat.findViewById(R.id.test_custom_message_tv);
        ((View) card.getParent()).performClick();
        Intent link = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://h5.app.example/event?id=3", link.getDataString());
    }
}
