/*
 * Handles the confirm button of the payment-code dialog: it shows a non-cancelable progress
 * dialog, clears the previous result, then binds and starts the pay service so that its connection
 * callback carries out the payment.
 */
package com.branovex.handpay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class PayConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
		PlamPayWebFee.progressDialog = ProgressDialog.show(PlamPayWebFee.mContext, "Loading...", "Please wait...",true, false);

		PlamPayWebFee.m_result = null;

		Intent intent1 = PlamPayWebFee.payApiIntent();
		PlamPayWebFee.mContext.bindService(intent1, PlamPayWebFee.mPayApiConnection, Context.BIND_AUTO_CREATE);
		PlamPayWebFee.mContext.startService(PlamPayWebFee.payApiIntent());
	}
}
