package com.hw.appjoyer.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.hw.appjoyer.http.NetHelper;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens.
 */
public class Utils {
	/**
	 * A number in a text: a digit run, with the grouping or decimal marks inside it.
	 */
	private static final Pattern NUMBER = Pattern.compile("\\d+([,.]\\d+)*");

	public static boolean isNet(Context context) {
		return NetHelper.IsHaveInternet(context);
	}

	public static String getAppVersionName(Context context) {
		return DeviceInfoUtils.getAppVersionName(context);
	}

	public static boolean isEmail(String email) {
		return RegExpValidatorUtils.isEmail(email);
	}

	/**
	 * Points for display, thousands grouped: "12345" gives "12,345". Text that is not a whole
	 * number, "" included, comes back as it is.
	 */
	public static String dealPointString(String point) {
		try {
			// Locale.US fixes the comma whatever the device language; a long takes values past the
			// int range.
			return String.format(Locale.US, "%,d", Long.parseLong(point));
		} catch (NumberFormatException e) {
			// Also covers null, for which parseLong throws NumberFormatException.
			return point;
		}
	}

	/**
	 * True when the server's dotted version is newer than the installed one, compared part by
	 * part as numbers ("1.10" is newer than "1.9"; a missing part counts as 0).
	 */
	public static boolean checkAppVersionUpdate(String installed, String server) {
		// split drops trailing empty parts, so "1.2." reads as 1.2.
		String[] local = installed.split("\\.");
		String[] remote = server.split("\\.");
		// Walks the longer of the two, so "1.0" against "1" is equal and gives false.
		for (int i = 0; i < Math.max(local.length, remote.length); i++) {
			int l = i < local.length ? versionPart(local[i]) : 0;
			int r = i < remote.length ? versionPart(remote[i]) : 0;
			if (r != l) {
				// The first differing part decides: "2.0" against "1.9" gives true at the first
				// part.
				return r > l;
			}
		}
		return false;
	}

	private static int versionPart(String part) {
		try {
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			// A part that is not a number counts as 0, so "1.0-beta" reads as 1.0.
			return 0;
		}
	}

	/**
	 * Colours every number in the text with the colour resource colourRes.
	 */
	public static void highlightContent(Context context, Spannable text, int colourRes) {
		// Resolved once and shared by every span.
		int colour = context.getResources().getColor(colourRes);
		Matcher m = NUMBER.matcher(text);
		while (m.find()) {
			// EXCLUSIVE_EXCLUSIVE: text typed at either end of a number does not take its colour.
			text.setSpan(new ForegroundColorSpan(colour), m.start(), m.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * Sets every number in the text to size sp.
	 */
	public static void changeFontSize(Context context, Spannable text, int size) {
		// sp to px, rounded: 16 sp at scaledDensity 1.5 gives 24 px.
		int px = (int) (size * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
		Matcher m = NUMBER.matcher(text);
		while (m.find()) {
			// A new span for each match, since one span object marks only one range.
			text.setSpan(new AbsoluteSizeSpan(px), m.start(), m.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}
