package com.zalvelio.sportwatch.ble.action.gps;

import com.zalvelio.sportwatch.ble.util.EzonLog;

/**
 * Marks the start of a check-in re-request round in the log.
 */
final class GpsCheckinStart {

    GpsCheckinStart() {
        EzonLog.debugInfo("gps check-in: asking again for missing packets");
    }
}
