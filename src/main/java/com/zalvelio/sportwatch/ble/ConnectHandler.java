package com.zalvelio.sportwatch.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the connect steps on the main looper. connect() posts 3 (stop searching), -2 (drop the
 * previous link) and 1 (open the link), 200 ms apart; the link then goes through the states of
 * updateConnectState: 2 discovers the services once the link is up, and -1 / 0 end it as failed
 * or connected. 4 reports the connection, 5 writes the link-loss alert level.
 */
final class ConnectHandler extends Handler {
    final GattManager owner;

    ConnectHandler(GattManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                BleManager.getInstance().stopSearch();
                break;
            case -2:
                // Closing before the new gatt exists; a closed gatt reports nothing more.
                owner.closeGatt();
                owner.connectState = -1;
                break;
            case 1:
                if (owner.searchResult != null && owner.searchResult.getDevice() != null) {
                    owner.connectDevice(owner.searchResult.getDevice());
                } else {
                    GattManager.notifyConnectFail();
                }
                break;
            case -1:
            case 0:
            case 2:
                owner.updateConnectState(msg.what);
                break;
            case GattManager.WHAT_CONNECT_SUCCESS:
                owner.updateConnectState(0);
                break;
            case GattManager.WHAT_ENABLD_NOTOFY_SUCCESS:
                owner.writeLinkLossAlertLevel(owner.gatt);
                break;
            default:
                break;
        }
    }
}
