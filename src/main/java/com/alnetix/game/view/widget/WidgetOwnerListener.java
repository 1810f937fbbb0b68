package com.alnetix.game.view.widget;

/** 控件所有者接口 */
public interface WidgetOwnerListener {
	/**
	 * 添加控件
	 * @param widget 控件
	 */
	public void addWidget(WidgetUnit widget);
	/**
	 * 移除控件
	 * @param widget 控件
	 */
	public void removeWidget(WidgetUnit widget);
}
