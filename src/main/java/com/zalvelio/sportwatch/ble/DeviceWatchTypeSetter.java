package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.util.EzonLog;

/**
 * Records the watch code a band or GPS watch reports (WatchTypeQuery) as the link's real type.
 */
final class DeviceWatchTypeSetter implements OnBleRequestCallback<WatchTypeHolder> {
    final GattManager owner;

    DeviceWatchTypeSetter(GattManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, WatchTypeHolder result) {
        if (owner.searchResult == null) {
            return;
        }
        if (resultCode == SUCCESS && result != null) {
            owner.searchResult.setRealType(result.getWatchName());
        }
        EzonLog.debugInfo("watch type :" + result);
    }
}
