package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.action.session.EzonCheck;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;

/**
 * Old flag query: checks that the watch answers the sequence-number request, after which normal
 * commands may be sent. Sending starts in the constructor; a request that cannot be queued is
 * reported as failed.
 */
final class LegacyFlagAction {

    LegacyFlagAction(OnBleRequestCallback<Boolean> listener) {
        EzonCheck check = new EzonCheck();
        check.setCallback(listener);
        if (!BleManagerHelper.getInstance().sendAction(check) && listener != null) {
            BleManager.getMainHandler().post(new PostFailureRunnable(listener));
        }
    }
}
