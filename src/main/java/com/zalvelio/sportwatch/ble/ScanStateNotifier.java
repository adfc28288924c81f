/*
 * Carries one scan state change onto the searcher's handler: enabled starts the search, disabled
 * reports status -2 with a null result through notifySearchResult.
 */
package com.zalvelio.sportwatch.ble;

final class ScanStateNotifier implements Runnable {
    final boolean enabled;
    final ScanStateListener owner;

    ScanStateNotifier(ScanStateListener owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        if (this.enabled) {
            this.owner.searcher.startSearch();
        } else {
            this.owner.searcher.notifySearchResult(-2, null);
        }

    }
}
