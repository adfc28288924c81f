/*
 * Runs on the given Looper and handles two messages from the searcher: 0 stamps the search start
 * time and starts the scan, 1 carries a found device with its RSSI in arg1.
 */
package com.zalvelio.sportwatch.ble;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalvelio.sportwatch.ble.util.EzonLog;

final class ScanResultHandler extends Handler {
    final BluetoothLESearcher searcher;

    ScanResultHandler(BluetoothLESearcher searcher, Looper looper) {
        super(looper);
        this.searcher = searcher;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0) {
            this.searcher.searchStartTime = System.currentTimeMillis();
            this.searcher.startScan();
        } else if (message.what == 1) {
            try {
                BluetoothDevice device = (BluetoothDevice) message.obj;
                int rssi = message.arg1;
                long now = System.currentTimeMillis();
                EzonLog.logError("BluetoothLESearcher ScanCallback onScanResult search :" + device.getName() + ",rssi :" + rssi + ",device :" + device.getAddress());
                // 信号弱的设备在搜索开始 15 秒内忽略
                if (rssi <= -70 && now - this.searcher.searchStartTime < 15000L) {
                    return;
                }

                this.searcher.onDeviceFound(device, message.arg1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
