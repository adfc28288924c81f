// Stand-in for Grantor: the served 2.5 needs the old android.support appcompat.
// Checks runtime permissions and asks for the missing ones through a headless androidx Fragment added
// to the calling FragmentActivity; the listener hears the outcome once. Without a FragmentActivity
// to ask from, the missing permissions count as denied.
package com.github.dfqin.grantor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtil {
    static final String FRAGMENT_TAG = "com.github.dfqin.grantor.PermissionRequest";

    public static boolean hasPermission(@NonNull Context context, @NonNull String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(@NonNull Context context, @NonNull PermissionListener listener, @NonNull String... permissions) {
        if (hasPermission(context, permissions)) {
            listener.permissionGranted(permissions);
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            listener.permissionDenied(missing(context, permissions));
            return;
        }
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            listener.permissionDenied(missing(context, permissions));
            return;
        }
        PermissionRequestFragment fragment = PermissionRequestFragment.newInstance(permissions);
        fragment.setListener(listener);
        fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
    }

    static String[] missing(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }
}
