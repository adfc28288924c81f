package com.syretix.zkjk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.util.ReflectionHelpers;

import com.syretix.zkjk.business.healthManage.SelectHospitalActivity;
import com.syretix.zkjk.ui.healthyManager.MyMedicalHistoryActivity;
import com.syretix.zkjk.ui.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Steps the archives and interventions job tests share: taps by text and answers to pickers. */
public final class ArchivesSteps {

    private ArchivesSteps() {
    }

    /** The start, then the Archives tab (档案); waits for the tab to have loaded today's tasks. */
    public static MainActivity openArchives(String phone, String password) {
        MainActivity main = AppHost.startLoggedIn(phone, password);
        AppHost.click(AppHost.root(main), R.id.radio_button_archives);
        AppHost.waitFor(() -> apiserver.ApiServer.state().requests().contains("GET health-care/intervention/overview"));
        AppHost.advance(200);
        return main;
    }

    /** The visible text view showing exactly that text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void clickText(View root, String text) {
        TextView v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in\n" + AppHost.describe(root));
        }
        v.performClick();
        AppHost.idle();
    }

    /** Taps the list row (the child of a RecyclerView) that shows the text. */
    public static void clickRow(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no row \"" + text + "\" in\n" + AppHost.describe(root));
        }
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppHost.idle();
    }

    /** Taps the view with that id inside the list row that shows the text (a swipe row's button). */
    public static void clickInRow(View root, String text, int id) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no row \"" + text + "\" in\n" + AppHost.describe(root));
        }
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.findViewById(id).performClick();
        AppHost.idle();
    }

    /** Hands what a picker screen (launched by follow) finished with back to the screen that asked. */
    public static void returnResult(Activity caller, Activity picker) {
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        AppHost.idle();
    }

    /** Answers the system picker the app opened (an intent with that action) with the chosen data. */
    public static void answerSystemPicker(Activity caller, String action, Intent chosen) {
        Intent asked = AppHost.nextStarted();
        while (asked != null && !action.equals(asked.getAction())) {
            asked = AppHost.nextStarted();
        }
        if (asked == null) {
            throw new AssertionError("the app opened no " + action);
        }
        shadowOf(caller).receiveResult(asked, Activity.RESULT_OK, chosen);
        AppHost.idle();
    }

    /** The user comes back to a screen that stayed open under another one: it pauses and resumes. */
    public static void backTo(Activity activity) {
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(String.class, "back"));
        AppHost.idle();
    }

    public static MyMedicalHistoryActivity openMedicalHistory(String phone, String password) {
        MainActivity main = openArchives(phone, password);
        AppHost.click(AppHost.root(main), R.id.lly_medical_history);
        MyMedicalHistoryActivity list = AppHost.follow(main, MyMedicalHistoryActivity.class);
        AppHost.waitFor(() -> apiserver.ApiServer.state().requests().contains("GET health-care/cases/list"));
        AppHost.advance(100);
        return list;
    }

    /** The date row of a record form, then 确定 in the date picker (today). */
    public static void pickDate(Activity form) {
        AppHost.click(AppHost.root(form), R.id.lly_medical_time);
        clickText(AppHost.latestDialog().getWindow().getDecorView(), "确定");
    }

    /** The hospital row of a record form, then the hospital with that name in the picker. */
    public static void pickHospital(Activity form, String name) {
        AppHost.click(AppHost.root(form), R.id.lly_hospital);
        SelectHospitalActivity picker = AppHost.follow(form, SelectHospitalActivity.class);
        AppHost.waitFor(() -> find(AppHost.root(picker), name) != null);
        clickRow(AppHost.root(picker), name);
        returnResult(form, picker);
    }

    /** Today's task with that title, as the server holds it. */
    public static com.google.gson.JsonObject todaysTask(String title) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        long start = day.getTimeInMillis() / 1000;
        for (com.google.gson.JsonObject t : apiserver.ApiServer.state().rows("task")) {
            long exec = t.get("exec_time").getAsLong();
            if (title.equals(t.get("title").getAsString()) && exec >= start && exec < start + 86400) {
                return t;
            }
        }
        throw new AssertionError("no task " + title + " today");
    }
}
