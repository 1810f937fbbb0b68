/*
 * Asks the server to start password retrieval for a phone number and reports the outcome as a
 * toast on the LoginDialog's context. doInBackground returns "true" for resultcode "0", the
 * server's resultmsg for any other code, and null on any exception. onPostExecute shows a
 * network-error text for null or empty, a confirmation for "true", and any other string as-is.
 */
package com.branovex.webfee.task;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.branovex.utils.DialogUtils;
import com.branovex.webfee.common.ApiRequests;
import com.branovex.webfee.common.HttpUtil;
import com.branovex.webfee.common.L;
import com.branovex.webfee.widgets.LoginDialog;

import java.net.URLEncoder;

import org.json.JSONObject;

public class GetPasswordTask extends AsyncTask<String, Integer, String> {
	private ProgressDialog mProgressDialog;

	private LoginDialog mLoginDialog;

	private String mPhone;

	public GetPasswordTask(LoginDialog loginDialog, String phone) {
		super();
		this.mLoginDialog = loginDialog;
		this.mPhone = phone;
	}

	@Override
	protected String doInBackground(String... params) {
		String resultState = null;
		try {
			String params1 = ApiRequests
					.buildLoginParams(mLoginDialog.getContext());
			String url = "http://203.0.113.10:8084/sns-clientV4/four/user/retrievePassword.json?phone="
					+ URLEncoder.encode(mPhone, "UTF-8") + "&" + params1;
			L.d("URLS", "getFindPasswordUrl:" + url);
			String json = HttpUtil.httpGet(url);
			JSONObject obj = new JSONObject(json);
			JSONObject resultObj = obj.getJSONObject("result");
			String resultcode = resultObj.optString("resultcode");
			if (resultcode.equals("0")) {
				resultState = "true";
			} else {
				String resultmsg = resultObj.optString("resultmsg", "");
				// An empty resultmsg produces an empty state, which onPostExecute shows as the
				// network-error toast instead of a blank one.
				resultState = resultmsg;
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
			// Wrapped in try because mProgressDialog is null if onPreExecute failed to create it.
			mProgressDialog.dismiss();
		} catch (Exception e) {
		}
		if (TextUtils.isEmpty(result)) {
			DialogUtils.showToast(mLoginDialog.getContext(), "网络异常, 请稍候再试");
		} else if (result.equals("true")) {
			DialogUtils.showToast(mLoginDialog.getContext(), "验证码已经通过短信发送到您的手机, 请查收");
		} else {
			DialogUtils.showToast(mLoginDialog.getContext(), result);
		}
	}
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			mProgressDialog = DialogUtils.createProgressDialog(
					mLoginDialog.getContext(), "获取帐号信息，请稍候...");
			mProgressDialog.show();
		} catch (Exception e) {
		}
	}
}
