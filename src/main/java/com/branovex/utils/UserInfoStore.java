/*
 * Keeps the user's id, account, nickname, IMSI and phone number in the "user" preferences,
 * mirrored as JSON in egame/userinfo.txt on external storage, and keeps string values under the
 * "encryptKey" preferences. Reads prefer the preferences; when they hold no user, the file is read
 * and, if valid, copied back into them.
 */
package com.branovex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.branovex.webfee.beans.UserInfo;
import com.branovex.webfee.common.FileUtils;
import com.branovex.webfee.common.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相关信息的本地存取
 */
public final class UserInfoStore {

	
	private static UserInfo readUserInfoFile() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String parentPath = Environment.getExternalStorageDirectory().getPath();
			final String storeFile = parentPath + "//egame//userinfo.txt";
			String data = FileUtils.readFile(storeFile);
			// A user comes back only when storage is mounted, the text parses as JSON and userId
			// is above zero; missing string keys become empty strings through optString, and every
			// other case gives null.
			if (data != null && !"".equals(data)) {
				int userId = 0;
				JSONObject obj;
				try {
					obj = new JSONObject(data);
					userId = obj.optInt("userId");
					if (userId > 0) {
						String account = obj.optString("account");
						String nickname = obj.optString("nickname");
						String imsi = obj.optString("loginImsi");
						String phoneNumber = obj.optString("phoneNumber");
						return new UserInfo(userId, account, nickname, imsi, phoneNumber);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}
		return null;

	}
	
	public static UserInfo getUserInfo(Context context) {
		SharedPreferences isFirst = context.getSharedPreferences("user", 0);
		int userId = isFirst.getInt("userId", 0);
		UserInfo info = null;
		// A userId of 0, which is the default when the key is absent, means no stored user.
		if (userId != 0) {
			String account = isFirst.getString("account", "");
			String nickname = isFirst.getString("nickname", "");
			String imsi = isFirst.getString("loginImsi", "");
			String phoneNumber = isFirst.getString("phoneNumber", "");
			info = new UserInfo(userId, account, nickname, imsi, phoneNumber);
		} else {
			
			info = readUserInfoFile();
			if (info != null) {
				// Saving also rewrites the file with the values just read from it.
				saveUserInfo(context, info);
			}
		}
		
		return info;
	}
	
	public static String getEncryptValue(Context context, String key) {
		SharedPreferences isFirst = context.getSharedPreferences("encryptKey", 0);
		// Returns an empty string when the key was never saved.
		String value = isFirst.getString(key,"");
		return value;
	}
	
	
	
	public static void saveUserInfo(Context context, UserInfo info) {
		SharedPreferences setting = context.getSharedPreferences("user", 0);
		// commit writes the preferences synchronously before the file copy is made.
		setting.edit().putInt("userId", info.getUserID()) 
						.putString("account", info.getAccount()) 
						.putString("nickname", info.getNickname()) 
						.putString("loginImsi", info.getImsi())
						.putString("phoneNumber", info.getPhoneNumber())
						.commit();
		
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String parentPath = Environment.getExternalStorageDirectory().getPath();
			final String storeFile = parentPath + "//egame//userinfo.txt";
			JSONObject jo = new JSONObject();
			// If a put fails, the file still gets the fields put before it.
			try {
				jo.put("userId", info.getUserID());
				jo.put("account", info.getAccount());
				jo.put("nickname", info.getNickname());
				jo.put("loginImsi", info.getImsi());
				jo.put("phoneNumber", info.getPhoneNumber());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			FileUtils.writeFile(storeFile, jo.toString(), "utf-8");
		} else {
			L.d("没有插入存储卡");
		}
	}
	
	public static void saveEncryptValue(Context context, String key ,String value) {
		SharedPreferences setting = context.getSharedPreferences("encryptKey", 0);
		setting.edit().putString(key, value).commit();


	}
}
