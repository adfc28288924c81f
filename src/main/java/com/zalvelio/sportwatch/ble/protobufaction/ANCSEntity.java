/*
 * Holds ten on/off flags, for calls, messages, several individual apps and a catch-all group, plus
 * one further flag, and moves them between Android components as a Parcelable. Two string codes
 * summarise subsets of the flags: getPushCode covers call, message and two app flags, and
 * getWatchCode covers four more app flags and the catch-all. AncsSettingsAction.fromEntity reads
 * eight of these flags to build a settings packet for the watch. Every flag defaults to false.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

import android.os.Parcel;
import android.os.Parcelable;

public class ANCSEntity implements Parcelable {
    private boolean callIsOpen = false;
    private boolean msgIsOpen = false;
    private boolean wechatIsOpen = false;
    private boolean qqIsOpen = false;
    private boolean linkedInIsOpen = false;
    private boolean lineIsOpen = false;
    private boolean whatAppIsOpen = false;
    private boolean skypeIsOpen = false;
    private boolean othersIsOpen = false;
    private boolean thirdPartAncs917 = false;

    public ANCSEntity() {
    }

    /**
     * Reads the flags in exactly the order writeToParcel writes them, one byte each, with any
     * non-zero byte meaning true; adding or reordering a field needs the same change in both
     * methods or every later flag shifts.
     */
    protected ANCSEntity(Parcel in) {
        callIsOpen = in.readByte() != 0;
        msgIsOpen = in.readByte() != 0;
        wechatIsOpen = in.readByte() != 0;
        qqIsOpen = in.readByte() != 0;
        linkedInIsOpen = in.readByte() != 0;
        lineIsOpen = in.readByte() != 0;
        whatAppIsOpen = in.readByte() != 0;
        skypeIsOpen = in.readByte() != 0;
        othersIsOpen = in.readByte() != 0;
        thirdPartAncs917 = in.readByte() != 0;
    }

    /**
     * Builds an eight-character code of letter and state pairs: P for the call flag, M for
     * messages, then W and Q for the next two app flags, each followed by E when the flag is true
     * and D when it is false. Example: only the call flag on gives PEMDWDQD.
     */
    public String getPushCode() {
        StringBuilder builder = new StringBuilder();
        StringBuilder appender = builder.append("P");
        appender = this.callIsOpen ? appender.append("E") : appender.append("D");
        appender = appender.append("M");
        appender = this.msgIsOpen ? appender.append("E") : appender.append("D");
        appender = appender.append("W");
        appender = this.wechatIsOpen ? appender.append("E") : appender.append("D");
        appender = appender.append("Q");
        appender = this.qqIsOpen ? appender.append("E") : appender.append("D");
        return appender.toString();
    }

    /**
     * Uses the same E/D scheme over five flags in the order W, S, L, I, O, where the last pair
     * reflects othersIsOpen; with all five off the result is WDSDLDIDOD. The leading W here
     * belongs to a different flag than the W in getPushCode, and thirdPartAncs917 appears in
     * neither code.
     */
    public String getWatchCode() {
        StringBuilder builder = new StringBuilder();
        StringBuilder appender = builder.append("W");
        appender = this.whatAppIsOpen ? appender.append("E") : appender.append("D");
        appender = appender.append("S");
        appender = this.skypeIsOpen ? appender.append("E") : appender.append("D");
        appender = appender.append("L");
        appender = this.linkedInIsOpen ? appender.append("E") : appender.append("D");
        appender = appender.append("I");
        appender = this.lineIsOpen ? appender.append("E") : appender.append("D");
        appender = appender.append("O");
        appender = this.othersIsOpen ? appender.append("E") : appender.append("D");
        return appender.toString();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling.
     */
    public static final Creator<ANCSEntity> CREATOR = new ANCSEntityCreator();

    public boolean isCallIsOpen() {
        return this.callIsOpen;
    }

    public boolean isThirdPartAncs917() {
        return this.thirdPartAncs917;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isLineIsOpen() {
        return lineIsOpen;
    }

    public boolean isLinkedInIsOpen() {
        return linkedInIsOpen;
    }

    public boolean isMsgIsOpen() {
        return msgIsOpen;
    }

    public boolean isOthersIsOpen() {
        return othersIsOpen;
    }

    public boolean isQqIsOpen() {
        return qqIsOpen;
    }

    public boolean isSkypeIsOpen() {
        return skypeIsOpen;
    }

    public boolean isWechatIsOpen() {
        return wechatIsOpen;
    }

    public boolean isWhatAppIsOpen() {
        return whatAppIsOpen;
    }

    public void setCallIsOpen(boolean callIsOpen) {
        this.callIsOpen = callIsOpen;
    }

    public void setThirdPartAncs917(boolean thirdPartAncs917) {
        this.thirdPartAncs917 = thirdPartAncs917;
    }

    public void setLineIsOpen(boolean lineIsOpen) {
        this.lineIsOpen = lineIsOpen;
    }

    public void setLinkedInIsOpen(boolean linkedInIsOpen) {
        this.linkedInIsOpen = linkedInIsOpen;
    }

    public void setMsgIsOpen(boolean msgIsOpen) {
        this.msgIsOpen = msgIsOpen;
    }

    public void setOthersIsOpen(boolean othersIsOpen) {
        this.othersIsOpen = othersIsOpen;
    }

    @Override
    public String toString() {
        return "ANCSEntity{" + "callIsOpen=" + callIsOpen + ", msgIsOpen=" + msgIsOpen + ", wechatIsOpen=" + wechatIsOpen + ", QQIsOpen=" + qqIsOpen + ", linkedInIsOpen=" + linkedInIsOpen + ", lineIsOpen=" + lineIsOpen + ", whatAppIsOpen=" + whatAppIsOpen + ", skypeIsOpen=" + skypeIsOpen + ", othersIsOpen=" + othersIsOpen + ", is917ThirdPartAncs=" + thirdPartAncs917 + '}';
    }

    public void setQqIsOpen(boolean qqIsOpen) {
        this.qqIsOpen = qqIsOpen;
    }

    public void setSkypeIsOpen(boolean skypeIsOpen) {
        this.skypeIsOpen = skypeIsOpen;
    }

    public void setWechatIsOpen(boolean wechatIsOpen) {
        this.wechatIsOpen = wechatIsOpen;
    }

    public void setWhatAppIsOpen(boolean whatAppIsOpen) {
        this.whatAppIsOpen = whatAppIsOpen;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten bytes, 1 for true and 0 for false, in the order the Parcel constructor reads
        // them back.
        dest.writeByte((byte) (callIsOpen ? 1 : 0));
        dest.writeByte((byte) (msgIsOpen ? 1 : 0));
        dest.writeByte((byte) (wechatIsOpen ? 1 : 0));
        dest.writeByte((byte) (qqIsOpen ? 1 : 0));
        dest.writeByte((byte) (linkedInIsOpen ? 1 : 0));
        dest.writeByte((byte) (lineIsOpen ? 1 : 0));
        dest.writeByte((byte) (whatAppIsOpen ? 1 : 0));
        dest.writeByte((byte) (skypeIsOpen ? 1 : 0));
        dest.writeByte((byte) (othersIsOpen ? 1 : 0));
        dest.writeByte((byte) (thirdPartAncs917 ? 1 : 0));
    }
}
