/*
 * Holds a set of string fields and two untyped lists, and lets one object also serve as a login
 * response by mapping its readers onto those fields: session reads id, uid and user id read name,
 * account reads link, nickname reads extra, and the server list reads subItems. Whatever a caller
 * stores through setId, setName, setLink, setExtra or setSubItems is what these readers return.
 */
package net.velvevo.gameplatform.bean;

import java.util.ArrayList;
import java.util.List;

/** 第三方配置 */
public class PlatformConfig {

	/** 唯一标识 */
	private String id;
	private String name;
	private String desc;
	private String link;
	private String remark;
	private String extra;
	private String flag;

	private List items;
	/**
	 * subItems is read back by getServerList, and stays null until a server list is set.
	 */
	private List subItems;

	/** 为空时先创建列表 */
	public final List getItems() {
		// The list is made on first read, so callers can add to it without a null check; after
		// setItems(null) the next call makes a new empty list.
		if (items == null) {
			items = new ArrayList<String>();
		}
		return items;
	}

	public final void setFlag(String flag) {
		this.flag = flag;
	}

	public final void setSubItems(List subItems) {
		this.subItems = subItems;
	}

	public final String getFlag() {
		return flag;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	public final void setItems(List items) {
		this.items = items;
	}

	public final String getExtra() {
		return extra;
	}

	public final void setLink(String link) {
		this.link = link;
	}

	public final String getLink() {
		return link;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getId() {
		return id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	/** 登录响应的session */
	public final String getSession() {
		// Session and id share one field: after setId("abc"), getSession() returns "abc".
		return id;
	}

	/** 登录响应的uid */
	public final String getUid() {
		return name;
	}

	public final String getUserId() {
		// Same field as getUid and getName, so all three always return the same value.
		return name;
	}

	/** 邮箱、手机号或用户名 */
	public final String getAccount() {
		return link;
	}

	public final String getNickname() {
		return extra;
	}

	/** 区服列表(ServerInfo) */
	public final List getServerList() {
		return subItems;
	}

}
