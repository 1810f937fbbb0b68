/*
 * Lazily created singleton that keeps at most one ProgressDialog: popup closes the previous dialog
 * before showing a new, non-cancelable one on owner.
 */
package net.velvevo.gameplatform.entry.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 等待对话框: one waiting dialog at a time, shown on the activity passed to popup.
 */
public class CustomProgressDialog {
	private static CustomProgressDialog instance;
	private ProgressDialog dialog;

	/**
	 * Call from the UI thread; the null check is not locked.
	 */
	public static CustomProgressDialog getInstance(Context context) {
		if (instance == null) {
			instance = new CustomProgressDialog();
		}
		return instance;
	}

	public void popup(Context context, Context owner, String title, String msg) {
		// A finishing activity gets no dialog, and any dialog already open stays open.
		if (owner instanceof Activity && ((Activity) owner).isFinishing()) {
			return;
		}
		close();
		dialog = new ProgressDialog(owner);
		dialog.setTitle(title);
		dialog.setMessage(msg);
		dialog.setCancelable(false);
		dialog.show();
	}

	public boolean isShow() {
		return dialog != null && dialog.isShowing();
	}

	public void close() {
		if (dialog != null) {
			dialog.dismiss();
			// Cleared so isShow returns false and close can be called again without effect.
			dialog = null;
		}
	}
}
