package com.ft.analysis;

/**
 * Hex text helpers for logging packets and encoding user values.
 */
public final class HexUtil {

    private HexUtil() {
    }

    /**
     * Two upper-case hex digits per byte, separated by spaces: {0x0A, (byte) 0xFF} gives "0A FF".
     */
    public static String toHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    /**
     * A decimal number as hex text: "30" gives "1e".
     */
    public static String stringToHex(String decimal) {
        return Integer.toHexString(Integer.parseInt(decimal.trim()));
    }

    /**
     * Hex text as a number: "1e" gives 30.
     */
    public static int hexToInt(String hex) {
        return Integer.parseInt(hex.trim(), 16);
    }
}
