package com.zalvelio.sportwatch.ble.action.general;

import java.util.Calendar;

/**
 * Sets the device clock to the phone's time at the moment the action is created (month 1-12,
 * Monday = 1), written by the app and not to flash.
 */
public final class CurrentDateTimeAction extends DateTimeAction {

    public CurrentDateTimeAction() {
        this(Calendar.getInstance());
    }

    private CurrentDateTimeAction(Calendar now) {
        super((short) now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND),
                (short) (now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : now.get(Calendar.DAY_OF_WEEK) - 1),
                false, true);
    }
}
