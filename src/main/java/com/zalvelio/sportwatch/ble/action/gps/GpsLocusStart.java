package com.zalvelio.sportwatch.ble.action.gps;

import com.zalvelio.sportwatch.ble.util.EzonLog;

/**
 * Marks the start of a track re-request round in the log.
 */
final class GpsLocusStart {

    GpsLocusStart() {
        EzonLog.debugInfo("gps track: asking again for missing packets");
    }
}
