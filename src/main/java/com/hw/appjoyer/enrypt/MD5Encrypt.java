package com.hw.appjoyer.enrypt;

import java.security.MessageDigest;

/**
 * MD5 of a text (its UTF-8 bytes) as 32 lower-case hex digits.
 */
public class MD5Encrypt {

	public static String get32Md5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// & 0xff keeps a negative byte from printing as ffffffxx; %02x pads, so 0x0a gives
				// "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// Failure gives "", never null.
			return "";
		}
	}
}
