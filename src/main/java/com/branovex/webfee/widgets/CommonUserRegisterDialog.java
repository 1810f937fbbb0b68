/*
 * Registration dialog for a phone number the caller already holds, so it only asks for gender.
 * onCreate loads the layout and views by resource name from the activity's package and wires the
 * done button. A click with no gender chosen shows a toast; otherwise it starts a
 * UserRegisterTask, passing this dialog so the task can dismiss it on success.
 */
package com.branovex.webfee.widgets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.branovex.utils.DialogUtils;
import com.branovex.webfee.task.UserRegisterTask;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;

public class CommonUserRegisterDialog extends Dialog implements
		android.view.View.OnClickListener {

	private EgameSdkWebFeeActivity mActivity;
	private RadioButton mGrilRadio;
	private RadioButton mBoyRadio;
	private View mRegisterDone;
	private String mPhone;

	public CommonUserRegisterDialog(EgameSdkWebFeeActivity activity,
			String phone) {
		super(activity);
		this.mActivity = activity;
		this.mPhone = phone;
	}

	@Override
	public void onClick(View v) {
		if (v == mRegisterDone) {
			boolean isGril = mGrilRadio.isChecked();
			boolean isBoy = mBoyRadio.isChecked();
			if (!isGril && !isBoy) {
				DialogUtils.showToast(mActivity, "请选择您的性别");
				return;
			}
			// The girl radio maps to "2" and anything else to "1"; if both were checked, girl
			// would win.
			String sex = isGril ? "2" : "1";
			UserRegisterTask task = new UserRegisterTask(mActivity, this,
					mPhone, sex);
			task.execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resources are resolved by name at runtime, so the layout and ids must exist under these
		// exact names in the host package.
		setContentView(mActivity.getResources().getIdentifier(
				"egamewebfee_common_user_register", "layout",
				mActivity.getPackageName()));
		mGrilRadio = (RadioButton) findViewById(mActivity.getResources()
				.getIdentifier("radio_gril", "id", mActivity.getPackageName()));
		mBoyRadio = (RadioButton) findViewById(mActivity.getResources()
				.getIdentifier("radio_boy", "id", mActivity.getPackageName()));
		mRegisterDone = findViewById(mActivity.getResources().getIdentifier(
				"register_done", "id", mActivity.getPackageName()));
		// Only the done button has a listener, so onClick's check against mRegisterDone is the
		// only path that runs.
		mRegisterDone.setOnClickListener(this);
		setTitle("注册");
	}

}
