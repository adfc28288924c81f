/*
 * Robolectric tests that drive the feedback, help and web-page screens through their real views
 * and check both what the screens show and what the in-process ApiServer recorded. setUp gives
 * each test a new server with this class's account. openFromMine logs in, opens the Mine tab and
 * stores the MainActivity in the main field. openAgain taps further entries on that same activity,
 * so it only works after openFromMine or a login has set main. sendFeedback fills and submits the
 * form, returning the picture bytes so a test can compare them with the file the server stored.
 */
package com.syretix.zkjk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syretix.zkjk.business.useHelperQA.UseHelperQADetailActivity;
import com.syretix.zkjk.business.useHelperQA.UseHelperQASearchActivity;
import com.syretix.zkjk.business.useHelperQA.UseHelperQATypeActivity;
import com.syretix.zkjk.business.web.WebActivity;
import com.syretix.zkjk.ui.login.LoginActivity;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.ui.mine.SettingActivity;
import com.syretix.zkjk.ui.mine.feedback.FeedbackActivity;
import com.syretix.zkjk.ui.mine.feedbacklist.FeedBackListActivity;
import com.syretix.zkjk.ui.mine.feelbackinfo.FeelBackInfoActivity;
import com.syretix.zkjk.ui.regist.RegistActivity;
import com.syretix.zkjk.ui.webview.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 89-95 (SCOPE.md): feedback, my feedback and its detail, help by category, search and answer, web pages. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackHelpJobsTest {
    /**
     * The account created in setUp and used by every login in this class, so the server account
     * and the logins always match.
     */
    private static final String PHONE = "13800000041";
    private static final String PASSWORD = "pass1234";

    /**
     * Null until openFromMine or the login in the agreement test assigns it; openAgain taps
     * entries on it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Runs before each test, so job 89's single feedback row and the empty row list in the
        // refusal test are counted from a new server state.
        AppHost.freshServer(PHONE, PASSWORD, "钱七");
    }

    /**
     * The tab click comes first so that the entry tapped is the one on the Mine page; the returned
     * screen is the activity that tap started.
     */
    private <T extends Activity> T openFromMine(int entry, Class<T> screen) {
        main = AppHost.startLoggedIn(PHONE, PASSWORD);
        AppHost.click(AppHost.root(main), R.id.radio_button_mine);
        AppHost.click(AppHost.root(main), entry);
        return AppHost.follow(main, screen);
    }

    /** Fills the feedback form (type 建议, the text, one picked picture, a contact) and sends it. */
    private static byte[] sendFeedback(FeedbackActivity form, String text) throws Exception {
        View root = AppHost.root(form);
        // Opening the type dialog and tapping tv_one picks the first type, which job 89 expects
        // stored as type 1.
        AppHost.click(root, R.id.type_title);
        AppHost.click(AppHost.latestDialog().getWindow().getDecorView(), R.id.tv_one);
        AppHost.type(root, R.id.et_feedback_info, text);
        ((ViewGroup) AppHost.row(form.findViewById(R.id.recyclerView), 0)).getChildAt(0).performClick();
        // the picture picker hands back one photo
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The photo is written into the cache directory so the picked path exists when the form
        // uploads it; its bytes are later compared byte for byte with the stored file.
        File photo = new File(AppHost.app().getCacheDir(), "screen.jpg");
        byte[] bytes = "a picture of the problem".getBytes("UTF-8");
        Files.write(photo.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/jpeg");
        // receiveResult hands the picker result to the form's onActivityResult using the intent
        // the form started, so the request code matches what the form expects.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        AppHost.type(root, R.id.et_mobile, "13800000041");
        AppHost.click(root, R.id.btn_submit);
        // Submitting is asynchronous; the form finishing marks a completed send, and the assertion
        // fails if that does not happen while AppHost.waitFor waits.
        assertTrue(AppHost.waitFor(form::isFinishing));
        return bytes;
    }

    // job 89
    @Test
    public void feedbackWithAPictureIsStoredAndThePictureServed() throws Exception {
        FeedbackActivity form = openFromMine(R.id.mine_feedback, FeedbackActivity.class);
        byte[] picture = sendFeedback(form, "打开报告时很慢");
        List<JsonObject> rows = ApiServer.state().rows("feedback");
        assertEquals(1, rows.size());
        assertEquals("打开报告时很慢", rows.get(0).get("content").getAsString());
        // Type 1 is the stored value of the tv_one choice made in sendFeedback.
        assertEquals(1, rows.get(0).get("type").getAsInt());
        String url = rows.get(0).getAsJsonArray("image").get(0).getAsString();
        // The stored image URL must sit under the server's oss/user/ path; stripping serverUrl
        // gives the storage key, e.g. serverUrl + "oss/user/a.jpg" becomes "oss/user/a.jpg", which
        // is read back below.
        assertTrue(url, url.startsWith(AppHost.serverUrl() + "oss/user/"));
        assertArrayEquals(picture, ApiServer.state().storedFile(url.substring(AppHost.serverUrl().length())));
    }

    // job 89: the form names the first missing field and sends nothing
    @Test
    public void anIncompleteFeedbackIsRefused() {
        FeedbackActivity form = openFromMine(R.id.mine_feedback, FeedbackActivity.class);
        View root = AppHost.root(form);
        // Each submit is refused with a toast naming only the first missing field, in the order
        // type, text, picture, so fields are filled one at a time between submits.
        AppHost.click(root, R.id.btn_submit);
        assertEquals("请选择反馈类型", AppHost.latestToast());
        AppHost.click(root, R.id.type_title);
        // tv_two picks a different type from the one sendFeedback uses; it only has to get past
        // the type check.
        AppHost.click(AppHost.latestDialog().getWindow().getDecorView(), R.id.tv_two);
        AppHost.click(root, R.id.btn_submit);
        assertEquals("反馈信息未填写", AppHost.latestToast());
        AppHost.type(root, R.id.et_feedback_info, "没有图片");
        AppHost.click(root, R.id.btn_submit);
        assertEquals("图片未选择", AppHost.latestToast());
        // Nothing was sent: the form stays open and the server holds no feedback rows.
        assertFalse(form.isFinishing());
        assertTrue(ApiServer.state().rows("feedback").isEmpty());
    }

    // job 90
    @Test
    public void myFeedbackListsWhatWasSent() throws Exception {
        FeedbackActivity form = openFromMine(R.id.mine_feedback, FeedbackActivity.class);
        sendFeedback(form, "希望增加夜间模式");
        // The first form has finished, so the feedback entry is tapped again on the same
        // MainActivity without a second login.
        FeedbackActivity again = openAgain(R.id.mine_feedback, FeedbackActivity.class);
        // tv_set_backup on the feedback form is the way into the list of sent feedback.
        AppHost.click(AppHost.root(again), R.id.tv_set_backup);
        FeedBackListActivity list = AppHost.follow(again, FeedBackListActivity.class);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.root(list)).contains("希望增加夜间模式")));
        // The server's request log records method and path, so this proves the list came from the
        // list endpoint.
        assertTrue(ApiServer.state().requests().contains("GET system/feedback/list"));
    }

    // job 91
    @Test
    public void theFeedbackDetailShowsItsPictureAndTheReplies() throws Exception {
        FeedbackActivity form = openFromMine(R.id.mine_feedback, FeedbackActivity.class);
        sendFeedback(form, "血压记录不能删除");
        // The row id is needed to attach a server-side reply; the reply is added after sending, so
        // the detail screen must fetch it from the server.
        int id = ApiServer.state().rows("feedback").get(0).get("id").getAsInt();
        ApiServer.state().replyToFeedback(id, "已修复，请更新后再试");
        FeedbackActivity again = openAgain(R.id.mine_feedback, FeedbackActivity.class);
        AppHost.click(AppHost.root(again), R.id.tv_set_backup);
        FeedBackListActivity list = AppHost.follow(again, FeedBackListActivity.class);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.root(list)).contains("血压记录不能删除")));
        AppHost.clickText(AppHost.root(list), "血压记录不能删除");
        FeelBackInfoActivity detail = AppHost.follow(list, FeelBackInfoActivity.class);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.root(detail)).containsAll(
                Arrays.asList("血压记录不能删除", "已修复，请更新后再试"))));
        String picture = ApiServer.state().rows("feedback").get(0).getAsJsonArray("image").get(0).getAsString();
        // The detail screen must load the picture from the server: its GET path is the stored
        // image URL minus serverUrl, as in job 89.
        assertTrue(AppHost.waitFor(() -> ApiServer.state().requests().contains("GET " + picture.substring(AppHost.serverUrl().length()))));
    }

    /**
     * Taps an entry on the logged-in main without a new login; main must be set and showing the
     * tab that holds the entry.
     */
    private <T extends Activity> T openAgain(int entry, Class<T> screen) {
        AppHost.click(AppHost.root(main), entry);
        return AppHost.follow(main, screen);
    }

    // job 92
    @Test
    public void helpListsTheQuestionsOfItsCategory() {
        UseHelperQATypeActivity help = openFromMine(R.id.mine_help, UseHelperQATypeActivity.class);
        assertEquals("使用帮助", AppHost.title(help));
        // The help screen lists its category's questions with a count of 3, numbered from 1; a
        // fourth question must not appear on it.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.root(help)).containsAll(Arrays.asList(
                "共3条问题", "1. 如何注册账号？", "2. 忘记密码怎么办？", "3. 如何完善个人信息？"))));
        assertFalse(AppHost.texts(AppHost.root(help)).contains("4. 如何加入健康计划？"));
    }

    // job 93
    @Test
    public void helpSearchFindsTheQuestionsWithTheWords() {
        UseHelperQATypeActivity help = openFromMine(R.id.mine_help, UseHelperQATypeActivity.class);
        AppHost.click(AppHost.root(help), R.id.search_bar);
        UseHelperQASearchActivity search = AppHost.follow(help, UseHelperQASearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("血压");
        // Only text is set in the search field and no button is pressed, so results must come from
        // typing alone: two matches with their count.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.root(search)).containsAll(Arrays.asList(
                "搜索到2条相关结果", "如何上传血压数据？", "支持哪些测量设备？"))));
    }

    // job 94
    @Test
    public void aHelpAnswerShowsUnderItsQuestion() {
        UseHelperQATypeActivity help = openFromMine(R.id.mine_help, UseHelperQATypeActivity.class);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.root(help)).contains("2. 忘记密码怎么办？")));
        AppHost.clickText(AppHost.root(help), "2. 忘记密码怎么办？");
        UseHelperQADetailActivity answer = AppHost.follow(help, UseHelperQADetailActivity.class);
        assertEquals("问题详情", AppHost.title(answer));
        // The detail shows the question without the list's "2. " numbering.
        assertEquals("忘记密码怎么办？", ((TextView) answer.findViewById(R.id.tv_question)).getText().toString());
        WebView page = answer.findViewById(R.id.web_view);
        // The answer is HTML handed to loadDataWithBaseURL rather than a URL, so the check reads
        // the last loaded data from the WebView shadow.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("通过短信验证码重置密码"));
    }

    // job 95: the agreement from the sign-up screen and the privacy page from the settings
    @Test
    public void theAgreementAndThePrivacyPagesOpen() {
        // The agreement is reached before any login: start, agree, login screen, then
        // registration.
        LoginActivity login = AppHost.follow(AppHost.startAndAgree(), LoginActivity.class);
        AppHost.click(AppHost.root(login), R.id.tv_regist);
        RegistActivity regist = AppHost.follow(login, RegistActivity.class);
        AppHost.click(AppHost.root(regist), R.id.tv_agreement);
        WebActivity agreement = AppHost.follow(regist, WebActivity.class);
        assertEquals("隐私协议", AppHost.title(agreement));
        WebView page = agreement.findViewById(R.id.web_view);
        // The agreement is loaded as an address on the H5 host, not as inline HTML.
        assertEquals("http://h5.example/webPage/user_agreement.html", shadowOf(page).getLastLoadedUrl());
        agreement.finish();
        regist.finish();

        // main is assigned here so that openAgain can tap the settings entry on it.
        main = AppHost.login(login, PHONE, PASSWORD);
        AppHost.click(AppHost.root(main), R.id.radio_button_mine);
        SettingActivity settings = openAgain(R.id.mine_setting, SettingActivity.class);
        AppHost.clickText(AppHost.root(settings), "隐私政策");
        WebviewActivity privacy = AppHost.follow(settings, WebviewActivity.class);
        WebView privacyPage = privacy.findViewById(R.id.webview);
        assertEquals("http://privacy.app.example/index.html", shadowOf(privacyPage).getLastLoadedUrl());
        String privacyCookies = CookieManager.getInstance().getCookie("http://privacy.app.example/index.html");
        // The privacy page's host must not carry the app's Bnys-Token cookie; having no cookies at
        // all also passes.
        assertTrue("the session stays with the app's own pages", privacyCookies == null || !privacyCookies.contains("Bnys-Token"));
    }
}
