/*
 * Rectangular touch button. A press inside rect fires the optional down listener and marks the
 * button down. A release while down clears that state; if the release is still inside rect, it
 * plays the button sound and reports the button's type to the owner. The type value lets one owner
 * tell several buttons apart. Drawing is left to callers, apart from a text label fitted into
 * rect.
 */
package com.alnetix.game.view.widget.button;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.module.music.SoundManager;

/** 通用按钮 ，大小为rect*/
public class ButtonBase {

	/** 区域 */
	public Rect rect = null;
	/** 事件处理 */
	public ButtonOwnerLisener lisener;
	/** 按钮按下 */
	public boolean isDown;
	/** 自定义类型，用来区分同一对象的不同按钮 */
	public int type;
	// 按钮按下监听
	public ButtonDownListener downListener;
	
	
	/** 通用按钮 */
	public ButtonBase(ButtonOwnerLisener lisener, int type){
		this.lisener = lisener;
		this.type = type;
		isDown = false;
	}
	/** 通用按钮 */
	public ButtonBase(int x1, int y1, int x2, int y2, ButtonOwnerLisener lisener, int type){
		this(lisener, type);
		rect = new Rect(x1, y1, x2, y2);
	}
	/** 通用按钮 */
	public ButtonBase(Rect rect, ButtonOwnerLisener lisener, int type){
		this(lisener, type);
		this.rect = rect;
	}
	
	/**
	 * Reuses the existing Rect object when there is one, so anyone holding a reference sees the
	 * new bounds.
	 */
	public void setRect(int x1, int y1, int x2, int y2){
		if(rect == null){
			rect = new Rect(x1, y1, x2, y2);
		}else{
			rect.set(x1, y1, x2, y2);
		}
	}
	
	/** 设置按钮按下监听 */
	public void setDownListener(ButtonDownListener downListener){
		this.downListener = downListener;
	}
	/** 按钮是否按下 */
	public boolean isDown(){
		return isDown;
	}
	/** 设置按钮按下 */
	public void setDown(boolean isDown){
		this.isDown = isDown;
	}
	/** 设置按钮类型 */
	public void setType(int type){
		this.type = type;
	}
	
	/** 触发监听事件 */
	public void dealButtonDown(){
		if(downListener != null){
			downListener.callButtonDown(type);
		}
	}
	/** 触发监听事件 */
	public void dealButtonEvent(){
		// 播放按钮音效
		SoundManager.getInstance().playerSoundBtn();
		if(lisener != null){
			lisener.callButtonEvent(type);
		}
	}
	/** 触摸事件 */
	public boolean onTouchEvent(MotionEvent event) {
		return onTouchEvent(event.getX(), event.getY(), event.getAction());
	}
	/** 触摸事件 */
	public boolean onTouchEvent(float px, float py, int type) {
		try{
			// Here type is the touch action, not the button's type field.
			switch (type) {
			case MotionEvent.ACTION_DOWN:
				// The down listener fires before isDown is set, and only for presses that start
				// inside rect.
				if(rect != null && rect.contains((int)px, (int)py)){
					// 调用按钮按下监听
					dealButtonDown();
					
					isDown = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				// Releasing outside rect cancels the press without any event, but the release is
				// still reported as consumed.
				if(isDown){
					isDown = false;
					if(lisener != null && rect != null && rect.contains((int)px, (int)py)){					
						dealButtonEvent();
					}
					return true;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}	
		// A press inside rect returns true, so the caller can treat the event as handled. Moves
		// and other actions just report the current pressed state.
		return isDown;
	}
	
	//********************* 一些重载 ********************* 
	/** 绘制 */
	public void onDrawRectString(Drawer canvas, Paint paint, String title, int fontSize) {
		// Defaults are white text, a black second color and no offset.
		onDrawRectString(canvas, paint, title, fontSize, 0xffffffff, 0xff000000);
	}
	/** 绘制 */
	public void onDrawRectString(Drawer canvas, Paint paint, String title, int fontSize, int color) {
		onDrawRectString(canvas, paint, title, fontSize, color, 0xff000000);
	}
	/** 绘制 */
	public void onDrawRectString(Drawer canvas, Paint paint, String title, int fontSize, int color, int colorW) {
		onDrawRectString(canvas, paint, title, fontSize, color, colorW, 0, 0);
	}
	/** 绘制 */
	public void onDrawRectString(Drawer canvas, Paint paint, String title, int fontSize, int color, int colorW, int ox, int oy) {
		// A null title draws nothing. Otherwise rect must be non-null, and the font size stays set
		// on the caller's paint afterwards.
		if(title == null){
			return ;
		}
		// 限定字大小
		paint.setTextSize(fontSize);	
		// 绘制文字
		ToolDrawer.getInstance().drawRectString(title, rect.left+ox, rect.top+oy, rect.width(), rect.height(), canvas, paint, color, colorW);
	}

	/**
	 * With rect null after release, later presses are ignored by the touch handler.
	 */
	public void onRelease(){
		isDown = false;
		lisener = null;
		
		rect = null;
	}
}
