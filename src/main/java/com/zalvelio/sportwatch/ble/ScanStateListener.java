/*
 * Receives scan state changes and reposts each onto the searcher's handler, so ScanStateNotifier
 * runs on that handler's thread, not the caller's.
 */
package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.internal.ScanStateCallback;

/**
 * 搜索状态监听器
 *
 */
final class ScanStateListener implements ScanStateCallback {
    final BluetoothLESearcher searcher;

    ScanStateListener(BluetoothLESearcher searcher) {
        this.searcher = searcher;
    }

    @Override
    public final void onScanStateChanged(boolean enabled) {
        this.searcher.handler.post(new ScanStateNotifier(this, enabled));
    }
}
