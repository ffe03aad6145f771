package com.hw.appjoyer.utils;

import java.io.File;

/**
 * Root check of the device.
 */
public class RootUtil {
	private static final String[] SU_FOLDERS = { "/system/bin/", "/system/xbin/", "/system/sbin/",
			"/sbin/", "/vendor/bin/" };

	/**
	 * True when an su binary stands in one of the usual system folders.
	 */
	public static boolean isRootSystem() {
		for (String folder : SU_FOLDERS) {
			// Only existence is checked; an su binary outside these folders is not found.
			if (new File(folder + "su").exists()) {
				return true;
			}
		}
		return false;
	}
}
