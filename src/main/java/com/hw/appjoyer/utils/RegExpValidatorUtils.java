package com.hw.appjoyer.utils;

import java.util.regex.Pattern;

/**
 * Input checks by regular expression.
 */
public class RegExpValidatorUtils {
	private static final Pattern EMAIL = Pattern
			.compile("^[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/**
	 * Whether str is an email address, name@domain.tld.
	 */
	public static boolean isEmail(String str) {
		return EMAIL.matcher(str).matches();
	}
}
