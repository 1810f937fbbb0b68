/*
 * Looks up the account bound to an IMSI and sends the activity down one of several paths: login,
 * registration, an error toast or the login dialog. doInBackground maps the server reply to
 * "true", "commonUser", "false" or "fail". It returns null when the response is null or anything
 * throws. onPostExecute branches on that string. A found account is saved through UserInfoStore
 * before loginSucceed is called.
 */
package com.branovex.webfee.task;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.branovex.utils.DialogUtils;
import com.branovex.utils.UserInfoStore;
import com.branovex.webfee.beans.UserInfo;
import com.branovex.webfee.common.ApiRequests;
import com.branovex.webfee.common.HttpUtil;
import com.branovex.webfee.common.L;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;
import com.branovex.webfee.widgets.CommonUserRegisterDialog;
import com.branovex.webfee.widgets.LoginDialog;

import org.json.JSONObject;

public class GetMobilePhoneTask extends AsyncTask<String, Integer, String> {
	private ProgressDialog mProgressDialog;

	private EgameSdkWebFeeActivity mActivity;

	private String mImsi;

	private UserInfo mUserInfo;

	private String mPhone;

	public GetMobilePhoneTask(EgameSdkWebFeeActivity activity, String imsi) {
		super();
		mActivity = activity;
		mImsi = imsi;
	}

	@Override
	protected String doInBackground(String... params) {
		// Stays null on a null response or any exception, and onPostExecute treats null as a
		// network error.
		String resultState = null;
		try {
			String params1 = ApiRequests.buildLoginParams(mActivity);
			String url = "http://203.0.113.10:8084/sns-clientV4/four/basic/getMobilePhone.json?imsi="
					+ mImsi + "&" + params1;
			L.d("URLS", "getMobilePhone:" + url);
			String json = HttpUtil.httpGet(url);
			if (json != null) {
				JSONObject obj = new JSONObject(json);
				JSONObject resultObj = obj.getJSONObject("result");
				String resultcode = resultObj.optString("resultcode");
				if (resultcode.equals("0")) {
					int userId = obj.optInt("userId", 0);
					// A missing accountStatus defaults to 1, so an absent status counts as a
					// normal account.
					int accountStatus = obj.optInt("accountStatus", 1);
					String phone = obj.optString("mobilePhone");
					String nickName = obj.optString("nickName");
					L.d("翻查", String.valueOf(userId));
					// A userId of 0, which is also the default when the field is missing, is
					// handled like status 3: the returned phone is offered for registration.
					if (userId != 0) {
						L.d("翻查1", String.valueOf(userId));
						// Status 0 or 1 logs in, 3 leads to registration, and any other value is
						// reported as an abnormal account.
						if (accountStatus == 1 || accountStatus == 0) {
							// The same phone value fills both the second and the fifth constructor
							// argument.
							mUserInfo = new UserInfo(userId, phone, nickName,
									mImsi, phone);
							UserInfoStore.saveUserInfo(mActivity, mUserInfo);
							resultState = "true";
						} else if (accountStatus == 3) {
							resultState = "commonUser";
							mPhone = phone;
						} else {
							resultState = "false";
						}
					} else {
						L.d("翻查2", String.valueOf(userId));
						resultState = "commonUser";
						mPhone = phone;
					}
				} else {
					L.d("翻查", "失败");
					resultState = "fail";
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultState;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			L.d("result", result + "");
			// Wrapped in try because mProgressDialog stays null if onPreExecute could not create
			// it.
			mProgressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(result)) {
			L.d("网络异常", "网络异常");
			DialogUtils.showToast(mActivity, "网络异常,请稍候再试");
		} else if (result.equals("true")) {
			mActivity.loginSucceed();
		} else if (result.equals("commonUser")) {
			CommonUserRegisterDialog commonUserRegisterDialog = new CommonUserRegisterDialog(
					mActivity, mPhone);
			commonUserRegisterDialog.show();
		} else if (result.equals("false")) {
			DialogUtils.showToast(mActivity, "帐号状态异常,请联系客服");
		} else if (result.equals("fail")) {
			L.d("弹出登录界面", "弹出登录界面");
			LoginDialog loginDialog = new LoginDialog(mActivity);
			loginDialog.show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			mProgressDialog = DialogUtils.createProgressDialog(mActivity,
					"获取帐号信息，请稍候...");
			mProgressDialog.show();
		} catch (Exception e) {
		}
	}
}
