/*
 * Adds a selected flag to AmountItem; it starts false and has no getter.
 */
package net.velvevo.gameplatform.bean;

/**
 * 电信短信充值的金额,第一项默认选中。
 */
public class CtmAmount extends AmountItem {

	private boolean selected;

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
