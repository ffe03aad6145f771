package com.hw.appjoyer.enrypt;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES in ECB mode with PKCS5 padding, for replies sent as Base64 text.
 */
public class DesECB {

	/**
	 * key is the 24-byte triple DES key; data is the Base64 text of the cipher bytes.
	 */
	public static String decryptMode(byte[] key, byte[] data) throws Exception {
		// ECB needs no IV; doFinal strips the PKCS5 padding and throws on broken padding or a
		// wrong key.
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
		return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
	}
}
