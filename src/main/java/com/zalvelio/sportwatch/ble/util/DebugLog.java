/*
 * Prints to standard output only if enabled, which starts false and has no setter here.
 */
package com.zalvelio.sportwatch.ble.util;

public final class DebugLog {
    private static boolean enabled = false;

    public static void print(String message) {
        if (enabled) {
            System.out.println(message);
        }
    }
}
