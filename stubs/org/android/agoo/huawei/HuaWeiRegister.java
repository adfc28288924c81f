// Stand-in for the Huawei push channel of the Umeng push SDK (com.umeng.umsdk:huawei-umengaccs, not served;
// it registers with the phone maker's push service): that service is not part of this build, so nothing is
// registered and messages only reach the app through the Umeng push stand-in.
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {
    public static void register(Application application) {
        Log.i("HuaWeiRegister", "Huawei push channel not available in this build; not registered");
    }
}
