/*
 * Builds request strings for the fee server. One method builds the login query from the app
 * version, device id, the stored user, a saved user agent and fixed values. The other forms the
 * key-fetch URL for a given fromer.
 */
package com.branovex.webfee.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.branovex.utils.UserInfoStore;
import com.branovex.webfee.beans.UserInfo;

/**
 * 封装请求参数
 */
public final class ApiRequests {

	/**
	 * 构造登录所需的参数
	 * @param context
	 */
	public static String buildLoginParams(Context context) {
		PackageInfo pInfo;
		int versionCode = 0;
		// If the package lookup fails, the stack trace is printed and versionCode stays 0, so
		// LOGVERSION=0 is sent.
		try {
			pInfo = context.getPackageManager().getPackageInfo(
					context.getApplicationInfo().packageName, 0);
			versionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		
		// getDeviceId needs the READ_PHONE_STATE permission and throws SecurityException without
		// it.
		@SuppressWarnings("deprecation")
		String LOGMEID = tm.getDeviceId();

		UserInfo user = UserInfoStore.getUserInfo(context);

		// Without a stored user, the query sends user id 0 and the eleven-zero phone placeholder.
		int userId = 0;
		String phoneNum = "00000000000";
		if (user != null) {
			userId = user.getUserID();
			phoneNum = user.getPhoneNumber();
		}

		SharedPreferences settings = context.getSharedPreferences(
				"game", Context.MODE_PRIVATE);
		// Reads "UA" from the private "game" preferences. If it was never saved, the default value
		// is used.
		String LOGUA = settings.getString("UA", "MOT-XT800");

		String LOGIMSI = "143305550";
		String FROMER = "10030302";
		String CHANNEL = ""; 
		String SUBCHANNEL = "";
		
		// Values are appended without URL encoding, in a fixed order. With no user and no saved UA
		// the query starts "LOGUSERID=0&LOGUA=MOT-XT800&CHANNEL=&SUBCHANNEL=&…" and ends with
		// "LOGVERSION=" and the version code.
		StringBuilder sb = new StringBuilder();
		sb.append("LOGUSERID=").append(userId).append("&");
		sb.append("LOGUA=").append(LOGUA).append("&");
		sb.append("CHANNEL="+CHANNEL+"&");
		sb.append("SUBCHANNEL="+SUBCHANNEL+"&");
		sb.append("LOGIMSI=").append(LOGIMSI).append("&");
		sb.append("LOGMEID=").append(LOGMEID).append("&");
		sb.append("PHONENUM=").append(phoneNum).append("&");
		sb.append("FROMER=").append(FROMER).append("&");
		sb.append("LOGVERSION=").append(versionCode);

		return sb.toString();
	}
	
	/**
	 * 获取秘钥的URL
	 * @param fromer
	 */
	public static String getEncryptKeyUrl(String fromer) {
		// The fromer is appended as given. HttpUtil.httpGet later swaps the host part for the
		// configured server.
		String url = "http://203.0.113.10:8084/sns-clientV4/BSDK/action/getEncryptKey.json?fromer="+fromer;
		Log.d("URLS", "getEncryptKey:" + url);
		return url;
	}
}
