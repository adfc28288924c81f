package com.ft.analysis.obj;

/**
 * One blood-lipid reading: total cholesterol (tc), HDL and LDL cholesterol, triglycerides (tg)
 * and the TC/HDL ratio. For each value the meter reports a sign ("<", "=", ">" or "-" when not
 * measured), the raw unit/sign byte of the packet (unit) and, as the classic controller decodes
 * that byte, a flag (0 below range, 1 within, 2 above).
 */
public class BloodfatData {
    private int deviceId;
    private long timestamp;
    private int status;

    private float tc;
    private String tcSign;
    private int tcUnit;
    private int tcFlag;

    private float hdl;
    private String hdlSign;
    private int hdlUnit;
    private int hdlFlag;

    private float tg;
    private String tgSign;
    private int tgUnit;
    private int tgFlag;

    private float ldl;
    private String ldlSign;
    private int ldlUnit;
    private int ldlFlag;

    private float tcHdl;
    private String tcHdlSign;
    private int tcHdlUnit;
    private int tcHdlFlag;

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * When the reading was taken; the two controllers use one name each.
     */
    public void setTime(long time) {
        this.timestamp = time;
    }

    public void setMeasureTime(long measureTime) {
        this.timestamp = measureTime;
    }

    /**
     * Upload state of the record (-1 not uploaded yet).
     */
    public void setState(int state) {
        this.status = state;
    }

    public void setTc(float tc) {
        this.tc = tc;
    }

    public void setTcSign(String tcSign) {
        this.tcSign = tcSign;
    }

    public void setTcUnit(int tcUnit) {
        this.tcUnit = tcUnit;
    }

    public void setTcFlag(int tcFlag) {
        this.tcFlag = tcFlag;
    }

    public void setHdl(float hdl) {
        this.hdl = hdl;
    }

    public void setHdlSign(String hdlSign) {
        this.hdlSign = hdlSign;
    }

    public void setHdlUnit(int hdlUnit) {
        this.hdlUnit = hdlUnit;
    }

    public void setHdlFlag(int hdlFlag) {
        this.hdlFlag = hdlFlag;
    }

    public void setTg(float tg) {
        this.tg = tg;
    }

    public void setTgSign(String tgSign) {
        this.tgSign = tgSign;
    }

    public void setTgUnit(int tgUnit) {
        this.tgUnit = tgUnit;
    }

    public void setTgFlag(int tgFlag) {
        this.tgFlag = tgFlag;
    }

    public void setLdl(float ldl) {
        this.ldl = ldl;
    }

    public void setLdlSign(String ldlSign) {
        this.ldlSign = ldlSign;
    }

    public void setLdlUnit(int ldlUnit) {
        this.ldlUnit = ldlUnit;
    }

    public void setLdlFlag(int ldlFlag) {
        this.ldlFlag = ldlFlag;
    }

    public void setTcHdl(float tcHdl) {
        this.tcHdl = tcHdl;
    }

    public void setTcHdlSign(String tcHdlSign) {
        this.tcHdlSign = tcHdlSign;
    }

    public void setTcHdlUnit(int tcHdlUnit) {
        this.tcHdlUnit = tcHdlUnit;
    }

    public void setTcHdlFlag(int tcHdlFlag) {
        this.tcHdlFlag = tcHdlFlag;
    }

    /**
     * The classic controller's name for the TC/HDL ratio and its flag.
     */
    public void setRatio(float ratio) {
        this.tcHdl = ratio;
    }

    public void setRatioFlag(int ratioFlag) {
        this.tcHdlFlag = ratioFlag;
    }

    @Override
    public String toString() {
        return "BloodfatData{deviceId=" + deviceId + ", timestamp=" + timestamp + ", status=" + status
                + ", tc=" + tcSign + tc + "(" + tcUnit + "/" + tcFlag + ")"
                + ", hdl=" + hdlSign + hdl + "(" + hdlUnit + "/" + hdlFlag + ")"
                + ", tg=" + tgSign + tg + "(" + tgUnit + "/" + tgFlag + ")"
                + ", ldl=" + ldlSign + ldl + "(" + ldlUnit + "/" + ldlFlag + ")"
                + ", tcHdl=" + tcHdlSign + tcHdl + "(" + tcHdlUnit + "/" + tcHdlFlag + ")}";
    }
}
