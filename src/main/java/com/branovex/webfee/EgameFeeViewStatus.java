/*
 * Names which view the fee screen shows: the charge type choice, one of three card forms, or
 * AIDOU_CHARGE.
 */
package com.branovex.webfee;

/**
 * 计费界面当前显示的视图
 */
public enum EgameFeeViewStatus {
	CHARGE_TYPE, CARD_CHINA_MOBILE, CARD_CHINA_TELECOM, CARD_CHINA_UNICOM, AIDOU_CHARGE
}
