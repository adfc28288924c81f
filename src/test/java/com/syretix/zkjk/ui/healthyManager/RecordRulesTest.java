/*
 * Checks the medical-record and report forms and the medical-history list against a fresh
 * in-process ApiServer. The form test submits incomplete forms step by step and expects one toast
 * per missing field, in a fixed order, with no upload sent. The list test seeds twelve records
 * through ApiServer.callAs, pages through them with SmartRefreshLayout, then deletes one record on
 * the server while it is still listed and taps delete in the app. uploads() and the server's case
 * rows are the evidence read back.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.ArchivesSteps;
import com.syretix.zkjk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the record and report forms and the record list rest on (jobs 60, 61, 65). */
@RunWith(RobolectricTestRunner.class)
public class RecordRulesTest {
    private static final String PHONE = "13800000041";
    private static final String PASSWORD = "pass1234";

    @Before
    public void setUp() {
        AppHost.freshServer(PHONE, PASSWORD, "孙七");
    }

    /**
     * Counts logged requests that end in /upload or contain sts, so any picture or record upload
     * is caught.
     */
    private static long uploads() {
        return ApiServer.state().requests().stream().filter(r -> r.endsWith("/upload") || r.contains("sts")).count();
    }

    @Test
    public void theFormsAskForWhatIsMissingInOrderAndSendNothing() {
        AppHost.startLoggedIn(PHONE, PASSWORD);
        AddMedicalActivity medical = AppHost.launch(AddMedicalActivity.class);
        // Each submit with one item still missing must name the first missing item, so the toasts
        // show the order of the checks.
        AppHost.click(AppHost.root(medical), R.id.btn_submit);
        assertEquals("请先选择报告类型", AppHost.latestToast());
        AppHost.click(AppHost.root(medical), R.id.lly_medical_type);
        ArchivesSteps.clickText(AppHost.latestDialog().getWindow().getDecorView(), "住院记录");
        AppHost.click(AppHost.root(medical), R.id.btn_submit);
        assertEquals("请先选择检查日期", AppHost.latestToast());

        AddReportActivity report = AppHost.launch(AddReportActivity.class);
        AppHost.click(AppHost.root(report), R.id.bt_report_add);
        assertEquals("请先选择检查日期", AppHost.latestToast());
        ArchivesSteps.pickDate(report);
        AppHost.click(AppHost.root(report), R.id.bt_report_add);
        assertEquals("请先选择就诊机构", AppHost.latestToast());
        ArchivesSteps.pickHospital(report, "市第一人民医院");
        AppHost.click(AppHost.root(report), R.id.bt_report_add);
        assertEquals("请先添加图片", AppHost.latestToast());
        AppHost.advance(500);
        // Half a second gives any upload time to start; the count must still be 0.
        assertEquals(0, uploads());
    }

    @Test
    public void theRecordListPagesToItsEndAndShowsWhyADeleteFailed() {
        // Twelve records one day apart; the first page shows 10 of them, so two are left for
        // load-more.
        for (int i = 0; i < 12; i++) {
            ApiServer.callAs(PHONE, "POST health-care/cases/upload", "date=" + (1700000000 + i * 86400)
                    + "&type=1&hospital=医院" + i + "&pictures=[]");
        }
        MyMedicalHistoryActivity list = ArchivesSteps.openMedicalHistory(PHONE, PASSWORD);
        RecyclerView rows = list.findViewById(R.id.rv_history_list);
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 10));
        SmartRefreshLayout refresh = list.findViewById(R.id.layout_refresh);
        // The second page brings the last two; a further load-more after the end must not ask
        // again, so listMore is logged only once.
        refresh.autoLoadMore();
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 12));
        AppHost.advance(1000);
        refresh.autoLoadMore();
        AppHost.advance(1000);
        assertEquals(1, ApiServer.state().requests().stream().filter(r -> r.endsWith("cases/listMore")).count());

        // the newest record (医院11) is deleted elsewhere while the list shows it
        int id = ApiServer.state().rows("case").get(11).get("id").getAsInt();
        ApiServer.callAs(PHONE, "POST health-care/cases/del", "id=" + id);
        ArchivesSteps.clickInRow(AppHost.root(list), "医院：医院11", R.id.tv_delete);
        ArchivesSteps.clickText(AppHost.latestDialog().getWindow().getDecorView(), "确定");
        assertTrue(AppHost.waitFor(() -> "记录不存在".equals(AppHost.latestToast())));
        // 12 rows minus the one deleted through the server leaves 11, so the failed in-app delete
        // removed nothing more.
        assertEquals(11, ApiServer.state().rows("case").size());
    }
}
