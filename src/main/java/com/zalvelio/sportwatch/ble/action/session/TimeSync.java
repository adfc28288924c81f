/*
 * Reads the watch clock into one TimeHolder. Bytes 3 to 8 of the response become date text, each
 * byte padded to two digits, and the little-endian short at offset 9 is stored as the index. The
 * valid flag marks whether parsing succeeded. matches accepts every response.
 */
package com.zalvelio.sportwatch.ble.action.session;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.action.entity.TimeHolder;
import com.zalvelio.sportwatch.ble.util.ByteOrderCodec;
import com.zalvelio.sportwatch.ble.util.BleLog;

public final class TimeSync extends BleAction<TimeHolder> {

    private TimeHolder timeInfo;

    public TimeSync() {
        this.timeInfo = new TimeHolder();
    }

    @Override
    public final void fillRequest(byte[] request) {
        request[0] = 82;
        request[1] = 84;
    }

    @Override
    public final void parseResponse(byte[] response) {
        StringBuffer buffer;
        try {
            buffer = new StringBuffer();

            // E.g. bytes 24, 3, 9, 14, 5, 0 give "240309140500"; values 100 to 169 give three
            // digits. A value of 170 or more marks the result invalid and returns, leaving any
            // earlier date text in place.
            for (int i = 3; i < 9; ++i) {
                int value = response[i] & 255;
                if (value < 10) {
                    buffer.append("0");
                }

                if (value >= 170) {
                    this.timeInfo.setValid(false);
                    return;
                }

                buffer.append(value);
            }

            short timezone = ByteOrderCodec.readShortLE(response, 9);
            BleLog.debugInfo("sb :" + buffer.toString() + ", timezone :" + timezone);
            this.timeInfo.setValid(true);
            this.timeInfo.setIndex(timezone);
            this.timeInfo.setDateText(buffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
            this.timeInfo.setValid(false);
            return;
        }
    }

    @Override
    protected final void complete() {
        this.deliver(this.timeInfo);
    }

    @Override
    public final boolean matches(byte[] response) {
        return true;
    }
}
