/*
 * Holds one charge point's code, service id, title, game name and order number as strings filled
 * by setters, with no getters here.
 */
package net.velvevo.gameplatform.bean;

/**
 * 计费点信息。
 */
public class GameItemInfo {

	private String code;
	private String cpServiceId;
	private String title;
	private String gameName;
	private String orderNo;

	public void setCode(String code) {
		this.code = code;
	}

	public void setCpServiceId(String cpServiceId) {
		this.cpServiceId = cpServiceId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
