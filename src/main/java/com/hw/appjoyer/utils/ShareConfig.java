/*
 * Supplies invitation text and a share link, reading store URLs and the user id from
 * UserPreference, and logs the app's signing key hashes.
 */
package com.hw.appjoyer.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;

import com.hw.appjoyer.R;

import java.security.MessageDigest;

/**
 * @describe 分享设置
 *
 */
public class ShareConfig {
	public static final String SHARE_LINK_URL = "http://share-link.example/app";
	public static final int GOOGLE_CODE = 1108;
		/**
		 * 获取应用的名称
		 * @param ctx
		 * @return
		 */
		public static String getAPP_ShareName(Context ctx){
			return ctx.getString(R.string.app_name);
		}
		
		public static String getShareContent(Context ctx){
			String androidUrl = UserPreference.getPreference(ctx, UserPreference.androidUrl);
			String iosUrl = UserPreference.getPreference(ctx, UserPreference.iosUrl);
			StringBuilder sb = new StringBuilder();
			sb.append("I just found a free and fun app - DineroTree - which will help you get AWESOME eGift Cards,and PayPal cash as rewards.");
			// Each store line is added only when its preference is non-empty, and getPreference
			// returns "" for unset keys, so a missing URL just drops its line.
			if (!TextUtils.isEmpty(iosUrl)) {
				sb.append("Download it from " + iosUrl + " on your iPhone,");
			}
			if (!TextUtils.isEmpty(androidUrl)) {
				sb.append("Download it from " + androidUrl + " on your Android,");
			}
			
			// The stored user id serves as the invitation code, and an unset id leaves the code
			// empty in the text.
			sb.append(" input my invitation code " + UserPreference.getPreference(ctx, UserPreference.userId)
					+" you will get 500 Bonus Points.");
			return sb.toString();
		}
		
		/**
		 * 获取分享应用的链接地址
		 * @return
		 */
		public static String getShareLink(){
			return SHARE_LINK_URL;
		}
		
		public static void getKeyHash(Context ctx){
			try {
		        // Signatures are looked up for the fixed package name rather than ctx's own
		        // package, so output appears only when that package is installed.
		        PackageInfo info = ctx.getPackageManager().getPackageInfo("com.hw.appjoyer", PackageManager.GET_SIGNATURES);
		        for (Signature signature : info.signatures) {
		            // Each signature's SHA-1 digest is Base64-encoded and passed to Loger.d, which
		            // prints nothing while its debug switch is off. Any exception is dropped
		            // silently.
		            MessageDigest md = MessageDigest.getInstance("SHA");
		            md.update(signature.toByteArray());
		            Loger.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
		        }
		    } catch (Exception e) {
		    }
		}
}
