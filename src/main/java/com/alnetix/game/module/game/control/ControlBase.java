/*
 * Abstract base for a control: subclasses supply touch handling, game drawing, a logic step and a
 * release hook.
 */
package com.alnetix.game.module.game.control;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;

public abstract class ControlBase {
	
	
	
	public abstract boolean onTouchEvent(MotionEvent event) ;
	
	public abstract void onDrawGame(Drawer g, Paint paint);
	
	public abstract void gameLogic();
	
	public abstract void onRelease();
	
}
