/*
 * Reads and writes string and long values in one private SharedPreferences file, keyed by the
 * short names declared here. Each save commits synchronously, and unset keys read back as "" for
 * strings or 0 for longs.
 */
package com.hw.appjoyer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreference {

	/**
	 * Every method opens this one file, so all keys share a single namespace and need distinct
	 * values. The key fields are public and non-final, so reassigning one redirects later reads
	 * and writes.
	 */
	static private String fileName = "appjoyer";
	static public String isDoneInfoEmail = "i_d_i_e";
	static public String isDoneInfoPaypal = "i_d_i_p";
	static public String keyShow = "showtag";
	static public String userId = "userid";
	static public String keyShake = "shakekey";
	static public String tuigFlag = "tuigflag";
	static public String sudTag = "sud";
	static public String shareSina = "sharesina";
	static public String shareTencent = "sharetencent";
	static public String shareWeixin = "shareweixin";
	static public String shareQQ = "shareqq";
	static public String shareQzone = "shareqzone";
	static public String shareRenRen = "sharerenren";
	static public String shareTotalPoint = "sharepoint";
	static public String tuiguangPoint = "tuiguangpoint";
	static public String userPoint = "userpoint";
	static public String usdPoint = "usdpoint";
	static public String showInvite = "showinvite";
	static public String signTimes = "sign_t";
	static public String signDone = "sign_d";
	static public String isDownloaded = "is_d";
	static public String signPoints = "s_p";
	static public String user_email = "uEmail";
	static public String paypal_email = "pEmail";
	static public String first_open = "fOpen";
	static public String isNeedInfoGuide = "i_n_i_g"; //是否需要填写个人信息的引导
	static public String isSysInfoEnable = "i_s_i_e"; //系统消息的显示
	static public String sysInfoText = "s_i_t"; //系统消息文本
	static public String androidUrl = "a_u"; //诱导用户的下载地址
	static public String iosUrl = "i_u"; 
	public static void savePreference(Context context, String keyName, String value) {
		SharedPreferences sharedPreferences =  context.getSharedPreferences (fileName, Context.MODE_PRIVATE);
		// commit blocks until the value is written to storage.
		sharedPreferences.edit().putString(keyName, value).commit();
	}

	public static String getPreference(Context context, String keyName) {
		SharedPreferences sharedPreferences = context.getSharedPreferences (fileName, Context.MODE_PRIVATE);
		// Missing keys yield "", so a caller cannot tell an unset key from a stored empty string.
		return sharedPreferences.getString(keyName, "");
	}

	public static void savePreference(Context context, String keyName, long value) {
		SharedPreferences sharedPreferences =  context.getSharedPreferences (fileName, Context.MODE_PRIVATE);
		// Shares the key space with the string overload. Storing a long under a key that holds a
		// string replaces it, and reading that key back through getPreference then throws
		// ClassCastException.
		sharedPreferences.edit().putLong(keyName, value).commit();
	}

	public static long getPreferenceLong(Context context, String keyName) {
		SharedPreferences sharedPreferences = context.getSharedPreferences (fileName, Context.MODE_PRIVATE);
		// Unset keys read as 0.
		return sharedPreferences.getLong(keyName, 0);
	}
}
