/*
 * Holds the payment settings as static fields and hands them out through getters. The pay task
 * reads the result listener from here, and a handler created with the class switches the SEND_SMS
 * flag.
 */
package com.branovex.webfee;

import android.os.Handler;

/**
 * Egame fee main entry
 */
public class EgameFee {

	private static EgameFeeResultListener mEgameFeeResultListener;
	private static long PAY_SMS_TIME = 0;
	private static long PAY_TIME     = 0;
	private static int  mGameId      = 0;
	private static String mCpCode    = "";
	private static String mServiceCode = "";
	public  static boolean SEND_SMS  = false;
	
	protected static Handler mHandler = new SmsSendHandler();
	
	/**
	 * Prefixes the game id with "90", so game id 123 gives "90123", and the default id 0 gives
	 * "900".
	 */
	public static String getCFromer(){
		return "90" + mGameId;
	}
	
	public static String getCpCode() {
		return mCpCode;
	}
	
	public static EgameFeeResultListener getEgameFeeResultListener() {
		return mEgameFeeResultListener;
	}
	
	public static int getGameId() {
		return mGameId;
	}
	
	public static String getServiceCode() {
		return mServiceCode;
	}
}
