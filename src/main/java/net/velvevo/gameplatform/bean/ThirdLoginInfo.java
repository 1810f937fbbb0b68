/*
 * Copies three string entries from a map into fields; getSfrom with getFrom and getContent with
 * getPassword are pairs of aliases.
 */
package net.velvevo.gameplatform.bean;

import java.util.HashMap;

/**
 * 第三方登录的结果:sfrom、platform和content(第三方的凭据)。
 */
public class ThirdLoginInfo {

	private String sfrom;
	private String platform;
	private String content;

	public ThirdLoginInfo(HashMap map) {
		// A missing key leaves its field null, a value that is not a String throws
		// ClassCastException, and a null map throws NullPointerException.
		sfrom = (String) map.get("sfrom");
		platform = (String) map.get("platform");
		content = (String) map.get("content");
	}

	public String getSfrom() {
		return sfrom;
	}

	public String getFrom() {
		return sfrom;
	}

	public String getPlatform() {
		return platform;
	}

	public String getContent() {
		return content;
	}

	/** 没有保存过时为null */
	public String getPassword() {
		return content;
	}

	@Override
	public String toString() {
		// Values are joined without URL encoding, and a null field appears as the text null.
		return "sfrom=" + sfrom + "&platform=" + platform + "&content=" + content;
	}
}
