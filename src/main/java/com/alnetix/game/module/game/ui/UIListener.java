package com.alnetix.game.module.game.ui;

/**
 * UI的触发监听器
 * 
 */
public interface UIListener {
	/**
	 * 关闭UI界面
	 */
	public void exit();
}
