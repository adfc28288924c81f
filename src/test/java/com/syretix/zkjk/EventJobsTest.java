/*
 * Robolectric tests that walk the app's event screens, from the events list on the information tab
 * through the detail, the sign-up forms and comments to the Mine tab's own events and their
 * rating. Each test drives views through the InfoHost and AppHost helpers, then checks what the
 * fake ApiServer recorded: its request log and the rows it holds under names such as "signup",
 * "comment" and "evaluation". Screens opened from one another are reached with AppHost.follow, and
 * a form's result reaches the detail through InfoHost.returnResult. Exact row counts such as one
 * sign-up rely on each test starting from the reset in setUp.
 */
package com.syretix.zkjk;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.syretix.zkjk.ui.comment.AllCommentActivity;
import com.syretix.zkjk.ui.event.EventDetailActivity;
import com.syretix.zkjk.ui.event.EventEvaluateActivity;
import com.syretix.zkjk.ui.event.EventSignUpActivity;
import com.syretix.zkjk.ui.event.EventSignUpOldActivity;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.ui.mine.myevent.MyEventActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import apiserver.ApiServer;
import apiserver.DoneBefore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 23 and 30-35 (SCOPE.md): events, from the information tab and the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class EventJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so the server rows and counts asserted below belong to the
        // running test only.
        InfoHost.reset();
    }

    private static View eventsTab() {
        MainActivity main = InfoHost.startOnTab(R.id.radio_button_information);
        View root = AppHost.root(main);
        // The returned root is the main activity's whole window, so later lookups by text also
        // reach the events list this tap brings up.
        InfoHost.tap(root, "活动");
        return root;
    }

    /** The detail of the event with that title, opened from the events tab. */
    private static EventDetailActivity openEvent(String title) {
        InfoHost.tapRow(eventsTab(), title);
        // No caller is handed to follow here, because the row that started the detail sits in a
        // tab of the main screen.
        EventDetailActivity detail = AppHost.follow(null, EventDetailActivity.class);
        // Checks that the tapped row opened the event with that title rather than some other
        // detail.
        assertTrue(InfoHost.shows(AppHost.root(detail), title));
        return detail;
    }

    private static List<JsonObject> signUps() {
        return ApiServer.state().rows("signup");
    }

    private static void tapItem(RecyclerView list, int position) {
        // getChildAt counts the rows laid out on screen, not adapter positions, so a position only
        // matches the adapter while the list is scrolled to its top.
        list.getChildAt(position).performClick();
        AppHost.idle();
    }

    // job 30
    @Test
    public void theEventsTabListsEachEventWithItsSignUpState() {
        View root = eventsTab();
        assertTrue(InfoHost.shows(root, "社区义诊活动"));
        // The parent of the title text is the row layout, which also holds tv_sign_event, so each
        // row's sign-up state is read beside its own title.
        View open = (View) InfoHost.withText(root, "社区义诊活动").getParent();
        assertEquals("我要报名", ((android.widget.TextView) open.findViewById(R.id.tv_sign_event)).getText().toString());
        View notYet = (View) InfoHost.withText(root, "营养膳食公开课").getParent();
        assertEquals("报名未开始", ((android.widget.TextView) notYet.findViewById(R.id.tv_sign_event)).getText().toString());
        assertNotNull(InfoHost.withText(root, "报名人数: 0/50"));
        // The server logs each request as a method followed by a path, and the tests match on that
        // string.
        assertTrue(ApiServer.state().requests().contains("GET information/event"));
    }

    // job 31: the detail, a like and a share (comments: job 23; cancel: job 33)
    @Test
    public void anEventShowsItsDetailAndTakesALikeAndAShare() {
        EventDetailActivity detail = openEvent("社区义诊活动");
        View root = AppHost.root(detail);
        assertEquals(View.GONE, detail.findViewById(R.id.layout_placeholder_line).getVisibility());
        assertNotNull(InfoHost.withText(root, "活动地点     市民广场"));
        AppHost.click(root, R.id.lly_event_fav);
        // The like raises the count shown on the detail to 6.
        assertTrue(InfoHost.shows(root, "6"));
        AppHost.click(root, R.id.iv_share);
        // Choosing the first entry of the share dialog starts a share, and ShareAction keeps the
        // last one so that its URL can be checked.
        InfoHost.pick(AppHost.latestDialog(), 0);
        assertEquals("http://h5.app.example/event?id=1", ShareAction.getLastShare().getMedia().toUrl());
        // the like is the server's: the detail opened again shows it
        AppHost.waitFor(() -> ApiServer.state().requests().contains("POST information/event/favour"));
        // The same intent opens the detail again for the same event, so the count it shows comes
        // from the server.
        EventDetailActivity again = AppHost.launch(EventDetailActivity.class, detail.getIntent());
        assertTrue(InfoHost.shows(AppHost.root(again), "6"));
    }

    // job 23: all comments of an event, and one posted there
    @Test
    public void allCommentsOfAnEventListThemAndTakeANewOne() {
        EventDetailActivity detail = openEvent("社区义诊活动");
        View root = AppHost.root(detail);
        AppHost.type(root, R.id.et_comment, "我想参加");
        AppHost.click(root, R.id.btn_comment_submit);
        assertTrue(InfoHost.shows(root, "我想参加"));
        // the footer leads to all comments as soon as the event has one, and when its detail opens again
        assertTrue(InfoHost.shows(root, "查看全部评论"));
        EventDetailActivity again = AppHost.launch(EventDetailActivity.class, detail.getIntent());
        InfoHost.tap(AppHost.root(again), "查看全部评论");
        AllCommentActivity all = AppHost.follow(again, AllCommentActivity.class);
        View list = AppHost.root(all);
        assertTrue(InfoHost.shows(list, "我想参加"));
        AppHost.type(list, R.id.et_comment, "几点开始？");
        AppHost.click(list, R.id.btn_comment_submit);
        assertTrue(InfoHost.shows(list, "几点开始？"));
        List<JsonObject> comments = ApiServer.state().rows("comment");
        // Both comments, the one from the detail and the one from the full list, land as rows; the
        // second has type 2 and object_id "1", the same id as in the share URL.
        assertEquals(2, comments.size());
        assertEquals("几点开始？", comments.get(1).get("content").getAsString());
        assertEquals(2, comments.get(1).get("type").getAsInt());
        assertEquals("1", comments.get(1).get("object_id").getAsString());
    }

    // job 32: date, time slot, head count; then the sign-up changed
    @Test
    public void signingUpPicksASlotAndAHeadCountAndCanBeChanged() {
        EventDetailActivity detail = openEvent("社区义诊活动");
        AppHost.click(AppHost.root(detail), R.id.btn_sign_up);
        EventSignUpActivity form = AppHost.follow(detail, EventSignUpActivity.class);
        // Positions pick the first date, the second time slot (14:00-16:00) and the second head
        // count, which the server stores as people_num 2.
        tapItem(form.findViewById(R.id.rlvActivityDate), 0);
        tapItem(form.findViewById(R.id.rlvActivityTime), 1);
        tapItem(form.findViewById(R.id.rlvActivityNum), 1);
        AppHost.click(AppHost.root(form), R.id.btn_submit);
        // waitFor yields whether the condition came true; the form finishing marks a submit the
        // server accepted.
        assertTrue(AppHost.waitFor(form::isFinishing));
        assertEquals(1, signUps().size());
        assertEquals(2, signUps().get(0).get("people_num").getAsInt());
        assertEquals("14:00-16:00", signUps().get(0).get("time").getAsString());

        // Handing the form's result back makes the detail refresh and show 取消报名 and 修改报名.
        InfoHost.returnResult(detail, form);
        View root = AppHost.root(detail);
        assertTrue(InfoHost.shows(root, "取消报名"));
        InfoHost.tap(root, "修改报名");
        EventSignUpActivity change = AppHost.follow(detail, EventSignUpActivity.class);
        // Position 2 gives 3 people; the change updates the existing row, so there is still
        // exactly one sign-up.
        tapItem(change.findViewById(R.id.rlvActivityNum), 2);
        AppHost.click(AppHost.root(change), R.id.btn_submit);
        assertTrue(AppHost.waitFor(change::isFinishing));
        assertEquals(1, signUps().size());
        assertEquals(3, signUps().get(0).get("people_num").getAsInt());
    }

    // job 33 (an event without slots), and job 31's cancel
    @Test
    public void anEventWithoutSlotsTakesAHeadCountAndTheSignUpCanBeCancelled() {
        EventDetailActivity detail = openEvent("健康讲座：高血压防治");
        AppHost.click(AppHost.root(detail), R.id.btn_sign_up);
        EventSignUpOldActivity form = AppHost.follow(detail, EventSignUpOldActivity.class);
        // This event has no slots, so its form uses a single list, and position 1 again means 2
        // people.
        tapItem(form.findViewById(R.id.recycler_view), 1);
        AppHost.click(AppHost.root(form), R.id.btn_submit);
        assertTrue(AppHost.waitFor(form::isFinishing));
        assertEquals("报名成功", AppHost.latestToast());
        assertEquals(2, signUps().get(0).get("people_num").getAsInt());

        InfoHost.returnResult(detail, form);
        View root = AppHost.root(detail);
        assertTrue(InfoHost.shows(root, "报名人数     2/3"));
        // After signing up, the same button cancels, and asks first in an AlertDialog.
        AppHost.click(root, R.id.btn_sign_up);
        Dialog confirm = AppHost.latestDialog();
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> "取消报名成功".equals(AppHost.latestToast())));
        // Cancelling keeps the row, sets its status to 0 and brings the shown count back to 0/3.
        assertEquals(0, signUps().get(0).get("status").getAsInt());
        assertTrue(InfoHost.shows(root, "报名人数     0/3"));
    }

    // job 34
    @Test
    public void myEventsListEachSignUpUnderItsState() {
        // Three sign-ups are made in advance, so My Events has a row for each of the states
        // checked below.
        DoneBefore.signUp(InfoHost.PHONE, "1", 1, true);
        DoneBefore.signUp(InfoHost.PHONE, "2", 1, false);
        DoneBefore.signUp(InfoHost.PHONE, "3", 2, true);
        MainActivity main = InfoHost.startOnTab(R.id.radio_button_mine);
        AppHost.click(AppHost.root(main), R.id.mine_my_event);
        MyEventActivity mine = AppHost.follow(main, MyEventActivity.class);
        View root = AppHost.root(mine);
        assertTrue(InfoHost.shows(root, "健步走打卡活动"));
        assertNotNull(InfoHost.withText(root, "报名已取消"));
        assertNotNull(InfoHost.withText(root, "已报名"));
        assertNotNull(InfoHost.withText(root, "去评价"));
        // the phone is turned: the rebuilt pages keep their types
        MyEventActivity turned = AppHost.rotate(mine);
        assertTrue(InfoHost.shows(AppHost.root(turned), "健步走打卡活动"));
    }

    // job 35
    @Test
    public void anEndedEventIsRatedFromMyEvents() {
        // The one prior sign-up is for event 3, which lists 去评价 and later appears as the rating's
        // event_id.
        DoneBefore.signUp(InfoHost.PHONE, "3", 2, true);
        MainActivity main = InfoHost.startOnTab(R.id.radio_button_mine);
        AppHost.click(AppHost.root(main), R.id.mine_my_event);
        MyEventActivity mine = AppHost.follow(main, MyEventActivity.class);
        InfoHost.tap(AppHost.root(mine), "去评价");
        EventEvaluateActivity rate = AppHost.follow(null, EventEvaluateActivity.class);
        ((SimpleRatingBar) rate.findViewById(R.id.srb_attitude)).setRating(5);
        ((SimpleRatingBar) rate.findViewById(R.id.srb_time)).setRating(4);
        ((SimpleRatingBar) rate.findViewById(R.id.srb_place)).setRating(3);
        ((SimpleRatingBar) rate.findViewById(R.id.srb_detail)).setRating(4);
        AppHost.type(AppHost.root(rate), R.id.et_feedback_info, "组织得很好");
        AppHost.click(AppHost.root(rate), R.id.btn_feedback_evaluation);
        assertTrue(AppHost.waitFor(rate::isFinishing));
        assertEquals("提交成功", AppHost.latestToast());
        JsonObject rating = ApiServer.state().rows("evaluation").get(0);
        assertEquals(3, rating.get("event_id").getAsInt());
        assertEquals(5, rating.get("attitude_point").getAsInt());
        assertEquals("组织得很好", rating.get("feedback").getAsString());
    }
}
