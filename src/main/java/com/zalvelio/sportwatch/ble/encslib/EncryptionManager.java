package com.zalvelio.sportwatch.ble.encslib;

/**
 * Keeps the result of the encryption handshake with the connected device, so a later link can be
 * made to redo it by resetting the result.
 */
public final class EncryptionManager {

    private static EncryptionManager instance;

    private byte[] result;

    private EncryptionManager() {
    }

    public static synchronized EncryptionManager getInstance() {
        if (instance == null) {
            instance = new EncryptionManager();
        }
        return instance;
    }

    public synchronized void resetResult() {
        result = null;
    }
}
