package com.alnetix.game.module.game.ui;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;

/**
 * UI的基类
 * 
 */
public abstract class SceneBaseUI {

	/**
	 * 逻辑处理
	 */
	public void onLogic() {

	}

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

}
