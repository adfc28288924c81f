// Stand-in for the OPPO push channel of the Umeng push SDK (com.umeng.umsdk:oppo-umengaccs, not served;
// it registers with the phone maker's push service): that service is not part of this build, so nothing is
// registered and messages only reach the app through the Umeng push stand-in.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO push channel not available in this build; not registered");
    }
}
