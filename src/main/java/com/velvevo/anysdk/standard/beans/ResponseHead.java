/*
 * Carries the outcome of a request; only status can be read back, while the request code, error
 * message and code have setters only.
 */
package com.velvevo.anysdk.standard.beans;

/**
 * status 1 成功，-1 失败
 */
public class ResponseHead {
	private int requestCode;
	private int status;
	private String errorMsg;
	private String code;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
