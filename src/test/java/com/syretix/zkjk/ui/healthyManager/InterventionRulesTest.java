/*
 * Checks the screens behind today's intervention tasks. The tip on the archives screen must move
 * from the nothing-to-do text to the praise text once today's plan tasks are completed through the
 * server. InterventionTaskActivity and InfoDetailActivity must refuse to confirm a task dated
 * another day or already done. Tasks reach those screens as the intervention extra built by
 * task(); setUp only seeds a fresh account, and each test logs in through ArchivesSteps or
 * launches screens directly.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.content.Intent;
import android.view.View;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.ArchivesSteps;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.ui.main.info.InfoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The rules today's tasks rest on (jobs 68, 70, 21): the tip bands, and a task is done only on its day, once. */
@RunWith(RobolectricTestRunner.class)
public class InterventionRulesTest {
    private static final String PHONE = "13800000051";
    private static final String PASSWORD = "pass1234";

    @Before
    public void setUp() {
        AppHost.freshServer(PHONE, PASSWORD, "周八");
    }

    /** An InterventionData as the task list hands it on. */
    private static Intent task(Class<?> screen, int type, int status, long execTime) {
        // Only intervention_type, status and exec_time vary; exec_time is in seconds, matching how
        // the tests derive now.
        String json = "{\"id\":7,\"title\":\"按时服药\",\"intervention_type\":" + type + ",\"info_type\":1,\"relation_id\":6,"
                + "\"status\":" + status + ",\"exec_time\":" + execTime + ",\"outer_chain\":{\"information\":[],\"video\":[]}}";
        return new Intent(AppHost.app(), screen).putExtra("intervention", json);
    }

    @Test
    public void theTipFollowsTheShareOfTodaysTasksDone() {
        MainActivity main = ArchivesSteps.openArchives(PHONE, PASSWORD);
        View root = AppHost.root(main);
        // With no plan joined, the archives screen shows the nothing-to-do text and hides the
        // progress circle.
        assertTrue(AppHost.waitFor(() -> ArchivesSteps.find(root, "今天没有需要完成的干预项~") != null));
        assertEquals(View.GONE, main.findViewById(R.id.progressCircle).getVisibility());

        // After joining the plan, the tasks titled 测量血压, 按时服药 and 阅读健康知识 are completed through the
        // server, each looked up by title among today's tasks.
        ApiServer.callAs(PHONE, "POST health-care/health-plan/joinplan", "template_id=101&org_id=1");
        ApiServer.callAs(PHONE, "POST health-care/measure/putBloodPressure",
                "sbp=120&dbp=80&intervene_id=" + ArchivesSteps.todaysTask("测量血压").get("id"));
        ApiServer.callAs(PHONE, "POST health-care/intervention/putMedicines",
                "intervene_id=" + ArchivesSteps.todaysTask("按时服药").get("id"));
        ApiServer.callAs(PHONE, "POST health-care/intervention/putTips",
                "intervene_id=" + ArchivesSteps.todaysTask("阅读健康知识").get("id"));
        // Returning to the archives screen lets it reload, so the tip and the circle reflect the
        // completed tasks.
        ArchivesSteps.backTo(main);
        assertTrue(AppHost.waitFor(() -> ArchivesSteps.find(root, "你就是最自律的人，非常棒哦～") != null));
        assertEquals(View.VISIBLE, main.findViewById(R.id.progressCircle).getVisibility());
    }

    @Test
    public void aTaskOfAnotherDayOrAlreadyDoneCannotBeConfirmedAgain() {
        // Seconds, so now - 86400 is the same moment one day earlier.
        long now = System.currentTimeMillis() / 1000;
        InterventionTaskActivity yesterday = AppHost.launch(InterventionTaskActivity.class,
                task(InterventionTaskActivity.class, 5, 1, now - 86400));
        // Status 1 a day ago keeps the to-do label but disables the complete button.
        assertFalse(yesterday.findViewById(R.id.btn_complete).isEnabled());
        assertNotNull(ArchivesSteps.find(AppHost.root(yesterday), "去完成"));

        InterventionTaskActivity done = AppHost.launch(InterventionTaskActivity.class,
                task(InterventionTaskActivity.class, 5, 2, now));
        // Status 2 today shows the done label and also disables the button.
        assertFalse(done.findViewById(R.id.btn_complete).isEnabled());
        assertNotNull(ArchivesSteps.find(AppHost.root(done), "已完成"));

        // a reading task's article marks nothing for a task of another day or one already done
        AppHost.launch(InfoDetailActivity.class, task(InfoDetailActivity.class, 9, 1, now - 86400));
        AppHost.launch(InfoDetailActivity.class, task(InfoDetailActivity.class, 9, 2, now));
        // Both articles are known to have loaded once two information/show requests are logged;
        // 500 ms more gives any marking request time to go out before the log is checked.
        AppHost.waitFor(() -> ApiServer.state().requests().stream().filter(r -> r.endsWith("information/show")).count() == 2);
        AppHost.advance(500);
        assertTrue(ApiServer.state().requests().stream().noneMatch(r -> r.contains("putTips") || r.contains("intervention/put")));
    }
}
