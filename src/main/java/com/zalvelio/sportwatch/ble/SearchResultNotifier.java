/*
 * Delivers one search status and result to each non-null listener in the searcher's list when run.
 */
package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;

import java.util.Iterator;

/**
 * 搜索结果监听器回调
 *
 */
final class SearchResultNotifier implements Runnable {
    final BluetoothLESearcher searcher;

    final BluetoothDeviceSearchResult result;

    final int status;

    SearchResultNotifier(BluetoothLESearcher searcher, int status, BluetoothDeviceSearchResult result) {
        this.searcher = searcher;
        this.status = status;
        this.result = result;
    }

    @Override
    public final void run() {
        // Holds the list's lock for the whole loop, so code that also synchronizes on the list
        // cannot change it while listeners are being called.
        synchronized (this.searcher.searchListeners) {
            Iterator iterator = this.searcher.searchListeners.iterator();

            while (iterator.hasNext()) {
                OnBluetoothDeviceSearchListener listener;
                if ((listener = (OnBluetoothDeviceSearchListener) iterator.next()) != null) {
                    listener.onSearchResult(this.status, this.result);
                }
            }

        }
    }
}
