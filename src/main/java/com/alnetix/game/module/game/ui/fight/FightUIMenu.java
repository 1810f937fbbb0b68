/*
 * Creates the hero and spell panels, placing them relative to the view size. It passes touches,
 * drawing and per-frame logic to them, and setFouceHero and setFouceSpell decide which panel gets
 * scene taps, each clearing the other panel's selection.
 */
package com.alnetix.game.module.game.ui.fight;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.game.GameInfo;

/**
 * 主模块,操控中心
 * 
 */
public class FightUIMenu
{
	/**
	 * 武将
	 */
	protected FightUIItemHero itemHero;
	/**
	 * 技能
	 */
	protected FightUIItemSpells itemSpells;

	public FightUIMenu()
	{
		itemHero = new FightUIItemHero(this, 10, AppData.VIEW_HEIGHT - 166);
		itemSpells = new FightUIItemSpells(this, AppData.VIEW_WIDTH - 90,
				AppData.VIEW_HEIGHT - 250);
		// The hero panel starts with focus, which also resets the spell panel's selection to -1.
		setFouceHero();
	}

	public void setFouceHero()
	{
		itemSpells.resetTouch();
		GameInfo.getInstance().setSceneListener(itemHero);
	}

	public void setFouceSpell()
	{
		itemHero.resetTouch();
		GameInfo.getInstance().setSceneListener(itemSpells);
	}

	public void onLogic()
	{
		try
		{
			// Only the hero panel has per-frame logic.
			itemHero.onLogic();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		// The hero panel gets the touch first. The spell panel sees it only if the hero panel did
		// not take it.
		return itemHero.onTouch((int) event.getX(),
				(int) event.getY(), event.getAction())
				|| itemSpells.onTouch((int) event.getX(),
						(int) event.getY(), event.getAction());
	}

	public void onDraw(Drawer g, Paint mPaint)
	{
		itemHero.onDraw(g, mPaint);
		itemSpells.onDraw(g, mPaint);
	}

	public void onRelease()
	{
	}
}
