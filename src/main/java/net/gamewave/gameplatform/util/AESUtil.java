/*
 * One static helper: Base64-decode, build the key, decrypt, decode as UTF-8; any exception on the
 * way, such as bad Base64, bad padding or len past the end of src, ends in null.
 */
package net.gamewave.gameplatform.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 服务器响应的解密。密文为Base64文本;AES/ECB/PKCS5Padding,密钥为key的UTF-8字节,
 * 补0或截断到16字节(AES-128);明文为UTF-8。
 */
public final class AESUtil {

	/**
	 * 解密src的前len个字符。
	 * @return 明文,无法解密时为null
	 */
	public static String s_Decryption(String src, int len, String key) {
		try {
			byte[] raw = Base64.decode(src.substring(0, len), Base64.DEFAULT);
			// For example, a 20-byte key keeps its first 16 bytes and a 12-byte key gains four
			// zero bytes.
			byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"));
			return new String(cipher.doFinal(raw), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}
}
