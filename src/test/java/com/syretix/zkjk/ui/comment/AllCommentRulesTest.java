/*
 * Opens AllCommentActivity for information id 1 with type 2, as a logged-in user. The first test
 * seeds twelve comments and checks that the newest and the oldest both show after exactly two page
 * requests. The second checks that submitting with nothing typed only shows a toast and sends no
 * publish request.
 */
package com.syretix.zkjk.ui.comment;

import android.content.Intent;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.InfoHost;
import com.syretix.zkjk.R;
import com.syretix.zkjk.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import apiserver.DoneBefore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The comment list's paging and its empty-comment rule (job 23). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class AllCommentRulesTest {

    @Before
    public void setUp() {
        InfoHost.reset();
        AppHost.startLoggedIn(InfoHost.PHONE, InfoHost.PASSWORD);
    }

    private static AllCommentActivity open() {
        return AppHost.launch(AllCommentActivity.class, new Intent(AppHost.app(), AllCommentActivity.class)
                .putExtra(Constants.KEY_INFORMATION_ID, "1").putExtra(Constants.KEY_INFORMATION_TYPE, 2));
    }

    @Test
    public void commentsComeTenAPageUntilTheLastPage() {
        // Twelve comments are more than one page of ten, so a second page has to be fetched.
        for (int i = 1; i <= 12; i++) {
            DoneBefore.commentOnEvent(InfoHost.PHONE, "1", "评论" + i);
        }
        AllCommentActivity all = open();
        assertTrue(InfoHost.shows(AppHost.root(all), "评论12"));
        assertTrue(InfoHost.shows(AppHost.root(all), "评论1"));
        // Gives the list one second to trigger its load-more.
        AppHost.advance(1000);
        // The prefix matches both the first-page request and "commentMore", so a count of 2 means
        // one first page plus one next page.
        long pages = ApiServer.state().requests().stream().filter(r -> r.startsWith("GET information/event/comment")).count();
        assertEquals(2, pages);
        assertTrue(ApiServer.state().requests().contains("GET information/event/commentMore"));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        AllCommentActivity all = open();
        AppHost.click(AppHost.root(all), R.id.btn_comment_submit);
        assertEquals("评论不能为空", AppHost.latestToast());
        // The check runs on the client: nothing containing the publish path reached the server.
        assertTrue(ApiServer.state().requests().stream().noneMatch(r -> r.contains("comment/publish")));
    }
}
