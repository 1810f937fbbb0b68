/*
 * Prepares a handset payment order in the background, then launches it through PlamPayWebFee. The
 * key flow is the same: a per-fromer DES key is read from UserInfoStore or fetched and cached.
 * That key feeds a timestamped serial number and an MD5-of-DES validation code. A four-digit
 * random code is sent along with the request. On success the returned payUrl is stored in
 * PlamPayWebFee and PlamPay is called with the same random code; on failure mResultMsg is toasted.
 */
package com.branovex.webfee.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.branovex.handpay.PlamPayWebFee;
import com.branovex.utils.CryptoUtils;
import com.branovex.utils.DialogUtils;
import com.branovex.utils.UserInfoStore;
import com.branovex.webfee.common.ApiRequests;
import com.branovex.webfee.common.HttpUtil;
import com.branovex.webfee.common.L;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class GetPlamPayTask extends AsyncTask<String, Integer, String> {

	private ProgressDialog mPDialog;

	private Context mContext;

	private String mFromer;

	private int mGameId;

	private int mGameUserId;

	private int mFeeMoney;

	/**
	 * Set only on a successful reply, and to an empty string if the server omitted payUrl.
	 */
	private String payUrl;

	/**
	 * Generated once per run, so the order request and the later PlamPay call receive the same
	 * value.
	 */
	private String randomCode;

	private String mDesKey = "";

	private String mResultMsg = "";

	public GetPlamPayTask(Context context, int gameId, int gameUserId,
			int feeMoney, String fromer) {
		super();
		mContext = context;
		mGameId = gameId;
		mGameUserId = gameUserId;
		mFeeMoney = feeMoney;
		mFromer = fromer;
	}

	@Override
	protected String doInBackground(String... arg0) {
		String resultSate = "";
		String serialno = "";
		try {
			// the key itself is never written to the log
			L.d("wz", "密钥1：" + (TextUtils.isEmpty(mDesKey) ? "" : "******"));
			mDesKey = UserInfoStore.getEncryptValue(mContext, mFromer);
			L.d("wz", "密钥2：" + (TextUtils.isEmpty(mDesKey) ? "" : "******"));
			// Only an empty cached key triggers the key request; a non-"0" resultcode aborts with
			// the server's message.
			if (TextUtils.isEmpty(mDesKey)) {
				String encryptUrl = ApiRequests.getEncryptKeyUrl(mFromer);
				String encryptJsonStr = HttpUtil.httpGet(encryptUrl);
				JSONObject encryptObj = new JSONObject(encryptJsonStr);
				JSONObject resultObj = encryptObj.getJSONObject("result");
				String resultcode = resultObj.optString("resultcode");
				if (resultcode.equals("0")) {
					mDesKey = encryptObj.optString("desKey", "");
					UserInfoStore.saveEncryptValue(mContext, mFromer, mDesKey);
				} else {
					mResultMsg = resultObj.optString("resultmsg");
					return "false";
				}
			}
			// The key must already be loaded before getValidateCode runs, while the random code
			// does not depend on it.
			randomCode = getRandomCode();
			serialno = getserialno();
			String validtecode = getValidateCode(serialno, mGameUserId + "",
					mFromer);

			String url = "http://203.0.113.10:8084/sns-clientV4/BSDK/newPay/xmobo.json?serialno="
					+ serialno + "&money=" + mFeeMoney + "&gameId=" + mGameId
					+ "&gameGold=" + mFeeMoney + "&gameUserId=" + mGameUserId
					+ "&randomCode=" + randomCode + "&fromer=" + mFromer
					+ "&validatecode=" + validtecode;
			Log.d("URLS", "getXmobo:" + url);
			String json = HttpUtil.httpGet(url);
			JSONObject obj = new JSONObject(json);
			JSONObject resultObj = obj.getJSONObject("result");
			String resultcode = resultObj.optString("resultcode");
			if (resultcode.equals("0")) {
				payUrl = obj.optString("payUrl", "");
				resultSate = "true";
			} else {
				mResultMsg = resultObj.optString("resultmsg", "");
				resultSate = "false";
			}
		} catch (Exception e) {
			e.printStackTrace();
			mResultMsg = "网络异常，请检查网络";
			// Any exception, from networking or JSON parsing, ends as "false" with a generic
			// network message.
			resultSate = "false";
		}
		return resultSate;
	}

	public String getRandomCode() {
		// Math.random() lies in [0, 1), so the result ranges from 1000 to 9999 and always has four
		// digits; for example 0.5 gives 5500.
		int randomCode = (int) (Math.random() * 9000 + 1000);
		return randomCode + "";
	}

	public String getValidateCode(String serialNo, String customerId,
			String fromer) {
		String str = serialNo + customerId + fromer;
		String code = "";
		try {
			// Encrypts serial number, customer id and fromer with mDesKey and hashes the
			// ciphertext with MD5; any exception leaves an empty code.
			code = CryptoUtils.md5(CryptoUtils.desEncrypt(str, mDesKey));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	public String getserialno() {
		int rand = 0;
		// Redraws until the value is at least 10, so the two-digit suffix keeps every serial at 19
		// characters after the 17-digit timestamp.
		while (rand < 10) {
			rand = (int) (Math.random() * 100);
		}
		DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		Date date = new Date();
		String time = dateFormat.format(date);
		String serialno = time + rand;
		L.d("DEBUG", "serialno" + serialno);
		return serialno;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		try {
			L.d("====", "000000000");
			// Wrapped in try because mPDialog stays null if onPreExecute failed.
			mPDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// result is never null here, since doInBackground always returns "true" or "false".
		if (result.equals("true")) {
			PlamPayWebFee.setOrderUrl(payUrl);
			PlamPayWebFee.PlamPay(mContext, mGameUserId, mFeeMoney, randomCode);
		} else {
			Toast.makeText(mContext, mResultMsg, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			mPDialog = DialogUtils.createProgressDialog(mContext, "请稍候");
			mPDialog.show();
		} catch (Exception e) {
		}
	}
}
