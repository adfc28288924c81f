/*
 * Main-thread task posted by onStart that calls the progress listener's onStart when a listener is
 * set.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

final class StartRunnable implements Runnable {
    final BaseAction action;

    StartRunnable(BaseAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        if (action.progressListener != null) {
            action.progressListener.onStart();
        }
    }
}
