/*
 * Callback run when a button is first pressed, given that button's type.
 */
package com.alnetix.game.view.widget.button;

/** 按钮按下 */
public interface ButtonDownListener {
	public void callButtonDown(int type);
}
