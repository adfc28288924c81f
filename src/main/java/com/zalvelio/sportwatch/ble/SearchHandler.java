/*
 * Dispatches searcher commands on its Looper: 1 starts a search, 2 handles a timeout, 3 restarts
 * by stopping the scan before starting again, 4 stops the scan; other codes are ignored.
 */
package com.zalvelio.sportwatch.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SearchHandler extends Handler {
    final BluetoothLESearcher searcher;

    SearchHandler(BluetoothLESearcher searcher, Looper looper) {
        super(looper);
        this.searcher = searcher;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            this.searcher.startSearch();
        } else if (message.what == 2) {
            this.searcher.onSearchTimeout();
        } else if (message.what == 3) {
            this.searcher.stopScan();
            this.searcher.startSearch();
        } else if (message.what == 4) {
            this.searcher.stopScan();
        }

    }
}
