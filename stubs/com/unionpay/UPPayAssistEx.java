// Stand-in for the UnionPay payment plug-in (a billing service that is not rebuilt here). It
// reports the plug-in as not installed and installs nothing, so no payment is ever made.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
	public static final int PLUGIN_NOT_INSTALLED = -1;

	/**
	 * Would open the plug-in's pay screen for the order tn; here the plug-in is never present.
	 */
	public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
		return PLUGIN_NOT_INSTALLED;
	}

	public static boolean installUPPayPlugin(Context context) {
		return false;
	}
}
