/*
 * Forwards to android.util.Log only when the matching level switch is on. All four switches are
 * private, start false and are never changed, so every call is dropped.
 */
package com.hw.appjoyer.utils;

import android.util.Log;

public class Loger {
	//日志开关
	private static boolean iLog = false, wLog = false, dLog = false, eLog = false;

	public static void i(String tag, String errorInfo) {
		if (iLog)
			Log.i(tag, errorInfo);
	}

	public static void w(String tag, String errorInfo) {
		if (wLog)
			Log.w(tag, errorInfo);
	}

	public static void d(String tag, String errorInfo) {
		if (dLog)
			Log.d(tag, errorInfo);
	}

	public static void e(String tag, String errorInfo) {
		if (eLog)
			Log.e(tag, errorInfo);
	}
}
