/*
 * Carries one set of device details as ten independent String fields with plain getters and
 * setters, so a caller fills it piece by piece and reads each value back unchanged.
 */
package com.velvevo.gameplatform.statistic.bean;

public class DeviceInfos {
	private String cookie;
	/**
	 * The accessors follow these field names exactly (getDeivce, getDeviceToke, getNetwrok), so
	 * code that binds by property name must use the same spelling.
	 */
	private String deivce;
	private String deviceToke;
	private String lang;
	private String netwrok;
	private String os;
	private String osVer;
	private String resolution;
	/**
	 * root is kept as text like the other fields, not as a boolean, so whatever string the caller
	 * sets is passed on as it is.
	 */
	private String root;
	private String wlan;

	public String getCookie() {
		return cookie;
	}

	public String getDeivce() {
		return deivce;
	}

	public String getDeviceToke() {
		return deviceToke;
	}

	public String getLang() {
		return lang;
	}

	public String getNetwrok() {
		return netwrok;
	}

	public String getOs() {
		return os;
	}

	public String getOsVer() {
		return osVer;
	}

	public String getResolution() {
		return resolution;
	}

	public String getRoot() {
		return root;
	}

	public String getWlan() {
		return wlan;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public void setDeivce(String deivce) {
		this.deivce = deivce;
	}

	public void setDeviceToke(String deviceToke) {
		this.deviceToke = deviceToke;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setNetwrok(String netwrok) {
		this.netwrok = netwrok;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setOsVer(String osVer) {
		this.osVer = osVer;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public void setRoot(String root) {
		this.root = root;
	}

	public void setWlan(String wlan) {
		this.wlan = wlan;
	}
}
