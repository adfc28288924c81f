/*
 * Robolectric tests for the health-management screens: Home-tab evaluations, joining a plan,
 * managers and chat, 4P and risk assessments with their reports, and pages that nothing in the app
 * opens, which the tests launch directly. Every test starts from freshAccount. Server state a
 * screen needs is created first through calls shaped like the app's own: submitAsPage posts
 * answers as an assessment page would, joinPlan and measuredWeight use the app's HTTP services,
 * and push hands a message to the push handler. openFourPAssessments chains submitAsPage, push and
 * the message list, and both 4P tests build on it. The helpers read the token from SharedPrefs, so
 * they need a logged-in MainActivity first.
 */
package com.syretix.zkjk;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.syretix.zkjk.api.HealthApi;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.business.chat.ChatActivity;
import com.syretix.zkjk.business.healthManage.HealthEvaluateQuestionActivity;
import com.syretix.zkjk.business.healthManage.HealthEvaluateResultActivity;
import com.syretix.zkjk.business.healthManage.HealthManagerActivity;
import com.syretix.zkjk.business.intervention.MyInterventionActivity;
import com.syretix.zkjk.business.message.EventMessageListActivity;
import com.syretix.zkjk.business.question.FpQuestionActivity;
import com.syretix.zkjk.business.question.FpReportActivity;
import com.syretix.zkjk.business.question.PdfViewActivity;
import com.syretix.zkjk.network.ApiConfig;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.network.SignInterceptor;
import com.syretix.zkjk.ui.healthyManager.HealthAssessmentActivity;
import com.syretix.zkjk.ui.healthyManager.HealthReportActivity;
import com.syretix.zkjk.ui.healthyManager.jkpg.FxpgActivity;
import com.syretix.zkjk.ui.healthyManager.jkpg.Step1Activity;
import com.syretix.zkjk.ui.healthyManager.jkpg.Step2Activity;
import com.syretix.zkjk.ui.healthyManager.jkpg.Step3Activity;
import com.syretix.zkjk.ui.healthyManager.jkpg.Step4Activity;
import com.syretix.zkjk.ui.healthyManager.report.AssessmentReportActivity;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.ui.topicon.ClxxActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.SharedPrefs;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import apiserver.ApiServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 47-59 (SCOPE.md section 7): health evaluations, plans, managers, assessments and their reports. */
@RunWith(RobolectricTestRunner.class)
public class HealthManageJobsTest {
    /**
     * Public like the static helpers below, which rely on it; push looks up this phone's uid on
     * the server.
     */
    public static final String PHONE = "13800000009";
    public static final String PASSWORD = "pass1234";

    @Before
    public void setUp() {
        freshAccount();
    }

    /** A fresh server with this class's account, and a first start of the app. */
    public static void freshAccount() {
        AppHost.freshServer(PHONE, PASSWORD, "李四");
    }

    // jobs 48, 49, 50 then 47 and the chat (80), in the order a new user goes through them
    @Test
    public void anEvaluationLeadsToAJoinedPlanWhoseManagerTheUserChatsWith() {
        // The user's healthCare application is decided as accepted on the server before the app
        // starts and logs in.
        ApiServer.state().decideApplication(PHONE, "healthCare", true);
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);

        // 48: the Home tab's first evaluation, its questionnaire page and the answers the page hands on
        startEvaluation(main, 0);
        HealthEvaluateQuestionActivity question = AppHost.follow(main, HealthEvaluateQuestionActivity.class);
        WebView page = question.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // Position 0 on the Home tab is the hypertension evaluation: the configured questionnaire
        // address is run through ApiConfig.resolveHost and the code is appended.
        assertEquals(ApiConfig.resolveHost("https://h5.app.example/evaluation/problem?type=") + "hypertension", url);
        String cookies = CookieManager.getInstance().getCookie(url);
        // The page receives the session through cookies: Bnys-Token must equal the token stored in
        // SharedPrefs, and Bnys-Userinfo must be set too.
        assertTrue(cookies, cookies.contains("Bnys-Token=" + SharedPrefs.get(main, Constants.KEY_TOKEN, "")));
        assertTrue(cookies, cookies.contains("Bnys-Userinfo="));
        ((HealthEvaluateQuestionActivity.AppPortBridge) shadowOf(page).getJavascriptInterface("appPort"))
                .sendAskInfo("{\"answer\":{\"bp\":20,\"family\":25}}");

        // 49: the result and the plan it recommends
        HealthEvaluateResultActivity result = AppHost.follow(question, HealthEvaluateResultActivity.class);
        // The sendAskInfo call on the page's appPort bridge above is how the page hands its
        // answers to the app, which then opens the result screen.
        List<String> shown = AppHost.texts(AppHost.root(result));
        assertTrue(shown.toString(), shown.contains("高血压风险评估已完成"));
        assertTrue(shown.toString(), shown.contains("高血压健康管理计划"));
        JsonObject evaluation = ApiServer.state().rows("evaluate").get(0);
        assertEquals("hypertension", evaluation.get("code").getAsString());
        // 45 equals the sum of the two answer values sent through the bridge, 20 and 25.
        assertEquals(45, evaluation.get("score").getAsInt());

        // 50: join it: a template, then an organisation
        RecyclerView plans = result.findViewById(R.id.rv_plan);
        AppHost.click(plans.getChildAt(0), R.id.joinPlanTv);
        // Joining asks for a template and then an organisation, each through a list dialog, in
        // that order.
        pick("基础方案");
        pick("市第一人民医院健康管理中心");
        AppHost.follow(result, MyInterventionActivity.class);
        assertEquals("已加入计划", AppHost.latestToast());
        JsonObject joined = ApiServer.state().rows("joined_plan").get(0);
        // The organisation picked is stored as org_id 1, and the joined plan points at the
        // evaluation just made.
        assertEquals(1, joined.get("org_id").getAsInt());
        assertEquals(evaluation.get("id").getAsInt(), joined.get("evaluation_id").getAsInt());

        // 47: the managers of that plan's organisation; the chosen one's chat opens
        AppHost.click(AppHost.root(main), R.id.home_health_manage);
        HealthManagerActivity managers = AppHost.follow(main, HealthManagerActivity.class);
        RecyclerView list = managers.findViewById(R.id.recyclerView);
        // The manager list loads asynchronously; two managers are expected for the joined
        // organisation, and the second one is opened.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2));
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        list.getChildAt(1).performClick();
        ChatActivity chat = AppHost.follow(managers, ChatActivity.class);
        ChatInfo info = (ChatInfo) chat.getIntent().getSerializableExtra(ChatActivity.EXTRA_CHAT_INFO);
        // The second manager's IM id is hc_1002; the risk test reaches hc_1001 through its report
        // instead.
        assertEquals("hc_1002", info.getId());

        // 80: the chat with that manager: a message typed and sent is held by the IM service
        assertTrue(AppHost.texts(AppHost.root(chat)).contains("李医生"));
        ChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        ((EditText) chatLayout.getInputLayout().getChildAt(0)).setText("您好，我刚加入了计划");
        AppHost.clickText(AppHost.root(chat), "发送");
        assertTrue(AppHost.texts(AppHost.root(chat)).contains("您好，我刚加入了计划"));
        // Reads the conversation for that id back from the IM kit: exactly one message, sent by
        // the user, with the typed text.
        List<MessageInfo> sent = ConversationManagerKit.getInstance().getMessages("hc_1002");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).isSelf());
        assertEquals("您好，我刚加入了计划", sent.get(0).getTimMessage().getTextElem().getText());
    }

    // job 51: the questionnaire asks for a weight; the user picks one of the measurements made before
    @Test
    public void theQuestionnairePicksAPastWeightFromTheMeasurementHistory() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        // A 68.5 kg measurement is put on the server first so that the history dialog has a row to
        // pick.
        measuredWeight(main, 68.5f);
        startEvaluation(main, 1);
        HealthEvaluateQuestionActivity question = AppHost.follow(main, HealthEvaluateQuestionActivity.class);
        WebView page = question.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("type=weight"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "app://app.example/goto/weightMonitor");
        AppHost.idle();
        pick("选择历史记录");
        // The history dialog loads its rows from the server; the row for 68.5 must appear before
        // it is clicked.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.latestDialog().getWindow().getDecorView()).contains("68.5")));
        RecyclerView rows = AppHost.latestDialog().findViewById(R.id.rv);
        rows.getChildAt(0).performClick();
        AppHost.idle();
        // The chosen weight goes back into the page by evaluating H5Port.setWeightData with its
        // value.
        assertEquals("javascript:H5Port.setWeightData(68.5)", shadowOf(page).getLastEvaluatedJavascript());
        assertTrue(ApiServer.state().requests().contains("GET user/measure/weight"));
    }

    // job 54: a 4P report message opens the list of the user's 4P assessments of that organisation
    @Test
    public void aReportMessageListsTheFourPAssessments() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        // openFourPAssessments submits exactly one 4P assessment, so the list holds one row.
        HealthReportActivity list = openFourPAssessments(main);
        List<String> shown = AppHost.texts(AppHost.root(list));
        assertTrue(shown.toString(), shown.contains("4P健康评估评估"));
        assertTrue(shown.toString(), shown.contains("查看报告"));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rv_reports)).getAdapter().getItemCount());
    }

    // job 53: the 4P questionnaire page of an assessment, and its link back to the assessments
    @Test
    public void aFourPAssessmentShowsItsQuestionnairePage() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        HealthReportActivity list = openFourPAssessments(main);
        RecyclerView rows = list.findViewById(R.id.rv_reports);
        AppHost.click(rows.getChildAt(0), R.id.tv_questionnaire);
        FpQuestionActivity question = AppHost.follow(list, FpQuestionActivity.class);
        WebView page = question.findViewById(R.id.wv_container);
        int id = ApiServer.state().rows("evaluate").get(0).get("id").getAsInt();
        // The shown page carries orgId 16, the organisation openFourPAssessments submits for, and
        // the id of the assessment row.
        assertEquals("https://h5.app.example/evaluation/4pShow?orgId=16&id=" + id, shadowOf(page).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie("https://h5.app.example/evaluation/4pEdit?orgId=");
        assertTrue(cookies, cookies.contains("Bnys-Token=" + SharedPrefs.get(main, Constants.KEY_TOKEN, "")));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "bnys://app.example/goto/myhc"));
        Intent back = shadowOf(question).getNextStartedActivity();
        assertEquals(HealthReportActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2, back.getIntExtra("source", 0));
        assertTrue(question.isFinishing());
    }

    // job 56: the 4P report: a tab per PDF, its pages, and handing the PDF to another app
    @Test
    public void aFourPAssessmentShowsItsReportPdfAndSharesIt() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        HealthReportActivity list = openFourPAssessments(main);
        RecyclerView rows = list.findViewById(R.id.rv_reports);
        AppHost.click(rows.getChildAt(0), R.id.tv_report);
        FpReportActivity report = AppHost.follow(list, FpReportActivity.class);
        // The counter "PDF 1/1" appears only once the report's single PDF has loaded.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.root(report)).contains("PDF 1/1")));
        assertTrue(AppHost.texts(AppHost.root(report)).contains("4P健康评估评估"));
        assertEquals(1, ((PDFView) report.findViewById(R.id.pdfView)).getPageCount());
        // Robolectric's MimeTypeMap starts with no extensions, so the pdf mapping is added before
        // sharing; the share intent is then expected to be typed application/pdf.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        AppHost.click(AppHost.root(report), R.id.title_tv_setting);
        AppHost.click(AppHost.latestDialog().getWindow().getDecorView(), R.id.tvToItem);
        // A one-element array holds the intent found inside the lambda, since a lambda may only
        // capture effectively final locals.
        Intent[] shared = new Intent[1];
        assertTrue(AppHost.waitFor(() -> (shared[0] = AppHost.nextStarted()) != null));
        assertEquals(Intent.ACTION_SEND, shared[0].getAction());
        assertEquals("application/pdf", shared[0].getType());
        Uri file = shared[0].getParcelableExtra(Intent.EXTRA_STREAM);
        // The PDF goes out as a content Uri of the app's FileProvider authority.
        assertEquals("com.syretix.zkjk.fileprovider", file.getAuthority());
    }

    // jobs 52 then 55: nothing in the app opens the risk questionnaire's own page (README); its page then
    // leads to the assessments, one of which is read and its doctor chatted with
    @Test
    public void theRiskQuestionnaireLeadsToTheAssessmentReportAndItsDoctor() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        // A plan with template 101 and organisation 1, plus a 70 kg weight, exist before the page;
        // the report later shows that weight as 70.0kg.
        joinPlan(main, 101, 1);
        measuredWeight(main, 70f);
        FxpgActivity risk = AppHost.launch(FxpgActivity.class);
        WebView page = risk.findViewById(R.id.wv_container);
        assertEquals("https://h5.app.example/evaluation/edit?rog_id=16", shadowOf(page).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie("https://h5.app.example/evaluation/edit");
        assertTrue(cookies, cookies.contains("Bnys-Token=" + SharedPrefs.get(main, Constants.KEY_TOKEN, "")));
        assertTrue(cookies, cookies.contains("Bnys-Userinfo="));
        // The answers are posted as the page would send them, with source 1 and organisation 16,
        // the rog_id in the page address.
        submitAsPage(main, "hypertension", "{\"q1\":20,\"q2\":15}", 1, 16);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "hm://app.example/goto/myhc"));
        HealthReportActivity list = AppHost.follow(risk, HealthReportActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_reports);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(rows).contains("高血压健康管理计划评估")));

        AppHost.click(rows.getChildAt(0), R.id.tv_report);
        AssessmentReportActivity report = AppHost.follow(list, AssessmentReportActivity.class);
        TabLayout tabs = report.findViewById(R.id.tablayout);
        // The report loads asynchronously into four tabs; the first one shows the weight.
        assertTrue(AppHost.waitFor(() -> tabs.getTabCount() == 4));
        assertTrue(AppHost.texts(AppHost.root(report)).contains("70.0kg"));
        // Each tab is checked only after selecting it and idling the main looper, so the pager has
        // shown that tab's page.
        tabs.getTabAt(2).select();
        AppHost.idle();
        assertTrue(AppHost.texts(AppHost.root(report)).contains("中风险"));
        tabs.getTabAt(3).select();
        AppHost.idle();
        assertTrue(AppHost.texts(AppHost.root(report)).contains("本次评估得分35，中风险。"));
        tabs.getTabAt(1).select();
        AppHost.idle();
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ViewPager pages = report.findViewById(R.id.view_pager);
        // With tab index 1 selected, btn_connect is found inside the pager and opens the chat with
        // the assessment's doctor, hc_1001.
        AppHost.click(pages, R.id.btn_connect);
        Intent chat = AppHost.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hc_1001", ((ChatInfo) chat.getSerializableExtra(ChatActivity.EXTRA_CHAT_INFO)).getId());
    }

    // job 57: nothing in the app opens the wizard (README): its four pages, then submit closes them all
    @Test
    public void theFourStepWizardGoesThroughItsPagesAndCloses() {
        // Launched on its own; each nextStep(null) starts the next step, and submit on step 4 must
        // finish the three earlier steps.
        Step1Activity step1 = AppHost.launch(Step1Activity.class);
        assertTrue(AppHost.texts(AppHost.root(step1)).contains("第1步（共4步）"));
        step1.nextStep(null);
        Step2Activity step2 = AppHost.follow(step1, Step2Activity.class);
        step2.nextStep(null);
        Step3Activity step3 = AppHost.follow(step2, Step3Activity.class);
        step3.nextStep(null);
        Step4Activity step4 = AppHost.follow(step3, Step4Activity.class);
        assertTrue(AppHost.texts(AppHost.root(step4)).contains("第4步（共4步）"));
        step4.submit(null);
        assertTrue(step1.isFinishing() && step2.isFinishing() && step3.isFinishing());
    }

    // job 58: nothing in the app opens it (README): its title and an empty list
    @Test
    public void theHealthAssessmentPageShowsItsTitleAndNoReports() {
        HealthAssessmentActivity page = AppHost.launch(HealthAssessmentActivity.class);
        assertEquals("健康管理", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        // No adapter was set on the list, so nothing is listed.
        assertNull(((ListView) page.findViewById(R.id.lv_report)).getAdapter());
    }

    // job 59: the archives tab's 自测 entry opens the measurement-data page with the session cookies
    @Test
    public void theArchivesSelfTestEntryOpensTheMeasurementPage() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        AppHost.click(AppHost.root(main), R.id.radio_button_archives);
        AppHost.click(AppHost.root(main), R.id.lly_test_self);
        ClxxActivity data = AppHost.follow(main, ClxxActivity.class);
        // The expected address goes through ApiConfig.resolveHost, as the evaluation test's
        // address does.
        String url = ApiConfig.resolveHost("https://h5.clinic.example/data");
        assertEquals(url, shadowOf((WebView) data.findViewById(R.id.wv_container)).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("Bnys-Token=" + SharedPrefs.get(main, Constants.KEY_TOKEN, "")));
        assertTrue(cookies, cookies.contains("Bnys-Userinfo="));
        assertEquals("测量信息", ((TextView) data.findViewById(R.id.title_tv)).getText().toString());
    }

    // job 56, the viewer page: nothing in the app opens it (README); it shows its bundled PDF
    @Test
    public void thePdfPageShowsItsDocument() {
        // The URL extra's key comes from the Kotlin companion object; with the value x the viewer
        // is still expected to show its bundled one-page PDF.
        Intent intent = new Intent(AppHost.app(), PdfViewActivity.class).putExtra(PdfViewActivity.Companion.getURL(), "x");
        PdfViewActivity viewer = AppHost.launch(PdfViewActivity.class, intent);
        PDFView pdf = viewer.findViewById(R.id.pdfView);
        assertEquals(1, pdf.getPageCount());
        assertTrue(AppHost.texts(pdf).contains("PDF 1/1"));
    }

    /** The 4P page posted the user's answers for organisation 16; a report message then arrives and is opened. */
    public static HealthReportActivity openFourPAssessments(MainActivity main) {
        // Answers for code 4p are posted with source 2 for organisation 16; the 4P tests later
        // find orgId 16 and source 2 in the page address and the back intent.
        submitAsPage(main, "4p", "{\"p1\":10,\"p2\":12}", 2, 16);
        // A message of type 4 is what makes the message row open the assessment list here.
        push(4, "您的4P评估报告已生成");
        AppHost.click(AppHost.root(main), R.id.home_event_message);
        EventMessageListActivity messages = AppHost.follow(main, EventMessageListActivity.class);
        RecyclerView rows = messages.findViewById(R.id.recyclerView);
        // The account is new, so exactly one message row is expected, the one just pushed.
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() == 1));
        rows.getChildAt(0).performClick();
        HealthReportActivity list = AppHost.follow(messages, HealthReportActivity.class);
        RecyclerView reports = list.findViewById(R.id.rv_reports);
        // Waits until the first report row is bound, so callers can click its tv_report or
        // tv_questionnaire.
        assertTrue(AppHost.waitFor(() -> reports.getChildCount() > 0 && reports.getChildAt(0).findViewById(R.id.tv_report) != null));
        return list;
    }

    /** A push message of that type for the user, as the push service hands it to the app. */
    public static void push(int type, String text) {
        try {
            // Every extra value is a string: the type, the uid of this account's server user so
            // the message belongs to it, and the time in whole seconds.
            JSONObject extra = new JSONObject().put("message_type", String.valueOf(type))
                    .put("user_uid", String.valueOf(ApiServer.state().user(PHONE).uid))
                    .put("time", String.valueOf(System.currentTimeMillis() / 1000)).put("extras", "{}");
            // msg_id is made distinct per call with System.nanoTime.
            UMessage message = new UMessage(new JSONObject().put("msg_id", "m" + System.nanoTime())
                    .put("body", new JSONObject().put("title", "评估报告").put("text", text)).put("extra", extra));
            // The message is given to the handler of the push SDK, the path a received
            // notification takes into the app.
            PushAgent.getInstance(AppHost.app()).getMessageHandler().dealWithNotificationMessage(AppHost.app(), message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What an assessment page posts when the user submits it: its answers, its source and organisation. */
    public static void submitAsPage(MainActivity main, String code, String answer, int source, int orgId) {
        // The form carries the stored token with the answers, source and organisation; the client
        // uses SignInterceptor, so the request is signed like the app's own.
        FormBody form = new FormBody.Builder().add("token", (String) SharedPrefs.get(main, Constants.KEY_TOKEN, ""))
                .add("code", code).add("answer", answer).add("source", String.valueOf(source))
                .add("org_id", String.valueOf(orgId)).build();
        Request request = new Request.Builder().url(ApiConfig.apiBaseUrl + "health-care/evaluate/submit").post(form).build();
        try (Response response = new OkHttpClient.Builder().addInterceptor(new SignInterceptor()).build()
                .newCall(request).execute()) {
            // Only checks that the reply body names an evaluate object; the new row is read from
            // ApiServer by the tests.
            assertTrue(response.body().string().contains("\"evaluate\""));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plan the user joined before (with that template and organisation), as the app's join sends it. */
    public static void joinPlan(MainActivity main, int templateId, int orgId) {
        try {
            // The app's own HealthApi service is called synchronously, so the plan exists before
            // the caller continues.
            assertTrue(HttpClient.getInstance().createService(HealthApi.class)
                    .joinHealthPlan((String) SharedPrefs.get(main, Constants.KEY_TOKEN, ""), templateId, orgId)
                    .execute().isSuccessful());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A weight the user measured before (the measuring screens send it so). */
    public static void measuredWeight(MainActivity main, float kg) {
        // putWeight returns an observable; blockingFirst waits for its first item, so the weight
        // is stored before the caller continues.
        HttpClient.getInstance().createService(HealthCareApi.class)
                .putWeight((String) SharedPrefs.get(main, Constants.KEY_TOKEN, ""), 0, 2, kg).blockingFirst();
    }

    /** Taps 开始评估 on the Home tab's evaluation at that position. */
    public static void startEvaluation(MainActivity main, int position) {
        View section = AppHost.root(main).findViewById(R.id.home_health_evaluate);
        RecyclerView evaluations = section.findViewById(R.id.recyclerView);
        // The evaluation list fills asynchronously; the wait is for at least position + 1 rows,
        // and its result is not asserted here.
        AppHost.waitFor(() -> evaluations.getChildCount() > position);
        AppHost.click(evaluations.getChildAt(position), R.id.startEvaluateTv);
    }

    /** Picks the item with that text in the list dialog that shows it. */
    public static void pick(String item) {
        // A one-element array lets the lambda record the matching index; -1 means not found yet.
        int[] at = {-1};
        AppHost.waitFor(() -> {
            Dialog d = AppHost.latestDialog();
            // Only a showing AlertDialog that has a list counts; any other latest dialog means
            // keep waiting.
            if (!(d instanceof AlertDialog) || !d.isShowing() || ((AlertDialog) d).getListView() == null) {
                return false;
            }
            ListView items = ((AlertDialog) d).getListView();
            // Items are compared by their string form; there is no break, so when the text occurs
            // twice the last matching index is kept.
            for (int i = 0; i < items.getAdapter().getCount(); i++) {
                if (item.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        // Reached when the wait ended without any listed item matching.
        if (at[0] < 0) {
            throw new AssertionError("no dialog lists " + item);
        }
        shadowOf(((AlertDialog) AppHost.latestDialog()).getListView()).performItemClick(at[0]);
        // Idling runs the click's handlers before the caller looks at the next dialog or screen.
        AppHost.idle();
    }
}
