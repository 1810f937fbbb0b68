/*
 * Small helpers: one builds a cancelable progress dialog with a message and leaves it to the
 * caller to show, and the other shows a short toast.
 */
package com.branovex.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public final class DialogUtils {

	public static ProgressDialog createProgressDialog(Context context, String message) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(true);
		progressDialog.setMessage(message);
		return progressDialog;
	}
	
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
