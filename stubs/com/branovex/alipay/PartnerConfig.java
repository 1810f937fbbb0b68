/*
 * Stand-in for the Alipay step's merchant settings (outside Alipay client, not available here: billing is not rebuilt).
 * GetAlipayTask fills them from the server's order reply; the stand-in AliPayWebFee does not use them.
 */
package com.branovex.alipay;

public class PartnerConfig {
	public static String PARTNER = "";
	public static String SELLER = "";
	public static String RSA_PRIVATE = "";
	public static String RSA_ALIPAY_PUBLIC = "";
}
