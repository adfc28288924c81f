package com.zalvelio.sportwatch.ble.protobufaction;

import com.zalvelio.protocbuf.entity.Settings;

/**
 * Sends a birthday string and an on/off flag to the watch as a protobuf BirthdayReminderPush under
 * command id 24, then reads a BirthdayReminderPull reply; BaseAction handles the framing and
 * reassembly.
 */
public final class BirthdayReminderAction extends BaseAction{
    private boolean open;
    private String birthday;
    private Settings.BirthdayReminderPull pull;

    private BirthdayReminderAction() {
    }

    public static BirthdayReminderAction create(boolean open, String birthday) {
        BirthdayReminderAction action = new BirthdayReminderAction();
        action.open = open;
        action.birthday = birthday;
        return action;
    }

    @Override
    public final void parseResult(byte[] bytes) {
        this.pull = Settings.BirthdayReminderPull.parseFrom(bytes);
    }

    @Override
    public final byte[] buildPayload() {
        return Settings.BirthdayReminderPush.newBuilder().setBirthday(this.birthday).setOpen(this.open).build().toByteArray();
    }

    @Override
    public final int getCmdId() {
        return 24;
    }

    @Override
    protected final Object parseResponse() {
        // Never null, so a matched reply always reaches the success callback as true or false.
        return pull != null && pull.getSuccess();
    }
}
