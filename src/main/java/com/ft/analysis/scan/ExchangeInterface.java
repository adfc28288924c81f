package com.ft.analysis.scan;

import com.ft.analysis.obj.EcgData;
import com.ft.analysis.obj.GluData;

/**
 * How a meter controller (BLEController, BluetoothSPP) reports to its screen: progress codes
 * (for example 3 connecting, 4 connected, 2 connect failed, 5 disconnected, 6 scanning, 9 no
 * device found, 16 data complete) and the readings.
 */
public interface ExchangeInterface {

    void onStatus(int state);

    /**
     * The name the classic SPP controller reports its progress codes under; same codes as onStatus.
     */
    default void onStatusChanged(int state) {
        onStatus(state);
    }

    void onEcgData(EcgData ecgData);

    void onGluData(GluData gluData);
}
