package com.zalvelio.sportwatch.ble.action.config.command;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.util.ByteUtils;

import java.nio.charset.StandardCharsets;

/**
 * A text setting command: the ASCII command, then its value bytes, zero-padded to 20 bytes (a
 * longer command goes out in several packets). The watch confirms with the ack text, for example
 * "UW" + weight is confirmed by "UWOK"; the confirmation delivers true.
 */
public class StringCommandAction extends BleAction<Boolean> {

    private final byte[] command;
    private final String ack;
    private boolean acknowledged;

    protected StringCommandAction(String command, byte[] value, String ack) {
        byte[] text = command.getBytes(StandardCharsets.US_ASCII);
        this.command = new byte[text.length + value.length];
        System.arraycopy(text, 0, this.command, 0, text.length);
        System.arraycopy(value, 0, this.command, text.length, value.length);
        this.ack = ack;
    }

    /**
     * A value of -1 sends the command text alone; any other value follows it as one byte.
     */
    public static StringCommandAction create(String command, int value, String ack) {
        return new StringCommandAction(command, value < 0 ? new byte[0] : new byte[]{(byte) value}, ack);
    }

    /**
     * The enable suffix of the toggle commands: E for on, D for off.
     */
    static String onOff(boolean enabled) {
        return enabled ? "E" : "D";
    }

    /**
     * "HH:mm" or "MM:dd:HH:mm" as digits only.
     */
    static String digits(String time) {
        return time.replace(":", "");
    }

    @Override
    protected byte[] newRequest() {
        return new byte[Math.max(20, command.length)];
    }

    @Override
    public final void reset() {
        acknowledged = false;
    }

    @Override
    public final void fillRequest(byte[] request) {
        System.arraycopy(command, 0, request, 0, command.length);
    }

    @Override
    public final boolean matches(byte[] response) {
        return ack.equals(ByteUtils.toHexOrAscii(response, ack.length()));
    }

    @Override
    public final void parseResponse(byte[] response) {
        acknowledged = true;
    }

    @Override
    protected final void complete() {
        deliver(acknowledged);
    }
}
