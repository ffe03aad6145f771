/*
 * Two compile-time constants, both 0, which callers inline at build time.
 */
package com.hw.appjoyer.utils;

public class DeviceUtil {

	public static final int WIDTH = 0;
	public static final int HEIGHT = 0;
}
