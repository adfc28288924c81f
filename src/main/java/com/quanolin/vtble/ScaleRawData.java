package com.quanolin.vtble;

/**
 * The scale bytes of one advertisement: the manufacturer data after the four model bytes.
 */
final class ScaleRawData {

    private final byte[] data;

    ScaleRawData(byte[] data) {
        this.data = data;
    }

    byte[] getData() {
        return data;
    }
}
