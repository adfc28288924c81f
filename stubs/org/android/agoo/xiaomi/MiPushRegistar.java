// Stand-in for the Xiaomi push channel of the Umeng push SDK (com.umeng.umsdk:xiaomi-umengaccs, not served;
// it registers with the phone maker's push service): that service is not part of this build, so nothing is
// registered and messages only reach the app through the Umeng push stand-in.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "Xiaomi push channel not available in this build; not registered");
    }
}
