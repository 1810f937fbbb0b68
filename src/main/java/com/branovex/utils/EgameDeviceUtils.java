/*
 * Reads device facts: model, brand and OS version are captured when the class loads, while the SIM
 * operator is queried again on every call.
 */
package com.branovex.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class EgameDeviceUtils {

	private static String mImis = "";
	private static String mSimOperator = "";
	private static String mDeviceId = "";
	private static String mModel = Build.MODEL;
	private static String mBrand = Build.BRAND;
	private static String mOsVersion = Build.VERSION.RELEASE;
	private static String mOsSDKCode = Build.VERSION.SDK;
	
	public static String getSimOperator(Context context) {
		// Returns the SIM's MCC+MNC code, such as "46003", and overwrites the stored field each
		// time.
		mSimOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		return mSimOperator;
	}
}
