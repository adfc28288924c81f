package com.syretix.zkjk;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syretix.zkjk.business.chat.ChatActivity;
import com.syretix.zkjk.business.healthManage.HealthEvaluateQuestionActivity;
import com.syretix.zkjk.business.healthManage.HealthEvaluateResultActivity;
import com.syretix.zkjk.business.healthManage.HealthManagerActivity;
import com.syretix.zkjk.business.intervention.MyInterventionActivity;
import com.syretix.zkjk.network.ApiConfig;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.SharedPrefs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 47-59 (SCOPE.md section 7): health evaluations, plans, managers, assessments and their reports. */
@RunWith(RobolectricTestRunner.class)
public class HealthManageJobsTest {
    static final String PHONE = "13800000009";
    static final String PASSWORD = "pass1234";

    @Before
    public void setUp() {
        AppHost.serverUrl();
        ApiServer.reset();
        ApiServer.addUser(PHONE, PASSWORD, "李四");
    }

    // jobs 48, 49, 50 then 47, in the order a new user goes through them
    @Test
    public void anEvaluationLeadsToAJoinedPlanWhoseManagerTheUserChatsWith() {
        ApiServer.state().decideApplication(PHONE, "healthCare", true);
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);

        // 48: the Home tab's first evaluation, its questionnaire page and the answers the page hands on
        startEvaluation(main, 0);
        HealthEvaluateQuestionActivity question = AppHost.follow(main, HealthEvaluateQuestionActivity.class);
        WebView page = question.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(ApiConfig.resolveHost("https://h5.app.example/evaluation/problem?type=") + "hypertension", url);
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("Bnys-Token=" + SharedPrefs.get(main, Constants.KEY_TOKEN, "")));
        assertTrue(cookies, cookies.contains("Bnys-Userinfo="));
        ((HealthEvaluateQuestionActivity.AppPortBridge) shadowOf(page).getJavascriptInterface("appPort"))
                .sendAskInfo("{\"answer\":{\"bp\":20,\"family\":25}}");

        // 49: the result and the plan it recommends
        HealthEvaluateResultActivity result = AppHost.follow(question, HealthEvaluateResultActivity.class);
        List<String> shown = AppHost.texts(AppHost.root(result));
        assertTrue(shown.toString(), shown.contains("高血压风险评估已完成"));
        assertTrue(shown.toString(), shown.contains("高血压健康管理计划"));
        JsonObject evaluation = ApiServer.state().rows("evaluate").get(0);
        assertEquals("hypertension", evaluation.get("code").getAsString());
        assertEquals(45, evaluation.get("score").getAsInt());

        // 50: join it: a template, then an organisation
        RecyclerView plans = result.findViewById(R.id.rv_plan);
        AppHost.click(plans.getChildAt(0), R.id.joinPlanTv);
        pick("基础方案");
        pick("市第一人民医院健康管理中心");
        AppHost.follow(result, MyInterventionActivity.class);
        assertEquals("已加入计划", AppHost.latestToast());
        JsonObject joined = ApiServer.state().rows("joined_plan").get(0);
        assertEquals(1, joined.get("org_id").getAsInt());
        assertEquals(evaluation.get("id").getAsInt(), joined.get("evaluation_id").getAsInt());

        // 47: the managers of that plan's organisation; the chosen one's chat opens
        AppHost.click(AppHost.root(main), R.id.home_health_manage);
        HealthManagerActivity managers = AppHost.follow(main, HealthManagerActivity.class);
        RecyclerView list = managers.findViewById(R.id.recyclerView);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2));
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        list.getChildAt(1).performClick();
        Intent chat = AppHost.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra(ChatActivity.EXTRA_CHAT_INFO);
        assertEquals("hc_1002", info.getId());
        assertEquals("李医生", info.getChatName());
    }

    /** Taps 开始评估 on the Home tab's evaluation at that position. */
    static void startEvaluation(MainActivity main, int position) {
        View section = AppHost.root(main).findViewById(R.id.home_health_evaluate);
        RecyclerView evaluations = section.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> evaluations.getChildCount() > position);
        AppHost.click(evaluations.getChildAt(position), R.id.startEvaluateTv);
    }

    /** Picks the item with that text in the list dialog that shows it. */
    static void pick(String item) {
        int[] at = {-1};
        AppHost.waitFor(() -> {
            Dialog d = AppHost.latestDialog();
            if (!(d instanceof AlertDialog) || !d.isShowing() || ((AlertDialog) d).getListView() == null) {
                return false;
            }
            ListView items = ((AlertDialog) d).getListView();
            for (int i = 0; i < items.getAdapter().getCount(); i++) {
                if (item.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        if (at[0] < 0) {
            throw new AssertionError("no dialog lists " + item);
        }
        shadowOf(((AlertDialog) AppHost.latestDialog()).getListView()).performItemClick(at[0]);
        AppHost.idle();
    }
}
