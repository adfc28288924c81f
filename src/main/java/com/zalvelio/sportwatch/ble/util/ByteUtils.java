/*
 * Stateless static helpers for device byte data. They cover unsigned conversion, a variable-length
 * integer decoder, hex and mixed hex/text dumps, date formats with a yyMMdd default, the time-zone
 * offset, a 16-bit checksum and an all-zero test. Each date format is created fresh on every call.
 */
package com.zalvelio.sportwatch.ble.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class ByteUtils {

	public static int toUnsignedInt(byte b) {
		int value;
		// Negative bytes are masked into 128..255; non-negative bytes pass through hex text, which
		// gives back the same value in 0..127.
		if (b < 0) {
			int biggerThan127 = b & 0XFF;
			value = biggerThan127;
		} else {
			String hexString = Integer.toHexString(b);
			int v = Integer.parseInt(hexString, 16);
			value = v;
		}
		return value;
	}

	/**
	 * Each byte with its top bit set adds its seven low bits. The first byte with a clear top bit
	 * ends the value, and its index plus one is stored in dataConsumed[0]. At most nine bytes are
	 * read. The groups are joined last first, so bytes 96 01 give groups 0010110 and 00000001,
	 * joined as 000000010010110, which is 150.
	 */
	public static int decodeBitValue(byte[] data, int[] dataConsumed) {
		List<String> dataList = new ArrayList<String>();
		for (int i = 0; i < 9; i++) {
			int b = data[i] & 0xFF;
			String binaryString = Integer.toBinaryString(b);
			if ((binaryString.length() == 8) && (binaryString.startsWith("1"))) {
				dataList.add(binaryString.substring(1));
			} else {
				StringBuilder sb = new StringBuilder();
				for (int j = binaryString.length(); j < 8; j++) {
					sb.append("0");
				}
				dataList.add(sb.toString() + binaryString);
				dataConsumed[0] = (i + 1);
				break;
			}
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < dataList.size(); i++) {
			sb.append(dataList.get(dataList.size() - 1 - i));
		}
		return Integer.parseInt(sb.toString(), 2);
	}

	public static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder("");
		for (int i = 0; i < bytes.length; i++) {
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			if (hex.length() < 2) {
				sb.append(0);
			}
			sb.append(hex);
			sb.append(" ");
		}
		return sb.toString();
	}

	public static String toHexOrAscii(byte[] bytes, int length) {
		int min = Math.min(length, bytes.length);
		StringBuilder sb = new StringBuilder("");
		for (int i = 0; i < min; i++) {
			// Bytes at or below 0x14 print as two hex digits with no separator, and this includes
			// every negative byte; all other bytes print as the character with that code.
			if (bytes[i] <= 0x14) {
				String hex = Integer.toHexString(bytes[i] & 0xFF);
				if (hex.length() < 2) {
					sb.append("0");
				}
				sb.append(hex);
			} else {
				sb.append((char) bytes[i]);
			}
		}
		return sb.toString();
	}

	public static SimpleDateFormat createDefaultDateFormat() {
		return new SimpleDateFormat("yyMMdd", Locale.CHINA);
	}

	public static SimpleDateFormat createDateFormat(String dateFormat) {
		return new SimpleDateFormat(dateFormat, Locale.CHINA);
	}

	/**
	 * Writes the low byte at offset and the high byte at offset + 1.
	 */
	public static void writeShortLE(byte[] data, short value, int offset) {
		data[(1 + offset)] = (byte) (value >> 8);
		data[(0 + offset)] = (byte) (value >> 0);
	}

	public static int getTimeZoneOffsetMinutes() {
		// getRawOffset leaves out daylight saving. Example: UTC+5:30 gives 19800000 ms, which is
		// 5.5 hours or 330 minutes.
		int millis = TimeZone.getDefault().getRawOffset();
		float seconds = millis / 1000.0F;
		float hours = seconds / 3600.0F;
		return (int) (hours * 60.0F);
	}

	public static String toSpacedHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder("");
		for (int i = 0; i < bytes.length; i++) {
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			if (hex.length() < 2) {
				sb.append(0);
			}
			sb.append(hex);
			sb.append(" ");
		}
		return sb.toString();
	}

	public static String toReadableBytes(byte[] bytes) {
		int min = Math.min(10, bytes.length);
		StringBuilder sb = new StringBuilder("");
		// Only indexes 8 and 9 are rendered, so an array of eight bytes or fewer gives an empty
		// string.
		for (int i = 8; i < min; i++) {
			if (bytes[i] <= 0x14) {
				String hex = Integer.toHexString(bytes[i] & 0xFF);
				if (hex.length() < 2) {
					sb.append("0");
				}
				sb.append(hex);
			} else {
				sb.append((char) bytes[i]);
			}
		}
		return sb.toString();
	}

	public static short crc16(byte[] data) {
		// Starts with all 16 bits set and folds in each byte with shifts and XORs rather than a
		// lookup table; only the low 16 bits survive the cast to short.
		int crc = 65535;
		for (int i = 0; i < data.length; i++) {
			byte b = data[i];
			int index = (crc >> 8 ^ b) & 0xFF;
			int ushort = index ^ index >> 4;
			crc = crc << 8 ^ ushort << 12 ^ ushort << 5 ^ ushort;
		}
		return (short)crc;
	}
	
	public static boolean isAllZero(byte[] data) {
		for (byte b : data) {
			if (b != 0) {
				return false;
			}
		}
		return true;
	}
}
