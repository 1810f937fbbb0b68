/*
 * Main city screen built from a head panel and a menu panel that is given the head panel. Touches
 * are routed to the menu first, and the head is drawn after the menu so it paints on top.
 */
package com.alnetix.game.module.game.ui;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.ui.city.CityHeadUI;
import com.alnetix.game.module.game.ui.city.CityMenuUI;

/**
 * 主城界面
 * 
 */
public class CityUI extends SceneBaseUI {

	private CityHeadUI headUI = new CityHeadUI();
	/**
	 * Field initializers run in order, so headUI exists when the menu is built with it.
	 */
	private CityMenuUI menuUI = new CityMenuUI(headUI);

	public CityUI() {
		// Registers the same head panel with the resource fly manager.
		GameInfo.getInstance().getResFlyManager().setHeadUI(headUI);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Short-circuit: the head panel only sees the touch if the menu did not consume it.
		return (menuUI != null && menuUI.onTouchEvent(event)) || (headUI != null && headUI.onTouchEvent(event));
	}

	@Override
	public void onDraw(Drawer g, Paint p) {
		if (menuUI != null) {
			menuUI.onDraw(g, p);
		}
		if (headUI != null) {
			headUI.onDraw(g, p);
		}
	}

	@Override
	public void onRelease() {

	}
}
