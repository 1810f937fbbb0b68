/*
 * Lists the four fee channels: three carrier card types and HANDPAY.
 */
package com.branovex.webfee;

/**
 * 计费渠道
 */
public enum EgameFeeChannel {
	CHINA_MOBILE_CARD, CHINA_UNICOM_CARD, CHINA_TELECOM_CARD, HANDPAY
}
