package com.zalvelio.sportwatch.ble;

import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.util.EzonLog;

/**
 * Records the model a watch reports in its device info as the link's real type. Without an answer
 * the model of the advertised name is kept.
 */
final class DeviceInfoSetter implements OnBleRequestCallback<DeviceInfo.DeviceInfoPull> {
    final GattManager owner;
    final String name;

    DeviceInfoSetter(GattManager owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void onResult(int resultCode, DeviceInfo.DeviceInfoPull result) {
        if (owner.searchResult == null) {
            return;
        }
        if (resultCode == SUCCESS && result != null && result.getType() != DeviceInfo.DT.UNRECOGNIZED
                && result.getType() != DeviceInfo.DT.UnDT) {
            owner.searchResult.setRealType(result.getType().name());
        } else {
            owner.searchResult.setRealType(name);
        }
        EzonLog.debugInfo("device type :" + owner.searchResult.getRealType());
    }
}
