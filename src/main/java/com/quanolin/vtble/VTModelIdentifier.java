/*
 * Holds the four advertised model bytes as an immutable value. equals and hashCode compare the raw
 * bytes, so two identifiers built from the same bytes are equal and hash alike, while the getters
 * and toString expose each byte as an unsigned int.
 */
package com.quanolin.vtble;

/**
 * The four model bytes a scale advertises (protocol version, device type, product code, vendor
 * code). The app passes the models it accepts to VTDeviceManager.startScan.
 */
public final class VTModelIdentifier {

    private final byte protocolVersion;
    private final byte deviceType;
    private final byte productCode;
    private final byte vendorCode;

    public VTModelIdentifier(byte protocolVersion, byte deviceType, byte productCode, byte vendorCode) {
        this.protocolVersion = protocolVersion;
        this.deviceType = deviceType;
        this.productCode = productCode;
        this.vendorCode = vendorCode;
    }

    public int getProtocolVersion() {
        // Masking with 0xff reads the byte as unsigned 0–255: a byte of -1 (0xFF) returns 255, not
        // -1.
        return protocolVersion & 0xff;
    }

    public int getDeviceType() {
        return deviceType & 0xff;
    }

    public int getProductCode() {
        return productCode & 0xff;
    }

    public int getVendorCode() {
        return vendorCode & 0xff;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VTModelIdentifier)) {
            return false;
        }
        VTModelIdentifier other = (VTModelIdentifier) o;
        return protocolVersion == other.protocolVersion && deviceType == other.deviceType
                && productCode == other.productCode && vendorCode == other.vendorCode;
    }

    @Override
    public int hashCode() {
        // The hash uses the signed bytes, so values above 127 add negative terms; it still agrees
        // with equals, because identical bytes give identical hashes.
        return ((protocolVersion * 31 + deviceType) * 31 + productCode) * 31 + vendorCode;
    }

    @Override
    public String toString() {
        return "VTModelIdentifier{" + getProtocolVersion() + "," + getDeviceType() + "," + getProductCode() + "," + getVendorCode() + "}";
    }
}
