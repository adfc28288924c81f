/*
 * Exercises the start of the app under Robolectric: the privacy dialog on the splash screen, the
 * update check against the test ApiServer, automatic login from stored values, and the login form.
 * Each test starts from a fresh server account and uses AppHost helpers to agree, follow started
 * screens and type. It checks the screen that follows, the toasts, the values stored through
 * SPStaticUtils, Hawk and SharedPrefs, and the server's request log. Actions that must be refused
 * are checked through that log: no matching request may appear.
 */
package com.syretix.zkjk;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.blankj.utilcode.util.SPStaticUtils;
import com.orhanobut.hawk.Hawk;
import com.syretix.zkjk.business.splash.SplashActivity;
import com.syretix.zkjk.data.model.LoginResp;
import com.syretix.zkjk.ui.information.CompleteInfoActivity;
import com.syretix.zkjk.ui.login.LoginActivity;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.SharedPrefs;
import com.vector.update_app.UpdateAppBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1-4 (SCOPE.md): privacy agreement, update check, auto-login, login; all from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * The account setUp creates on the server; the login tests type these values.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "pass1234";

    @Before
    public void setUp() {
        AppHost.freshServer(PHONE, PASSWORD, "张三");
    }

    // job 1
    @Test
    public void agreeingToThePrivacyDialogLeadsToLoginAndIsRemembered() {
        SplashActivity splash = AppHost.startAndAgree();
        // Agreeing stores openRemind as 1, and that flag is what lets a later start skip the
        // dialog.
        assertEquals(1, SPStaticUtils.getInt("openRemind", 0));
        LoginActivity login = AppHost.follow(splash, LoginActivity.class);
        assertNotNull(login.findViewById(R.id.btn_login));
        // next start: no dialog, straight on
        Dialog before = AppHost.latestDialog();
        SplashActivity again = AppHost.launch(SplashActivity.class);
        assertTrue(AppHost.latestDialog() == before || !AppHost.latestDialog().isShowing());
        AppHost.follow(again, LoginActivity.class);
    }

    // job 1
    @Test
    public void decliningThePrivacyDialogClosesTheApp() {
        SplashActivity splash = AppHost.launch(SplashActivity.class);
        // The decline view sits inside the dialog's own window, so the click is made on its decor
        // view.
        AppHost.click(AppHost.latestDialog().getWindow().getDecorView(), R.id.tvUnagree);
        assertTrue(splash.isFinishing());
        // Advancing 3000 ms lets any delayed navigation run before the test checks that nothing
        // was started.
        AppHost.advance(3000);
        assertNull(AppHost.nextStarted());
        assertTrue(ApiServer.state().requests().stream().noneMatch(r -> r.contains("checkUpdate")));
    }

    // job 2
    @Test
    public void optionalUpdateIsHandedToTheNextScreen() {
        // Publishing version 9.9.9 with false makes the update optional.
        ApiServer.publishVersion("9.9.9", false, AppHost.serverUrl() + "download/app.apk", "修复问题");
        SplashActivity splash = AppHost.startAndAgree();
        // The wait's result is ignored; the assertion that follows is the real check.
        AppHost.waitFor(() -> (Boolean) SharedPrefs.get(splash, SplashActivity.IS_UPDATE, false));
        assertEquals(true, SharedPrefs.get(splash, SplashActivity.IS_UPDATE, false));
        LoginActivity login = AppHost.follow(splash, LoginActivity.class);
        // The optional update reaches the login screen as a serialized UpdateAppBean under this
        // extra.
        UpdateAppBean bean = (UpdateAppBean) login.getIntent().getSerializableExtra("update_dialog_values");
        assertNotNull(bean);
        assertEquals("9.9.9", bean.getNew_version());
        assertFalse(bean.isConstraint());
    }

    // job 2
    @Test
    public void forcedUpdateShowsTheUpdateDialogAndGoesNoFurther() {
        // With true, the update is forced.
        ApiServer.publishVersion("9.9.9", true, AppHost.serverUrl() + "download/app.apk", "必须更新");
        SplashActivity splash = AppHost.startAndAgree();
        // The update dialog is recognised by the new version text among its texts.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.latestDialog().getWindow().getDecorView()).toString().contains("9.9.9")));
        AppHost.advance(3000);
        Intent next = AppHost.nextStarted();
        // After 3 s, either nothing has started or whatever started is not the login screen, and
        // the splash screen stays open.
        assertTrue(next == null || !next.getComponent().getClassName().endsWith("LoginActivity"));
        assertFalse(splash.isFinishing());
    }

    // job 2
    @Test
    public void noUpdateGoesOnWithoutAnUpdateNote() {
        SplashActivity splash = AppHost.startAndAgree();
        LoginActivity login = AppHost.follow(splash, LoginActivity.class);
        // The default of true means this can only pass if false was actually stored.
        assertEquals(false, SharedPrefs.get(splash, SplashActivity.IS_UPDATE, true));
        assertNull(login.getIntent().getSerializableExtra("update_dialog_values"));
    }

    // job 3
    @Test
    public void storedCredentialsOpenTheMainScreenDirectly() {
        SplashActivity first = AppHost.startAndAgree();
        MainActivity main = AppHost.login(AppHost.follow(first, LoginActivity.class), PHONE, PASSWORD);
        assertNotNull(main);
        // Login saves the server's user data in Hawk under "user"; a later start restores the
        // session from it.
        LoginResp.Date saved = Hawk.get("user");
        assertEquals("张三", saved.getUserinfo().getName());

        // The second start goes straight to the main screen with the session filled in.
        SplashActivity second = AppHost.launch(SplashActivity.class);
        AppHost.follow(second, MainActivity.class);
        assertEquals("张三", UserSession.getInstance().getUserData().getUserinfo().getName());
    }

    // job 3
    @Test
    public void aMissingStoredValueSendsTheUserToLogin() {
        // These presets skip the privacy dialog and any first-run handling, and leave mobile and
        // password present; only the empty token is missing, and that alone must send the user to
        // login.
        SPStaticUtils.put("openRemind", 1);
        Hawk.put("is_first", false);
        SharedPrefs.put(AppHost.app(), Constants.KEY_MOBILE, PHONE);
        SharedPrefs.put(AppHost.app(), Constants.KEY_PASSWORD, PASSWORD);
        SharedPrefs.put(AppHost.app(), Constants.KEY_TOKEN, "");
        SplashActivity splash = AppHost.launch(SplashActivity.class);
        AppHost.follow(splash, LoginActivity.class);
    }

    // job 4
    @Test
    public void loginWithPhoneAndPasswordStoresTheSessionTheServerIssued() {
        SplashActivity splash = AppHost.startAndAgree();
        LoginActivity login = AppHost.follow(splash, LoginActivity.class);
        MainActivity main = AppHost.login(login, PHONE, PASSWORD);
        assertNotNull(main);
        String token = (String) SharedPrefs.get(main, Constants.KEY_TOKEN, "");
        // The stored token must equal the one the server issued to this account.
        assertEquals(ApiServer.state().user(PHONE).token, token);
        assertEquals(PHONE, SharedPrefs.get(main, Constants.KEY_MOBILE, ""));
        String storedPassword = (String) SharedPrefs.get(main, Constants.KEY_PASSWORD, "");
        // The stored password must be non-empty and must not contain the typed text.
        assertFalse("the password is not kept as typed", storedPassword.isEmpty() || storedPassword.contains(PASSWORD));
    }

    // job 4
    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        LoginActivity login = AppHost.follow(AppHost.startAndAgree(), LoginActivity.class);
        View root = AppHost.root(login);
        AppHost.type(root, R.id.et_username, PHONE);
        AppHost.type(root, R.id.et_pwd, "wrong-one");
        ((CheckBox) root.findViewById(R.id.protocolCb)).setChecked(true);
        AppHost.click(root, R.id.btn_login);
        // The server's error text is shown as the toast.
        assertTrue(AppHost.waitFor(() -> "手机号或密码错误".equals(AppHost.latestToast())));
        assertFalse(login.isFinishing());
        // A failed login must not store any token.
        assertEquals("", SharedPrefs.get(login, Constants.KEY_TOKEN, ""));
    }

    // job 4
    @Test
    public void emptyFieldsAndAnUncheckedAgreementAreRefusedBeforeAnyRequest() {
        LoginActivity login = AppHost.follow(AppHost.startAndAgree(), LoginActivity.class);
        View root = AppHost.root(login);
        AppHost.type(root, R.id.et_username, PHONE);
        // Only the phone number is filled and the agreement is unchecked; the agreement is checked
        // first.
        AppHost.click(root, R.id.btn_login);
        assertEquals("您还未阅读并同意用户协议", AppHost.latestToast());
        ((CheckBox) root.findViewById(R.id.protocolCb)).setChecked(true);
        AppHost.click(root, R.id.btn_login);
        // With the agreement accepted, the empty password is reported next.
        assertEquals("参数不能为空", AppHost.latestToast());
        assertTrue(ApiServer.state().requests().stream().noneMatch(r -> r.contains("system/login")));
    }

    // job 4: a first login with an unfinished profile goes to profile completion instead
    @Test
    public void aNewAccountIsSentToCompleteItsProfile() {
        // This account is created with a null last argument, giving a profile that is not
        // finished.
        ApiServer.addUser("13800000002", PASSWORD, null);
        LoginActivity login = AppHost.follow(AppHost.startAndAgree(), LoginActivity.class);
        View root = AppHost.root(login);
        AppHost.type(root, R.id.et_username, "13800000002");
        AppHost.type(root, R.id.et_pwd, PASSWORD);
        ((CheckBox) root.findViewById(R.id.protocolCb)).setChecked(true);
        AppHost.click(root, R.id.btn_login);
        AppHost.follow(login, CompleteInfoActivity.class);
    }
}
