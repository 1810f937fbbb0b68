/*
 * Fetches a user's Aidou balance off the UI thread. It shows a progress dialog first, then queries
 * the balance endpoint. When the result code is "0" it passes the balance to the view callback,
 * and otherwise it shows a toast with the server or network message.
 */
package com.branovex.webfee.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.branovex.utils.DialogUtils;
import com.branovex.webfee.common.HttpUtil;

import org.json.JSONObject;

public class GetAidouBalanceTask extends AsyncTask<String, String, String> {
	
	private Context mContext;
	private AidouViewCallback mGetAidouView;
	private ProgressDialog mPDialog;
	private String mUserId;
	private int mAidouBalance;
	private String mResultMsg = "";
	
	public GetAidouBalanceTask(Context context, AidouViewCallback getAidouView,String userId) {
		this.mContext = context;
		this.mGetAidouView = getAidouView;
		this.mUserId = userId;
	}

	@Override
	protected String doInBackground(String... params) {

		try {
			// The user id goes into the query as given. The host part is later swapped by
			// HttpUtil.
			String url = "http://203.0.113.10:8084/sns-clientV4/BSDK/action/getAiDouBalance.json?USERID="+mUserId;
			Log.d("URLS", "getAiDouBalance:" + url);
			String result = HttpUtil.httpGet(url);
				
			// A null body from a status other than 200 makes this throw, which the catch turns
			// into the network-error toast.
			JSONObject jsonObject = new JSONObject(result);
			JSONObject json1 = jsonObject.getJSONObject("result");
			
			String resultCode = json1.optString("resultcode");
			if (resultCode.equals("0")) {
				// The balance is read from the top-level object, not from "result". If it is
				// absent, optInt gives 0.
				mAidouBalance = jsonObject.optInt("aidouBalance");
				return "true";
			}else {
				mResultMsg = json1.optString("resultmsg");
				return "false";
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			mResultMsg = "网络异常，请检查网络";
			return "false";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (mPDialog != null) {
			mPDialog.dismiss();
		}
		
		// doInBackground returns only "true" or "false", so result is never null here.
		if (result.equals("true")) {
			mGetAidouView.getAidouView(mAidouBalance);
		}else {
			Toast.makeText(mContext, mResultMsg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			// Failure to create or show the dialog is ignored. mPDialog may stay null, so
			// onPostExecute checks it first.
			mPDialog = DialogUtils.createProgressDialog(mContext, "请稍候");
			mPDialog.show();
		} catch (Exception e) {

		}

	}
}
