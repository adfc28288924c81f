// Stand-in for Stetho (com.facebook.stetho:stetho, not served), a debug bridge to Chrome DevTools: this build
// has no inspector to attach, so initialising it does nothing.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    public static void initializeWithDefaults(Context context) {
    }
}
