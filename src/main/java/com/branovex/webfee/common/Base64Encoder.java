package com.branovex.webfee.common;

import android.util.Base64;

public final class Base64Encoder {

	public Base64Encoder(Object unused) {
	}

	/**
	 * Base64, CRLF after every 76 characters, none at the end
	 */
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.CRLF).trim();
	}
}
