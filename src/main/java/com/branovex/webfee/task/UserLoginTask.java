/*
 * Logs a user in with account, cipher and IMSI, and saves the returned profile in UserInfoStore on
 * success. doInBackground returns "true", the server's resultmsg, or null after an exception.
 * onPostExecute dismisses the progress dialog, then either closes the login dialog and calls the
 * activity's loginSucceed or toasts the error.
 */
package com.branovex.webfee.task;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.branovex.utils.DialogUtils;
import com.branovex.utils.UserInfoStore;
import com.branovex.webfee.beans.UserInfo;
import com.branovex.webfee.common.ApiRequests;
import com.branovex.webfee.common.HttpUtil;
import com.branovex.webfee.common.L;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;

import java.net.URLEncoder;

import org.json.JSONObject;

public class UserLoginTask extends AsyncTask<String, Void, String> {
	private EgameSdkWebFeeActivity mActivity;
	private Dialog mDialog;
	private String mAccount ;
	private String mClipher ;
	private ProgressDialog mProgressDialog;
	private String mImsi;
	private String mNickname;
	
	public UserLoginTask(EgameSdkWebFeeActivity activity, Dialog dialog, String account, String clipher, String imsi){
		this.mActivity = activity;
		this.mDialog = dialog;
		this.mAccount = account;
		this.mClipher = clipher;
		this.mImsi = imsi;
	}
	
	@Override
	protected String doInBackground(String... params) {
		String ret = null;
		try {
			Context mContext = mDialog.getContext();
			// Account and cipher are URL-encoded, while the IMSI is appended as it is, followed by
			// the shared login parameters.
			String url = "http://203.0.113.10:8084/sns-clientV4/four/user/userLogin.json?account=" + URLEncoder.encode(mAccount, "UTF-8") + "&cipher=" + URLEncoder.encode(mClipher, "UTF-8") + "&imsi=" + mImsi + "&" + ApiRequests.buildLoginParams(mContext);
			// Only the path is logged, so the credentials stay out of the log.
			L.d("URLS", "getLoginUrl:" + url.substring(0, url.indexOf('?')));
			String respStr = HttpUtil.httpGet(url);
			JSONObject json = new JSONObject(respStr);
			JSONObject jResult = json.getJSONObject("result");
			// A missing resultcode defaults to 1 and is treated as a failure.
			int resultcode = jResult.optInt("resultcode", 1);
			
			if(resultcode == 0){
				// A missing userId is stored as 0.
				int userId = json.optInt("userId", 0);
				mNickname = json.optString("nickName", "");
				String mobilephone = json.optString("mobilephone","");
				UserInfo us = new UserInfo(userId, mAccount, mNickname, mImsi, mobilephone);
				// The profile is saved on the background thread before onPostExecute calls
				// loginSucceed.
				UserInfoStore.saveUserInfo(mDialog.getContext(), us);
				ret = "true";
			}else{
				String resultmsg = jResult.optString("resultmsg", "");
				ret = resultmsg;
				return ret;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = null;
		}
		return ret;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try{
			mProgressDialog.dismiss();
		}catch(Exception e){

		}
		// An empty resultmsg from the server also lands here and is shown as a network error.
		if(TextUtils.isEmpty(result)){
			DialogUtils.showToast(mDialog.getContext(), "网络异常，请检查网络");
		}else if(result.equals("true")){
			mDialog.dismiss();
			mActivity.loginSucceed();
		}else{
			DialogUtils.showToast(mDialog.getContext(), result);
		}
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try{
			mProgressDialog = DialogUtils.createProgressDialog(mDialog.getContext(), "数据读取中, 请稍候...");
			mProgressDialog.show();
		}catch(Exception e){
		}
	}
}
