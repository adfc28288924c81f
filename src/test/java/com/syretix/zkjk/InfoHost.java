package com.syretix.zkjk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.ui.main.MainActivity;


import static org.robolectric.Shadows.shadowOf;

/** What the tests of the home, information and event jobs (12-35) do beside AppHost: find by text, tap rows. */
public final class InfoHost {
    public static final String PHONE = "13800000007";
    public static final String PASSWORD = "pass1234";

    private InfoHost() {
    }

    /** A fresh server with one user, and the app's first start ahead. */
    public static void reset() {
        AppHost.freshServer(PHONE, PASSWORD, "李四");
    }

    /** Logs in and switches to a tab of the main screen (its radio button). */
    public static MainActivity startOnTab(int tab) {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        AppHost.click(AppHost.root(main), tab);
        return main;
    }

    /** The first visible view under root that shows exactly text (input fields aside), or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && !(root instanceof android.widget.EditText) && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the text shows under root. */
    public static boolean shows(View root, String text) {
        return AppHost.waitFor(() -> withText(root, text) != null);
    }

    /** Taps the view showing text (or its nearest clickable container, as a finger would), once it shows. */
    public static void tap(View root, String text) {
        if (!shows(root, text)) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + AppHost.describe(root));
        }
        View v = withText(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppHost.idle();
    }

    /** Taps the list row (the RecyclerView child) that shows text, once it shows. */
    public static void tapRow(View root, String text) {
        if (!shows(root, text)) {
            throw new AssertionError("no row \"" + text + "\" on screen:\n" + AppHost.describe(root));
        }
        View v = withText(root, text);
        ViewParent p = v.getParent();
        while (!(p instanceof RecyclerView)) {
            v = (View) p;
            p = v.getParent();
        }
        v.performClick();
        AppHost.idle();
    }

    /** Picks an item of a list dialog (a share board, a choice). */
    public static void pick(Dialog dialog, int which) {
        ListView list = dialog.findViewById(android.R.id.list) != null
                ? dialog.findViewById(android.R.id.list) : AppHost.findList(dialog.getWindow().getDecorView());
        list.performItemClick(list.getChildAt(which), which, which);
        AppHost.idle();
    }

    /** Hands the result a finished child screen set back to the screen that started it for a result. */
    public static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.idle();
    }
}
