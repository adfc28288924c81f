package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsLocusHolder;
import com.zalvelio.sportwatch.ble.action.gps.entity.GpsDataEntity;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;

/**
 * Hands the track over with only its valid fixes: points the watch stored without a fix (bad
 * direction letters or out-of-range coordinates) are dropped, the order of the rest is kept.
 */
final class GpsLocusCallback implements OnBleRequestCallback<FileGpsLocusHolder> {
    final OnBleRequestCallback<FileGpsLocusHolder> listener;

    GpsLocusCallback(OnBleRequestCallback<FileGpsLocusHolder> listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode, FileGpsLocusHolder result) {
        if (listener == null) {
            return;
        }
        if (resultCode != SUCCESS || result == null) {
            listener.onResult(resultCode, result);
            return;
        }
        FileGpsLocusHolder valid = new FileGpsLocusHolder();
        valid.setFileSummary(result.getFileSummary());
        for (String key : result.getKeys()) {
            GpsDataEntity point = result.getPointMap().get(key);
            if (point != null && point.isNorData()) {
                valid.putPoint(key, point);
            }
        }
        listener.onResult(resultCode, valid);
    }
}
