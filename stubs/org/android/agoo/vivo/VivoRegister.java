// Stand-in for the vivo push channel of the Umeng push SDK (com.umeng.umsdk:vivo-umengaccs, not served;
// it registers with the phone maker's push service): that service is not part of this build, so nothing is
// registered and messages only reach the app through the Umeng push stand-in.
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {
    public static void register(Context context) {
        Log.i("VivoRegister", "vivo push channel not available in this build; not registered");
    }
}
