package com.zalvelio.sportwatch.ble.action;

import com.zalvelio.sportwatch.ble.BleConnection;

/**
 * A protobuf frame exchange. BleManager binds it to its connection, writes encodePacket() to the
 * message characteristic and calls execute(); run() then waits on the executor for the reply
 * chunks handed in through addData. onSecondTimeout is called when the watch goes quiet.
 */
public interface BleAction2<T> extends BleRequestAction<T>, Runnable {

    void setConnection(BleConnection connection);

    /**
     * False when this device cannot serve the request; it is then failed without being sent.
     */
    boolean isSupported();

    int getSequenceNo();

    void onStart();

    void addData(byte[] data);

    boolean isValidResponse(byte[] data);

    void onSecondTimeout();

    byte[] encodePacket();

    void execute();
}
