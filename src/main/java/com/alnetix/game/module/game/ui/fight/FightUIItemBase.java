/*
 * Abstract base for fight-screen components; it keeps the owning FightUIMenu and requires
 * subclasses to provide drawing, touch handling at a point with an index, touch reset and release.
 */
package com.alnetix.game.module.game.ui.fight;

import android.annotation.SuppressLint;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.control.SceneOnTouchListener;

/**
 * 战斗界面组件基础类
 * 
 * **/
@SuppressLint("WrongCall") 
public abstract class FightUIItemBase implements SceneOnTouchListener
{
	public FightUIMenu fightUIMenu;

	public FightUIItemBase(FightUIMenu fightUIMenu)
	{
		this.fightUIMenu=fightUIMenu;
	}
	/**
	 * 绘制
	 * */
	public abstract void onDraw(Drawer canvas, Paint paint);
	
	/**
	 * 触摸事件
	 * */
	public abstract boolean onTouch(int x,int y,int index);
	public abstract void resetTouch();
	
	/**
	 * 释放
	 * */
	public abstract void onRelease();
}
