/*
 * Maps an IMSI or operator code to a Chinese mobile operator by its leading MCC+MNC digits, and
 * says whether that operator supports SMS billing, which holds only for CHINA_TELECOM.
 */
package com.branovex.utils;

/**
 * Sim卡的运营商
 * 
 */
public enum EgameSimOperator {

	CHINA_TELECOM(1, "中国电信", new String[] { "46003", "46005" }),
	CHINA_MOBILE(2, "中国移动", new String[] { "46000", "46002", "46007" }),
	CHINA_UNICOM(3, "中国联通", new String[] {"46001","46006"}),
	OTHER(4, "",new String[] {"46020"});

	private int mId;
	private String mName;
	private String[] mCodes;
	/**支持特色短信基地计费的运营商**/
	private final static EgameSimOperator[] mSmsChargeOperators = {CHINA_TELECOM};
	
	private EgameSimOperator(int id, String name, String[] codes) {
		this.mId = id;
		this.mName = name;
		// Copied so that the caller's array cannot change the constant's list.
		mCodes = new String[codes.length];
		System.arraycopy(codes, 0, this.mCodes, 0, codes.length);
	}

	public final int getId() {
		return mId;
	}

	/**基于imsi号判断该sim卡的运营商，其他表示非中国移动，联通，电信，需要进一步判断
	 * @param code QQQQQQ格式的imsi
	 */
	public static EgameSimOperator getSimOperator(String code) {
		// Code must not be null. Prefixes are tried in the order telecom, mobile, unicom, so
		// "460001234567890" starts with "46000" and returns CHINA_MOBILE; the codes of OTHER are
		// never checked, and OTHER is only the fallback.
		for (String chinaTelecomNo : CHINA_TELECOM.mCodes) {
			if (chinaTelecomNo.equals(code) || code.startsWith(chinaTelecomNo)) {
				return CHINA_TELECOM;
			}
		}
		
		for (String chinaMobileNo : CHINA_MOBILE.mCodes) {
			if (chinaMobileNo.equals(code) || code.startsWith(chinaMobileNo)) {
				return CHINA_MOBILE;
			}
		}
		
		for (String chinaUnicom : CHINA_UNICOM.mCodes) {
			if (chinaUnicom.equals(code) || code.startsWith(chinaUnicom)) {
				return CHINA_UNICOM;
			}
		}
		return OTHER;
	}
	
	/**该imsi是否支持基地短信计费，基地支持的运营商：中国电信
	 */
	public static boolean canSmsCharge(String code) {
		EgameSimOperator simOperator = getSimOperator(code);
		return canSmsCharge(simOperator);
	}
	
	/**当前运营商是否支持基地短信计费
	 */
	public static boolean canSmsCharge(EgameSimOperator simOperator) {
		boolean canCharge = false;
		for (EgameSimOperator smsOperator : mSmsChargeOperators) {
			// Compared by id, so any operator with the id 1 counts as chargeable.
			if (smsOperator.getId() == simOperator.getId()) {
				canCharge = true;
				break;
			}
		}
		return canCharge;
	}
}
