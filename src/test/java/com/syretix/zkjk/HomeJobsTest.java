/*
 * Covers the home tab entries: the greeting and hot-article list, the appointment pages with and
 * without the granted service, the registration drill-down through organisations, departments and
 * doctors, the health-education page and the self-test menu. Each test starts from InfoHost's
 * freshly seeded server and logs in. Server state is changed or read through ApiServer.state() to
 * set up permissions or check results. The tall-screen qualifier lets more list rows be laid out,
 * and tapItem relies on that by picking rows by child index.
 */
package com.syretix.zkjk;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.business.register.RegisterActivity;
import com.syretix.zkjk.ui.examination.BedActivity;
import com.syretix.zkjk.ui.examination.PressureActivity;
import com.syretix.zkjk.ui.examination.SportActivity;
import com.syretix.zkjk.ui.examination.SugarActivity;
import com.syretix.zkjk.ui.examination.WeightActivity;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.ui.topicon.HealthTestActivity;
import com.syretix.zkjk.ui.topicon.JkjyActivity;
import com.syretix.zkjk.ui.topicon.MyRegisterActivity;
import com.syretix.zkjk.ui.topicon.YyghActivity;
import com.syretix.zkjk.ui.topicon.YyghApplyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12-18 (SCOPE.md): the home tab and what its entries open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeJobsTest {

    /**
     * Every test starts from a new server seeded with InfoHost's one user.
     */
    @Before
    public void setUp() {
        InfoHost.reset();
    }

    /**
     * Reads the token the server issued at login, so the cookie check compares against the
     * session's real value.
     */
    private static String token() {
        return ApiServer.state().user(InfoHost.PHONE).token;
    }

    // job 12
    @Test
    public void homeGreetsTheUserAndListsTheHotArticles() {
        MainActivity main = AppHost.startLoggedIn(InfoHost.PHONE, InfoHost.PASSWORD);
        View root = AppHost.root(main);
        assertTrue(InfoHost.shows(root, "您好，李四"));
        assertTrue(InfoHost.shows(root, "春季如何预防过敏"));
        RecyclerView hot = main.findViewById(R.id.rv_hot_information);
        // The hot list holds exactly eight entries.
        assertEquals(8, hot.getAdapter().getItemCount());
        // An article title that is not among the hot entries must not be shown anywhere visible on
        // the home tab.
        assertNull(InfoHost.withText(root, "睡眠不足的危害"));
        AppHost.click(root, R.id.tv_more_information);
        // The more link switches tabs instead of starting a screen, so the information radio
        // button is checked.
        assertTrue(((CompoundButton) main.findViewById(R.id.radio_button_information)).isChecked());
    }

    // job 13
    @Test
    public void aGrantedUserBooksOnTheClinicPageWithTheSessionCookie() {
        // The appointment service is granted on the server before logging in, so the user data
        // fetched at login already carries it.
        ApiServer.state().decideApplication(InfoHost.PHONE, "appointment", true);
        MainActivity main = AppHost.startLoggedIn(InfoHost.PHONE, InfoHost.PASSWORD);
        AppHost.click(AppHost.root(main), R.id.home_appointment);
        YyghActivity page = AppHost.follow(main, YyghActivity.class);
        WebView web = page.findViewById(R.id.wv_container);
        assertEquals("https://h5.clinic.example/appointment", shadowOf(web).getLastLoadedUrl());
        // The web page gets the session token as a cookie for its own URL before loading.
        assertEquals("Bnys-Token=" + token(), CookieManager.getInstance().getCookie("https://h5.clinic.example/appointment"));
    }

    // job 14
    @Test
    public void aGrantedUserSeesTheirAppointmentsPage() {
        ApiServer.state().decideApplication(InfoHost.PHONE, "appointment", true);
        MainActivity main = AppHost.startLoggedIn(InfoHost.PHONE, InfoHost.PASSWORD);
        AppHost.click(AppHost.root(main), R.id.home_my_register);
        MyRegisterActivity page = AppHost.follow(main, MyRegisterActivity.class);
        WebView web = page.findViewById(R.id.wv_container);
        assertEquals("https://h5.clinic.example/appointment/mineAppoint", shadowOf(web).getLastLoadedUrl());
    }

    // job 15
    @Test
    public void aUserWithoutTheServiceAppliesForIt() {
        // Without the grant, the same home entry opens the apply form instead of the web page.
        MainActivity main = AppHost.startLoggedIn(InfoHost.PHONE, InfoHost.PASSWORD);
        AppHost.click(AppHost.root(main), R.id.home_appointment);
        YyghApplyActivity apply = AppHost.follow(main, YyghApplyActivity.class);
        View root = AppHost.root(apply);
        assertTrue(InfoHost.shows(root, "李四"));
        AppHost.click(root, R.id.btn_submit);
        // The form closes itself once the server accepts, so the test waits for finishing before
        // reading the toast.
        assertTrue(AppHost.waitFor(apply::isFinishing));
        assertEquals("申请成功", AppHost.latestToast());
        assertEquals(2, ApiServer.state().user(InfoHost.PHONE).appointAuth);
        // Both the server record and the in-app session must show the new state, 2.
        assertEquals(2, UserSession.getInstance().getUserData().getUserinfo().getAppoint_auth());
    }

    // job 16
    @Test
    public void registrationListsTheTappedOrganisationsDepartmentsAndWhatEachHolds() {
        MainActivity main = AppHost.startLoggedIn(InfoHost.PHONE, InfoHost.PASSWORD);
        AppHost.click(AppHost.root(main), R.id.home_register);
        RegisterActivity register = AppHost.follow(main, RegisterActivity.class);
        RecyclerView list = register.findViewById(R.id.recyclerView);
        // The organisation list loads asynchronously, so its count of two is awaited before any
        // row is tapped.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2));
        tapItem(list, 1);
        View root = AppHost.root(register);
        assertTrue(InfoHost.shows(root, "请选择科室"));
        // the second organisation has 内科 and 全科 (all departments: three)
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2));
        tapItem(list, 0);
        assertTrue(InfoHost.shows(root, "请选择医生"));
        assertEquals(2, list.getAdapter().getItemCount());
        // Back inside the screen returns one level, to departments, rather than closing the
        // activity.
        register.onBackPressed();
        assertTrue(InfoHost.shows(root, "请选择科室"));
        tapItem(list, 1);
        // The second department has no doctors, so the empty-state text is shown.
        assertTrue(InfoHost.shows(root, "暂无可预约的医生"));
    }

    /**
     * getChildAt takes the laid-out child at that index, which equals the adapter position only
     * while the list starts at its first row and every row is laid out.
     */
    private static void tapItem(RecyclerView list, int position) {
        // Idling first lets pending layout run, so the children reflect the current level's
        // adapter.
        AppHost.idle();
        list.getChildAt(position).performClick();
        AppHost.idle();
    }

    // job 17
    @Test
    public void healthEducationOpensItsPageWhichLoadsNothing() {
        MainActivity main = AppHost.startLoggedIn(InfoHost.PHONE, InfoHost.PASSWORD);
        AppHost.click(AppHost.root(main), R.id.home_health_education);
        JkjyActivity page = AppHost.follow(main, JkjyActivity.class);
        assertTrue(InfoHost.shows(AppHost.root(page), "健康教育"));
        // A null last URL means the web view was never asked to load anything.
        assertNull(shadowOf((WebView) page.findViewById(R.id.wv_container)).getLastLoadedUrl());
    }

    // job 18
    @Test
    public void theSelfTestMenuOpensEachOfTheFiveMeasurements() {
        MainActivity main = AppHost.startLoggedIn(InfoHost.PHONE, InfoHost.PASSWORD);
        AppHost.click(AppHost.root(main), R.id.home_health_test);
        HealthTestActivity menu = AppHost.follow(main, HealthTestActivity.class);
        int[] rows = {R.id.lly_sport_examination, R.id.lly_weight_examination, R.id.lly_sugar_examination,
                R.id.lly_pressure_examination, R.id.lly_sleep_examination};
        Class<?>[] screens = {SportActivity.class, WeightActivity.class, SugarActivity.class,
                PressureActivity.class, BedActivity.class};
        // rows and screens are parallel arrays; index i pairs a menu row with the screen it must
        // start.
        for (int i = 0; i < rows.length; i++) {
            AppHost.click(AppHost.root(menu), rows[i]);
            // Each call takes the next queued intent, so every loop pass sees the intent from its
            // own click; the target screens are never created.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
