/*
 * Reads and writes 16- and 32-bit integers in byte arrays at a given offset, in little- or
 * big-endian order. The caller must keep offset plus the value's width inside the array.
 */
package com.zalvelio.sportwatch.ble.util;

public final class ByteOrderCodec {
    public static short readShortLE(byte[] data, int offset) {
        int b1 = data[(offset + 0)];
        int b2 = data[(offset + 1)];
        // Only the low byte needs masking, because the short cast discards the sign bits of the
        // high byte. Example: bytes 34 12 give 0x1234, and a high byte of FF gives a negative
        // short.
        return (short) (b1 & 0xFF | b2 << 8);
    }

    public static void writeIntBE(byte[] data, int value, int offset) {
        data[(0 + offset)] = ((byte) (value >> 24));
        data[(1 + offset)] = ((byte) (value >> 16));
        data[(2 + offset)] = ((byte) (value >> 8));
        data[(3 + offset)] = ((byte) (value >> 0));
    }

    public static void writeShortLE(byte[] data, short value, int offset) {
        data[(1 + offset)] = ((byte) (value >> 8));
        data[(0 + offset)] = ((byte) (value >> 0));
    }

    public static short readShortBE(byte[] data, int offset) {
        int b1 = data[(0 + offset)];
        int b2 = data[(1 + offset)];
        // Here the low byte must be masked, or its sign bits would overwrite the high byte: bytes
        // 12 F0 would give -16 instead of 0x12F0.
        return (short) (b1 << 8 | b2 & 0xFF);
    }

    public static void writeShortBE(byte[] data, short value, int offset) {
        data[(0 + offset)] = ((byte) (value >> 8));
        data[(1 + offset)] = ((byte) (value >> 0));
    }

    public static int readIntLE(byte[] data, int offset) {
        // Every byte is masked, so bytes 01 00 00 80 give 0x80000001, which is a negative int.
        int v1 = (data[(offset + 3)] & 0xFF) << 24;
        int v2 = (data[(offset + 2)] & 0xFF) << 16;
        int v3 = (data[(offset + 1)] & 0xFF) << 8;
        int v4 = (data[(offset + 0)] & 0xFF) << 0;
        return v1 | v2 | v3 | v4;
    }
}
