/*
 * Tests rules of the health evaluation questionnaire, its result screen and the health manager
 * list, reusing the account and navigation helpers of HealthManageJobsTest. The questionnaire is a
 * WebView page. answer feeds JSON through the page's appPort JavaScript interface, as the page
 * would. The measure-now test drives the WebView client's URL handling and reads back the
 * JavaScript the screen evaluates. Assertions combine toasts, started screens, and the rows and
 * requests the ApiServer recorded.
 */
package com.syretix.zkjk.business.healthManage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.HealthManageJobsTest;
import com.syretix.zkjk.R;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.business.intervention.MyInterventionActivity;
import com.syretix.zkjk.business.splash.SplashActivity;
import com.syretix.zkjk.ui.examination.WeightActivity;
import com.syretix.zkjk.ui.healthyManager.HealthyApplyActivity;
import com.syretix.zkjk.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import apiserver.ApiServer;

import static com.syretix.zkjk.HealthManageJobsTest.PASSWORD;
import static com.syretix.zkjk.HealthManageJobsTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the evaluation questionnaire, its result and the health managers (jobs 47-51). */
@RunWith(RobolectricTestRunner.class)
public class HealthManageRulesTest {

    @Before
    public void setUp() {
        // Creates the shared account before each test, so the joined-plan and evaluate row counts
        // start from it.
        HealthManageJobsTest.freshAccount();
    }

    /**
     * position picks which evaluation to start; the questionnaire screen is then followed from the
     * main screen.
     */
    private static HealthEvaluateQuestionActivity openQuestionnaire(MainActivity main, int position) {
        HealthManageJobsTest.startEvaluation(main, position);
        return AppHost.follow(main, HealthEvaluateQuestionActivity.class);
    }

    private static void answer(HealthEvaluateQuestionActivity question, String json) {
        WebView page = question.findViewById(R.id.webview);
        ((HealthEvaluateQuestionActivity.AppPortBridge) shadowOf(page).getJavascriptInterface("appPort")).sendAskInfo(json);
        // Idling lets the toast or request that the answer triggers take place before the caller
        // checks.
        AppHost.idle();
    }

    // answers the page sends that do not parse go nowhere; answers the server refuses leave the page open
    @Test
    public void answersThatDoNotParseOrAreRefusedKeepTheQuestionnaireOpen() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        HealthEvaluateQuestionActivity question = openQuestionnaire(main, 0);
        answer(question, "not json");
        // The parse failure is reported at once, with no submit request sent.
        assertEquals("数据异常", AppHost.latestToast());
        assertFalse(ApiServer.state().requests().contains("POST health-care/evaluate/submit"));

        // This answer parses as JSON, so it is sent; the refusal arrives with the server's reply,
        // hence the wait.
        answer(question, "{\"answer\":\"1,2\"}");
        assertTrue(AppHost.waitFor(() -> "答案格式错误".equals(AppHost.latestToast())));
        assertFalse(question.isFinishing());
        assertTrue(ApiServer.state().rows("evaluate").isEmpty());
    }

    // "measure now": the measuring screen's value goes back to the question that asked, a whole number
    // without decimals, a BMI from the user's height with one
    @Test
    public void aValueMeasuredNowGoesBackToTheQuestionThatAskedForIt() {
        // The height is set before login so the user data carries it into the BMI calculation.
        ApiServer.state().user(PHONE).height = 175;
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        HealthEvaluateQuestionActivity question = openQuestionnaire(main, 1);
        WebView page = question.findViewById(R.id.webview);
        // Each entry holds the page's goto target, the value the measuring screen returns and the
        // JavaScript expected. For BMI: 70 / (1.75 × 1.75) ≈ 22.86, shown with one decimal as
        // 22.9. The weight "65.0" is passed as the whole number 65.
        String[][] asks = {{"weightMonitor", "65.0", "javascript:H5Port.setWeightData(65)"},
                {"BMIMonitor", "70", "javascript:H5Port.setBmiData(22.9)"}};
        for (String[] ask : asks) {
            // A goto URL whose path ends in the target name asks the app to measure that value.
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "app://app.example/goto/" + ask[0]);
            AppHost.idle();
            HealthManageJobsTest.pick("现在测量");
            ShadowActivity.IntentForResult measuring = shadowOf(question).getNextStartedActivityForResult();
            assertEquals(WeightActivity.class.getName(), measuring.intent.getComponent().getClassName());
            // Both targets open WeightActivity with request code 1.
            assertEquals(1, measuring.requestCode);
            shadowOf(question).receiveResult(measuring.intent, 0, new Intent().putExtra("weight_value", ask[1]));
            assertEquals(ask[2], shadowOf(page).getLastEvaluatedJavascript());
        }
    }

    // a plan the user already runs is shown (查看方案), not joined again
    @Test
    public void aPlanAlreadyJoinedIsShownInsteadOfJoinedAgain() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        // The plan is joined before the evaluation, so the result screen lists it as already
        // joined.
        HealthManageJobsTest.joinPlan(main, 101, 1);
        HealthEvaluateQuestionActivity question = openQuestionnaire(main, 0);
        answer(question, "{\"answer\":{\"bp\":10}}");
        HealthEvaluateResultActivity result = AppHost.follow(question, HealthEvaluateResultActivity.class);
        RecyclerView plans = result.findViewById(R.id.rv_plan);
        assertTrue(AppHost.texts(plans).contains("查看方案"));
        // The plan's button opens MyInterventionActivity without adding a second joined row or
        // showing a confirmation AlertDialog.
        AppHost.click(plans.getChildAt(0), R.id.joinPlanTv);
        AppHost.follow(result, MyInterventionActivity.class);
        assertEquals(1, ApiServer.state().rows("joined_plan").size());
        assertFalse(AppHost.latestDialog() instanceof AlertDialog);
    }

    // the managers: only for an approved service, none before a plan is joined, a chat only with the
    // microphone and camera allowed
    @Test
    public void managersNeedAnApprovedServiceAPlanAndTheChatItsPermissions() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        // Before approval, the health-manage entry leads to the application screen.
        AppHost.click(AppHost.root(main), R.id.home_health_manage);
        AppHost.follow(main, HealthyApplyActivity.class);

        // The approval is made on the server, and the app picks it up only after a restart.
        ApiServer.state().decideApplication(PHONE, "healthCare", true);
        main = AppHost.follow(AppHost.launch(SplashActivity.class), MainActivity.class);
        // the restart restores the session saved at login; the Mine tab's user info brings the approval
        assertTrue(AppHost.waitFor(() -> UserSession.getInstance().isHealthAuthorized()));
        AppHost.click(AppHost.root(main), R.id.home_health_manage);
        HealthManagerActivity managers = AppHost.follow(main, HealthManagerActivity.class);
        // Approved but with no plan joined, the list shows its empty text.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.root(managers)).contains("暂无健康管理师")));

        HealthManageJobsTest.joinPlan(main, 201, 2);
        // A new launch reloads the list after joining.
        HealthManagerActivity again = AppHost.launch(HealthManagerActivity.class);
        RecyclerView list = again.findViewById(R.id.recyclerView);
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 1));
        list.getChildAt(0).performClick();
        // Tapping a manager requests permissions first, beginning with RECORD_AUDIO.
        ShadowActivity.PermissionsRequest asked = shadowOf(again).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        // Both requested permissions are denied.
        again.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppHost.idle();
        // Every started intent is drained and checked, so a chat opened at any point would be
        // caught.
        for (Intent started = AppHost.nextStarted(); started != null; started = AppHost.nextStarted()) {
            assertFalse(String.valueOf(started.getComponent()).contains("ChatActivity"));
        }
    }
}
