/*
 * Hashes a string's bytes, taken in the platform default charset, with MD5 and renders the 16-byte
 * digest as 32 lowercase hex characters. md5 does this through a lookup table, md5Hex through
 * Integer.toHexString with zero padding, and md5Short keeps the middle 16 characters.
 */
package com.syretix.zkjk.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "a", "b", "c", "d", "e", "f" };

    /**
     * 用md5生成字符串
     */
    public static String md5(String strObj) {
        String cipherText = null;
        try {
            // If MD5 is unavailable, the exception is printed and the input text itself is
            // returned.
            cipherText = new String(strObj);
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(strObj.getBytes());
            cipherText = bytesToHex(digest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return cipherText;
    }

    private static String byteToHex(byte bByte) {
        // Java bytes are signed, so adding 256 maps -1 to 255, which splits into digits 15 and 15
        // and gives ff.
        int iRet = bByte;
        if (iRet < 0) {
            iRet += 256;
        }
        int iD1 = iRet / 16;
        int iD2 = iRet % 16;
        return HEX_DIGITS[iD1] + HEX_DIGITS[iD2];
    }

    private static String byteToUnsignedString(byte bByte) {
        int iRet = bByte;
        System.out.println("iRet1=" + iRet);
        if (iRet < 0) {
            iRet += 256;
        }
        return String.valueOf(iRet);
    }

    private static String bytesToHex(byte[] bByte) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bByte.length; i++) {
            sb.append(byteToHex(bByte[i]));
        }
        return sb.toString();
    }

    public static String md5Short(String encryptStr) {
        String value = md5Hex(encryptStr);
        // Chars 8 to 23, which are digest bytes 4 to 11.
        return value.substring(8,24);
    }

    public static String md5Hex(String encryptStr) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(encryptStr.getBytes());

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                int n = 0xFF & digest[i];
                // toHexString drops the leading zero, so 0x0a would come out as a alone; the
                // padding keeps two chars per byte.
                if (n < 0x10) hexString.append("0");
                hexString.append(Integer.toHexString(n));
            }
            return hexString.toString();
        } catch (Exception e) {
            // Unlike md5, this method rethrows a failure as an unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
