/*
 * Main-thread task that tells the action's progress listener, if any, whether the exchange
 * succeeded; it is always posted before the result callback.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

final class CompleteRunnable implements Runnable {
    final BaseAction action;
    final boolean complete;

    CompleteRunnable(BaseAction action, boolean isSuccess) {
        this.action = action;
        this.complete = isSuccess;
    }

    @Override
    public final void run() {
        if (action.progressListener != null) {
            action.progressListener.onFinish(complete);
        }
    }
}
