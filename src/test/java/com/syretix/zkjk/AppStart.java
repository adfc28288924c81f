/*
 * Drives the app through its first run so a person can watch it. It registers the demo account on
 * the API server, launches the splash and agrees to the privacy dialog if it is shown. It then
 * logs in through the real form and opens each main tab. Every stop goes through show, which
 * prints the visible view tree and tries to save a PNG of it.
 */
package com.syretix.zkjk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.syretix.zkjk.business.splash.SplashActivity;
import com.syretix.zkjk.ui.login.LoginActivity;
import com.syretix.zkjk.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import apiserver.ApiServer;

/**
 * The start command's host (run by `mvn test -Dtest=AppStart`, see README): starts the API server
 * stand-in, lets Robolectric create the Application and launch the launcher activity, then follows
 * the app's own navigation (privacy dialog -> login -> main screen) and prints what each screen
 * shows, saving a PNG of each under target/screens/. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Either property can be set on the command line to log in with another account. The same pair
     * is registered on the server before any screen starts.
     */
    private static final String PHONE = System.getProperty("start.phone", "13800000000");
    private static final String PASSWORD = System.getProperty("start.password", "123456");

    @Test
    public void start() {
        System.out.println("API server stand-in: " + AppHost.serverUrl());
        ApiServer.addUser(PHONE, PASSWORD, "演示用户");
        System.out.println("demo account: " + PHONE + " / " + PASSWORD);

        SplashActivity splash = AppHost.launch(SplashActivity.class);
        show("splash", splash);
        Dialog privacy = AppHost.latestDialog();
        // The dialog is looked for, not required, so a run without it still goes on to the login
        // screen.
        if (privacy != null && privacy.isShowing()) {
            show("privacy dialog", privacy.getWindow().getDecorView());
            AppHost.click(privacy.getWindow().getDecorView(), R.id.tvAgree);
        }
        // Moves the main looper's clock 1.5 s, so posts the splash has delayed by up to that long
        // fall due before follow looks for the login start.
        AppHost.advance(1500);
        LoginActivity login = AppHost.follow(splash, LoginActivity.class);
        show("login", login);
        View root = AppHost.root(login);
        AppHost.type(root, R.id.et_username, PHONE);
        AppHost.type(root, R.id.et_pwd, PASSWORD);
        View protocol = root.findViewById(R.id.protocolCb);
        if (protocol instanceof android.widget.CheckBox) {
            ((android.widget.CheckBox) protocol).setChecked(true);
        }
        AppHost.click(root, R.id.btn_login);
        // Ends once the login screen is finishing or any toast has appeared, or after 15 s. The
        // result is ignored, and follow below fails if no main screen was started.
        AppHost.waitFor(() -> {
            AppHost.advance(200);
            return login.isFinishing() || AppHost.latestToast() != null;
        });
        MainActivity main = AppHost.follow(login, MainActivity.class);
        AppHost.advance(2500);
        show("main", main);
        int[] tabs = {R.id.radio_button_information, R.id.radio_button_archives, R.id.radio_button_mine};
        String[] names = {"main - information tab", "main - archives tab", "main - mine tab"};
        for (int i = 0; i < tabs.length; i++) {
            AppHost.click(AppHost.root(main), tabs[i]);
            AppHost.advance(1500);
            show(names[i], main);
        }
    }

    private static void show(String name, Activity activity) {
        show(name, AppHost.root(activity));
    }

    private static void show(String name, View root) {
        System.out.println("==== screen: " + name + " ====");
        System.out.print(AppHost.describe(root));
        // Spaces become underscores, so "main - mine tab" is saved as main_-_mine_tab.png.
        File png = new File("target/screens/" + name.replace(' ', '_') + ".png");
        if (AppHost.screenshot(root, png)) {
            System.out.println("(saved " + png + ")");
        }
    }
}
