/*
 * Checks the information tab and article screens against the server seeded by InfoHost.reset(),
 * with the user logged in on MainActivity before each test. The tests cover the list surviving a
 * rotation, the refresh layout settling after a failed first page, an unknown article and an empty
 * comment, and markup handed to the rich-text page. One test stops the server, so the @After hook
 * calls AppHost.serverUrl() to have it answering again for the next test.
 */
package com.syretix.zkjk.ui.main.info;

import android.content.Intent;
import android.webkit.WebView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.InfoHost;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.ui.main.info.infodetail.InfoDetailNewActivity;
import com.syretix.zkjk.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the information screens (jobs 19, 22, 24): the lists after a rotation or a failed first page, a missing article, an empty comment, markup handed in. */
@RunWith(RobolectricTestRunner.class)
public class InfoRulesTest {

    /**
     * The logged-in main screen set up by setUp, which the tab tests click on.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        InfoHost.reset();
        main = AppHost.startLoggedIn(InfoHost.PHONE, InfoHost.PASSWORD);
    }

    @After
    public void restartServer() {
        AppHost.serverUrl();
    }

    @Test
    public void theInformationListsComeBackAfterARotation() {
        AppHost.click(AppHost.root(main), R.id.radio_button_information);
        assertTrue(InfoHost.shows(AppHost.root(main), "八段锦跟练"));
        // rotate returns the recreated activity, so the check runs on the new instance's views.
        MainActivity turned = AppHost.rotate(main);
        assertTrue(InfoHost.shows(AppHost.root(turned), "八段锦跟练"));
    }

    @Test
    public void aListWhoseFirstPageFailedEndsItsLoadMore() {
        ApiServer.stop();
        AppHost.click(AppHost.root(main), R.id.radio_button_information);
        SmartRefreshLayout refresh = main.findViewById(R.id.smart_refresh_layout);
        // With the server stopped, the first page fails and the layout must settle to None.
        assertTrue(AppHost.waitFor(() -> refresh != null && refresh.getState() == RefreshState.None));
        // A load-more after that failed first page must also end in None rather than stay loading.
        refresh.autoLoadMore();
        AppHost.advance(1000);
        assertTrue(AppHost.waitFor(() -> refresh.getState() == RefreshState.None));
    }

    @Test
    public void aMissingArticleSaysSoAndAnEmptyCommentIsNotSent() {
        InfoDetailNewActivity detail = AppHost.launch(InfoDetailNewActivity.class,
                new Intent(AppHost.app(), InfoDetailNewActivity.class).putExtra(Constants.KEY_INFORMATION_ID, "99"));
        // Id 99 is not seeded, so the detail request fails with the offline-article text.
        assertTrue(InfoHost.shows(AppHost.root(detail), "资讯不存在或已下线"));
        // its comments fail too, with their own toast
        assertTrue(AppHost.waitFor(() -> "内容不存在".equals(AppHost.latestToast())));
        // Submitting the untouched comment box must give the empty-comment toast and send no
        // publish request.
        AppHost.click(AppHost.root(detail), R.id.btn_comment_submit);
        assertEquals("评论不能为空", AppHost.latestToast());
        assertTrue(ApiServer.state().requests().stream().noneMatch(r -> r.contains("comment/publish")));
    }

    @Test
    public void markupHandedToTheRichTextPageIsShownInsteadOfTheDemoPage() {
        WebviewInfoActivity page = AppHost.launch(WebviewInfoActivity.class,
                new Intent(AppHost.app(), WebviewInfoActivity.class).putExtra("html", "<p>说明</p>"));
        WebView web = page.findViewById(R.id.webview);
        // No URL is loaded; the handed markup must reach loadDataWithBaseURL unchanged.
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertEquals("<p>说明</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
