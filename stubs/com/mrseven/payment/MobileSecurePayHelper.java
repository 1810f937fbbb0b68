/*
 * Stand-in for the outside 掌中付 (handpay) client SDK, which is not available here: billing is not rebuilt.
 * The device has the app (the host installs it); its pay service (PayApiIFC.Stub) never pays.
 */
package com.mrseven.payment;

import android.content.Context;

public class MobileSecurePayHelper {

	public MobileSecurePayHelper(Context context) {
	}

	/** Whether the 掌中付 app is installed: the device has it. */
	public boolean detectMobile_sp() {
		return true;
	}
}
