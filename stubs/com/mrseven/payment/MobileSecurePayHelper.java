/*
 * Stand-in for the outside 掌中付 (handpay) client SDK, which is not available here: billing is not rebuilt.
 * The stand-in pay service (PayApiIFC.Stub) is always present and never pays.
 */
package com.mrseven.payment;

import android.content.Context;

public class MobileSecurePayHelper {

	public MobileSecurePayHelper(Context context) {
	}

	/** Whether the pay service is installed: the stand-in is. */
	public boolean detectMobile_sp() {
		return true;
	}
}
