/*
 * Hashes strings with MD5 into lowercase hex and encrypts them with DES into Base64; both methods
 * turn text into bytes with the platform default charset.
 */
package com.branovex.utils;

import com.branovex.webfee.common.Base64Encoder;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class CryptoUtils {
	
	public static String md5(String sInput) {
		// Null or empty input gets a warning on standard error and returns null, and a missing MD5
		// provider also returns null.
		if (sInput == null || sInput.length() == 0) {
			System.err.println("警告 ： 空字符串不可以作MD5加密 !");
			return null;
		}
		
		StringBuffer oStringBuffer = new StringBuffer();
		
		try {
			MessageDigest oMessageDigest = MessageDigest.getInstance("MD5");
			oMessageDigest.update(sInput.getBytes());
			byte tArrayByte[] = oMessageDigest.digest();
			for (int i = 0; i < tArrayByte.length; i++) {
				// Each byte becomes two hex digits: a byte below 0x10, such as 0x0a, gives "a", so
				// a leading zero is added to make "0a", and the 16-byte digest always yields 32
				// characters.
				if ((tArrayByte[i] & 0xff) < 0x10) {
					oStringBuffer.append("0"+Integer.toHexString(tArrayByte[i]&0xFF));
				}else {
					oStringBuffer.append(Integer.toHexString(tArrayByte[i]&0xFF));
				}
			}
			return oStringBuffer.toString();
		} catch (NoSuchAlgorithmException e) {
			System.err.println("当请求特定的加密算法<MD5>而它在该环境中不可用时抛出此异常");
		}
		
		return null;
	}
	
	
	
	public static String desEncrypt(String sInput, String sKey) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		SecureRandom sr = new SecureRandom();
		
		// DESKeySpec takes the first 8 bytes of the key and throws InvalidKeyException when there
		// are fewer.
		DESKeySpec dks = new DESKeySpec(sKey.getBytes());
		
		SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
		
		SecretKey secretKey = skf.generateSecret(dks);
		
		// Without a mode or padding in the name, the provider's defaults are used.
		Cipher cipher = Cipher.getInstance("DES");
		
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, sr);
		
		byte[] encryptedData = cipher.doFinal(sInput.getBytes());
		
		new Base64Encoder(null);
		return Base64Encoder.encode(encryptedData);
	}
}
