/*
 * Looks up the subscriber IMSI and caches it in a static field.
 */
package com.branovex.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Utils {

	private static String imsi = "";
	public static String getIMSI(Context context) {
		
		// The lookup is repeated while the cache is empty, and a null IMSI is stored as "" so it
		// is tried again on the next call.
		if (imsi == null || "".equals(imsi)) {
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = tm.getSubscriberId(); 
		}
		
		if (imsi == null) {
			imsi = "";
		}
		return imsi;
	}
}
