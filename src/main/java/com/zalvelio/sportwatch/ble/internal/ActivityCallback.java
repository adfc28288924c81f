package com.zalvelio.sportwatch.ble.internal;

import android.app.Activity;
import android.content.Intent;

/**
 * Lets the SDK drive AsistActivity, the invisible helper screen that asks the user to switch
 * Bluetooth on.
 */
public interface ActivityCallback {

    void onActivityCreated(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
