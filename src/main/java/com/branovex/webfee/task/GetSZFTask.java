/*
 * Runs a prepaid-card payment in the background. It fetches or reuses a cached encryption key for
 * mFromer, submits the card details with a signed validate code, then polls a result endpoint
 * until the payment settles or the attempts run out. Every return path of doInBackground sets
 * mResultMsg, which onPostExecute toasts after dismissing the progress dialog that onPreExecute
 * created. The result is the string "true" or "false", and on "true" a hosting
 * EgameSdkWebFeeActivity is finished.
 */
package com.branovex.webfee.task;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.branovex.utils.DialogUtils;
import com.branovex.utils.CryptoUtils;
import com.branovex.utils.UserInfoStore;
import com.branovex.webfee.EgameFee;
import com.branovex.webfee.EgameFeeChannel;
import com.branovex.webfee.EgameFeeViewStatus;
import com.branovex.webfee.common.ApiRequests;
import com.branovex.webfee.common.HttpUtil;
import com.branovex.webfee.common.L;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class GetSZFTask extends AsyncTask<String,Void,String>{
	private Context mContext;
	private EgameFeeViewStatus mCardType;
	private int mGameId;
	private int mGameUserId;
	private int mFeeMoney;
	private String mFromer;
	private String mCardNo;
	private String mCipher;
	private String mDenomination;
	private String mDesKey = "" ;//加密密钥
	private String mResultMsg = "";//计费后返回的信息
	private ProgressDialog mPDialog;

	public GetSZFTask(Context mContext, EgameFeeViewStatus mCardType,
			int mGameId, int mGameUserId, int mFeeMoney, String mFromer,
			String mCardNo, String mCipher, String mDenomination) {
		super();
		this.mContext = mContext;
		this.mCardType = mCardType;
		this.mGameId = mGameId;
		this.mGameUserId = mGameUserId;
		this.mFeeMoney = mFeeMoney;
		this.mFromer = mFromer;
		this.mCardNo = mCardNo;
		this.mCipher = mCipher;
		this.mDenomination = mDenomination;
	}
	@Override
	protected String doInBackground(String... params) {
		String ret;
		try {

			String url;
			String respStr;
			JSONObject json;
			JSONObject jResult;
			int resultcode;
			L.d("wz", "密钥1：" + (TextUtils.isEmpty(mDesKey) ? "" : "***"));
			// The key is looked up in UserInfoStore by mFromer first, and a non-empty stored key
			// skips the key request entirely.
			mDesKey = UserInfoStore.getEncryptValue(mContext, mFromer);

			L.d("wz", "密钥2：" + (TextUtils.isEmpty(mDesKey) ? "" : "***"));
			if(TextUtils.isEmpty(mDesKey)){
				L.d("wz", "没有加密密钥，请求网络");
				url = ApiRequests.getEncryptKeyUrl(mFromer);
				respStr = HttpUtil.httpGet(url);
				json = new JSONObject(respStr);
				jResult = json.getJSONObject("result");
				// Any resultcode other than the string "0", including a missing one, becomes -1,
				// so the task fails with the server's message.
				resultcode = jResult.optString("resultcode").equals("0") ? 0 : -1;
				if(resultcode != 0){
					mResultMsg = jResult.optString("resultmsg");
					return "false";
				}else{
					mDesKey = json.optString("desKey", "");
					// Storing the key means later tasks with the same fromer reuse it without a
					// network call.
					UserInfoStore.saveEncryptValue(mContext, mFromer, mDesKey);
				}
			}
			L.d("wz", "加密密钥:" + (TextUtils.isEmpty(mDesKey) ? "" : "***"));
			int card;
			// The card type maps to the numeric cardType parameter: mobile 0, unicom 1, telecom 2,
			// and any other value -1.
			if(mCardType == EgameFeeViewStatus.CARD_CHINA_MOBILE){
				card = 0;
			}else if(mCardType == EgameFeeViewStatus.CARD_CHINA_UNICOM){
				card = 1;
			}else if(mCardType == EgameFeeViewStatus.CARD_CHINA_TELECOM){
				card =2;
			}else {
				card = -1;
			}
			L.d("wz", "神舟付请求:" + card);
			String serialno = getserialno();
			// The validate code is built from this same serialno, so the serial sent in the
			// request must come from this single getserialno call.
			String validatecode = getSZFvalidatecode(serialno, mCardNo, mFromer, mDesKey); //获取卡验证码
			String cardno = mCardNo;
			String cipher=mCipher;
			String denomination=mDenomination;
			int gameId=mGameId;
			int gameUserId=mGameUserId;
			int money=mFeeMoney;
			// Only the card number and cipher are URL-encoded; the other values are appended as
			// they are.
			url = "http://203.0.113.10:8084/sns-clientV4/BSDK/pay/requestForSZF.json?gameGold="+mFeeMoney+"&serialno="+serialno+"&cardType="+card+"&cardno="+URLEncoder.encode(cardno, "UTF-8")+"&cipher="+URLEncoder.encode(cipher, "UTF-8")+"&denomination="+denomination+"&money="+money+"&gameId="+gameId+"&gameUserId="+gameUserId+"&fromer="+mFromer+"&validatecode="+validatecode;
			// Only the part before '?' is logged, which keeps the card number and cipher out of
			// the log.
			Log.d("URLS", "getRequestForSZFUrl:" + url.substring(0, url.indexOf('?')));
			respStr = HttpUtil.httpGet(url);
			json = new JSONObject(respStr);
			jResult = json.getJSONObject("result");
			resultcode = jResult.optString("resultcode").equals("0") ? 0 : -1;
			if(resultcode == 0){
				String transactionid = json.optString("transactionId","");
				L.d("transactionId", transactionid);
				// Polls up to 10 times with a 3 second sleep after each non-zero result. A pending
				// payment therefore gives up after about 30 seconds plus request time and returns
				// "false" with the last server message.
				for(int i=0; i < 10; i++){
					L.d("神舟付查询结果循环：", String.valueOf(i));
					url = "http://203.0.113.10:8084/sns-clientV4/BSDK/pay/resultOfSZF.json?transactionId="+transactionid;
					Log.d("URLS", "getResultOfSZFUrl:" + url);
					respStr = HttpUtil.httpGet(url);
	        		json = new JSONObject(respStr);
	        		jResult = json.getJSONObject("result");
	        		// Here resultcode is read as an int that defaults to 1, unlike the string
	        		// comparison used for the submit response.
	        		resultcode = jResult.optInt("resultcode", 1);
	        		if(resultcode == 0){
	            		mResultMsg = jResult.optString("resultmsg", "");
	            		return "true";
	        		}else{
	        			mResultMsg = jResult.optString("resultmsg", "");
	        			Thread.sleep(3 * 1000);
	        		}
				}
				return "false";
			}else{
				mResultMsg = jResult.optString("resultmsg", "");
				return "false";
			}

		} catch (Exception e) {
			// Any exception lands here, including a JSON parse failure or a missing "result"
			// object, and is reported as a network error.
			e.printStackTrace();
			mResultMsg = "网络异常，请检查网络";
			ret = "false";
			return ret;
		}
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try{
			mPDialog.dismiss();
		}catch(Exception e){
		}
		Toast.makeText(mContext, mResultMsg, Toast.LENGTH_SHORT).show();
		// result cannot be null here, because doInBackground only returns "true" or "false".
		if(result.equals("true")){
			if(EgameFee.getEgameFeeResultListener() != null){
				EgameFeeChannel channel = EgameFeeChannel.CHINA_MOBILE_CARD;
				if(mCardType == EgameFeeViewStatus.CARD_CHINA_UNICOM){
					channel = EgameFeeChannel.CHINA_UNICOM_CARD;
				}else if(mCardType == EgameFeeViewStatus.CARD_CHINA_TELECOM){
					channel = EgameFeeChannel.CHINA_TELECOM_CARD;
				}
				EgameFee.getEgameFeeResultListener();
			}
			// The screen is closed only when the task was started with the fee activity as its
			// context.
			if(mContext instanceof EgameSdkWebFeeActivity){
				((EgameSdkWebFeeActivity)mContext).finish();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try{
			// If the dialog cannot be built, the exception is swallowed and mPDialog stays null;
			// the guarded dismiss in onPostExecute tolerates that.
			mPDialog = DialogUtils.createProgressDialog(mContext, "请稍候");
			mPDialog.show();
		}catch(Exception e){

		}
	}
	/**
	 * Concatenates serialno, card number and fromer, DES-encrypts the text with the key, turns
	 * CRLF into LF, then MD5-hashes it. If any step throws, null is returned.
	 */
	public String getSZFvalidatecode(String serialno,String cardno,String fromer,String key){//获取神舟付加密串
		String validatecode = null;
		L.d("DEBUG","serialno="+serialno+" | fromer="+fromer);
		String source = serialno+cardno+fromer;
		try {
			// Normalising line breaks before hashing makes the digest independent of whether the
			// encrypted text wraps with CRLF or LF.
			validatecode = CryptoUtils.md5(CryptoUtils.desEncrypt(source, key).replaceAll("\r\n", "\n"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		L.d("DEBUG", "验证码:"+validatecode+" souce:"+source);
		return validatecode;
	}
	@SuppressLint("SimpleDateFormat")
	public String getserialno(){//获取流水号：时间戳加两位随机数
		int serialno = 0;
		// The loop redraws until the value is 10 to 99, so the suffix is always two digits: a draw
		// of 7 is rejected, while 42 appends "42".
		while(serialno < 10){
			serialno =(int) (Math.random()*100);
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");//设置日期格式

		String datetime =df.format(new Date());// new Date()为获取当前系统时间

		String s=datetime+serialno;
		L.d("DEBUG","serialno"+s);
		return s;
	}
}
