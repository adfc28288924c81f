/*
 * Main-thread task carrying one progress percentage, at most 99 as computed in run, to the
 * action's progress listener; it is skipped when no listener is set.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

final class ProgressRunnable implements Runnable {
    final BaseAction action;
    final int progress;

    ProgressRunnable(BaseAction action, int progressTmp) {
        this.action = action;
        this.progress = progressTmp;
    }

    @Override
    public final void run() {
        if (action.progressListener != null) {
            action.progressListener.onProgress(progress);
        }
    }
}
