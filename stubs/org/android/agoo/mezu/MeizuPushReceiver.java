// Stand-in for the Meizu push channel of the Umeng push SDK (com.umeng.umsdk:meizu-umengaccs, not served;
// the phone maker's push service sends it broadcasts): a receiver that hands each broadcast it gets to
// onMessage, where subclasses read the push body.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onMessage(context, intent);
    }

    public void onMessage(Context context, Intent intent) {
    }
}
