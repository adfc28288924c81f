/*
 * Covers the information tab: type tabs and banners, a banner's shareable page, article likes,
 * favourites, comments and replies, search with its kept keyword, reading history, and video likes
 * and comments. Tests reach screens by tapping visible text through InfoHost, wait on asynchronous
 * loads, and read ApiServer.state() to confirm what reached the server. Some screens are launched
 * directly with AppHost.launch when no tap leads to them or when a reload is to be checked.
 */
package com.syretix.zkjk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.ui.main.info.WebviewInfoActivity;
import com.syretix.zkjk.ui.main.info.infodetail.InfoDetailNewActivity;
import com.syretix.zkjk.ui.mine.history.HistoryActivity;
import com.syretix.zkjk.ui.search.SearchActivity;
import com.syretix.zkjk.ui.search.SearchInfoResultActivity;
import com.syretix.zkjk.ui.video.VideoDetailActivity;
import com.syretix.zkjk.ui.webview.BannerDetailActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19, 20, 22, 24-26 and 29 (SCOPE.md): the information tab, articles, search, history, video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class InformationJobsTest {

    /**
     * Each test starts from a new server with InfoHost's single user.
     */
    @Before
    public void setUp() {
        InfoHost.reset();
    }

    /** The comment box of the article screen (a data-bound field without an id). */
    private static EditText commentBox(View bottom) {
        // The comment field has no id, so it is taken as the first child of the bottom layout; the
        // cast fails if that child is not an EditText.
        return (EditText) ((ViewGroup) bottom).getChildAt(0);
    }

    private static InfoDetailNewActivity openHotArticle(MainActivity main, String title) {
        // Taps the matching hot-list row on the home tab.
        InfoHost.tapRow(AppHost.root(main), title);
        InfoDetailNewActivity detail = AppHost.follow(null, InfoDetailNewActivity.class);
        // Waiting for the detail request means the article data has been asked for before the test
        // reads the screen.
        assertTrue(AppHost.waitFor(() -> ApiServer.state().requests().contains("GET information/information/show")));
        return detail;
    }

    // job 19
    @Test
    public void theInformationTabShowsBannersAndAListPerType() {
        MainActivity main = InfoHost.startOnTab(R.id.radio_button_information);
        View root = AppHost.root(main);
        assertTrue(InfoHost.shows(root, "慢病管理"));
        // The banner widget wraps a ViewPager as its first child, where the pages live.
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.secondary_banner)).getChildAt(0);
        // The adapter is set only after the banners load; two pages are expected.
        assertTrue(AppHost.waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2));
        assertTrue(InfoHost.shows(root, "八段锦跟练"));
        // Tapping the type name switches the list below it to that type's articles.
        InfoHost.tap(root, "慢病管理");
        assertTrue(InfoHost.shows(root, "高血压患者的日常管理"));
        assertTrue(InfoHost.shows(root, "控制体重从每天做起"));
    }

    // job 20 (the share link and title are the page's fixed ones)
    @Test
    public void aBannerOpensItsPageWhichCanBeShared() {
        MainActivity main = InfoHost.startOnTab(R.id.radio_button_information);
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.secondary_banner)).getChildAt(0);
        // Pages are children of the pager only after layout, so the test waits for at least one
        // before clicking.
        assertTrue(AppHost.waitFor(() -> banners.getChildCount() > 0));
        banners.getChildAt(0).performClick();
        BannerDetailActivity page = AppHost.follow(main, BannerDetailActivity.class);
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://h5.healthapp.example/banner/1", shadowOf(web).getLastLoadedUrl());
        // Only the cookie's name is checked here, not the token value.
        assertTrue(CookieManager.getInstance().getCookie("https://h5.healthapp.example/banner/1").contains("Bnys-Token="));
        AppHost.click(AppHost.root(page), R.id.iv_share);
        // Choosing the first share target completes the share, as the success toast shows.
        InfoHost.pick(AppHost.latestDialog(), 0);
        assertEquals("分享成功", AppHost.latestToast());
        assertEquals("健康管理服务上线", ShareAction.getLastShare().getMedia().getTitle());
    }

    // job 22
    @Test
    public void anArticleTakesALikeACommentAndAReplyWhichItsAuthorCanDelete() {
        MainActivity main = AppHost.startLoggedIn(InfoHost.PHONE, InfoHost.PASSWORD);
        InfoDetailNewActivity detail = openHotArticle(main, "每天走多少步最健康");
        View root = AppHost.root(detail);
        assertTrue(InfoHost.shows(root, "有帮助(14)"));
        // Liking raises the shown count from 14 to 15, confirmed on the next line.
        AppHost.click(root, R.id.lly_info_zan);
        assertTrue(InfoHost.shows(root, "有帮助(15)"));
        AppHost.click(root, R.id.iv_collect);
        assertTrue(AppHost.waitFor(() -> "添加收藏".equals(AppHost.latestToast())));
        AppHost.click(root, R.id.iv_share);
        InfoHost.pick(AppHost.latestDialog(), 0);
        // The shared link carries the article's id.
        assertTrue(ShareAction.getLastShare().getMedia().toUrl().endsWith("information?id=2"));

        commentBox(detail.findViewById(R.id.bottomLayout)).setText("走一万步可以吗");
        AppHost.click(root, R.id.btn_comment_submit);
        assertTrue(InfoHost.shows(root, "走一万步可以吗"));
        // Tapping the reply link makes the next submit a reply to that comment, as the reply row
        // checked below shows.
        InfoHost.tap(root, "回复");
        commentBox(detail.findViewById(R.id.bottomLayout)).setText("可以的");
        AppHost.click(root, R.id.btn_comment_submit);
        assertTrue(AppHost.waitFor(() -> "回复成功".equals(AppHost.latestToast())));
        List<JsonObject> replies = ApiServer.state().rows("reply");
        assertEquals("可以的", replies.get(0).get("content").getAsString());

        // the comment opens its replies; the user's own reply is deleted from there
        InfoHost.tap(root, "走一万步可以吗");
        Dialog window = AppHost.latestDialog();
        View windowRoot = window.getWindow().getDecorView();
        // Tapping one's own reply in that dialog asks for confirmation before deleting.
        InfoHost.tap(windowRoot, "可以的");
        AlertDialog confirm = (AlertDialog) AppHost.latestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> "删除成功".equals(AppHost.latestToast())));
        // Only the reply is gone; the comment row remains.
        assertTrue(ApiServer.state().rows("reply").isEmpty());
        assertEquals(1, ApiServer.state().rows("comment").size());
    }

    // job 24: nothing in the app opens this screen (README); it runs from its own launch
    @Test
    public void theRichTextPageShowsTheServersDemoPage() {
        // Logging in first gives the session a user before the screen is launched directly.
        AppHost.startLoggedIn(InfoHost.PHONE, InfoHost.PASSWORD);
        WebviewInfoActivity page = AppHost.launch(WebviewInfoActivity.class);
        WebView web = page.findViewById(R.id.webview);
        // The loaded URL is the server's base URL plus the demo path.
        assertEquals(AppHost.serverUrl() + "system/demo/richText", shadowOf(web).getLastLoadedUrl());
    }

    // job 25
    @Test
    public void searchShowsTheHitsOfEachKindAndKeepsTheKeyword() {
        MainActivity main = InfoHost.startOnTab(R.id.radio_button_information);
        AppHost.click(AppHost.root(main), R.id.search_bar);
        SearchActivity search = AppHost.follow(main, SearchActivity.class);
        View root = AppHost.root(search);
        AppHost.type(root, R.id.et_title, "血压");
        // One search fills sections of different kinds, each awaited by its own title.
        AppHost.click(root, R.id.tv_search);
        assertTrue(InfoHost.shows(root, "高血压患者的日常管理"));
        assertTrue(InfoHost.shows(root, "家庭血压测量演示"));
        assertTrue(InfoHost.shows(root, "健康讲座：高血压防治"));
        AppHost.click(root, R.id.rly_search_more_info);
        SearchInfoResultActivity all = AppHost.follow(search, SearchInfoResultActivity.class);
        assertTrue(InfoHost.shows(AppHost.root(all), "如何正确测量血压"));
        // the keyword is kept for the next search
        SearchActivity again = AppHost.launch(SearchActivity.class);
        assertTrue(InfoHost.shows(AppHost.root(again), "血压"));
    }

    // job 26
    @Test
    public void aReadArticleIsInTheReadingHistoryUntilDeleted() {
        MainActivity main = AppHost.startLoggedIn(InfoHost.PHONE, InfoHost.PASSWORD);
        // Opening the article is what records it in the history.
        openHotArticle(main, "春季如何预防过敏");
        AppHost.click(AppHost.root(main), R.id.radio_button_mine);
        AppHost.click(AppHost.root(main), R.id.mine_history);
        HistoryActivity history = AppHost.follow(main, HistoryActivity.class);
        View root = AppHost.root(history);
        assertTrue(InfoHost.shows(root, "春季如何预防过敏"));
        RecyclerView list = history.findViewById(R.id.rv_content);
        // A long press puts the list into selection mode, which shows each row's select control.
        list.getChildAt(0).performLongClick();
        AppHost.idle();
        ((CompoundButton) list.getChildAt(0).findViewById(R.id.iv_select_btn)).setChecked(true);
        AppHost.click(root, R.id.btn_delete);
        // With its only entry deleted, the list shows its empty message.
        assertTrue(InfoHost.shows(root, "暂无浏览记录"));
        assertNull(InfoHost.withText(root, "春季如何预防过敏"));
    }

    // job 29
    @Test
    public void aVideoFromTheVideoTabTakesALikeAndAComment() {
        MainActivity main = InfoHost.startOnTab(R.id.radio_button_information);
        InfoHost.tapRow(AppHost.root(main), "八段锦跟练");
        VideoDetailActivity video = AppHost.follow(null, VideoDetailActivity.class);
        View root = AppHost.root(video);
        assertTrue(InfoHost.shows(root, "健康课堂"));
        // The like count starts at 3.
        assertEquals("3", ((android.widget.TextView) video.findViewById(R.id.tv_video_fav_num)).getText().toString());
        AppHost.click(root, R.id.lly_zan);
        AppHost.type(root, R.id.et_comment, "跟着练了一遍");
        AppHost.click(root, R.id.btn_comment_submit);
        assertTrue(InfoHost.shows(root, "跟着练了一遍"));
        JsonObject comment = ApiServer.state().rows("comment").get(0);
        // The server row records the comment with type 3.
        assertEquals(3, comment.get("type").getAsInt());
        // Relaunching with the same intent loads the video again; the count of 4 shows the like
        // was kept on the server.
        VideoDetailActivity again = AppHost.launch(VideoDetailActivity.class, video.getIntent());
        assertTrue(AppHost.waitFor(() -> "4".equals(((android.widget.TextView) again.findViewById(R.id.tv_video_fav_num)).getText().toString())));
    }
}
