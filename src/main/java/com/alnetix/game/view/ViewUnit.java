/*
 * Defines the lifecycle every view unit implements: init, start, per-tick logic, drawing, touch
 * input and release.
 */
package com.alnetix.game.view;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;

public interface ViewUnit
{
	public abstract void onInit();
	public abstract void gameLogic();
	public abstract void onDraw(Drawer g, Paint paint);
	public abstract void onRelease();
	public abstract void onTouchEvent(MotionEvent event);
	public abstract void onStar();
}
