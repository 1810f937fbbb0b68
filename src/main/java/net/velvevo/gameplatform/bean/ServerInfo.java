/*
 * Holds one game server's fields as strings, plus a selected flag kept only in memory. Several
 * getters are aliases: getServerName, getName and getServer_name share one field, as do
 * getServerNo and getZone, getNew and getNewFlag, getCommand and getRecommendFlag, and getStatus
 * and getMaintenanceFlag. enabled, open and openTime have setters but no getters in this class.
 */
package net.velvevo.gameplatform.bean;

/**
 * 游戏区服。
 */
public class ServerInfo {

	private String serverId;
	private String serverNo;
	private String serverName;
	private String serverUrl;
	/**
	 * Flags such as enabled, net, isNew, full and show are stored as the strings given and never
	 * parsed here, so callers compare the text themselves.
	 */
	private String enabled;
	private String net;
	private String isNew;
	private String command;
	private String full;
	private String show;
	private String showDesc;
	private String open;
	private String openTime;
	private String status;
	/**
	 * Changed only through setSelected; starts false for each new object.
	 */
	private boolean selected;

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerNo() {
		return serverNo;
	}

	/** 区号 */
	public String getZone() {
		return serverNo;
	}

	public void setServerNo(String serverNo) {
		this.serverNo = serverNo;
	}

	public String getServerName() {
		return serverName;
	}

	public String getName() {
		return serverName;
	}

	public String getServer_name() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public String getNet() {
		return net;
	}

	public void setNet(String net) {
		this.net = net;
	}

	public String getNew() {
		return isNew;
	}

	public String getNewFlag() {
		return isNew;
	}

	public void setNew(String isNew) {
		this.isNew = isNew;
	}

	public String getCommand() {
		return command;
	}

	public String getRecommendFlag() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getFull() {
		return full;
	}

	public void setFull(String full) {
		this.full = full;
	}

	public String getShow() {
		return show;
	}

	public void setShow(String show) {
		this.show = show;
	}

	public String getShowDesc() {
		return showDesc;
	}

	public void setShowDesc(String showDesc) {
		this.showDesc = showDesc;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	/** "1"为维护中;响应中没有这一项 */
	public String getStatus() {
		return status;
	}

	/**
	 * Reads the same field as getStatus, so it is null whenever status was never set.
	 */
	public String getMaintenanceFlag() {
		return status;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
