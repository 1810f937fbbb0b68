/*
 * Registers a user by phone and gender as an AsyncTask and reports the outcome in the dialog it
 * was given. onPreExecute shows a progress dialog. doInBackground sends a GET with phone, gender
 * and ApiRequests login parameters, parses the JSON reply and, on success, stores a UserInfo
 * through UserInfoStore. The returned string carries the outcome to onPostExecute: empty or null
 * means a network failure, "true" means success, and any other text is the server message to
 * toast. On success the passed dialog is dismissed and the activity's loginSucceed() is called.
 */
package com.branovex.webfee.task;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.branovex.utils.DialogUtils;
import com.branovex.utils.UserInfoStore;
import com.branovex.utils.Utils;
import com.branovex.webfee.beans.UserInfo;
import com.branovex.webfee.common.ApiRequests;
import com.branovex.webfee.common.HttpUtil;
import com.branovex.webfee.common.L;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;

import org.json.JSONObject;

public class UserRegisterTask extends AsyncTask<String, Void, String> {

	private Dialog mDialog;
	private EgameSdkWebFeeActivity mActivity;
	private ProgressDialog mProgressDialog;
	/**
	 * Set on the background thread and read in onPostExecute for the welcome toast.
	 */
	private String mNickname;
	private String mPhone;
	private String mGender;

	public UserRegisterTask(EgameSdkWebFeeActivity activity, Dialog loginDialog,
			String phone, String gender) {
		this.mActivity = activity;
		this.mDialog = loginDialog;
		this.mPhone = phone;
		this.mGender = gender;
	}

	@Override
	protected String doInBackground(String... params) {
		// Stays null if any exception is thrown, which onPostExecute reports as a network error.
		String result = null;
		try {
			String url = "http://203.0.113.13:8084/sns-clientV4/four/user/userRegister.json?mobilePhone="
					+ mPhone + "&gender=" + mGender + "&"
					+ ApiRequests.buildLoginParams(mDialog.getContext());
			L.d("URLS", "getUserRegisterUrl:" + url);
			String res = HttpUtil.httpGet(url);
			JSONObject jo = new JSONObject(res);
			JSONObject resJo = jo.getJSONObject("result");
			// A missing resultcode defaults to 1, so it counts as a failure.
			int resultcode = resJo.optInt("resultcode", 1);
			if (resultcode == 0) {
				// userId and nickName are read from the top-level object, not from the "result"
				// object.
				int id = jo.optInt("userId", 0);
				mNickname = jo.optString("nickName", "");
				// The phone number fills both the second and the fifth constructor arguments.
				UserInfo info = new UserInfo(id, mPhone, mNickname,
						Utils.getIMSI(mDialog.getContext()), mPhone);
				UserInfoStore.saveUserInfo(mDialog.getContext(), info);
				result = "true";
			} else {
				// An absent resultmsg gives "", which onPostExecute's isEmpty check also shows as
				// a network error.
				result = resJo.optString("resultmsg", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			// Guarded because mProgressDialog stays null if its creation in onPreExecute threw.
			mProgressDialog.dismiss();
		} catch (Exception e) {

		}
		if (TextUtils.isEmpty(result)) {
			DialogUtils.showToast(mDialog.getContext(), "网络异常, 请稍候再试");
		} else if (result.equals("true")) {
			DialogUtils.showToast(mDialog.getContext(), mNickname
					+ ", 欢迎您注册星河社区");
			mDialog.dismiss();
			mActivity.loginSucceed();
		} else {
			DialogUtils.showToast(mDialog.getContext(), result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			mProgressDialog = DialogUtils.createProgressDialog(
					mDialog.getContext(), "数据读取中, 请稍候...");
			mProgressDialog.show();
		} catch (Exception e) {

		}
	}

}
