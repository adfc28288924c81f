package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.action.session.GpsOpenCheck;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;

/**
 * Old status query: asks the watch (command 2 reply) whether its GPS is on. Sending starts in the
 * constructor; a request that cannot be queued is reported as failed.
 */
final class LegacyStatusAction {

    LegacyStatusAction(OnBleRequestCallback<Boolean> listener) {
        GpsOpenCheck check = new GpsOpenCheck();
        check.setCallback(listener);
        if (!BleManagerHelper.getInstance().sendAction(check) && listener != null) {
            BleManager.getMainHandler().post(new PostFailureRunnable(listener));
        }
    }
}
