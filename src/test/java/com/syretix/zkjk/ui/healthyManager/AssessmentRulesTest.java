/*
 * Checks the assessment list, the risk and 4P questionnaire pages and the report screens. Every
 * test starts from HealthManageJobsTest.freshAccount(), logs in, and where it needs data submits
 * assessments through HealthManageJobsTest.submitAsPage. Checks read ApiServer.state() rows, the
 * URL each page's WebView last loaded, toasts, and the intents the screens start. Assessments are
 * submitted before any screen that reads them is launched.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.HealthManageJobsTest;
import com.syretix.zkjk.R;
import com.syretix.zkjk.business.question.FpQuestionActivity;
import com.syretix.zkjk.business.question.FpReportActivity;
import com.syretix.zkjk.ui.healthyManager.jkpg.FxpgActivity;
import com.syretix.zkjk.ui.healthyManager.report.AssessmentReportActivity;
import com.syretix.zkjk.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static com.syretix.zkjk.HealthManageJobsTest.PASSWORD;
import static com.syretix.zkjk.HealthManageJobsTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the assessment list, the risk and 4P questionnaires and the reports (jobs 52-56). */
@RunWith(RobolectricTestRunner.class)
public class AssessmentRulesTest {

    @Before
    public void setUp() {
        HealthManageJobsTest.freshAccount();
    }

    /**
     * Opens the assessment list filtered by the source and org_id extras.
     */
    private static HealthReportActivity openList(int source, int orgId) {
        Intent intent = new Intent(AppHost.app(), HealthReportActivity.class).putExtra("source", source).putExtra("org_id", orgId);
        return AppHost.launch(HealthReportActivity.class, intent);
    }

    // a list shows the assessments of its source and organisation only, and says so when there are none
    @Test
    public void theListShowsOnlyItsSourceAndOrganisation() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        // Before any submit, the list for source 2 and org 16 must show the no-report text.
        HealthReportActivity empty = openList(2, 16);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.root(empty)).contains("暂无报告")));

        // The last two arguments of each submit pair up with openList's source and org: only the
        // third submit is (2, 16), so that list must hold exactly one row.
        HealthManageJobsTest.submitAsPage(main, "hypertension", "{\"q\":1}", 1, 16);
        HealthManageJobsTest.submitAsPage(main, "4p", "{\"q\":2}", 2, 1);
        HealthManageJobsTest.submitAsPage(main, "4p", "{\"q\":3}", 2, 16);
        HealthReportActivity list = openList(2, 16);
        RecyclerView rows = list.findViewById(R.id.rv_reports);
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1));
        AppHost.click(rows.getChildAt(0), R.id.tv_report);
        Intent report = AppHost.nextStarted();
        assertEquals(FpReportActivity.class.getName(), report.getComponent().getClassName());
        // evaluate rows are in submit order, so index 2 is the third submit; its id must be the
        // report_id handed to the report screen.
        assertEquals(ApiServer.state().rows("evaluate").get(2).get("id").getAsString(), report.getStringExtra("report_id"));
    }

    // a risk assessment's questionnaire page is shown by id; its close and back views leave the screen
    @Test
    public void theRiskQuestionnaireShowsAnAssessmentAndItsCloseAndBackLeave() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        HealthManageJobsTest.submitAsPage(main, "weight", "{\"q\":1}", 1, 16);
        HealthReportActivity list = openList(1, 16);
        RecyclerView rows = list.findViewById(R.id.rv_reports);
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() == 1));
        AppHost.click(rows.getChildAt(0), R.id.tv_questionnaire);
        FxpgActivity shown = AppHost.follow(list, FxpgActivity.class);
        WebView page = shown.findViewById(R.id.wv_container);
        // The questionnaire page is loaded by the assessment's id, passed as questionnaire_id.
        assertEquals("https://h5.app.example/evaluation/show?questionnaire_id=1", shadowOf(page).getLastLoadedUrl());
        View close = shown.findViewById(R.id.tv_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(shown.isFinishing());

        // Launched with no extras, the screen's back view must also finish it.
        FxpgActivity again = AppHost.launch(FxpgActivity.class);
        AppHost.click(AppHost.root(again), R.id.img_back_btn);
        assertTrue(again.isFinishing());
    }

    // the 4P questionnaire without an assessment is the organisation's edit page; its login link logs out
    @Test
    public void theFourPEditPageIsTheOrganisationsAndItsLoginLinkLogsOut() {
        AppHost.startLoggedIn(PHONE, PASSWORD);
        FpQuestionActivity question = AppHost.launch(FpQuestionActivity.class,
                new Intent(AppHost.app(), FpQuestionActivity.class).putExtra("org_id", 1));
        WebView page = question.findViewById(R.id.wv_container);
        assertEquals("https://h5.app.example/evaluation/4pEdit?orgId=1", shadowOf(page).getLastLoadedUrl());
        // The page's WebViewClient must take over the app-scheme login link (return true). Each
        // poll below takes the next started intent until one is a LoginActivity.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "bnys://app.example/goto/Login"));
        AppHost.idle();
        assertTrue(AppHost.waitFor(() -> {
            Intent next = AppHost.nextStarted();
            return next != null && next.getComponent().getClassName().endsWith("LoginActivity");
        }));
    }

    // a report the server does not have shows its message and nothing to share
    @Test
    public void anUnknownReportShowsTheServerMessageAndSharesNothing() {
        AppHost.startLoggedIn(PHONE, PASSWORD);
        Intent intent = new Intent(AppHost.app(), FpReportActivity.class).putExtra("report_id", "99").putExtra("source", "2");
        FpReportActivity report = AppHost.launch(FpReportActivity.class, intent);
        assertTrue(AppHost.waitFor(() -> "报告不存在".equals(AppHost.latestToast())));
        // The pager has no pages for a report the server lacks.
        assertEquals(0, ((ViewPager) report.findViewById(R.id.viewPager)).getAdapter().getCount());
        AppHost.click(AppHost.root(report), R.id.title_tv_setting);
        // Picking the share item from the settings dialog must start no ACTION_SEND intent; the
        // loop checks every intent started during the 1000 ms.
        AppHost.click(AppHost.latestDialog().getWindow().getDecorView(), R.id.tvToItem);
        AppHost.advance(1000);
        for (Intent started = AppHost.nextStarted(); started != null; started = AppHost.nextStarted()) {
            assertFalse(Intent.ACTION_SEND.equals(started.getAction()));
        }
    }

    // an assessment report with no doctor for the user says so instead of opening a chat
    @Test
    public void aReportWithoutADoctorSaysSo() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        HealthManageJobsTest.submitAsPage(main, "hypertension", "{\"q\":1}", 1, 16);
        AssessmentReportActivity report = AppHost.launch(AssessmentReportActivity.class,
                new Intent(AppHost.app(), AssessmentReportActivity.class).putExtra("reportId", 1));
        TabLayout tabs = report.findViewById(R.id.tablayout);
        // Four tabs mean the report has loaded, so btn_connect inside the pager exists before it
        // is tapped.
        assertTrue(AppHost.waitFor(() -> tabs.getTabCount() == 4));
        AppHost.click(report.findViewById(R.id.view_pager), R.id.btn_connect);
        assertEquals("未找到医生信息", AppHost.latestToast());
    }
}
