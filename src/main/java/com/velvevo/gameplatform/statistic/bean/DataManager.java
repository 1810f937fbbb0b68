/*
 * Decrypts statistic-server replies and reads either the info status or one value from data.
 */
package com.velvevo.gameplatform.statistic.bean;

import net.gamewave.gameplatform.util.AESUtil;
import net.velvevo.gameplatform.bean.ParseResult;

import org.json.JSONObject;

/**
 * 统计服务器响应的解析。响应用统计SDK的密钥AES加密，明文为
 * {"info":{"result":"0","errorinfo":""},"data":{...}}
 */
public final class DataManager {
	private static DataManager instance = null;

	private DataManager() {
	}

	public static synchronized DataManager getInstance() {
		if (instance == null) {
			instance = new DataManager();
		}
		return instance;
	}

	private JSONObject decrypt(String params) throws Exception {
		// A null from AESUtil or non-JSON plaintext makes the JSONObject constructor throw, which
		// both callers turn into null.
		return new JSONObject(AESUtil.s_Decryption(params, params.length(), "YOUR_AES_KEY"));
	}

	/**
	 * 验证返回结果，无法解析时为null
	 */
	public ParseResult validateResult(String params) {
		try {
			JSONObject info = decrypt(params).getJSONObject("info");
			ParseResult result = new ParseResult();
			// result arrives as text and is parsed to int; text such as "ok" throws and the method
			// returns null rather than a failed result.
			result.setResult(Integer.parseInt(info.getString("result")));
			result.setErrorInfo(info.getString("errorinfo"));
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 解析data：840 授权token，841 临时会话；无法解析时为null
	 */
	public Object jsonParse(String params, int type) {
		try {
			JSONObject data = decrypt(params).getJSONObject("data");
			switch (type) {
				case 840:
					return data.getString("token");
				case 841:
					return data.getString("session");
				// Any other type returns null, the same as a parse error.
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
