/*
 * Pairs with the watch using a four-digit code. The first fillRequest draws four random digits,
 * keeps them as text, and writes their raw values 0 to 9 into bytes 2 to 5; later calls resend the
 * stored code. parseResponse forms a three-character reply from bytes 0, 2 and 3. complete
 * delivers the code only when that reply reads "COK" ignoring case, and fails otherwise.
 */
package com.zalvelio.sportwatch.ble.action.session;

import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.util.BleLog;

import java.security.SecureRandom;

public final class PairingCode extends BleAction<String> {

    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Each entry equals its index, so a random index 0 to 9 is used directly as the digit value.
     */
    private static byte[] digits = new byte[]{(byte) 0, (byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5, (byte) 6, (byte) 7, (byte) 8, (byte) 9};
    private String code;
    private String reply;

    public PairingCode() {
        this.setCommand(1);
    }

    @Override
    public final void fillRequest(byte[] request) {
        request[0] = 'C';
        request[1] = 0;
        byte[] codeBytes = new byte[4];
        int i;
        if (TextUtils.isEmpty(this.code)) {
            StringBuffer buffer = (new StringBuffer());

            for (i = 0; i < 4; ++i) {
                byte digit = digits[RANDOM.nextInt(10)];
                // StringBuffer.append(byte) adds the decimal form, e.g. 7 adds "7", so the text
                // and the byte values describe the same digits.
                buffer.append(digit);
                codeBytes[i] = digit;
            }

            this.code = buffer.toString();
        } else {
            // Rebuilds the bytes from the stored text, e.g. "4821" gives 4, 8, 2, 1.
            for (i = 0; i < 4; ++i) {
                String storedCode = this.code;
                int next = i + 1;
                String digitText = storedCode.substring(i, next);
                codeBytes[i] = (byte) Integer.parseInt(digitText);
            }
        }

        System.arraycopy(codeBytes, 0, request, 2, 4);
        // The log line masks the code.
        BleLog.debugInfo("code :****");
    }

    @Override
    public final void parseResponse(byte[] response) {
        // Byte 1 is skipped when the reply text is formed.
        byte[] replyBytes = new byte[]{response[0], response[2], response[3]};
        this.reply = new String(replyBytes);
    }

    @Override
    protected final void complete() {
        if ("COK".equalsIgnoreCase(this.reply)) {
            this.deliver(this.code);
        } else {
            this.fail();
        }
    }

    @Override
    public final boolean matches(byte[] response) {
        // Accepts any response whose first byte is 67.
        return response[0] == 67;
    }
}
