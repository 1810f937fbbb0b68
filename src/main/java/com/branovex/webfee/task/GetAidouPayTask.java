/*
 * Makes an Aidou payment off the UI thread. The background step first gets the DES key for the
 * fromer, either cached in UserInfoStore or fetched and then cached. It then builds a serial
 * number and a validation code and sends the pay request. Afterwards it shows the outcome in a
 * toast and, on success, closes the host EgameSdkWebFeeActivity. Any exception, including one
 * caused by a null response, ends as "false" with the network message.
 */
package com.branovex.webfee.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.branovex.utils.CryptoUtils;
import com.branovex.utils.DialogUtils;
import com.branovex.utils.UserInfoStore;
import com.branovex.webfee.EgameFee;
import com.branovex.webfee.common.ApiRequests;
import com.branovex.webfee.common.HttpUtil;
import com.branovex.webfee.common.L;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class GetAidouPayTask extends AsyncTask<String, String, String> {
	
	private Context mContext;
	private ProgressDialog mPDialog;
	private int mUserId;
	private int mGameId;
	private int mGameUserId;
	private int mFeeMoney;
	private String mResultMsg = "";
	private String mFromer;

	/**
	 * feeMoney is sent both as money and as gameGold, and fromer selects both the cached key and
	 * the key-fetch URL.
	 */
	public GetAidouPayTask(Context context, int userId, int gameId, int gameUserId, int feeMoney, String fromer) {
		this.mContext = context;
		this.mUserId = userId;
		this.mGameId = gameId;
		this.mGameUserId = gameUserId;
		this.mFeeMoney = feeMoney;
		this.mFromer = fromer;
	}

	@Override
	protected String doInBackground(String... params) {

		try {
			// The key is cached per fromer, so only the first payment for a fromer fetches it from
			// the server.
			String encrypKey = UserInfoStore.getEncryptValue(mContext, mFromer);
			if (TextUtils.isEmpty(encrypKey)) {
				String encryptUrl = ApiRequests.getEncryptKeyUrl(mFromer);
				String encryptResult = HttpUtil.httpGet(encryptUrl);
				JSONObject json = new JSONObject(encryptResult);
				JSONObject json1 = json.getJSONObject("result");
				String resultCode = json1.optString("resultcode");
				if (resultCode.equals("0")) {
					// desKey is read from the top-level object. If it is missing, the empty string
					// is saved and used as the key.
					encrypKey = json.optString("desKey", "");
					UserInfoStore.saveEncryptValue(mContext, mFromer, encrypKey);
				}else {
					mResultMsg = json1.optString("resultmsg");
					return "false";
				}
			}
			
			// The serial number feeds both the validation code and the query, so the same value
			// must reach both.
			String serialno = getserialno();
			String validateCode = getAidouValidatecode(serialno, mUserId, mGameId, mFromer, encrypKey);
			
			L.d("wz", "流水号="+serialno+" 验证码="+validateCode);
			String url = "http://203.0.113.10:8084/sns-clientV4/BSDK/pay/netAidouPay.json?" +
						 "serialno="+serialno+"&" +
						 "USERID="+mUserId+"&" +
						 "money="+mFeeMoney+"&" +
						 "gameId="+mGameId+"&" +
						 "gameGold="+mFeeMoney+"&" +
						 "gameUserId="+mGameUserId+"&" +
						 "fromer="+mFromer+"&" +
						 "validatecode="+validateCode;
			Log.d("URLS", "getNetAidouPayUrl:" + url);
			String result = HttpUtil.httpGet(url);
			
			JSONObject json = new JSONObject(result);
			JSONObject json1 = json.getJSONObject("result");
			String resultCode = json1.optString("resultcode");
			// Only result code "0" counts as success. Other codes produce the generic failure
			// message, not the server's resultmsg.
			if (resultCode.equals("0")) {
				mResultMsg ="支付成功！";
				return "true";
			}else {
				mResultMsg ="支付失败！";
				return "false";
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			mResultMsg = "网络异常，请检查网络";
			return "false";
		}
	}
	
	 /**
	  * Joins serialno, USERID, gameId and fromer with no separators. For example, S, 7, 12 and
	  * "9012" give S+"7129012". It DES-encrypts that with the key, turns CRLF into LF, and
	  * MD5-hashes the result. If encryption throws, the method returns null, and "null" is then
	  * sent as the validatecode.
	  */
	 public String getAidouValidatecode(String serialno, int USERID, int gameId, String fromer, String encry) {
		String param = null;
		// 原始参数
		String souce = null;
		// 密钥
		String key = null;
		key = encry;
		L.d(DEBUG_TAG, "serialno=" + serialno + " | USERID=" + USERID + " | gameId=" + gameId + " | fromer="
				+ fromer);
		souce = serialno + USERID + gameId + fromer;

		try {
			param = CryptoUtils.desEncrypt(souce, key);
			param = param.replaceAll("\r\n", "\n");
			param = CryptoUtils.md5(param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		L.d(DEBUG_TAG, "验证码:" + param + " souce:" + souce);

		return param;
	}
	 
	 public String getserialno(){
			// Redraws until the value is at least 10. The cast then gives two digits from 10 to
			// 99.
			double a=Math.random()*100;
			while (a<10) {
				a=Math.random()*100;
			}
			
			// The 17-character timestamp plus two random digits makes a 19-character serial
			// number.
			SimpleDateFormat sf=new SimpleDateFormat("yyyyMMddHHmmssSSS");
			String serialno=sf.format(new Date());
			
			serialno=serialno+(int)a;
			L.d(DEBUG_TAG, "serialno"+serialno);
			return serialno;
		}
	 private static final String DEBUG_TAG = "DEBUG";

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (mPDialog != null) {
			mPDialog.dismiss();
		}
		// The toast appears for both outcomes, showing the success, failure or network message.
		Toast.makeText(mContext, mResultMsg, Toast.LENGTH_SHORT).show();
		
		if ("true".equals(result)) {
			if (EgameFee.getEgameFeeResultListener() != null) {
				EgameFee.getEgameFeeResultListener();
			}
			
			// Closes the payment screen only when the task was started with that activity as its
			// context.
			if (mContext instanceof EgameSdkWebFeeActivity) {
				((EgameSdkWebFeeActivity) mContext).finish();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			// Failure to create or show the dialog is ignored, so the null check in onPostExecute
			// is needed.
			mPDialog = DialogUtils.createProgressDialog(mContext, "请稍候");
			mPDialog.show();
		} catch (Exception e) {

		}

	}
}
