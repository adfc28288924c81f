// Stand-in for Grantor: the served 2.5 needs the old android.support appcompat.
// The headless fragment that asks for the permissions and removes itself when the answer is in.
package com.github.dfqin.grantor;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A headless fragment in the caller's activity asks here; Grantor asks from its own transparent
 * PermissionActivity and can show a dialog leading to the app settings after a denial.
 */
public class PermissionRequestFragment extends Fragment {
    private static final String KEY_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 64;

    private PermissionListener listener;

    static PermissionRequestFragment newInstance(String[] permissions) {
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        Bundle args = new Bundle();
        args.putStringArray(KEY_PERMISSIONS, permissions);
        fragment.setArguments(args);
        return fragment;
    }

    void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(requireArguments().getStringArray(KEY_PERMISSIONS), REQUEST_CODE);
        } else if (listener == null) {
            // Recreated after a process death: nobody is waiting for the answer any more.
            remove();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        PermissionListener callback = listener;
        listener = null;
        remove();
        if (callback == null) {
            return;
        }
        if (denied.isEmpty() && permissions.length > 0) {
            callback.permissionGranted(permissions);
        } else {
            callback.permissionDenied(denied.isEmpty() ? permissions : denied.toArray(new String[0]));
        }
    }

    private void remove() {
        if (isAdded() && !getParentFragmentManager().isStateSaved()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
