/*
 * A blank scene: every lifecycle override is empty, so it draws nothing, runs no logic and holds
 * no state.
 */
package com.alnetix.game.view.viewlist;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.view.BaseView;

/**
 * Logo界面
 * 
 */
public class View_Logo extends BaseView
{
	@Override
	public void onInit()
	{

	}

	@Override
	public void onStar()
	{

	}

	@Override
	public void gameLogic()
	{

	}

	@Override
	public void onDraw(Drawer canvas, Paint paint)
	{

	}

	@Override
	public void onRelease()
	{

	}

}
