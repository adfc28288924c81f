/*
 * Each test resets the server data, logs in, and drives one event screen against ApiServer. It
 * then checks toasts, view state, and the requests or rows the server recorded. The cases cover an
 * unknown event id, the sign-up form's local checks, a refused over-capacity sign-up, a refused
 * rating, a read-only rating that was already given, and a load-more on my events that fails.
 */
package com.syretix.zkjk.ui.event;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.InfoHost;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.Event;
import com.syretix.zkjk.data.model.EventChip;
import com.syretix.zkjk.ui.mine.myevent.MyEventActivity;
import com.syretix.zkjk.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import apiserver.ApiServer;
import apiserver.DoneBefore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the event jobs (31-35) rest on: a missing event, incomplete or refused sign-ups, refused ratings,
 * a next page of my events that fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class EventRulesTest {

    @Before
    public void setUp() {
        InfoHost.reset();
        AppHost.startLoggedIn(InfoHost.PHONE, InfoHost.PASSWORD);
    }

    private static Intent forEvent(Class<?> screen, String id) {
        // Every event screen here reads the event id from the KEY_INFORMATION_ID extra.
        return new Intent(AppHost.app(), screen).putExtra(Constants.KEY_INFORMATION_ID, id);
    }

    @Test
    public void anEventTheServerDoesNotKnowShowsTheOfflineNote() {
        EventDetailActivity detail = AppHost.launch(EventDetailActivity.class, forEvent(EventDetailActivity.class, "99"));
        // Waits until the show request has gone out, so the placeholder check sees the screen
        // after the server's answer.
        assertTrue(AppHost.waitFor(() -> ApiServer.state().requests().contains("GET information/event/show")));
        assertTrue(InfoHost.shows(AppHost.root(detail), "活动不存在或已下线"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_placeholder_line).getVisibility());
    }

    @Test
    public void aSignUpNeedsASlotAndAHeadCountBeforeItIsSent() {
        // The slot's date is one day ahead, in seconds since the epoch, with 25 signed up and
        // is_full 0. It reaches the form as a one-element JSON list in KEY_SIGN_IN_ATTRIBUTE.
        EventChip chip = new Gson().fromJson("{\"id\":\"1-1\",\"date\":" + (System.currentTimeMillis() / 1000 + 86400)
                + ",\"time\":\"09:00-11:00\",\"sign_up_nums\":25,\"is_full\":0}", EventChip.class);
        Intent intent = forEvent(EventSignUpActivity.class, "1")
                .putExtra(Constants.KEY_SIGN_IN_ATTRIBUTE, new Gson().toJson(Collections.singletonList(chip)));
        EventSignUpActivity form = AppHost.launch(EventSignUpActivity.class, intent);
        // The first submit comes with no slot chosen and must stop at the slot toast.
        AppHost.click(AppHost.root(form), R.id.btn_submit);
        assertEquals("请选择报名场次", AppHost.latestToast());
        androidx.recyclerview.widget.RecyclerView dates = form.findViewById(R.id.rlvActivityDate);
        dates.getChildAt(0).performClick();
        androidx.recyclerview.widget.RecyclerView times = form.findViewById(R.id.rlvActivityTime);
        // Runs pending work after the date click so the time list has rows before its first child
        // is clicked.
        AppHost.idle();
        times.getChildAt(0).performClick();
        // Now a slot is chosen but no head count, so submit must stop at the head-count toast,
        // keep the form open and send no signUp request.
        AppHost.click(AppHost.root(form), R.id.btn_submit);
        assertEquals("请选择报名人数", AppHost.latestToast());
        assertFalse(form.isFinishing());
        assertTrue(ApiServer.state().requests().stream().noneMatch(r -> r.contains("signUp")));
    }

    @Test
    public void aSignUpForMorePeopleThanPlacesLeftIsRefused() {
        EventSignUpOldActivity form = AppHost.launch(EventSignUpOldActivity.class, forEvent(EventSignUpOldActivity.class, "2"));
        androidx.recyclerview.widget.RecyclerView counts = form.findViewById(R.id.recycler_view);
        // Picks the fourth entry of the head-count list for event 2. The server refuses it and no
        // signup row is written.
        counts.getChildAt(3).performClick();
        AppHost.click(AppHost.root(form), R.id.btn_submit);
        assertTrue(AppHost.waitFor(() -> "报名失败".equals(AppHost.latestToast())));
        assertFalse(form.isFinishing());
        assertTrue(ApiServer.state().rows("signup").isEmpty());
    }

    @Test
    public void aRatingIsRefusedWithoutAnAttendedSignUpAndShownReadOnlyOnceGiven() {
        // Event record 7 has no attended sign-up behind it, so the server refuses the rating and
        // stores no evaluation row.
        Event notAttended = new Gson().fromJson("{\"id\":\"7\",\"event_id\":3}", Event.class);
        EventEvaluateActivity refused = AppHost.launch(EventEvaluateActivity.class, new Intent(AppHost.app(), EventEvaluateActivity.class)
                .putExtra(EventEvaluateActivity.EXTRA_EVENT, new Gson().toJson(notAttended)));
        AppHost.click(AppHost.root(refused), R.id.btn_feedback_evaluation);
        assertTrue(AppHost.waitFor(() -> "提交失败".equals(AppHost.latestToast())));
        assertFalse(refused.isFinishing());
        assertTrue(ApiServer.state().rows("evaluation").isEmpty());

        // An event with is_evaluate 1 is shown read-only: the submit button is gone and the
        // feedback field is disabled.
        Event rated = new Gson().fromJson("{\"id\":\"1\",\"event_id\":3,\"is_evaluate\":1,\"attitude_point\":4,\"feedback\":\"很好\"}", Event.class);
        EventEvaluateActivity shown = AppHost.launch(EventEvaluateActivity.class, new Intent(AppHost.app(), EventEvaluateActivity.class)
                .putExtra(EventEvaluateActivity.EXTRA_EVENT, new Gson().toJson(rated)));
        assertEquals(View.GONE, shown.findViewById(R.id.btn_feedback_evaluation).getVisibility());
        assertFalse(shown.findViewById(R.id.et_feedback_info).isEnabled());
    }

    @Test
    public void aNextPageOfMyEventsThatCannotBeLoadedEndsItsLoadMore() {
        // Eleven sign-ups so that the list has a next page to load.
        for (int i = 0; i < 11; i++) {
            DoneBefore.signUp(InfoHost.PHONE, "1", 1, true);
        }
        MyEventActivity mine = AppHost.launch(MyEventActivity.class);
        SmartRefreshLayout refresh = AppHost.root(mine).findViewById(R.id.refreshlayout);
        // Waits until the first load has finished and the list request was made before stopping
        // the server.
        assertTrue(AppHost.waitFor(() -> refresh.getState() == RefreshState.None && ApiServer.state().requests().contains("GET user/event")));
        // With the server stopped, the next-page request fails. The layout must still return to
        // RefreshState.None instead of staying in its loading state.
        ApiServer.stop();
        refresh.autoLoadMore();
        AppHost.advance(1000);
        assertTrue(AppHost.waitFor(() -> refresh.getState() == RefreshState.None));
    }
}
