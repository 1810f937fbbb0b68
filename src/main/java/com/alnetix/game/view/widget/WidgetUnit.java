/*
 * Base for a screen widget that an owner holds. Subclasses supply init, touch, draw and release,
 * and, as a button owner, they receive their buttons' events. Leaving the UI detaches the widget
 * from its owner, then hides it, then frees its resources.
 */
package com.alnetix.game.view.widget;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/** 控件类 */
public abstract class WidgetUnit implements ButtonOwnerLisener{
	/** 是否显示 */
	public boolean isShow;
	/** 控件所有者接口 */
	private WidgetOwnerListener listener;
	
	/** 控件类 */
	public WidgetUnit(WidgetOwnerListener listener){
		this.listener = listener;
	}
	/** 初始化，添加到界面 */
	public abstract boolean onInit();
	/** 每帧逻辑 */
	public void gameLogic(){
		
	}
	/** 触屏事件 */
	public boolean onTouchEvent(MotionEvent event) {
		// Passes the event's coordinates and getAction() straight to the abstract overload, with
		// no masking of the action value.
		return onTouchEvent(event.getX(), event.getY(), event.getAction());
	}
	/** 触屏事件 */
	public abstract boolean onTouchEvent(float x, float y, int actionType);
	/** 绘制 */
	public abstract void onDraw(Drawer canvas, Paint paint);
	/** 释放资源 */
	public abstract void onRelease();
	
	// ********************* 一些通用方法 *********************
	/** 移除界面 */
	public void onExitUI(){
		listener.removeWidget(this);
		isShow = false;
		onRelease();
	}
}
