/*
 * Checks the drug lookup screens against a fresh in-process ApiServer. It covers a class list that
 * fails to load and is retried by a tap, a search whose results and empty view follow the typed
 * word, and a detail screen for an id the server does not know. The retry test stops the server
 * and then calls AppHost.serverUrl() to make it answer again. The @After hook makes the same call,
 * so the next test always starts with a server answering.
 */
package com.syretix.zkjk.ui.healthtool;

import android.content.Intent;
import android.view.View;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.HealthToolJobsTest;
import com.syretix.zkjk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The drug lookup (job 86): a failed request and its retry, a search with no hit, a drug the server lacks. */
@RunWith(RobolectricTestRunner.class)
public class DrugToolRulesTest {

    @Before
    public void setUp() {
        AppHost.freshServer("13800000086", "pass1234", "王五");
        AppHost.startLoggedIn("13800000086", "pass1234");
    }

    @After
    public void restartServer() {
        AppHost.serverUrl();
    }

    /**
     * Polls until one of the texts under root equals the given text, and returns waitFor's result
     * so callers can assert it.
     */
    private static boolean shows(View root, String text) {
        return AppHost.waitFor(() -> AppHost.texts(root).contains(text));
    }

    @Test
    public void aFailedClassRequestSaysSoAndATapRetries() {
        ApiServer.stop();
        View root = AppHost.root(AppHost.launch(DurgToolActivity.class));
        assertTrue(shows(root, "加载失败，点击重试"));
        // The server must answer again before the retry tap, or the retry would fail the same way.
        AppHost.serverUrl();
        View error = HealthToolJobsTest.find(root, "加载失败，点击重试");
        // The error text view need not be the one holding the click listener, so walk up the
        // parents to the first view that has one.
        while (!error.hasOnClickListeners()) {
            error = (View) error.getParent();
        }
        error.performClick();
        assertTrue(shows(root, "抗感染药"));
    }

    @Test
    public void aSearchWithNoHitSaysSoAndAnEmptyTextClears() {
        View root = AppHost.root(AppHost.launch(DurgToolSearchActivity.class));
        AppHost.type(root, R.id.et_search_word, "青霉素");
        AppHost.waitFor(() -> root.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_empty).getVisibility());
        // A single character that matches a seeded drug must list it and hide the empty view
        // again.
        AppHost.type(root, R.id.et_search_word, "片");
        assertTrue(shows(root, "头孢克肟片"));
        assertEquals(View.GONE, root.findViewById(R.id.tv_empty).getVisibility());
        // Clearing the word must empty the list without showing the empty view.
        AppHost.type(root, R.id.et_search_word, "");
        assertTrue(AppHost.waitFor(() -> !AppHost.texts(root).contains("头孢克肟片")));
        assertEquals(View.GONE, root.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void aDrugTheServerDoesNotKnowShowsNoLeaflet() {
        Intent intent = new Intent(AppHost.app(), DurgToolDetailActivity.class).putExtra("data", "{\"id\":\"999\"}");
        View root = AppHost.root(AppHost.launch(DurgToolDetailActivity.class, intent));
        assertTrue(shows(root, "暂无数据"));
        // The request log proves the detail screen did ask the server, so the no-data text follows
        // the server's answer and not a skipped request.
        assertTrue(ApiServer.state().requests().contains("GET health-tool/drug/detail"));
    }
}
