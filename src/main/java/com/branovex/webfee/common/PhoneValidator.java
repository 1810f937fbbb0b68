/*
 * Checks whether a string looks like an 11-digit mobile number that starts with 1.
 */
package com.branovex.webfee.common;

import java.util.regex.Pattern;

public final class PhoneValidator {

	/**
	 * 判断字符串是否是有效的电话号码
	 * @param phoneNum
	 * @return
	 */
	public static boolean isValidPhone(String phoneNum) {
		// matches() needs the whole string to fit, so "13800000000" passes and a 10- or 12-digit
		// string fails. A null argument throws NullPointerException.
		Pattern pattern = Pattern.compile("^[1][\\d]{10}");
		return pattern.matcher(phoneNum).matches();
	}
}
