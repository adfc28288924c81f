/*
 * Process-wide counter that hands out consecutive ints starting at 0; BaseAction.encodePacket
 * reduces each value modulo 255 to get its packet number.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

import java.util.concurrent.atomic.AtomicInteger;

public final class SequenceGenerator {
    private static SequenceGenerator instance;
    private static Object lock = new Object();
    private static AtomicInteger sequence;
    private SequenceGenerator() {
    }

    public static synchronized SequenceGenerator getInstance() {
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    instance = new SequenceGenerator();
                }
            }
        }

        return instance;
    }

    /**
     * Returns the current value and then increments it, so the first call yields 0 and the second
     * yields 1.
     */
    public final synchronized int nextSequence() {
        synchronized(lock) {
            return sequence.getAndIncrement();
        }
    }

    static {
        sequence = new AtomicInteger();
    }
}
