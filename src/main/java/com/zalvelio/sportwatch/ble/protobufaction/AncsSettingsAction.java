/*
 * Sends eight on/off settings to the watch as a protobuf ANCSPush payload under command id 18 and
 * reads back an ANCSPull reply whose success field becomes the result. Instances come only from
 * fromEntity, which copies the entity's flags at creation, so later changes to that entity are not
 * seen. BaseAction frames the payload and drives the exchange.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

import com.zalvelio.protocbuf.entity.Settings;

public final class AncsSettingsAction extends BaseAction {
    private Settings.ANCSPull ancsPull;
    private boolean callIsOpen = false;
    private boolean msgIsOpen = false;
    private boolean wechatIsOpen = false;
    private boolean qqIsOpen = false;
    private boolean linkedInIsOpen = false;
    private boolean lineIsOpen = false;
    private boolean whatAppIsOpen = false;
    private boolean skypeIsOpen = false;

    private AncsSettingsAction() {
    }

    /**
     * Copies eight flags; the entity's othersIsOpen and thirdPartAncs917 values are not carried
     * into the packet.
     */
    public static AncsSettingsAction fromEntity(ANCSEntity ancsEntity) {
        AncsSettingsAction action = new AncsSettingsAction();
        action.callIsOpen = ancsEntity.isCallIsOpen();
        action.msgIsOpen = ancsEntity.isMsgIsOpen();
        action.wechatIsOpen = ancsEntity.isWechatIsOpen();
        action.qqIsOpen = ancsEntity.isQqIsOpen();
        action.linkedInIsOpen = ancsEntity.isLinkedInIsOpen();
        action.lineIsOpen = ancsEntity.isLineIsOpen();
        action.whatAppIsOpen = ancsEntity.isWhatAppIsOpen();
        action.skypeIsOpen = ancsEntity.isSkypeIsOpen();
        return action;
    }

    @Override
    public final void parseResult(byte[] bytes) {
        this.ancsPull = Settings.ANCSPull.parseFrom(bytes);
    }

    @Override
    public final byte[] buildPayload() {
        return Settings.ANCSPush.newBuilder().setCallIsOpen(this.callIsOpen).setMsgIsOpen(this.msgIsOpen).setWechatIsOpen(this.wechatIsOpen).setQqIsOpen(this.qqIsOpen).setLinkedInIsOpen(this.linkedInIsOpen).setLineIsOpen(this.lineIsOpen).setWhatAppIsOpen(this.whatAppIsOpen).setSkypeIsOpen(this.skypeIsOpen).build().toByteArray();
    }

    @Override
    public final int getCmdId() {
        return 18;
    }


    @Override
    protected final Object parseResponse() {
        return (ancsPull == null ? false : ancsPull.getSuccess());

    }

}
