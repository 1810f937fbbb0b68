/*
 * Login dialog with three panes (login, forgotten password and registration), and only one is
 * visible at a time. onCreate finds every view by resource name, registers this dialog as the
 * click listener and starts on the login pane. onClick checks which view was clicked, validates
 * input locally and starts the matching task, passing this dialog along. Registration takes two
 * steps: requesting a code stores the phone and starts GetValidateCodeTask, and
 * showRegisterCodeEdit(code) must then be called to store the expected code and reveal the code
 * field and done button. Only then can the done click compare codes and start UserRegisterTask.
 */
package com.branovex.webfee.widgets;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.branovex.utils.DialogUtils;
import com.branovex.utils.Utils;
import com.branovex.webfee.common.PhoneValidator;
import com.branovex.webfee.task.GetPasswordTask;
import com.branovex.webfee.task.GetValidateCodeTask;
import com.branovex.webfee.task.UserLoginTask;
import com.branovex.webfee.task.UserRegisterTask;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;

public class LoginDialog extends Dialog implements android.view.View.OnClickListener {

	private EgameSdkWebFeeActivity mActivity;
	private View mLoginLayout;
	private View mLogin;
	private View mRegister;
	private View mForgetPassword;
	private View mForgetPwdLayout;
	private EditText mForgetAccount;
	private View mGetPwd;
	private View mGetCancel;
	private EditText mAccountText;
	private EditText mPasswordText;
	private View mRegisterLayout;
	private RadioButton mGrilRadio;
	private RadioButton mBoyRadio;
	private EditText mRegisterPhone;
	private View mGetCheckCode;
	private EditText mRegisterCode;
	private View mRegisterDone;
	/**
	 * Expected verification code, null until showRegisterCodeEdit runs; the done button stays
	 * hidden before that, so the comparison is only reachable once it is set.
	 */
	private String mCode;
	/**
	 * Phone captured when a code was requested; registration uses it rather than the field, which
	 * is disabled once the code arrives.
	 */
	private String mPhone;

	public LoginDialog(EgameSdkWebFeeActivity activity) {
		// The theme is looked up by its fully qualified name; a 0 result makes Dialog fall back to
		// its default theme.
		super(
				activity,
				activity.getResources().getIdentifier(
						activity.getPackageName() + ":style/MyDialog", null,
						null));
		this.mActivity = activity;
	}

	private void showForgetPwd() {
		setTitle("找回密码");
		mLoginLayout.setVisibility(View.GONE);
		mForgetPwdLayout.setVisibility(View.VISIBLE);
		mRegisterLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v == mLogin) {
			String account = mAccountText.getText().toString().trim();
			String password = mPasswordText.getText().toString().trim();
			if (TextUtils.isEmpty(account)) {
				DialogUtils.showToast(mActivity, "帐号不能为空");
				return;
			}
			if (TextUtils.isEmpty(password)) {
				DialogUtils.showToast(mActivity, "密码不能为空");
				return;
			}
			// The device IMSI is sent along with the trimmed credentials.
			UserLoginTask task = new UserLoginTask(mActivity, this, account,
					password, Utils.getIMSI(mActivity));
			task.execute();
		} else if (v == mRegister) {
			showRegister();
		} else if (v == mForgetPassword) {
			showForgetPwd();
		} else if (v == mGetPwd) {
			String account = mForgetAccount.getText().toString().trim();
			if (TextUtils.isEmpty(account)) {
				DialogUtils.showToast(mActivity, "帐号不能为空");
				return;
			}
			// The task gets this dialog, not the activity.
			GetPasswordTask task = new GetPasswordTask(this, account);
			task.execute();
		} else if (v == mGetCancel) {
			showLogin();
		} else if (v == mGetCheckCode) {
			String phone = mRegisterPhone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				DialogUtils.showToast(mActivity, "手机号不能为空");
				return;
			}
			// The empty case is tested first so it gets its own message; PhoneValidator decides
			// whether the format is valid.
			if (PhoneValidator.isValidPhone(phone)) {
				// Stored only for a valid number, right before the code request starts.
				mPhone = phone;
				GetValidateCodeTask task = new GetValidateCodeTask(this, phone);
				task.execute();
			} else {
				DialogUtils.showToast(mActivity, "请输入有效的手机号码");
			}
		} else if (v == mRegisterDone) {
			String phoneCode = mRegisterCode.getText().toString().trim();
			if (TextUtils.isEmpty(phoneCode)) {
				DialogUtils.showToast(mActivity, "验证码不能为空");
				return;
			}
			boolean isGril = mGrilRadio.isChecked();
			boolean isBoy = mBoyRadio.isChecked();
			if (!isGril && !isBoy) {
				DialogUtils.showToast(mActivity, "请选择您的性别");
				return;
			}
			// Exact match on trimmed input, so a typed " 4821 " matches a stored "4821", but
			// "04821" does not.
			if (mCode.equals(phoneCode)) {
				// Same mapping as in CommonUserRegisterDialog: "2" for the girl radio, otherwise
				// "1".
				String sex = isGril ? "2" : "1";
				// Passing this dialog lets the task dismiss it and call loginSucceed on success.
				UserRegisterTask task = new UserRegisterTask(mActivity, this,
						mPhone, sex);
				task.execute();
			} else {
				DialogUtils.showToast(mActivity, "验证码错误");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and every id are resolved by name in the activity's package, so renaming a
		// resource breaks the lookup at runtime.
		setContentView(mActivity.getResources().getIdentifier(
				"egamewebfee_login", "layout", mActivity.getPackageName()));
		mLoginLayout = findViewById(mActivity.getResources().getIdentifier(
				"login_layout", "id", mActivity.getPackageName()));
		mLogin = findViewById(mActivity.getResources().getIdentifier("login",
				"id", mActivity.getPackageName()));
		mLogin.setOnClickListener(this);
		mRegister = findViewById(mActivity.getResources().getIdentifier(
				"register", "id", mActivity.getPackageName()));
		mRegister.setOnClickListener(this);
		mForgetPassword = findViewById(mActivity.getResources().getIdentifier(
				"forget_password", "id", mActivity.getPackageName()));
		mForgetPassword.setOnClickListener(this);

		mAccountText = (EditText) findViewById(mActivity.getResources()
				.getIdentifier("account", "id", mActivity.getPackageName()));
		mPasswordText = (EditText) findViewById(mActivity.getResources()
				.getIdentifier("password", "id", mActivity.getPackageName()));

		mForgetPwdLayout = findViewById(mActivity.getResources().getIdentifier(
				"forget_pwd_layout", "id", mActivity.getPackageName()));
		mForgetAccount = (EditText) findViewById(mActivity.getResources()
				.getIdentifier("forget_account", "id",
						mActivity.getPackageName()));
		mGetPwd = findViewById(mActivity.getResources().getIdentifier(
				"get_pwd", "id", mActivity.getPackageName()));
		mGetPwd.setOnClickListener(this);
		mGetCancel = findViewById(mActivity.getResources().getIdentifier(
				"get_cancel", "id", mActivity.getPackageName()));
		mGetCancel.setOnClickListener(this);

		mRegisterLayout = findViewById(mActivity.getResources().getIdentifier(
				"register_layout", "id", mActivity.getPackageName()));
		mGrilRadio = (RadioButton) findViewById(mActivity.getResources()
				.getIdentifier("radio_gril", "id", mActivity.getPackageName()));
		mBoyRadio = (RadioButton) findViewById(mActivity.getResources()
				.getIdentifier("radio_boy", "id", mActivity.getPackageName()));
		mRegisterPhone = (EditText) findViewById(mActivity.getResources()
				.getIdentifier("register_phone", "id",
						mActivity.getPackageName()));
		mRegisterCode = (EditText) findViewById(mActivity.getResources()
				.getIdentifier("register_code", "id",
						mActivity.getPackageName()));
		mGetCheckCode = findViewById(mActivity.getResources().getIdentifier(
				"get_check_code", "id", mActivity.getPackageName()));
		mGetCheckCode.setOnClickListener(this);
		mRegisterDone = findViewById(mActivity.getResources().getIdentifier(
				"register_done", "id", mActivity.getPackageName()));
		mRegisterDone.setOnClickListener(this);
		// Must come after all views are found, because showLogin changes the three layout fields.
		showLogin();
	}

	public void showLogin() {
		setTitle("登录");
		mLoginLayout.setVisibility(View.VISIBLE);
		mForgetPwdLayout.setVisibility(View.GONE);
		mRegisterLayout.setVisibility(View.GONE);
	}

	/**
	 * Resets the registration pane each time it opens, so the user must request a fresh code; an
	 * earlier mCode is kept, but done stays hidden until a new one arrives.
	 */
	public void showRegister() {
		setTitle("注册");
		mLoginLayout.setVisibility(View.GONE);
		mForgetPwdLayout.setVisibility(View.GONE);
		mRegisterLayout.setVisibility(View.VISIBLE);
		mRegisterPhone.setText("");
		mRegisterPhone.setEnabled(true);
		mGetCheckCode.setEnabled(true);
		mRegisterCode.setText("");
		mRegisterCode.setVisibility(View.INVISIBLE);
		mRegisterDone.setVisibility(View.INVISIBLE);
	}

	/**
	 * Locks the phone field and the request button so the number cannot change after the code was
	 * sent to mPhone.
	 */
	public void showRegisterCodeEdit(String code) {
		this.mCode = code;
		mRegisterPhone.setEnabled(false);
		mGetCheckCode.setEnabled(false);
		mRegisterCode.setVisibility(View.VISIBLE);
		mRegisterDone.setVisibility(View.VISIBLE);
	}

}
