package com.hw.appjoyer.http;

import com.hw.appjoyer.enrypt.MD5Encrypt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The device fields sent as request headers with every call, and the signing of a call's values.
 * The backend knows a device by the "mac" header.
 */
public class HttpCusHeader {
	private String board;
	private String mac;
	private String wifiAndIp;
	private String product;
	private String osVersion;
	private String appVersion;
	private String imei;
	private int code;

	public HttpCusHeader(String board, String mac, String wifiAndIp, String product, String osVersion,
			String appVersion, String imei, int code) {
		this.board = board;
		this.mac = mac;
		this.wifiAndIp = wifiAndIp;
		this.product = product;
		this.osVersion = osVersion;
		this.appVersion = appVersion;
		this.imei = imei;
		this.code = code;
	}

	/**
	 * Header names are lower case; each value is URL-encoded (UTF-8), so an SSID with quotes or
	 * non-ASCII letters stays a valid header value.
	 */
	public Map<String, String> getHeaderMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("board", encode(board));
		map.put("mac", encode(mac));
		map.put("wifiandip", encode(wifiAndIp));
		map.put("product", encode(product));
		map.put("osversion", encode(osVersion));
		map.put("appversion", encode(appVersion));
		map.put("imei", encode(imei));
		// code is a number and needs no encoding.
		map.put("code", String.valueOf(code));
		return map;
	}

	/**
	 * The sign of a call: the 32 hex digit MD5 of the URL-encoded (UTF-8) text.
	 */
	public String securityStr(String str) throws UnsupportedEncodingException {
		// Encoded before hashing, so the other side must hash the same encoded text; a space, for
		// one, becomes "+" first.
		return MD5Encrypt.get32Md5(URLEncoder.encode(str, "UTF-8"));
	}

	/**
	 * What the register calls sign: the device's MAC, IMEI and board.
	 */
	public String getSign() {
		// Raw values, not the URL-encoded header ones; a null field adds the text "null".
		return mac + imei + board;
	}

	/**
	 * The part of a sign that comes from the header itself: its request code.
	 */
	public String getbeforeKx() {
		// With code 3 this gives "3".
		return String.valueOf(code);
	}

	private static String encode(String value) {
		try {
			// null becomes "", so the map never holds null.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java guarantees UTF-8 support, so this branch is not reached.
			return "";
		}
	}
}
