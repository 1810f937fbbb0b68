/*
 * Describes one pay channel and the amounts it offers, filled through setters. Several getters are
 * aliases: getCode and getChannelCode return the same code, getIconUrl returns the off-switch icon
 * and getSelectedIconUrl the on-switch icon. setAmounts keeps the given AmountItem list and
 * rebuilds a parallel list of their amount texts, so both lists stay in the same order.
 */
package net.velvevo.gameplatform.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付渠道,id即channelid,code为渠道代码(VelvevoConfig.bankNames等)。
 */
public class PayChannel {

	private String id;
	private String icon;
	private String desc;
	private String name;
	private String code;
	private boolean jump;
	private String offSwitchIcon;
	private String onSwitchIcon;
	/**
	 * Index of the channel's group, passed with itemIndex to showChannelContent when the channel
	 * row is tapped.
	 */
	private int groupIndex;
	/**
	 * Index of the channel within its group.
	 */
	private int itemIndex;
	private String groupId;
	private List amountItems = new ArrayList();
	private List amounts = new ArrayList();

	public String getChannelId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getChannelCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setJump(boolean jump) {
		this.jump = jump;
	}

	public String getIconUrl() {
		return offSwitchIcon;
	}

	public void setOffSwitchIcon(String offSwitchIcon) {
		this.offSwitchIcon = offSwitchIcon;
	}

	public String getSelectedIconUrl() {
		return onSwitchIcon;
	}

	public void setOnSwitchIcon(String onSwitchIcon) {
		this.onSwitchIcon = onSwitchIcon;
	}

	public int getGroupIndex() {
		return groupIndex;
	}

	public void setGroupIndex(int groupIndex) {
		this.groupIndex = groupIndex;
	}

	public int getItemIndex() {
		return itemIndex;
	}

	public void setItemIndex(int itemIndex) {
		this.itemIndex = itemIndex;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/** AmountItem列表 */
	public List getAmountItems() {
		return amountItems;
	}

	/** 同一组金额的文本,每次返回同一个列表 */
	public List getAmounts() {
		return amounts;
	}

	public void setAmounts(List items) {
		amountItems = items;
		// A new list is built rather than the old one cleared, so a list handed out earlier by
		// getAmounts keeps the old texts.
		amounts = new ArrayList();
		for (Object item : items) {
			// Each element must be an AmountItem, or this throws ClassCastException. Example:
			// items for 10 and 50 give amounts "10" and "50".
			amounts.add(((AmountItem) item).getAmount());
		}
	}
}
