/*
 * Requests an SMS validation code for a phone number during registration and steers the
 * LoginDialog by the outcome. doInBackground returns one of four things: "true" after extracting
 * the code, the server's message on failure, a fixed retry message when no code is found, or null
 * after any exception. onPostExecute first dismisses the progress dialog from onPreExecute, then
 * branches on that value.
 */
package com.branovex.webfee.task;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.branovex.utils.DialogUtils;
import com.branovex.webfee.common.ApiRequests;
import com.branovex.webfee.common.HttpUtil;
import com.branovex.webfee.common.L;
import com.branovex.webfee.widgets.LoginDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class GetValidateCodeTask extends AsyncTask<String, Void, String> {
	LoginDialog mLoginDialog;
	private String mPhone;

	private String mCode;
	private ProgressDialog mProgressDialog;
	public GetValidateCodeTask(LoginDialog loginDialog, String phone){
		this.mLoginDialog = loginDialog;
		this.mPhone = phone;
	}

	@Override
	protected String doInBackground(String... params) {
		String ret = null;
		try {
			Context mContext = mLoginDialog.getContext();
			// The phone number is appended unencoded, followed by the shared login parameters from
			// ApiRequests.
			String url = "http://203.0.113.10:8084/sns-clientV4/four/action/getValidateCode.json?phone=" + mPhone + "&" + ApiRequests.buildLoginParams(mContext);
			L.d("URLS", "getValidateCodeTask:" + url);
			String respStr = HttpUtil.httpGet(url);
			JSONObject json = new JSONObject(respStr);
			JSONObject jResult = json.getJSONObject("result");
			int resultcode = jResult.optString("resultcode").equals("0") ? 0 : -1;

			if(resultcode == 0){
				String validateCode = json.optString("validateCode");
				// The code is the first bracketed run of digits in validateCode, so
				// "...[123456]..." yields "123456", and text without brackets counts as a failure.
				Pattern p = Pattern.compile("\\[(\\d+)\\]");
				Matcher m = p.matcher(validateCode);
				// The list holds at most one entry because find is called only once.
				List<String> list = new ArrayList<String>();
				if(m.find()){
					list.add(m.group(1));
				}
				if(list.size() > 0){
					mCode = list.get(0);
				}else{
					ret = "获取验证码失败, 请重试";
					return ret;
				}
				ret = "true";
			}else{
				String resultmsg = jResult.optString("resultmsg", "");
				ret = resultmsg;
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
		// An empty resultmsg from the server also arrives as an empty result and is shown as a
		// network error.
		if(TextUtils.isEmpty(result)){
			DialogUtils.showToast(mLoginDialog.getContext(), "网络异常, 请稍候再试");
		}else if(result.equals("true")){
			DialogUtils.showToast(mLoginDialog.getContext(), "验证码已经通过短信发送到您的手机，请查收");
			// The extracted code is handed to the dialog for the registration step.
			mLoginDialog.showRegisterCodeEdit(mCode);
		}else{
			// A server message containing "已经注册" (already registered) opens a choice between
			// logging in directly and entering another number.
			if(result.indexOf("已经注册") >= 0){
				new AlertDialog.Builder(mLoginDialog.getContext())
				.setIcon(android.R.drawable.ic_dialog_map)
				.setMessage("该手机号已注册, 请直接登录或者重新更换手机号")
				.setPositiveButton("直接登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mLoginDialog.showLogin();
					}
				})
				.setNegativeButton("更换手机号", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mLoginDialog.showRegister();
					}
				}).show();

			}else{
				DialogUtils.showToast(mLoginDialog.getContext(), result);
			}
		}
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try{
			mProgressDialog = DialogUtils.createProgressDialog(mLoginDialog.getContext(), "获取验证码，请稍候...");
			mProgressDialog.show();
		}catch(Exception e){

		}
	}
}
