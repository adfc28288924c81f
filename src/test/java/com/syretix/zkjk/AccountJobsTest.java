/*
 * Runs the app's account jobs end to end from the splash screen under Robolectric. Each test uses
 * a local API server, reset for it, with one known account. AppHost drives the UI: it starts
 * activities, types into and clicks views by id or text, follows the next started activity and
 * waits for asynchronous results. ApiServer exposes the request log, stored users and files, SMS
 * codes and published versions. Most tests log in, open an entry under the Mine tab, act there,
 * then check both what the screen shows and what the server recorded. The request log also proves
 * that refused input never left the phone.
 */
package com.syretix.zkjk;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.syretix.zkjk.business.splash.SplashActivity;
import com.syretix.zkjk.ui.healthyManager.HealthyApplyActivity;
import com.syretix.zkjk.ui.information.CompleteInfoActivity;
import com.syretix.zkjk.ui.information.InputCardNumActivity;
import com.syretix.zkjk.ui.information.InputCompanyActivity;
import com.syretix.zkjk.ui.information.InputNameActivity;
import com.syretix.zkjk.ui.login.LoginActivity;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.ui.mine.AboutActivity;
import com.syretix.zkjk.ui.mine.SettingActivity;
import com.syretix.zkjk.ui.mine.UserInfoActivity;
import com.syretix.zkjk.ui.mine.address.AddressActivity;
import com.syretix.zkjk.ui.regist.RegistActivity;
import com.syretix.zkjk.ui.reset.ResetActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.SharedPrefs;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import apiserver.ApiServer;
import apiserver.User;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5-11 (SCOPE.md) and the update on the next start (jobs 2, 3), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final String PHONE = "13800000011";
    private static final String PASSWORD = "pass1234";
    private static final String NEW_PHONE = "13900000022";

    @Before
    public void setUp() {
        // A fresh server per test keeps accounts, SMS codes, published versions and request logs
        // from carrying over between tests.
        AppHost.freshServer(PHONE, PASSWORD, "李四");
    }

    private static LoginActivity loginScreen() {
        // Starts the app, accepts the first-run agreement and follows on to the login screen.
        return AppHost.follow(AppHost.startAndAgree(), LoginActivity.class);
    }

    /**
     * Selects the Mine tab first, since these entries are only reachable there. It then clicks the
     * entry and returns the activity it starts, typed as the expected class.
     */
    private static <T extends Activity> T openFromMine(MainActivity main, int entry, Class<T> screen) {
        AppHost.click(AppHost.root(main), R.id.radio_button_mine);
        AppHost.click(AppHost.root(main), entry);
        return AppHost.follow(main, screen);
    }

    // jobs 2, 3: the next start with a stored login downloads a published optional update by itself
    @Test
    public void anOptionalUpdateIsDownloadedOnTheNextStartAndHandedToTheInstaller() throws Exception {
        // Logging in once stores the login that the next start reuses. The version is published
        // only afterwards, so this first start sees no update.
        AppHost.startLoggedIn(PHONE, PASSWORD);
        ApiServer.publishVersion("9.9.9", false, AppHost.serverUrl() + "download/app.apk", "修复问题");
        // Launching the splash screen again is the next start; with a stored login it goes
        // straight to the main screen.
        AppHost.follow(AppHost.launch(SplashActivity.class), MainActivity.class);
        // One-element array so the lambda can record the intent it finds.
        Intent[] install = new Intent[1];
        assertTrue(AppHost.waitFor(() -> {
            // Drains the started intents, keeping the first ACTION_VIEW one and stopping there;
            // any other intent is discarded. waitFor repeats this until the installer intent
            // appears after the download.
            for (Intent i = AppHost.nextStarted(); i != null && install[0] == null; i = AppHost.nextStarted()) {
                install[0] = Intent.ACTION_VIEW.equals(i.getAction()) ? i : null;
            }
            return install[0] != null;
        }));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(install[0].getData().toString().endsWith("/Protocol/app.apk"));
        File apk = new File(AppHost.app().getExternalFilesDir(null), "Protocol/app.apk");
        // The file's contents are compared with the text the server serves for this version,
        // showing the download finished before the installer was started.
        assertEquals("package 9.9.9", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertTrue(ApiServer.state().requests().contains("GET download/app.apk"));
    }

    // jobs 2, 10: with automatic updates switched off in the settings, the next start asks instead
    @Test
    public void withAutomaticUpdatesOffTheNextStartShowsTheUpdateDialog() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        SettingActivity settings = openFromMine(main, R.id.mine_setting, SettingActivity.class);
        ((Switch) settings.findViewById(R.id.sw_update)).setChecked(false);
        ApiServer.publishVersion("9.9.9", false, AppHost.serverUrl() + "download/app.apk", "修复问题");
        AppHost.follow(AppHost.launch(SplashActivity.class), MainActivity.class);
        assertTrue(AppHost.waitFor(() -> AppHost.latestDialog() != null && AppHost.latestDialog().isShowing()
                && AppHost.texts(AppHost.latestDialog().getWindow().getDecorView()).toString().contains("9.9.9")));
        // No download request shows that the start asked instead of downloading.
        assertFalse(ApiServer.state().requests().contains("GET download/app.apk"));
    }

    // job 5
    @Test
    public void registeringWithTheSmsCodeCreatesTheAccountAndAsksForTheProfile() {
        // askForACode has already typed the new number and confirmed a code was sent; the code is
        // read back from the server's SMS log.
        RegistActivity regist = askForACode(loginScreen(), R.id.tv_regist, RegistActivity.class, NEW_PHONE);
        View root = AppHost.root(regist);
        AppHost.type(root, R.id.et_captcha, ApiServer.lastSmsCode(NEW_PHONE));
        AppHost.type(root, R.id.et_password, "newpass1");
        AppHost.type(root, R.id.et_re_password, "newpass1");
        ((CheckBox) root.findViewById(R.id.cb_check_agree)).setChecked(true);
        AppHost.click(root, R.id.btn_regist);
        CompleteInfoActivity complete = AppHost.follow(regist, CompleteInfoActivity.class);
        assertEquals("注册成功", AppHost.latestToast());
        // The token the server issued reaches the profile screen as an intent extra.
        assertEquals(ApiServer.state().user(NEW_PHONE).token, complete.getIntent().getStringExtra(Constants.KEY_TOKEN));
    }

    // job 5: the agreement is checked first, then that both passwords agree; a wrong code is refused by the server
    @Test
    public void registeringNeedsTheAgreementAndTheRightCode() {
        RegistActivity regist = askForACode(loginScreen(), R.id.tv_regist, RegistActivity.class, NEW_PHONE);
        View root = AppHost.root(regist);
        // Picks a code sure to differ from the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        AppHost.type(root, R.id.et_captcha, "000000".equals(ApiServer.lastSmsCode(NEW_PHONE)) ? "111111" : "000000");
        AppHost.type(root, R.id.et_password, "newpass1");
        AppHost.type(root, R.id.et_re_password, "newpass1");
        AppHost.click(root, R.id.btn_regist);
        assertEquals("请先同意协议", AppHost.latestToast());
        // The agreement is checked before anything is sent, so no sign-up request reaches the
        // server.
        assertFalse(ApiServer.state().requests().contains("POST system/login/signUp"));
        ((CheckBox) root.findViewById(R.id.cb_check_agree)).setChecked(true);
        // Mismatched passwords are also refused locally. The re-typed password is then set back to
        // match, so that only the code is wrong.
        AppHost.type(root, R.id.et_re_password, "newpass2");
        AppHost.click(root, R.id.btn_regist);
        assertEquals("两次密码不一致", AppHost.latestToast());
        assertFalse(ApiServer.state().requests().contains("POST system/login/signUp"));
        AppHost.type(root, R.id.et_re_password, "newpass1");
        AppHost.click(root, R.id.btn_regist);
        assertTrue(AppHost.waitFor(() -> "验证码错误".equals(AppHost.latestToast())));
        // After the server refuses, the screen stays open for another try and no account exists.
        assertFalse(regist.isFinishing());
        assertEquals(null, ApiServer.state().user(NEW_PHONE));
    }

    // job 6
    @Test
    public void resettingThePasswordWithTheSmsCodeLetsTheUserLogInWithTheNewOne() {
        LoginActivity login = loginScreen();
        // The reset entry sits on the login screen; the same login instance is used later to log
        // in with the new password.
        ResetActivity reset = askForACode(login, R.id.lly_reset, ResetActivity.class, PHONE);
        View root = AppHost.root(reset);
        AppHost.type(root, R.id.et_captcha, ApiServer.lastSmsCode(PHONE));
        AppHost.type(root, R.id.et_password, "changed99");
        AppHost.type(root, R.id.et_re_password, "changed99");
        AppHost.click(root, R.id.btn_regist);
        assertTrue(AppHost.waitFor(reset::isFinishing));
        assertEquals("设置成功", AppHost.latestToast());
        // login returns non-null only when the new password is accepted.
        assertNotNull(AppHost.login(login, PHONE, "changed99"));
    }

    /** Login -> the code screen behind that entry (注册, 忘记密码): the phone typed and its SMS code asked for. */
    private static <T extends Activity> T askForACode(LoginActivity login, int entry, Class<T> screen, String phone) {
        AppHost.click(AppHost.root(login), entry);
        T opened = AppHost.follow(login, screen);
        View root = AppHost.root(opened);
        AppHost.type(root, R.id.et_mobile, phone);
        AppHost.click(root, R.id.tv_signcode);
        // Success here shows only as the toast; no new screen opens.
        assertTrue(AppHost.waitFor(() -> "验证码已经发送".equals(AppHost.latestToast())));
        return opened;
    }

    /** A new account logs in and is sent to complete its profile. */
    private static CompleteInfoActivity newAccountsProfile() {
        // The account is created with null where freshServer passes the name, so login sends it to
        // profile completion instead of the main screen.
        ApiServer.addUser(NEW_PHONE, PASSWORD, null);
        LoginActivity login = loginScreen();
        View loginRoot = AppHost.root(login);
        AppHost.type(loginRoot, R.id.et_username, NEW_PHONE);
        AppHost.type(loginRoot, R.id.et_pwd, PASSWORD);
        ((CheckBox) loginRoot.findViewById(R.id.protocolCb)).setChecked(true);
        AppHost.click(loginRoot, R.id.btn_login);
        return AppHost.follow(login, CompleteInfoActivity.class);
    }

    /** Picks the identity card as the document and types its number on the screen that asks for it. */
    private static void enterIdentityCard(CompleteInfoActivity complete, String number) {
        View root = AppHost.root(complete);
        AppHost.click(root, R.id.v_card_type);
        // tv_one in the type dialog is its first option, the identity card here.
        AppHost.click(AppHost.latestDialog().getWindow().getDecorView(), R.id.tv_one);
        AppHost.click(root, R.id.v_card_num);
        InputCardNumActivity card = AppHost.follow(complete, InputCardNumActivity.class);
        AppHost.type(AppHost.root(card), R.id.et_info, number);
        AppHost.click(AppHost.root(card), R.id.btn_confirm);
        // returnTo brings the profile screen back to the front, so the next clicks reach its
        // views.
        AppHost.returnTo(complete);
    }

    // job 7
    @Test
    public void aNewAccountCompletesItsProfileAndReachesTheMainScreen() {
        CompleteInfoActivity complete = newAccountsProfile();
        View root = AppHost.root(complete);

        // Only the card number is entered, not birthday or sex. The asserted 1949-12-31 and 0
        // therefore come from the number, whose digits 7 to 14 read 19491231.
        enterIdentityCard(complete, "11010519491231002X");
        AppHost.click(root, R.id.v_name);
        InputNameActivity name = AppHost.follow(complete, InputNameActivity.class);
        AppHost.type(AppHost.root(name), R.id.et_info, "王五");
        AppHost.click(AppHost.root(name), R.id.btn_confirm);
        AppHost.returnTo(complete);
        AppHost.click(root, R.id.v_company);
        InputCompanyActivity company = AppHost.follow(complete, InputCompanyActivity.class);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.root(company)).contains("市教育局")));
        AppHost.clickText(AppHost.root(company), "市教育局");
        // Picking a company closes the picker at once.
        assertTrue(company.isFinishing());
        AppHost.returnTo(complete);
        AppHost.click(root, R.id.v_height);
        View picker = AppHost.latestDialog().getWindow().getDecorView();
        // The height picker is confirmed untouched, so its default stands; the server later
        // records it as 172.
        AppHost.clickText(picker, "确定");

        AppHost.click(root, R.id.btn_submit);
        AppHost.follow(complete, MainActivity.class);
        User saved = ApiServer.state().user(NEW_PHONE);
        assertEquals("王五", saved.name);
        assertEquals("市教育局", saved.unitName);
        assertEquals("1949-12-31", saved.birthday);
        assertEquals(0, saved.sex);
        assertEquals(172, saved.height);
        // After completion the server's token is stored locally, so the next start can reuse it.
        assertEquals(saved.token, SharedPrefs.get(AppHost.app(), Constants.KEY_TOKEN, ""));
        String storedPassword = (String) SharedPrefs.get(AppHost.app(), Constants.KEY_PASSWORD, "");
        // The stored password must be non-empty and must not contain the typed text, so it is kept
        // in a transformed form.
        assertFalse("the password is not kept as typed", storedPassword.isEmpty() || storedPassword.contains(PASSWORD));
    }

    // job 7: an identity card number that does not check out is refused before any request
    @Test
    public void anInvalidIdentityCardNumberIsRefused() {
        CompleteInfoActivity complete = newAccountsProfile();
        View root = AppHost.root(complete);
        // With no document type chosen, submit is refused first; the number is checked only after
        // a type is picked.
        AppHost.click(root, R.id.btn_submit);
        assertEquals("证件类型不能为空", AppHost.latestToast());
        // This number differs from the valid one only in its last character, 1 instead of X. It
        // fails the check and is refused without a complete-info request.
        enterIdentityCard(complete, "110105194912310021");
        AppHost.click(root, R.id.btn_submit);
        assertEquals("身份证号码无效", AppHost.latestToast());
        assertFalse(ApiServer.state().requests().contains("POST user/info/complete"));
    }

    // job 8: the profile shows the server's data; a new height is saved
    @Test
    public void theProfileShowsTheAccountAndSavesANewHeight() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        UserInfoActivity info = openFromMine(main, R.id.ll_mine_user, UserInfoActivity.class);
        View root = AppHost.root(info);
        // The real name loads asynchronously from the server, so the test waits for it before
        // editing.
        assertTrue(AppHost.waitFor(() -> "李四".equals(((TextView) root.findViewById(R.id.tv_real_name)).getText().toString())));
        AppHost.click(root, R.id.v_height);
        View picker = AppHost.latestDialog().getWindow().getDecorView();
        ListView wheel = AppHost.findList(picker);
        // The height wheel starts at 145, so item 180 - 145 = 35 is 180 cm.
        wheel.performItemClick(null, 180 - 145, 180 - 145);
        AppHost.clickText(picker, "确定");
        assertEquals("180厘米", ((TextView) root.findViewById(R.id.tv_height)).getText().toString());
        AppHost.click(root, R.id.tv_set_backup);
        // Saving closes the screen only after the server confirms.
        assertTrue(AppHost.waitFor(info::isFinishing));
        assertEquals("设置成功", AppHost.latestToast());
        assertEquals(180, ApiServer.state().user(PHONE).height);
    }

    // job 8: a picked and cropped avatar is uploaded to the storage and shows from there
    @Test
    public void aNewAvatarIsUploadedAndShowsFromTheStorage() throws Exception {
        // Camera and storage permissions are granted up front, so no permission request interrupts
        // the picker.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        UserInfoActivity info = openFromMine(main, R.id.ll_mine_user, UserInfoActivity.class);
        AppHost.click(AppHost.root(info), R.id.iv_avatar);
        // the system picker hands back a photo, the crop screen its square crop
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = png(new File(AppHost.app().getCacheDir(), "photo.png"), 64);
        // The pick result is delivered by hand with a 64-pixel PNG, and the screen must then start
        // the crop activity.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // A 32-pixel PNG is written to the output path the screen gave UCrop before the crop
        // result is returned, standing for the cropped image.
        png(new File(output.getPath()), 32);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        assertTrue(AppHost.waitFor(() -> "修改成功".equals(AppHost.latestToast())));

        String url = ApiServer.state().user(PHONE).userImg;
        // The storage key is the URL minus the server's base URL, and it must sit under oss/user/.
        String stored = url.substring(AppHost.serverUrl().length());
        assertTrue(url, stored.startsWith("oss/user/"));
        // The server must hold the cropped image byte for byte, not the original photo.
        assertArrayEquals(Files.readAllBytes(new File(output.getPath()).toPath()), ApiServer.state().storedFile(stored));
        info.finish();
        // A new screen instance must fetch the avatar from storage and show it.
        UserInfoActivity again = openFromMine(main, R.id.ll_mine_user, UserInfoActivity.class);
        assertTrue(AppHost.waitFor(() -> ApiServer.state().requests().contains("GET " + stored)
                && ((ImageView) again.findViewById(R.id.iv_avatar)).getDrawable() != null));
    }

    // job 9
    @Test
    public void applyingForTheHealthServicePutsTheApplicationUnderReview() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        AppHost.click(AppHost.root(main), R.id.home_health_manage);
        HealthyApplyActivity apply = AppHost.follow(main, HealthyApplyActivity.class);
        // The form is filled from the account, with the real name given to freshServer.
        assertEquals("李四", ((TextView) apply.findViewById(R.id.tv_true_name)).getText().toString());
        AppHost.click(AppHost.root(apply), R.id.btn_submit);
        assertTrue(AppHost.waitFor(() -> "申请成功".equals(AppHost.latestToast())));
        // healthAuth 2 is checked on the server and in the local session, so the session must be
        // updated from the response.
        assertEquals(2, ApiServer.state().user(PHONE).healthAuth);
        assertTrue(AppHost.waitFor(() -> UserSession.getInstance().getUserData().getUserinfo().getHealth_auth() == 2));
        // the open form shows the application under review at once
        assertTrue(AppHost.waitFor(() -> !apply.findViewById(R.id.btn_submit).isEnabled()));
        assertEquals("审核中", ((TextView) apply.findViewById(R.id.btn_submit)).getText().toString());
        apply.finish();
        AppHost.click(AppHost.root(main), R.id.home_health_manage);
        // Reopening shows that the review state lives in the session, not only on the form that
        // was open.
        HealthyApplyActivity again = AppHost.follow(main, HealthyApplyActivity.class);
        assertEquals("审核中", ((TextView) again.findViewById(R.id.btn_submit)).getText().toString());
        assertFalse(again.findViewById(R.id.btn_submit).isEnabled());
    }

    // job 10
    @Test
    public void theSettingsSwitchPushOffAndLogOut() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        SettingActivity settings = openFromMine(main, R.id.mine_setting, SettingActivity.class);
        assertEquals("设置", AppHost.title(settings));
        ((Switch) settings.findViewById(R.id.sw_push)).setChecked(false);
        assertTrue(AppHost.waitFor(() -> "关闭推送成功".equals(AppHost.latestToast())));
        // Turning push off also stores the choice; the default true makes a missing key fail the
        // check.
        assertEquals(false, SharedPrefs.get(settings, SettingActivity.PUSH_ENABLE, true));
        AppHost.clickText(AppHost.root(settings), "关于我们");
        AboutActivity about = AppHost.follow(settings, AboutActivity.class);
        assertEquals("V 1.3.7", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.finish();
        AppHost.click(AppHost.root(settings), R.id.btn_logout);
        AppHost.follow(settings, LoginActivity.class);
        // Logging out sets the token to an empty string; the default "x" tells that apart from a
        // missing key.
        assertEquals("", SharedPrefs.get(settings, Constants.KEY_TOKEN, "x"));
    }

    // job 10: checking for an update says so when there is none and offers it when there is one
    @Test
    public void checkingForAnUpdateFromTheSettings() {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        SettingActivity settings = openFromMine(main, R.id.mine_setting, SettingActivity.class);
        AppHost.click(AppHost.root(settings), R.id.lly_check_update);
        // With nothing published, the check reports the app is up to date.
        assertTrue(AppHost.waitFor(() -> "已是最新版本".equals(AppHost.latestToast())));
        ApiServer.publishVersion("9.9.9", false, AppHost.serverUrl() + "download/app.apk", "修复问题");
        // The dialog open before the second check is kept, so the wait can demand a new dialog
        // instead of accepting an older one.
        Dialog before = AppHost.latestDialog();
        AppHost.click(AppHost.root(settings), R.id.lly_check_update);
        assertTrue(AppHost.waitFor(() -> AppHost.latestDialog() != before
                && AppHost.texts(AppHost.latestDialog().getWindow().getDecorView()).toString().contains("9.9.9")));
    }

    // job 11
    @Test
    public void theAddressScreenOpensFromMine() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        AddressActivity address = openFromMine(main, R.id.mine_address, AddressActivity.class);
        // With no saved addresses the screen shows its title and the empty notice.
        assertTrue(AppHost.texts(AppHost.root(address)).containsAll(Arrays.asList("我的地址", "暂无地址")));
    }

    /**
     * Writes a size-by-size RGB PNG with a diagonal line so the image is not blank. Parent folders
     * are created first, since a path such as the crop output may not exist yet.
     */
    static File png(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            image.setRGB(x, x, 0x3366CC);
        }
        ImageIO.write(image, "png", file);
        return file;
    }
}
