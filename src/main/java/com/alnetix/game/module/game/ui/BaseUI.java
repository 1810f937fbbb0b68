/*
 * Abstract base for UIs. Subclasses must supply init, per-frame logic, touch handling, drawing and
 * release. onStart does nothing unless overridden, and exit asks GameInfo to remove this instance.
 */
package com.alnetix.game.module.game.ui;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.GameInfo;

/**
 * UI的基类
 * 
 */
public abstract class BaseUI {

	/**
	 * 初始化ui需要的数据
	 */
	public abstract boolean onInit();

	/**
	 * 逻辑处理
	 */
	public abstract void onLogic();

	/**
	 * 触发事件
	 */
	public abstract boolean onTouchEvent(MotionEvent event);

	/**
	 * UI绘制
	 */
	public abstract void onDraw(Drawer g, Paint p);

	/**
	 * 释放内存
	 */
	public abstract void onRelease();

	/**
	 * 再次显示的时候进行处理
	 */
	public void onStart() {

	}

	/**
	 * 关闭ui
	 */
	public void exit() {
		GameInfo.getInstance().removeUI(this);
	}
}
