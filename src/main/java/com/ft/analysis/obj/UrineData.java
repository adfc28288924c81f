/*
 * Holds one urine test result: specific gravity and pH as floats, nine other pads as ints, plus a
 * time, a type, a mode, an upload status, a path, the device id and a report id. Each pad can be
 * set through its long name, a short name (setSg, setLeu, ... setVc) or a setItemNN name, and
 * every name writes the same field. Of these, only setItem15 converts its value (it divides by
 * 1000); the others store what they are given. Getters exist only under the long names. setTime
 * and setMeasureTime write timestamp, and setState writes status.
 */
package com.ft.analysis.obj;

public class UrineData {
    private int id;
    private long timestamp;
    private int type;
    /**
     * Holds the plain ratio, such as 1.015. setSpecificGravity and setSg store the value as given,
     * while setItem15 scales it down from thousandths.
     */
    private float specificGravity;
    private float ph;
    private int leukocyte;
    private int nitrite;
    private int protein;
    private int glucose;
    private int bilirubin;
    private int ketone;
    private int blood;
    private int urobilinogen;
    private int ascorbicAcid;
    private String path;
    private String reportId;
    private int mode;
    private int status;


    public void setBlood(int blood) {
        this.blood = blood;
    }

    public void setKetone(int ketone) {
        this.ketone = ketone;
    }

    public void setPh(float ph) {
        this.ph = ph;
    }

    public void setLeukocyte(int leukocyte) {
        this.leukocyte = leukocyte;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSpecificGravity(float specificGravity) {
        this.specificGravity = specificGravity;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setBilirubin(int bilirubin) {
        this.bilirubin = bilirubin;
    }

    public void setAscorbicAcid(int ascorbicAcid) {
        this.ascorbicAcid = ascorbicAcid;
    }

    public int getGlucose() {
        return glucose;
    }

    public int getUrobilinogen() {
        return urobilinogen;
    }

    public int getId() {
        return id;
    }

    public int getNitrite() {
        return nitrite;
    }

    public String getReportId() {
        return reportId;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getProtein() {
        return protein;
    }

    public int getBlood() {
        return blood;
    }

    public int getKetone() {
        return ketone;
    }

    public float getPh() {
        return ph;
    }

    public int getLeukocyte() {
        return leukocyte;
    }

    public String getPath() {
        return path;
    }

    public float getSpecificGravity() {
        return specificGravity;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getMode() {
        return mode;
    }

    public int getBilirubin() {
        return bilirubin;
    }

    public int getAscorbicAcid() {
        return ascorbicAcid;
    }

    public void setGlucose(int glucose) {
        this.glucose = glucose;
    }

    public void setUrobilinogen(int urobilinogen) {
        this.urobilinogen = urobilinogen;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNitrite(int nitrite) {
        this.nitrite = nitrite;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setProtein(int protein) {
        this.protein = protein;
    }

    /**
     * Note the order: status comes first, then timestamp and id, then type, then the pads in the
     * same order as the fields. path, reportId, mode and deviceId keep their defaults.
     */
    public UrineData(int status, long timestamp, int id, int type, float specificGravity, float ph, int leukocyte, int nitrite, int protein,
                     int glucose, int bilirubin, int ketone, int blood, int urobilinogen, int ascorbicAcid) {
        this.status = status;
        this.timestamp = timestamp;
        this.id = id;
        this.type = type;
        this.specificGravity = specificGravity;
        this.ph = ph;
        this.leukocyte = leukocyte;
        this.nitrite = nitrite;
        this.protein = protein;
        this.glucose = glucose;
        this.bilirubin = bilirubin;
        this.ketone = ketone;
        this.blood = blood;
        this.urobilinogen = urobilinogen;
        this.ascorbicAcid = ascorbicAcid;
    }

    /**
     * Leaves every field at its default, so every pad reads 0 until it is set.
     */
    public UrineData() { }

    /**
     * Id of the analyser that took the reading.
     */
    private int deviceId;

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * When the reading was taken; both names set timestamp.
     */
    public void setTime(long time) {
        this.timestamp = time;
    }

    /**
     * Last call among setTimestamp, setTime and setMeasureTime decides the stored time.
     */
    public void setMeasureTime(long measureTime) {
        this.timestamp = measureTime;
    }

    /**
     * Upload state of the record (-1 not uploaded yet); the same field as status.
     */
    public void setState(int state) {
        this.status = state;
    }

    // The eleven test pads under their short names (BLE controller) and under the frame offset
    // of their value in the classic controller's packet (item15 ... item35).

    public void setSg(float sg) {
        // No scaling is done here: passing 1015 would store 1015.0, not 1.015.
        this.specificGravity = sg;
    }

    /**
     * The packet carries the specific gravity in thousandths (1015 for 1.015), as the BLE
     * controller's density does.
     */
    public void setItem15(int sg) {
        // The f suffix makes this a float division; integer division would give 1015 / 1000 = 1
        // and lose the fraction. 1015 / 1000f gives about 1.015f.
        this.specificGravity = sg / 1000f;
    }

    /**
     * Takes a float and stores it as given; unlike setItem15, there is no scaling.
     */
    public void setItem17(float ph) {
        this.ph = ph;
    }

    public void setLeu(int leu) {
        this.leukocyte = leu;
    }

    /**
     * setItem19 through setItem35 store their int argument as given, exactly like the matching
     * short-name setter.
     */
    public void setItem19(int leu) {
        this.leukocyte = leu;
    }

    public void setNit(int nit) {
        this.nitrite = nit;
    }

    public void setItem21(int nit) {
        this.nitrite = nit;
    }

    public void setPro(int pro) {
        this.protein = pro;
    }

    public void setItem23(int pro) {
        this.protein = pro;
    }

    public void setGlu(int glu) {
        this.glucose = glu;
    }

    public void setItem25(int glu) {
        this.glucose = glu;
    }

    public void setBil(int bil) {
        this.bilirubin = bil;
    }

    public void setItem27(int bil) {
        this.bilirubin = bil;
    }

    public void setKet(int ket) {
        this.ketone = ket;
    }

    public void setItem29(int ket) {
        this.ketone = ket;
    }

    public void setBld(int bld) {
        this.blood = bld;
    }

    public void setItem31(int bld) {
        this.blood = bld;
    }

    public void setUbg(int ubg) {
        this.urobilinogen = ubg;
    }

    public void setItem33(int ubg) {
        this.urobilinogen = ubg;
    }

    public void setVc(int vc) {
        this.ascorbicAcid = vc;
    }

    /**
     * Writes ascorbicAcid, the same field as setVc and setAscorbicAcid; the value is read back
     * through getAscorbicAcid.
     */
    public void setItem35(int vc) {
        this.ascorbicAcid = vc;
    }
}
