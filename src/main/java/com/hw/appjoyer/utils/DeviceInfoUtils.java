/*
 * Static helpers that read device, display, network and app facts from Android services and Play
 * Services. init gathers several of them into fixed slots of one string array: screen size, OS
 * release, app version, model, device id, root flag and density. Many helpers call a system
 * service directly, so a failure there reaches the caller as an exception. getLocalIP and
 * getAdvertingID return an empty string on the failures they catch.
 */
package com.hw.appjoyer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class DeviceInfoUtils {
	private static final String TAG = "DeviceInfoUtils";
	/**
	 * Not assigned in this class; getWeithAndHeight returns the size instead of storing it here.
	 */
	public static int WIDTH = 0;
	public static int HEIGHT = 0;

	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}
	public static String[] init(Context context, Activity activity) {

		// Ten slots, and slot 7 is never set, so it stays null and callers must allow for that.
		String deviceInfo[] = new String[10];
		// Slots 0 and 1 each call getWeithAndHeight, so the display is queried twice; activity
		// must be non-null.
		deviceInfo[0] = getWeithAndHeight(context, activity)[0]+"";
		deviceInfo[1] = getWeithAndHeight(context, activity)[1]+"";
		deviceInfo[2] = getDeviceVersion()+"";
		deviceInfo[3] = getAppVersionName(context);
		deviceInfo[4] = getModel();
		// Holds an empty string rather than null when no device id is available.
		deviceInfo[5] = getImei(context);
		// Stored as "1" when rooted and "0" otherwise.
		deviceInfo[6] = isRoot(context)+"";
		// Example: density 2.0 is stored as "2.0", and densityDpi 320 as "320".
		deviceInfo[8] = getDensity(context)+"";
		deviceInfo[9] = getDensityDpi(context)+"";
		return deviceInfo;
	}

	public static String getModel() {
		return android.os.Build.MODEL;
	}

	public static String getImei(Context context) {
		String imei = "";
		TelephonyManager mTm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		imei = mTm.getDeviceId();
		// getDeviceId returns null when no id is available, so the result is normalised to an
		// empty string.
		if(imei == null){
			imei = "";
		}
		return imei;
	}
	/**
	 * Index 0 is the raw width in pixels, index 1 the raw height in pixels.
	 */
	public static int[] getWeithAndHeight(final Context _activity , Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels;// 屏幕宽（px，如：480px）
		int screenHeight = dm.heightPixels;// 屏幕高（px，如：800px）
		int WidthAndHeight[] = new int[2];
		WidthAndHeight[0] = screenWidth;
		WidthAndHeight[1] = screenHeight;
		return WidthAndHeight;
	}



	//获得版本信息
	public static String getDeviceVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int getDensityDpi(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	public static int isRoot(Context context) {
		// Maps true to 1 and false to 0.
		return RootUtil.isRootSystem() ? 1 : 0;
	}

	public static String getAppVersionName(Context c) {
		PackageManager manager = c.getPackageManager();
		PackageInfo packInfo = null;
		try {
			// Flags 0 asks for no extra package data, since only versionName is read.
			packInfo = manager.getPackageInfo(c.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packInfo.versionName;
	}

	public static String getconWifi(Context mContext) {
		WifiManager mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);

		// 取得连接的wifi名称
		WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
		// Returns "nowifi" only when no WifiInfo comes back. Otherwise it returns the SSID as the
		// platform reports it, which may be wrapped in double quotes.
		if (mWifiInfo != null) {

			return mWifiInfo.getSSID();
		} else {
			return "nowifi";
		}
	}

	public static String getLocalIP() {
		String ipaddress = "";
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			// 遍历所用的网络接口
			while (en.hasMoreElements()) {
				// 得到每一个网络接口绑定的所有ip
				NetworkInterface nif = en.nextElement();
				Enumeration<InetAddress> inet = nif.getInetAddresses();
				// 遍历每一个接口绑定的所有ip
				while (inet.hasMoreElements()) {
					InetAddress ip = inet.nextElement();
					if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
						ipaddress = ip.getHostAddress();
						return ipaddress;
					}
				}
			}
		} catch (Exception ex) {
		}
		// Empty when no address matched or when any exception was swallowed above.
		return ipaddress;
	}

	public static String getBoard() {
		return Build.BOARD;
	}

	public static String getProduction() {
		return Build.PRODUCT;
	}

	public static String getAdvertingID(Context mContext){
		try {
			// getAdvertisingIdInfo blocks while it talks to Play Services and throws
			// IllegalStateException on the main thread, so call it from a background thread; the
			// four caught failures fall through to "".
			return AdvertisingIdClient.getAdvertisingIdInfo(mContext).getId();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (GooglePlayServicesRepairableException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
		}
		return "";
	}
}
