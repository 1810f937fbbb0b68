package com.branovex.callback;

public interface SmsResultListener {

	/**
	 * @param type "feeOk" 或 "feeFail"
	 */
	void smsResult(String type, String msg);
}
