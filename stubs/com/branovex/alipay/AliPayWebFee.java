/*
 * Stand-in for the Alipay pay step (outside Alipay client, not available here: billing is not rebuilt).
 * It answers every order as not paid.
 */
package com.branovex.alipay;

import android.content.Context;
import android.widget.Toast;

public class AliPayWebFee {

	public static void startAliPay(Context context, String callbackUrl, int gameUserId, int money, String transactionId) {
		Toast.makeText(context, "支付宝支付失败", Toast.LENGTH_SHORT).show();
	}
}
