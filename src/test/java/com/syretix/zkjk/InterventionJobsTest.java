/*
 * Checks the intervention tasks of a joined plan by driving the app under Robolectric against an
 * in-process API server. The checks cover today's list on the Archives tab, the more-tasks screen
 * and its status tabs, and completing medicine, video and reading tasks. They also cover the plan
 * calendar and picker, and ending, deleting and reviewing a plan. Each test joins a plan with a
 * direct server call in join, then logs in and walks from screen to screen with AppHost and
 * ArchivesSteps. Results are read back two ways: from the server's rows and request log, and from
 * the adapters behind the lists.
 */
package com.syretix.zkjk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.syretix.zkjk.data.model.InterventionData;
import com.syretix.zkjk.business.intervention.InterventionActivity;
import com.syretix.zkjk.business.intervention.InterventionResultActivity;
import com.syretix.zkjk.business.intervention.MyInterventionActivity;
import com.syretix.zkjk.ui.healthyManager.InterventionTaskActivity;
import com.syretix.zkjk.ui.healthyManager.MyTaskActivity;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.ui.main.info.InfoDetailActivity;
import com.syretix.zkjk.ui.video.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

import static com.syretix.zkjk.ArchivesSteps.clickInRow;
import static com.syretix.zkjk.ArchivesSteps.clickRow;
import static com.syretix.zkjk.ArchivesSteps.clickText;
import static com.syretix.zkjk.ArchivesSteps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 68-74 and 21 (SCOPE.md): the interventions of a plan the user joined, from the app's start
 * through the Archives tab (or the Mine tab's 我的干预). The plan is joined through the server's own
 * join call (the path from an evaluation to a plan is the health-management tests').
 */
@RunWith(RobolectricTestRunner.class)
public class InterventionJobsTest {
    /**
     * The account seeded in setUp. join, completeOnServer and every app login use this phone, so
     * the server calls and the UI act on one user.
     */
    static final String PHONE = "13800000031";
    static final String PASSWORD = "pass1234";
    /** Template 101 of the hypertension plan: today 测量血压 07:30, 按时服药 08:00, 阅读健康知识 20:00. */
    static final String HYPERTENSION = "template_id=101&org_id=1";

    @Before
    public void setUp() {
        // Runs before each test, so no joined plan, completed task or logged request carries over.
        // Counts such as three rows or two byDay requests depend on this fresh start.
        AppHost.freshServer(PHONE, PASSWORD, "赵六");
    }

    /**
     * Joins through the server directly, not through the app, and returns the interventions_id of
     * the reply. Tests keep that id as the plan id for the end call and to compare with the stored
     * joined_plan row. The argument is a form body in the shape of HYPERTENSION.
     */
    static int join(String templateAndOrg) {
        return ApiServer.callAs(PHONE, "POST health-care/health-plan/joinplan", templateAndOrg)
                .get("interventions_id").getAsInt();
    }

    /**
     * Today's task with this title, as a JSON row from the server. Its status field reads 2 once
     * the task is done, which the completion tests poll for.
     */
    static JsonObject todays(String title) {
        return ArchivesSteps.todaysTask(title);
    }

    /**
     * Marks one of today's tasks done on the server before the app opens, by posting the task's id
     * to the given intervention action. For example, putMedicines with 按时服药 leaves one of the
     * three hypertension tasks done, which later shows as 33%.
     */
    static void completeOnServer(String action, String title) {
        ApiServer.callAs(PHONE, "POST health-care/intervention/" + action, "intervene_id=" + todays(title).get("id"));
    }

    /**
     * Counts the adapter's items rather than child views, so rows not yet laid out still count.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The titles of the items a task list holds (rows below the fold are not laid out). */
    @SuppressWarnings("unchecked")
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The cast assumes the list's adapter is a BaseQuickAdapter of InterventionData; any other
        // adapter throws ClassCastException. The order follows the adapter's data, which tests
        // compare with Arrays.asList.
        for (InterventionData item : ((BaseQuickAdapter<InterventionData, ?>) list.getAdapter()).getData()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    // job 68
    @Test
    public void theArchivesTabShowsTodaysTasksAndHowFarTheyAreDone() {
        join(HYPERTENSION);
        MainActivity main = ArchivesSteps.openArchives(PHONE, PASSWORD);
        View root = AppHost.root(main);
        // Waits for the last of the three template-101 tasks before checking the others, so the
        // list has already been filled from the server.
        assertTrue(AppHost.waitFor(() -> find(root, "阅读健康知识") != null));
        assertNotNull(find(root, "测量血压"));
        assertNotNull(find(root, "按时服药"));
        // Three rows, one per task of template 101.
        assertEquals(3, rows(main.findViewById(R.id.rv_task_list)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.progressCircle).getVisibility());
        // None of the three tasks is done yet, so the low-completion message is expected next to
        // the progress circle.
        assertNotNull(find(root, "今天的完成度有点低，需要努力哦～"));
        assertNotNull(find(root, "我的病史"));
        assertNotNull(find(root, "化验报告"));
        assertNotNull(find(root, "自测"));
    }

    // job 69
    @Test
    public void moreTasksListsTodaysTasksByStatus() {
        join(HYPERTENSION);
        // One task is done before the app opens. 1 of 3 shows as 33%, the figure the screen is
        // awaited for.
        completeOnServer("putMedicines", "按时服药");
        MainActivity main = ArchivesSteps.openArchives(PHONE, PASSWORD);
        AppHost.click(AppHost.root(main), R.id.ll_more_task);
        MyTaskActivity tasks = AppHost.follow(main, MyTaskActivity.class);
        View root = AppHost.root(tasks);
        RecyclerView list = tasks.findViewById(R.id.rv_task_list);
        assertTrue(AppHost.waitFor(() -> find(root, "33%") != null));
        assertEquals(3, rows(list));
        // The incomplete tab keeps the two untouched tasks and hides the medicine task. The done
        // tab below keeps only that task, marked 已完成.
        AppHost.click(root, R.id.rly_task_incomplete);
        assertEquals(2, rows(list));
        assertNull(find(root, "按时服药"));
        AppHost.click(root, R.id.rly_task_done);
        assertEquals(1, rows(list));
        assertNotNull(find(root, "按时服药"));
        assertNotNull(find(root, "已完成"));
    }

    // job 70: a task done on its own screen (medicine)
    @Test
    public void aMedicineTaskIsConfirmedOnItsScreen() {
        join(HYPERTENSION);
        MainActivity main = ArchivesSteps.openArchives(PHONE, PASSWORD);
        AppHost.waitFor(() -> find(AppHost.root(main), "按时服药") != null);
        clickRow(AppHost.root(main), "按时服药");
        InterventionTaskActivity task = AppHost.follow(main, InterventionTaskActivity.class);
        View root = AppHost.root(task);
        assertNotNull(find(root, "按医嘱服用降压药。"));
        assertNotNull(find(root, "08:00"));
        // Completing goes through a confirmation dialog, and its 确定 button sends the completion.
        AppHost.click(root, R.id.btn_complete);
        clickText(AppHost.latestDialog().getWindow().getDecorView(), "确定");
        // Status 2 on the server is the done state that the video and reading tests also poll for.
        assertTrue(AppHost.waitFor(() -> todays("按时服药").get("status").getAsInt() == 2));
        // The task screen closes itself after a successful submit, and the toast is read only
        // after it finishes.
        assertTrue(AppHost.waitFor(task::isFinishing));
        assertEquals("提交成功", AppHost.latestToast());

        // Back on the Archives tab, the task shows as done and the completion message changes from
        // the low one seen in job 68.
        ArchivesSteps.backTo(main);
        assertTrue(AppHost.waitFor(() -> find(AppHost.root(main), "已完成") != null));
        assertNotNull(find(AppHost.root(main), "今天离目标更近了，继续加油哦～"));
    }

    // job 70: a video task, done by opening its video (info_type 3)
    @Test
    public void aVideoTaskIsDoneByOpeningItsVideo() {
        // Template 201 of org 2 holds the video task used here.
        join("template_id=201&org_id=2");
        MainActivity main = ArchivesSteps.openArchives(PHONE, PASSWORD);
        AppHost.waitFor(() -> find(AppHost.root(main), "观看健康视频") != null);
        clickRow(AppHost.root(main), "观看健康视频");
        VideoDetailActivity video = AppHost.follow(main, VideoDetailActivity.class);
        assertTrue(AppHost.waitFor(() -> find(AppHost.root(video), "八段锦跟练") != null));
        // Opening the video alone sets the task's status to 2; nothing on the video screen is
        // pressed.
        assertTrue(AppHost.waitFor(() -> todays("观看健康视频").get("status").getAsInt() == 2));
    }

    // job 21: the article of a reading task
    @Test
    public void aReadingTaskOpensItsArticleAndIsMarkedDone() {
        join(HYPERTENSION);
        MainActivity main = ArchivesSteps.openArchives(PHONE, PASSWORD);
        AppHost.waitFor(() -> find(AppHost.root(main), "阅读健康知识") != null);
        clickRow(AppHost.root(main), "阅读健康知识");
        InfoDetailActivity article = AppHost.follow(main, InfoDetailActivity.class);
        assertTrue(AppHost.waitFor(() -> find(AppHost.root(article), "高血压患者的日常管理") != null));
        // The article screen marks the task done on its own, then shows the completion toast.
        assertTrue(AppHost.waitFor(() -> todays("阅读健康知识").get("status").getAsInt() == 2));
        assertTrue(AppHost.waitFor(() -> "干预项已完成".equals(AppHost.latestToast())));
        // The article body is fetched with information/show, which the request log records.
        assertTrue(ApiServer.state().requests().contains("GET information/information/show"));
    }

    // job 71
    @Test
    public void theCalendarShowsTheDaysItemsAndTheListPagesOn() {
        join(HYPERTENSION);
        MainActivity main = ArchivesSteps.openArchives(PHONE, PASSWORD);
        // ll_more_intervene opens the calendar screen, which first lists the items of the selected
        // day.
        AppHost.click(AppHost.root(main), R.id.ll_more_intervene);
        InterventionActivity plans = AppHost.follow(main, InterventionActivity.class);
        View root = AppHost.root(plans);
        RecyclerView list = plans.findViewById(R.id.rv_list);
        // Today's three items appear in template order before the calendar's own requests finish.
        assertTrue(AppHost.waitFor(() -> titles(list).size() == 3));
        assertEquals(Arrays.asList("测量血压", "按时服药", "阅读健康知识"), titles(list));
        assertTrue(AppHost.waitFor(() -> ApiServer.state().requests().contains("GET health-care/intervention/statusByMonth")));
        // the calendar's own selection asks for the day once more; its answer resets the list, so let it land
        assertTrue(AppHost.waitFor(() -> ApiServer.state().requests().stream()
                .filter("GET health-care/intervention/byDay"::equals).count() == 2));
        // A fixed one-second wall-clock pause after the second byDay request. waitFor is used here
        // only to pass time, and its result is not asserted.
        long settled = System.currentTimeMillis() + 1000;
        AppHost.waitFor(() -> System.currentTimeMillis() > settled);

        // The sport-style tab switches to a paged list fetched with intervention/list. The first
        // page brings 10 titles, and one autoLoadMore brings 10 more through listMore, 20 in all.
        AppHost.click(root, R.id.tv_intervention_sport_style);
        assertTrue(AppHost.waitFor(() -> ApiServer.state().requests().contains("GET health-care/intervention/list")));
        assertTrue(AppHost.waitFor(() -> titles(list).size() == 10));
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) plans.findViewById(R.id.refreshLayout)).autoLoadMore();
        assertTrue(AppHost.waitFor(() -> titles(list).size() == 20));
        assertTrue(ApiServer.state().requests().contains("GET health-care/intervention/listMore"));
    }

    // job 72: the plan picker reads what allInterventions answers
    @Test
    public void thePlanPickerNarrowsTheItemsToOnePlanAndTheTabsToOneKind() {
        // Two plans are joined, so the list at first mixes items of both, such as 测量体重 from
        // template 201 and 按时服药 from template 101.
        join(HYPERTENSION);
        join("template_id=201&org_id=2");
        MainActivity main = ArchivesSteps.openArchives(PHONE, PASSWORD);
        AppHost.click(AppHost.root(main), R.id.ll_more_intervene);
        InterventionActivity plans = AppHost.follow(main, InterventionActivity.class);
        View root = AppHost.root(plans);
        RecyclerView list = plans.findViewById(R.id.rv_list);
        assertTrue(AppHost.waitFor(() -> titles(list).contains("测量体重") && titles(list).contains("按时服药")));

        AppHost.click(root, R.id.tv_plan_name);
        View dialog = AppHost.latestDialog().getWindow().getDecorView();
        // A picker entry shows the plan name, a line break, then the organisation in parentheses.
        // find and clickText need this exact text.
        String hypertension = "高血压健康管理计划\n(市第一人民医院健康管理中心)";
        assertTrue(AppHost.waitFor(() -> find(dialog, hypertension) != null));
        clickText(dialog, hypertension);
        // After picking, the header shows the name alone, and no toast appears.
        assertEquals("高血压健康管理计划", ((android.widget.TextView) plans.findViewById(R.id.tv_plan_name)).getText().toString());
        assertNull(AppHost.latestToast());
        RecyclerView planList = plans.findViewById(R.id.rv_list);
        assertTrue(AppHost.waitFor(() -> titles(planList).equals(Arrays.asList("测量血压", "按时服药", "阅读健康知识"))));

        // Choosing the 用药 kind tab narrows the chosen plan's three items to the medicine one.
        clickRow(root, "用药");
        RecyclerView medicineList = plans.findViewById(R.id.rv_list);
        assertTrue(AppHost.waitFor(() -> titles(medicineList).equals(Arrays.asList("按时服药"))));
    }

    // job 73
    @Test
    public void myPlansListsAJoinedPlanWhichIsEndedThenDeleted() {
        // The id from join is compared with the stored row at the end, which shows that deletion
        // marks the row instead of removing it.
        int plan = join(HYPERTENSION);
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        AppHost.click(AppHost.root(main), R.id.radio_button_mine);
        AppHost.click(AppHost.root(main), R.id.mine_my_intervention);
        MyInterventionActivity mine = AppHost.follow(main, MyInterventionActivity.class);
        View root = AppHost.root(mine);
        assertTrue(AppHost.waitFor(() -> find(root, "高血压健康管理计划") != null));
        assertNotNull(find(root, "进行中"));

        // On the running tab, the row's action view ends the plan after confirmation, and the
        // stored status becomes 2.
        clickInRow(root, "高血压健康管理计划", R.id.tv_action);
        clickText(AppHost.latestDialog().getWindow().getDecorView(), "确定");
        assertTrue(AppHost.waitFor(() -> "已退出方案".equals(AppHost.latestToast())));
        assertEquals(2, ApiServer.state().rows("joined_plan").get(0).get("status").getAsInt());

        // The ended tab offers deletion through the same action view. Deleting sets deleted to 1
        // and drops the plan from the list.
        clickText(root, "已结束");
        assertTrue(AppHost.waitFor(() -> find(root, "删除") != null));
        clickInRow(root, "高血压健康管理计划", R.id.tv_action);
        clickText(AppHost.latestDialog().getWindow().getDecorView(), "确定");
        assertTrue(AppHost.waitFor(() -> "已删除方案".equals(AppHost.latestToast())));
        assertEquals(1, ApiServer.state().rows("joined_plan").get(0).get("deleted").getAsInt());
        assertTrue(AppHost.waitFor(() -> find(root, "高血压健康管理计划") == null));
        assertEquals(plan, ApiServer.state().rows("joined_plan").get(0).get("id").getAsInt());
    }

    // job 74
    @Test
    public void anEndedPlanShowsWhatWasDoneAndWhatWasNot() {
        int plan = join(HYPERTENSION);
        // The plan is ended on the server with one of three tasks done. The result screen should
        // then show 33 and split the tasks into one done and two undone.
        completeOnServer("putMedicines", "按时服药");
        ApiServer.callAs(PHONE, "POST health-care/intervention/end", "intervene_id=" + plan);
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        AppHost.click(AppHost.root(main), R.id.radio_button_mine);
        AppHost.click(AppHost.root(main), R.id.mine_my_intervention);
        MyInterventionActivity mine = AppHost.follow(main, MyInterventionActivity.class);
        View root = AppHost.root(mine);
        clickText(root, "已结束");
        assertTrue(AppHost.waitFor(() -> find(root, "高血压健康管理计划") != null));
        // Tapping a row's content, not its action view, opens the result screen.
        clickInRow(root, "高血压健康管理计划", R.id.ll_content);
        InterventionResultActivity result = AppHost.follow(mine, InterventionResultActivity.class);
        View shown = AppHost.root(result);
        assertTrue(AppHost.waitFor(() -> find(shown, "高血压健康管理计划干预方案已完成") != null));
        assertNotNull(find(shown, "33"));
        RecyclerView done = result.findViewById(R.id.done_rv);
        RecyclerView undone = result.findViewById(R.id.undo_rv);
        assertEquals(1, rows(done));
        assertEquals(2, rows(undone));
        assertTrue(AppHost.texts(done).toString().contains("按时服药"));
        assertTrue(AppHost.texts(undone).toString().contains("测量血压"));
    }
}
