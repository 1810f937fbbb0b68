/*
 * Lists the fixed yuan amounts as constants, each with a label and an integer price. Static checks
 * decide whether a money value is allowed for SMS, card, Alipay, hand or Aidou payment. The card
 * checks and the Alipay and hand checks depend on the public ALIPAY, CARDPAY and HANDPAY switches.
 * The SMS check is the only one that matches exact amounts.
 */
package com.branovex.webfee;

/**
 * 电子游戏计费代码
 */
public enum EgameFeeCode {

	ONE_YUAN("1元", 1), 
	TWO_YUAN("2元", 2), 
	FIVE_YUAN("5元", 5),
	TEN_YUAN("10元", 10), 
	FIFTEEN_YUAN("15元", 15), 
	TWENTY_YUAN("20元", 20),
	THIRTY_YUAN("30元", 30), 
	FOURTY_YUAN("40元", 40), 
	FIFTY_YUAN("50元", 50),
	SIXTY_YUAN("60元", 60), 
	SEVENTY_YUAN("70元", 70), 
	EIGHTY_YUAN("80元", 80),
	NINETY_YUAN("90元", 90), 
	HUNDRED_YUAN("100元", 100), 
	HUNDRED_FIFTY_YUAN("150元", 150),
	TWO_HUNDRED_YUAN("200元", 200), 
	TWO_HUNDRED_FIFTY_YUAN("250元", 250), 
	THREE_HUNDRED_YUAN("300元", 300),
	THREE_HUNDRED_FIFTY_YUAN("350元", 350), 
	FOUR_HUNDRED_YUAN("400元", 400), 
	FOUR_HUNDRED_FIFTY_YUAN("450元", 450),
	FIVE_HUNDRED_YUAN("500元", 500);
	
	/**
	 * 短信计费代码
	 */
	private static EgameFeeCode[] mSmsFeeCodes = {ONE_YUAN, TWO_YUAN, FIVE_YUAN, 
		TEN_YUAN, FIFTEEN_YUAN, TWENTY_YUAN};
	
	/**
	 * 中国移动点卡计费代码
	 */
	private static EgameFeeCode[] mChinaMobileCards = {TEN_YUAN, TWENTY_YUAN,
		THIRTY_YUAN, FIFTY_YUAN, HUNDRED_YUAN, THREE_HUNDRED_YUAN, FIVE_HUNDRED_YUAN};
	
	/**
	 * 中国电信计费代码
	 */
	private static EgameFeeCode[] mChinaTelecomCards = {TWENTY_YUAN, THIRTY_YUAN,
		FIFTY_YUAN, HUNDRED_YUAN};
	
	/**
	 * 中国联通计费代码
	 */
	private static EgameFeeCode[] mChinaUnicomCards = {TWENTY_YUAN, THIRTY_YUAN,
		FIFTY_YUAN, HUNDRED_YUAN, THREE_HUNDRED_YUAN, FIVE_HUNDRED_YUAN};
	
	/**
	 * These switches are public and mutable, and the is...FeeMoney checks read them on each call,
	 * so changing one affects every later check.
	 */
	public static boolean ALIPAY  = true;
	public static boolean CARDPAY = true;
	public static boolean HANDPAY = true;
	
	private static EgameFeeCode[] mNullFeeCodes = new EgameFeeCode[0];
	private String name;
	private int mPrice;
	
	/**
	 * The label is the display text, such as "10元". The price is the whole-yuan amount that the
	 * money checks compare against.
	 */
	EgameFeeCode(String name, int price) {
		this.name = name;
		this.mPrice = price;
	}
	
	/**
	 * Returns the internal array rather than a copy, so writes to it change the list for every
	 * caller. The same holds for the telecom and unicom getters.
	 */
	public static EgameFeeCode[] getChinaMobileCards() {
		return mChinaMobileCards;
	}
	public static EgameFeeCode[] getChinaTelecomCards() {
		return mChinaTelecomCards;
	}
	public static EgameFeeCode[] getChinaUnicomCards() {
		return mChinaUnicomCards;
	}
	
	/**
	 * 爱豆计费
	 */
	public static boolean isAidouFeeMoney(int money) {
		// Rejects every amount, whatever the money value.
		return false;
	}
	
	/**
	 * Ignores the amount and returns only the ALIPAY switch.
	 */
	public static boolean isAlipayFeeMoney(int money) {
		return ALIPAY;
	}
	
	public static boolean isChinaMobileCardFeeMoney(int money) {
		// Checks a range, not the card list: any whole amount from 1 to 500 passes while CARDPAY
		// is on. For example, 7 passes and 600 fails.
		return (CARDPAY != false && money >= ONE_YUAN.getPrice() && money <= FIVE_HUNDRED_YUAN
				.getPrice());
	}

	public static boolean isChinaTelecomCardFeeMoney(int money) {
		// The upper bound here is 100, so 150 fails for telecom although it passes the mobile and
		// unicom checks.
		return (CARDPAY != false && money >= ONE_YUAN.getPrice() && money <= HUNDRED_YUAN.getPrice());
	}

	public static boolean isChinaUnicomCardFeeMoney(int money) {
		return (CARDPAY != false && money >= ONE_YUAN.getPrice() && money <= FIVE_HUNDRED_YUAN
				.getPrice());
	}
	
	/**
	 * Ignores the amount and returns only the HANDPAY switch.
	 */
	public static boolean isHandPayFeeMoney(int money) {
		return HANDPAY;
	}
	
	public static boolean isSmsFeeMoney(int money) {
		// Passes only exact matches in the SMS list (1, 2, 5, 10, 15, 20), so 5 returns true and 3
		// returns false.
		boolean ret = false;
		for (EgameFeeCode feeCode : mSmsFeeCodes) {
			if (feeCode.getPrice() == money) {
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	public final String getName() {
		return name;
	}
	
	public final int getPrice() {
		return mPrice;
	}
}
