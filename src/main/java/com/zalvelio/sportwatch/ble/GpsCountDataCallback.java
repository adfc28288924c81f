package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsCountDataHolder;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsSummaryHolder;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;

/**
 * Second step of requestGpsCountData: once the watch type is known, the count record is requested
 * in the layout of that watch (TYPE_NEW watches use the new layout).
 */
final class GpsCountDataCallback implements OnBleRequestCallback<WatchTypeHolder> {
    final FileGpsSummaryHolder summaryHolder;
    final OnBleRequestCallback<FileGpsCountDataHolder> listener;

    GpsCountDataCallback(FileGpsSummaryHolder summaryHolder, OnBleRequestCallback<FileGpsCountDataHolder> listener) {
        this.summaryHolder = summaryHolder;
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode, WatchTypeHolder result) {
        if (resultCode == SUCCESS && result != null) {
            boolean newWatch = result.getType() == WatchTypeHolder.TYPE_NEW;
            if (BluetoothLERequest.requestGpsCountDataWithFlag(summaryHolder, newWatch, listener)) {
                return;
            }
        }
        if (listener != null) {
            listener.onResult(resultCode == SUCCESS ? ERROR : resultCode, null);
        }
    }
}
