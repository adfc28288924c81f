/*
 * Exercises push delivery, the message assistants, conversations and sharing under Robolectric.
 * Pushes are built as UMessage objects and handed to the push agent's handler. The test then reads
 * the read status the app writes into its local SQLite database. The vendor entries (the Meizu
 * receiver, MipushActivity and WXEntryActivity) get the same link body. openedLink drains started
 * intents to find the link the app opens and checks which activity the package manager resolves it
 * to. Chats go through the UI kit's conversation manager, and sharing through ShareAction, with
 * the server's request log confirming the side calls.
 */
package com.syretix.zkjk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.syretix.zkjk.business.chat.ChatActivity;
import com.syretix.zkjk.business.chat.ConversationActivity;
import com.syretix.zkjk.business.message.EventMessageListActivity;
import com.syretix.zkjk.business.message.ServiceHelperListActivity;
import com.syretix.zkjk.ui.event.EventDetailActivity;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.ui.main.info.infodetail.InfoDetailNewActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.wxapi.WXEntryActivity;
import com.syretix.zkjk.xiaomi.MipushActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.ShareAction;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 75, 77-79, 81 and 82 (SCOPE.md): push, the message assistants, conversations and sharing. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private static final String PHONE = "13800000031";
    private static final String PASSWORD = "pass1234";
    private static final String EVENT_LINK = "http://h5.app.example/event?id=1&system=1";

    /**
     * The seeded user's uid, read in setUp. push copies it into user_uid so the message is
     * addressed to the logged-in account.
     */
    private int uid;

    @Before
    public void setUp() {
        AppHost.freshServer(PHONE, PASSWORD, "赵六");
        uid = ApiServer.state().user(PHONE).uid;
    }

    /** A push as the push service delivers it to the app's handler. */
    private UMessage push(String id, int type, String text, String... extra) throws Exception {
        // Extras hold the type, the user and a time in whole seconds, all as strings; for example,
        // type 3 becomes "3".
        JSONObject extras = new JSONObject().put("message_type", String.valueOf(type))
                .put("user_uid", String.valueOf(uid)).put("time", String.valueOf(System.currentTimeMillis() / 1000));
        // extra is read as key/value pairs, so ("redirect_url", link) adds one key. An odd count
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extra.length; i += 2) {
            extras.put(extra[i], extra[i + 1]);
        }
        UMessage msg = new UMessage(new JSONObject().put("msg_id", id)
                .put("body", new JSONObject().put("title", "通知").put("text", text)).put("extra", extras));
        // Delivers the message the way the push service would, then waits until the app has stored
        // it, so callers can check status at once.
        PushAgent.getInstance(AppHost.app()).getMessageHandler().dealWithNotificationMessage(AppHost.app(), msg);
        assertTrue(AppHost.waitFor(() -> status(id) != null));
        return msg;
    }

    /** The read status the app stored for a message (its local database), or null. */
    private static Integer status(String id) {
        File file = AppHost.app().getDatabasePath("zkxm-bnys-db");
        // The database file may not exist before the first message is stored, and null then means
        // not stored yet.
        if (!file.exists()) {
            return null;
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT status FROM systemMessage WHERE id = ?", new String[]{id})) {
            // In these tests, 0 means stored and unread, and 1 means read.
            return c.moveToFirst() ? c.getInt(0) : null;
        } catch (android.database.sqlite.SQLiteException notYetCreated) {
            return null;
        }
    }

    /** Waits for the app to open a link and lets the system pick the screen that declares it. */
    static <T extends Activity> T openedLink(Class<T> screen) {
        // A single-element array lets the lambda record the intent it found.
        Intent[] link = new Intent[1];
        AppHost.waitFor(() -> {
            // Intents started before the first ACTION_VIEW one are consumed and dropped. The loop
            // stops at the first link, so later intents stay for the next call.
            for (Intent i = AppHost.nextStarted(); i != null && link[0] == null; i = AppHost.nextStarted()) {
                link[0] = Intent.ACTION_VIEW.equals(i.getAction()) ? i : null;
            }
            return link[0] != null;
        });
        // waitFor's result is not asserted, so a missing link is reported here instead.
        if (link[0] == null) {
            throw new AssertionError("the app opened no link");
        }
        // Resolving through the package manager checks that the manifest maps the link to the
        // expected activity, not just that some intent was sent. The screen is then launched with
        // that intent.
        ResolveInfo target = AppHost.app().getPackageManager().resolveActivity(link[0], 0);
        assertEquals(screen.getName(), target == null ? null : target.activityInfo.name);
        return AppHost.launch(screen, link[0]);
    }

    // job 75
    @Test
    public void aPushIsStoredAndItsTapOpensTheLinkedEvent() throws Exception {
        AppHost.startLoggedIn(PHONE, PASSWORD);
        UMessage msg = push("push-1", 3, "社区义诊活动明天开始", "redirect_url", EVENT_LINK);
        assertEquals(Integer.valueOf(0), status("push-1"));
        NotificationManager notifications = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("社区义诊活动明天开始", shadowOf(notifications).getAllNotifications().get(0)
                .extras.getCharSequence("android.text").toString());
        // The tap is simulated with the click handler's launchApp. The link's id query parameter
        // must reach the event screen.
        PushAgent.getInstance(AppHost.app()).getNotificationClickHandler().launchApp(AppHost.app(), msg);
        EventDetailActivity event = openedLink(EventDetailActivity.class);
        assertEquals("1", event.getIntent().getData().getQueryParameter("id"));
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.root(event)).contains("社区义诊活动")));
    }

    // job 75: the vendor channels hand the same push body to the app's entries, which open its link
    @Test
    public void theVendorChannelEntriesOpenThePushedLink() throws Exception {
        AppHost.startLoggedIn(PHONE, PASSWORD);
        String body = new JSONObject().put("redirect_url", EVENT_LINK).toString();
        // Each entry is checked in turn, and openedLink consumes each link, so the next call waits
        // for a new one.
        new MeizuReceiver().onReceive(AppHost.app(), new Intent().putExtra("body", body));
        openedLink(EventDetailActivity.class);
        MipushActivity mipush = AppHost.launch(MipushActivity.class,
                new Intent(AppHost.app(), MipushActivity.class).putExtra("body", body));
        openedLink(EventDetailActivity.class);
        // MipushActivity finishes itself after opening the link.
        assertTrue(mipush.isFinishing());
        // WeChat calls the app's entry with a ShowMessageFromWX request through its open SDK
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = EVENT_LINK;
        Bundle bundle = new Bundle();
        // The request goes into a bundle with the token key. MMessageActV2 sends it to this
        // package's WXEntryActivity, which follow then picks up with no source activity.
        req.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppHost.app().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendreq?appid=";
        args.bundle = bundle;
        MMessageActV2.send(AppHost.app(), args);
        AppHost.follow(null, WXEntryActivity.class);
        openedLink(EventDetailActivity.class);
    }

    // job 75: without a login a tapped push opens the start instead of its link
    @Test
    public void aTappedPushWithoutALoginOpensTheStart() throws Exception {
        // Started and past the agreement, but not logged in.
        AppHost.startAndAgree();
        String body = new JSONObject().put("redirect_url", EVENT_LINK).toString();
        new MeizuReceiver().onReceive(AppHost.app(), new Intent().putExtra("body", body));
        AppHost.follow(null, com.syretix.zkjk.business.splash.SplashActivity.class);
        AppHost.advance(3000);
        // After three seconds of clock, every started intent is drained, and none may be a link
        // view.
        for (Intent i = AppHost.nextStarted(); i != null; i = AppHost.nextStarted()) {
            assertTrue(!Intent.ACTION_VIEW.equals(i.getAction()));
        }
    }

    // jobs 77, 79
    @Test
    public void theServiceAssistantListsTheServiceMessagesAndMarksThemRead() throws Exception {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        // A type 2 push with health_auth is stored unread. Opening the service list sets it to 1.
        push("service-1", 2, "您的健康管理申请已通过", "health_auth", "3");
        AppHost.click(AppHost.root(main), R.id.home_service_message);
        ServiceHelperListActivity list = AppHost.follow(main, ServiceHelperListActivity.class);
        View first = AppHost.row(list.findViewById(R.id.recyclerView), 0);
        assertEquals("您的健康管理申请已通过", ((TextView) first.findViewById(R.id.notice)).getText().toString());
        assertTrue(AppHost.waitFor(() -> Integer.valueOf(1).equals(status("service-1"))));
    }

    // job 78
    @Test
    public void theEventAssistantOpensTheEventOfAMessage() throws Exception {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        // A type 3 push with event_id 2. Tapping its row opens event 2 through an intent extra
        // rather than a link, and marks the message read.
        push("event-2", 3, "您报名的活动即将开始", "event_id", "2");
        AppHost.click(AppHost.root(main), R.id.home_event_message);
        EventMessageListActivity list = AppHost.follow(main, EventMessageListActivity.class);
        View first = AppHost.row(list.findViewById(R.id.recyclerView), 0);
        assertEquals("您报名的活动即将开始", ((TextView) first.findViewById(R.id.notice)).getText().toString());
        first.performClick();
        EventDetailActivity event = AppHost.follow(list, EventDetailActivity.class);
        assertEquals("2", event.getIntent().getStringExtra(Constants.KEY_INFORMATION_ID));
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.root(event)).contains("健康讲座：高血压防治")));
        assertTrue(AppHost.waitFor(() -> Integer.valueOf(1).equals(status("event-2"))));
    }

    // job 81
    @Test
    public void theConversationListOpensAChatAndShowsTheReply() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        // A conversation is seeded through the kit directly, with one received text from
        // manager-7.
        ChatInfo manager = new ChatInfo();
        manager.setType(1);
        manager.setId("manager-7");
        manager.setChatName("王管家");
        ConversationManagerKit.getInstance().onMessageReceived(manager, MessageInfoUtil.buildTextMessage("您好，今天血压测了吗？"));
        AppHost.click(AppHost.root(main), R.id.home_conversation);
        ConversationActivity conversations = AppHost.follow(main, ConversationActivity.class);
        View first = AppHost.row(conversations.findViewById(R.id.conversation_list), 0);
        assertEquals("王管家", ((TextView) first.findViewById(R.id.tv_conversation_title)).getText().toString());
        assertEquals("您好，今天血压测了吗？", ((TextView) first.findViewById(R.id.tv_conversation_message)).getText().toString());
        first.performClick();
        ChatActivity chat = AppHost.follow(conversations, ChatActivity.class);
        View chatRoot = AppHost.root(chat);
        assertTrue(AppHost.texts(chatRoot).containsAll(java.util.Arrays.asList("王管家", "您好，今天血压测了吗？")));
        ChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        ((EditText) chatLayout.getInputLayout().getChildAt(0)).setText("测了，130/85");
        AppHost.clickText(chatRoot, "发送");
        assertTrue(AppHost.texts(chatRoot).contains("测了，130/85"));
        // Finishing the chat and returning refreshes the conversation row to the sent text. The
        // kit then holds two messages: the received one and the reply.
        chat.finish();
        AppHost.returnTo(conversations);
        assertTrue(AppHost.waitFor(() -> "测了，130/85".equals(((TextView) AppHost.row(conversations.findViewById(
                R.id.conversation_list), 0).findViewById(R.id.tv_conversation_message)).getText().toString())));
        assertEquals(2, ConversationManagerKit.getInstance().getMessages("manager-7").size());
    }

    // job 82
    @Test
    public void anArticleIsSharedToWeChat() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        // Opens the first hot article on Home.
        View article = AppHost.row(main.findViewById(R.id.rv_hot_information), 0);
        article.performClick();
        InfoDetailNewActivity detail = AppHost.follow(main, InfoDetailNewActivity.class);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.root(detail)).contains("春季如何预防过敏")));
        AppHost.click(AppHost.root(detail), R.id.iv_share);
        // Chooses the share dialog's first item. idle lets the share complete before the toast is
        // read.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppHost.idle();
        assertEquals("分享成功", AppHost.latestToast());
        // The shared media URL ends with the article's id, 1, and a share-count request reaches
        // the server.
        assertTrue(ShareAction.getLastShare().getMedia().toUrl().endsWith("information?id=1"));
        assertTrue(AppHost.waitFor(() -> ApiServer.state().requests().contains("GET information/information/shareNumUpd")));
    }
}
