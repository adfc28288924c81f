/*
 * Robolectric tests for the search screen. Each test resets InfoHost and logs in, then drives
 * SearchActivity through the search helper, which types into et_title and clicks tv_search. The
 * checks cover the toasts, the requests ApiServer recorded, and the keyword history list in
 * rl_base_one, which is read again from fresh launches of the screen.
 */
package com.syretix.zkjk.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.InfoHost;
import com.syretix.zkjk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The search rules (job 25): an empty keyword, no hits, the kept keywords (ten at most) and clearing them. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    @Before
    public void setUp() {
        // The reset runs before startLoggedIn, so the login happens against the reset state.
        InfoHost.reset();
        AppHost.startLoggedIn(InfoHost.PHONE, InfoHost.PASSWORD);
    }

    private static void search(View root, String keyword) {
        // The text must be in et_title before the click, since the click searches with whatever
        // the field holds at that moment.
        AppHost.type(root, R.id.et_title, keyword);
        AppHost.click(root, R.id.tv_search);
    }

    @Test
    public void anEmptyKeywordIsNotSearchedAndNoHitsAreSaid() {
        SearchActivity search = AppHost.launch(SearchActivity.class);
        View root = AppHost.root(search);
        search(root, "");
        assertEquals("输入框为空", AppHost.latestToast());
        // Every recorded request is scanned, so an empty keyword must never reach
        // information/search at all, not merely come back empty.
        assertTrue(ApiServer.state().requests().stream().noneMatch(r -> r.contains("information/search")));
        search(root, "没有这个词");
        // This search does go out, so its no-hits toast arrives later and is polled with waitFor
        // rather than read at once like the empty-keyword toast.
        assertTrue(AppHost.waitFor(() -> "搜索结果为空".equals(AppHost.latestToast())));
        // With no hits, the rly_search_more_info row stays hidden.
        assertEquals(View.GONE, search.findViewById(R.id.rly_search_more_info).getVisibility());
    }

    @Test
    public void theTenLatestKeywordsAreKeptUntilCleared() {
        SearchActivity search = AppHost.launch(SearchActivity.class);
        View root = AppHost.root(search);
        // Eleven searches are one more than the ten the history keeps, so the oldest keyword has
        // to be dropped.
        for (int i = 1; i <= 11; i++) {
            search(root, "词" + i);
        }
        // A new launch reads the kept history, which shows that it outlives the screen that
        // recorded it.
        RecyclerView history = AppHost.launch(SearchActivity.class).findViewById(R.id.rl_base_one);
        assertEquals(10, history.getAdapter().getItemCount());
        SearchActivity again = AppHost.launch(SearchActivity.class);
        AppHost.click(AppHost.root(again), R.id.ib_delete);
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rl_base_one)).getAdapter().getItemCount());
        // Yet another launch still shows zero items, so the clearing is stored and not only
        // applied to the open screen's adapter.
        assertEquals(0, ((RecyclerView) AppHost.launch(SearchActivity.class).findViewById(R.id.rl_base_one)).getAdapter().getItemCount());
    }
}
