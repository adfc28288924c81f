package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.action.BleRequestAction;

/**
 * Ties one queued action to the link. The action reports through it when it is done, and writes
 * its 20-byte commands through it. A report from an action that is no longer the running one (for
 * example after it timed out and the queue moved on) is ignored.
 */
public final class BleConnection {

    private final BleManager manager;
    private final BleRequestAction<?> action;

    BleConnection(BleManager manager, BleRequestAction<?> action) {
        this.manager = manager;
        this.action = action;
    }

    public void onActionComplete() {
        manager.onActionFinished(action, true);
    }

    public void onActionFailed() {
        manager.onActionFinished(action, false);
    }

    /**
     * Sends a command on the primary characteristic; longer data goes out in 20-byte packets.
     */
    public void write(byte[] data) {
        manager.writeCommandData(action, data);
    }
}
