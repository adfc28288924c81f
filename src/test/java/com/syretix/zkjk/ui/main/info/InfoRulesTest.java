package com.syretix.zkjk.ui.main.info;

import android.content.Intent;
import android.webkit.WebView;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.InfoHost;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.main.info.infodetail.InfoDetailNewActivity;
import com.syretix.zkjk.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the article screens (jobs 22, 24): a missing article, an empty comment, markup handed in. */
@RunWith(RobolectricTestRunner.class)
public class InfoRulesTest {

    @Before
    public void setUp() {
        InfoHost.reset();
        AppHost.startLoggedIn(InfoHost.PHONE, InfoHost.PASSWORD);
    }

    @Test
    public void aMissingArticleSaysSoAndAnEmptyCommentIsNotSent() {
        InfoDetailNewActivity detail = AppHost.launch(InfoDetailNewActivity.class,
                new Intent(AppHost.app(), InfoDetailNewActivity.class).putExtra(Constants.KEY_INFORMATION_ID, "99"));
        assertTrue(InfoHost.shows(AppHost.root(detail), "资讯不存在或已下线"));
        // its comments fail too, with their own toast
        assertTrue(AppHost.waitFor(() -> "内容不存在".equals(AppHost.latestToast())));
        AppHost.click(AppHost.root(detail), R.id.btn_comment_submit);
        assertEquals("评论不能为空", AppHost.latestToast());
        assertTrue(ApiServer.state().requests().stream().noneMatch(r -> r.contains("comment/publish")));
    }

    @Test
    public void markupHandedToTheRichTextPageIsShownInsteadOfTheDemoPage() {
        WebviewInfoActivity page = AppHost.launch(WebviewInfoActivity.class,
                new Intent(AppHost.app(), WebviewInfoActivity.class).putExtra("html", "<p>说明</p>"));
        WebView web = page.findViewById(R.id.webview);
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertEquals("<p>说明</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
