/*
 * Holds a reply's result code and error text: setResult and setErrorInfo fill what getCode and
 * getMessage read back.
 */
package net.velvevo.gameplatform.bean;

/**
 * 响应中的info:result为结果码(0成功),errorinfo为提示。
 */
public final class ParseResult {

	private int code;
	private String message;

	public void setResult(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setErrorInfo(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
