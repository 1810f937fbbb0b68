package com.alnetix.game.account.util;

/** 签名 */
public class SignHelper {

	/** 获得签名
	 * MD5（cmd+cpId+productId+data+key)，小写 */
	public static String getSign(final String cmd,// 请求命令
			final String cpId,// 游戏编码
			final String productId,// 产品ID
			final String data,// 数据
			final String securityKey) {// 安全密钥
		// Fields are joined with no separators, in the order MD5(cmd+cpId+productId+data+key)
		// documents.
		String sign = cmd + cpId + productId + data + securityKey;
		return MD5.MD5Encode(sign).toLowerCase();
	}

}
