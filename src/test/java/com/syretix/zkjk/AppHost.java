package com.syretix.zkjk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the host (the device) does around the app, for the start command and the tests: it starts the
 * API server stand-in and points the app at it, launches activities the way the system would when the
 * app starts one, lets the main looper and the background work run, and reads what a screen shows.
 */
public final class AppHost {
    static {
        ApiServer.startForApp();
        if (Boolean.getBoolean("zkjk.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
    }

    private static Application booted;

    private AppHost() {
    }

    /**
     * A test's start: the server stand-in runs, emptied back to its seed, with one account (the app
     * itself starts as freshly installed in each test, see FreshProcess).
     */
    public static void freshServer(String phone, String password, String name) {
        serverUrl();
        ApiServer.reset();
        ApiServer.addUser(phone, password, name);
    }

    /** Makes sure the server runs (the static block does it once per class loader). */
    public static String serverUrl() {
        return ApiServer.start();
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        boot();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /**
     * What a phone has done for a freshly started app before its first screen (once per app instance):
     * the content providers that the manifest declares are created, Bluetooth is on and the shared
     * (external) storage is mounted, with free space.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void boot() {
        Application app = app();
        if (app == booted) {
            return;
        }
        booted = app;
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider((Class) Class.forName(provider.name)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * A new process for the next app instance (called by FreshProcess before Robolectric creates the
     * Application): the static caches that a real process starts without are emptied, so nothing of an
     * earlier app instance (its data dir's file-provider roots, its preferences objects) is seen.
     */
    public static void newProcess() {
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(com.blankj.utilcode.util.SPUtils.class, "SP_UTILS_MAP")).clear();
        ReflectionHelpers.setStaticField(com.blankj.utilcode.util.SPStaticUtils.class, "sDefaultSPUtils", null);
    }

    /** Runs what is due on the main looper now (no clock advance). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        closeFinished();
    }

    /** Lets the clock run for the given time, running what falls due on the main looper. */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        closeFinished();
    }

    /** As the system does, a screen that has called finish() is paused, stopped and destroyed. */
    private static void closeFinished() {
        for (java.util.Map.Entry<Activity, ActivityController<?>> e : new ArrayList<>(CONTROLLERS.entrySet())) {
            if (e.getKey().isFinishing() && !e.getKey().isDestroyed()) {
                e.getValue().close();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /**
     * Lets time pass (the main looper's clock moves with the wall clock, 20 ms a step, so delayed posts
     * fall due) while background threads (network) work, until the condition holds or 15 s have gone.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            advance(20);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        idle();
        return condition.getAsBoolean();
    }

    /** The activity the app asked the system to start next (from any context), or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of that type and launches it like the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i = from != null ? shadowOf(from).getNextStartedActivity() : null;
            if (i == null) {
                i = nextStarted();
            }
            while (i != null && (i.getComponent() == null || !type.getName().equals(i.getComponent().getClassName()))) {
                i = nextStarted();
            }
            found[0] = i;
            return i != null;
        });
        if (found[0] == null) {
            throw new AssertionError("the app did not start " + type.getSimpleName());
        }
        return launch(type, found[0]);
    }

    /** First start: launches the splash and agrees to the privacy dialog it shows. */
    public static com.syretix.zkjk.business.splash.SplashActivity startAndAgree() {
        com.syretix.zkjk.business.splash.SplashActivity splash =
                launch(com.syretix.zkjk.business.splash.SplashActivity.class);
        Dialog dialog = latestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("first run shows the privacy dialog");
        }
        click(dialog.getWindow().getDecorView(), R.id.tvAgree);
        return splash;
    }

    /** Types the account into the login screen, ticks the agreement and waits for the main screen. */
    public static com.syretix.zkjk.ui.main.MainActivity login(com.syretix.zkjk.ui.login.LoginActivity login,
                                                              String phone, String password) {
        View root = root(login);
        type(root, R.id.et_username, phone);
        type(root, R.id.et_pwd, password);
        ((CompoundButton) root.findViewById(R.id.protocolCb)).setChecked(true);
        click(root, R.id.btn_login);
        return follow(login, com.syretix.zkjk.ui.main.MainActivity.class);
    }

    /** The start as a user goes through it: splash, privacy dialog, login with this account, main screen. */
    public static com.syretix.zkjk.ui.main.MainActivity startLoggedIn(String phone, String password) {
        com.syretix.zkjk.business.splash.SplashActivity splash = startAndAgree();
        return login(follow(splash, com.syretix.zkjk.ui.login.LoginActivity.class), phone, password);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the latest toast, plain or with its own view (as utilcode's ToastUtils makes them). */
    public static String latestToast() {
        String text = ShadowToast.getTextOfLatestToast();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (text == null && toast != null && toast.getView() != null) {
            List<String> shown = texts(toast.getView());
            text = shown.isEmpty() ? null : shown.get(0);
        }
        return text;
    }

    public static void type(View root, int id, String text) {
        EditText edit = root.findViewById(id);
        edit.setText(text);
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        }
        v.performClick();
        idle();
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The visible views of a screen and their texts, one line each, indented by depth. */
    public static String describe(View root) {
        StringBuilder sb = new StringBuilder();
        describe(root, 0, sb);
        return sb.toString();
    }

    private static void describe(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = "#" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                id = "";
            }
        }
        String text = "";
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            text = (t != null && t.length() > 0) ? " \"" + t + "\"" : (hint != null ? " (hint \"" + hint + "\")" : "");
            if (v instanceof CompoundButton) {
                text += ((CompoundButton) v).isChecked() ? " [x]" : " [ ]";
            }
        }
        boolean leaf = !(v instanceof ViewGroup);
        if (!id.isEmpty() || !text.isEmpty() || !leaf) {
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(v.getClass().getSimpleName()).append(id).append(text).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                describe(g.getChildAt(i), depth + 1, sb);
            }
        }
    }

    /** All texts shown under the view (visible views only). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Draws the view into a PNG file; returns false where drawing is not available. */
    public static boolean screenshot(View root, File file) {
        try {
            int w = Math.max(1, root.getWidth());
            int h = Math.max(1, root.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Clicks the visible view under root that shows exactly this text (a button or list entry without an
     * id), or the nearest view around it that takes clicks.
     */
    public static void clickText(View root, String text) {
        View found = ArchivesSteps.find(root, text);
        if (found == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        while (!found.hasOnClickListeners() && found != root && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
        idle();
    }

    /** The first list (a dialog's wheel or choice list) under v, or null. */
    public static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row at position of a list, once the list shows it. */
    public static View row(RecyclerView list, int position) {
        waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** The title in a screen's tool bar. */
    public static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.title_tv_content)).getText().toString();
    }

    private static final java.util.Map<Activity, ActivityController<?>> CONTROLLERS = new java.util.WeakHashMap<>();

    /** The phone is turned: the screen is destroyed and built again from its saved state. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T rotate(T activity) {
        ActivityController<T> controller = (ActivityController<T>) CONTROLLERS.remove(activity);
        controller.recreate();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** A screen comes to the front again after the one it opened has closed (pause, stop, restart, resume). */
    public static void returnTo(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().restart().resume();
        idle();
    }
}
