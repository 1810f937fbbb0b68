/*
 * Pays by sending a fee SMS, then confirms the charge with the server. The constructor builds the
 * SMS body and registers SmsBroadcastReceiver for the sent action. doInBackground sends the
 * message and waits for the static flag EgameFee.SEND_SMS, then polls the result endpoint.
 * onPostExecute unregisters the receiver, shows any limit warning, and passes "feeOk" or "feeFail"
 * with a message to the listener.
 */
package com.branovex.webfee.task;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.Toast;

import com.branovex.callback.SmsResultListener;
import com.branovex.webfee.EgameFee;
import com.branovex.webfee.SmsBroadcastReceiver;
import com.branovex.webfee.common.HexFormatter;
import com.branovex.webfee.common.HttpUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class SmsFeeTask extends AsyncTask<String, Integer, String>{
	private Context mContext;
	private int mFeeMoney;
	private SmsBroadcastReceiver mSmsReceiver;
	private ProgressDialog mProgressDialog;
	private SmsResultListener mListener;
	private String mResultMsg;
	private String mResultKey = "";
	private String mGameUserIdHex;
	private String mSerialnoHex;
	private String mSmsFeeCode;
	private boolean mCanOtherPay = true;

	public SmsFeeTask(Context context, int gameUserId, int feeMoney, SmsResultListener listener, boolean canOtherPay){
		// The shared flag is cleared first so that a value left by an earlier payment is not read
		// as this SMS having been sent.
		EgameFee.SEND_SMS = false;
		this.mContext = context;
		this.mListener = listener;
		this.mFeeMoney = feeMoney;
		this.mCanOtherPay = canOtherPay;
		// Hex form of gameUserId from HexFormatter, given seven "0" pad strings and a length of 7.
		this.mGameUserIdHex = HexFormatter.toPaddedHex(new String[] {"0","0","0","0","0","0","0"}, 7, gameUserId);
		SimpleDateFormat dateFormat = new SimpleDateFormat("HHmmss");
		Calendar cal = Calendar.getInstance();
		// The time of day as HHmmss parsed to an int, so 14:05:09 gives 140509 and 09:05:09 gives
		// 90509.
		Integer currentTime = Integer.parseInt(dateFormat.format(cal.getTime()).toString());
		this.mSerialnoHex = HexFormatter.toPaddedHex(new String[] {"0","0","0","0","0"}, 5, currentTime);
		int fee = mFeeMoney;
		String cpCode = EgameFee.getCpCode();
		String channelId = EgameFee.getServiceCode();
		// The body joins the fee (5 becomes "05", 20 stays "20"), a fixed "11", the cp code, the
		// service code, a fixed block, the user hex and the serial hex.
		mSmsFeeCode = String.format("%1$s%2$s%3$s%4$s%5$s%6$s%7$s",
				fee < 10 ? "0" + fee : String.valueOf(fee),
				"11",
				cpCode,
				channelId,
				"12032100900101MC099182000000000000",
				mGameUserIdHex,
				mSerialnoHex);
		mSmsReceiver = new SmsBroadcastReceiver();
		mContext.registerReceiver(mSmsReceiver, new IntentFilter("com.branovex.webfee.sent"));
	}
	@Override
	protected String doInBackground(String... params) {
		try {
			SmsManager sms = SmsManager.getDefault();
			// The PendingIntent broadcasts the same action the receiver was registered for once
			// the SMS is sent.
			PendingIntent pi = PendingIntent.getBroadcast(mContext, 0, new Intent("com.branovex.webfee.sent"), 0);
			String cmd = mSmsFeeCode;
			// The destination number ends with the first two characters of the body, which are the
			// fee digits, so a fee of 5 gives the suffix "05".
			String catFee = "106500000" + cmd.substring(0, 2);
			sms.sendTextMessage(catFee,
					null,
					cmd,
					pi,
					null);
		} catch (Exception e1) {
			e1.printStackTrace();
			mResultMsg = "短信发送失败";
			return "feeFail";
		}
		// This default message remains if no confirmation arrives.
		mResultMsg = "无法验证短信扣费成功";
		/**
		 * 等待短信发送结果, 最多检测 30次
		 */
		boolean smsPaidSucced = false;
		// Sleeps one second per round until SEND_SMS becomes true, so the wait lasts at most about
		// 30 seconds.
		for(int i=0; i< 30; i++){
			try {
				if(i < 30 && !EgameFee.SEND_SMS){
					Thread.sleep(1000);
				}else{
					break;
				}
			} catch (Exception e) {
			}
		}
		if(EgameFee.SEND_SMS){
			// Switches the dialog text to the verification message on the UI thread.
			publishProgress();
			EgameFee.SEND_SMS = false;
			// Up to 10 queries, with a 3 second sleep after each non-zero resultcode. A resultcode
			// of 0 ends the loop and counts as paid only when resultKey is "00". An exception
			// skips the sleep, so the next attempt follows at once.
			for(int i=0; i<10; i++){
				try {
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
					Calendar cal = Calendar.getInstance();
					String requestDay = dateFormat.format(cal.getTime());
					// The user hex, serial hex and full SMS body sent here are the same values
					// that went into the SMS.
					String url = "http://203.0.113.10:8084/sns-clientV4/BSDK/action/resultOfSMS.json?gameUserId=" + mGameUserIdHex + "&requestDay=" + requestDay + "&serialno=" + mSerialnoHex + "&smscontent=" + mSmsFeeCode;
					Log.d("URLS", "getresultOfSMS:" + url);
					String respStr = HttpUtil.httpGet(url);
					JSONObject json = new JSONObject(respStr);
					JSONObject jResult = json.getJSONObject("result");
					int resultcode = jResult.optInt("resultcode", 1);
					mResultMsg = jResult.optString("resultmsg", ""); //保存服务器返回的错误信息
					if(resultcode == 0){
						mResultKey = json.optString("resultKey", "");
						if(mResultKey.equals("00")){ // 支付成功
							smsPaidSucced = true;
							break;
						}else{
							smsPaidSucced = false;
							break;
						}
					}else{ // 接口返回 失败
						Thread.sleep(3 * 1000);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(smsPaidSucced){
				return "feeOk";
			}
			return "feeFail";
		}else{
			return "feeFail";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try{
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}catch(Exception e){}
		try{
			mContext.unregisterReceiver(mSmsReceiver);
		}catch(Exception e){}
		if(mListener != null){
			// Keys "07" and "08" arrive with a zero resultcode. They add a toast before the
			// listener call, and then the key is cleared.
			if(mResultKey.equals("07")){//计费达到每日上限
				String msg = "您今日使用短代充值超出限额";
				if(mCanOtherPay){
					msg += "，请选择其他计费方式";
				}
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				mResultKey = "";
			}else if(mResultKey.equals("08")){//计费达到每月上限
				String msg = "您当月使用短代充值超出限额";
				if(mCanOtherPay){
					msg += "，请选择其他计费方式";
				}else{
					msg += " ";
				}
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				mResultKey = "";
			}
			// The listener receives "feeOk" or "feeFail" with the last message that was set.
			mListener.smsResult(result, mResultMsg);
		}
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.mProgressDialog = ProgressDialog.show(
				mContext, null, "短信发送中，请稍候...", true);
	}
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		this.mProgressDialog.setMessage("支付验证中，请稍候...");
	}
}
