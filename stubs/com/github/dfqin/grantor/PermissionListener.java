// Stand-in for Grantor: the served 2.5 needs the old android.support appcompat.
// Told once per request whether every asked permission was granted.
package com.github.dfqin.grantor;

import androidx.annotation.NonNull;

public interface PermissionListener {
    void permissionGranted(@NonNull String[] permission);

    void permissionDenied(@NonNull String[] permission);
}
