/*
 * Draws the top banner of the fight screen: a title bitmap, the enemy's name and a win-condition
 * label. Under these it draws a left column of the enemy's rewards and, near the right edge, the
 * player's current resources. In the left column, each reward helper returns whether it drew, and
 * the next row moves down only when it did, so zero rewards leave no gaps.
 */
package com.alnetix.game.module.game.ui.fight;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.EnemyBody;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;

/**
 * 战斗界面上方显示，胜利条件,奖励条件
 * 
 */
public class FightUIUp
{
	private EnemyBody enemyBody;
	private RoleBody roleBody;
	/**
	 * 标题背景
	 */
	private Bitmap bitFightTitle;

	public FightUIUp(EnemyBody e)
	{
		enemyBody = e;
		// The role body is taken once, so the right column shows whatever that object holds at
		// draw time.
		roleBody = RoleModel.getInstance().getRoleBody();
		// 加载背景图
		bitFightTitle = ResourcesModel.getInstance().loadBitmap(
				"scene/fight_title.png");
	}

	/**
	 * 画自己 g:Drawer对象 mPaint画笔
	 */
	public void onDraw(Drawer g, Paint mPaint)
	{
		try
		{
			int x = 0;
			int y = 0;
			g.drawBitmap(bitFightTitle, x, y, mPaint);
			mPaint.setTextSize(20.0F);
			ToolDrawer.getInstance().drawText(enemyBody.getEnemyRoleName(), g,
					mPaint, x + 56, y + 26);
			mPaint.setTextSize(18.0F);
			ToolDrawer.getInstance().drawText(Tool.getResString(
					R.string.fight_win_title), g, mPaint, x + 46, y + 54);
			// The left column starts at y 56, below the title text.
			onDrawLeft(g, mPaint, x + 8, y + 56);
			// The right column is anchored 180 pixels in from the view's right edge.
			onDrawRight(g, mPaint, AppData.VIEW_WIDTH - 180, y + 20);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * 画左侧
	 */
	private void onDrawLeft(Drawer g, Paint mPaint, int x, int y)
	{
		int lw = 30;// 纵坐标跨度
		// Example: with money 0 and wood nonzero, wood draws at y 56 and stone at y 86.
		if (onDrawMoneyx(g, mPaint, x, y))
		{
			y += lw;
		}
		if (onDrawMux(g, mPaint, x, y))
		{
			y += lw;
		}
		if (onDrawShix(g, mPaint, x, y))
		{
			y += lw;
		}
		if (onDrawExpx(g, mPaint, x, y))
		{
			y += lw;
		}
		// The SWW call runs first as an argument, and SWF goes 30 pixels lower only if SWW drew.
		onDrawSWFx(g, mPaint, x, onDrawSWWx(g, mPaint, x, y) ? (y + lw)
				: (y));
	}
	/**
	 * 画钱
	 */
	private boolean onDrawMoneyx(Drawer g, Paint mPaint, int x, int y)
	{
		// Only a zero value is skipped. Otherwise the result is whatever onDrawResFight reports.
		if (enemyBody.getResMoney() != 0)
		{
			return CommonRes.getInstance().onDrawResFight(g, mPaint,
					5, enemyBody.getResMoney(), x, y);
		}
		return false;
	}
	/**
	 * 画木
	 */
	private boolean onDrawMux(Drawer g, Paint mPaint, int x, int y)
	{
		if (enemyBody.getResMu() != 0)
		{
			return CommonRes.getInstance().onDrawResFight(g, mPaint,
					7, enemyBody.getResMu(), x, y);
		}
		return false;
	}
	/**
	 * 画石
	 */
	private boolean onDrawShix(Drawer g, Paint mPaint, int x, int y)
	{
		if (enemyBody.getResShi() != 0)
		{
			return CommonRes.getInstance().onDrawResFight(g, mPaint,
					8, enemyBody.getResShi(), x, y);
		}
		return false;
	}
	/**
	 * 画经验
	 */
	private boolean onDrawExpx(Drawer g, Paint mPaint, int x, int y)
	{
		if (enemyBody.getExp() != 0)
		{
			return CommonRes.getInstance().onDrawResFight(g, mPaint,
					13, enemyBody.getExp(), x, y);
		}
		return false;
	}
	/**
	 * 画武胜令牌
	 */
	private boolean onDrawSWWx(Drawer g, Paint mPaint, int x, int y)
	{
		if (enemyBody.getSWW() != 0)
		{
			return CommonRes.getInstance().onDrawResFight(g, mPaint,
					6, enemyBody.getSWW(), x, y);
		}
		return false;
	}
	/**
	 * 画武降令牌
	 */
	private boolean onDrawSWFx(Drawer g, Paint mPaint, int x, int y)
	{
		if (enemyBody.getSWF() != 0)
		{
			// Draws the lose-condition label first and places the value 18 pixels below the given
			// y.
			mPaint.setTextSize(16.0F);
			ToolDrawer.getInstance().drawText(Tool.getResString(
					R.string.fight_lose_title), g, mPaint, x + 30, y + 18);
			return CommonRes.getInstance().onDrawResFight(g, mPaint,
					6, enemyBody.getSWF(), x, y + 18);
		}
		return false;
	}
	/**
	 * 画右侧
	 */
	private void onDrawRight(Drawer g, Paint mPaint, int x, int y)
	{
		int lw = 42;// 纵坐标跨度
		// Each y += 42 moves down before the call. From y 20, wood is at 20 and stone at 62. Jade
		// is at 104 only when its max is above 0. Money is then at 146 or 104, and the last row at
		// 188 or 146.
		onDrawMU(g, mPaint, x, y);
		onDrawSHI(g, mPaint, x, y += lw);
		if (roleBody.getYUMAX() > 0)
		{
			onDrawYU(g, mPaint, x, y += lw);
		}
		// Money and the last row are shifted 39 pixels right, since they use the text form without
		// a max.
		onDrawMoney(g, mPaint, x + 39, y += lw);
		onDrawYB(g, mPaint, x + 39, y += lw);
	}
	/**
	 * 画MU
	 */
	private void onDrawMU(Drawer g, Paint mPaint, int x, int y)
	{
		CommonRes.getInstance().onDrawResCity(g, mPaint, 7,
				roleBody.getMU(), roleBody.getMUMAX(), false, x, y);
	}
	/**
	 * 画SHI
	 */
	private void onDrawSHI(Drawer g, Paint mPaint, int x, int y)
	{
		CommonRes.getInstance().onDrawResCity(g, mPaint, 8,
				roleBody.getSHI(), roleBody.getSHIMAX(), false, x, y);
	}
	/**
	 * 画YU
	 */
	private void onDrawYU(Drawer g, Paint mPaint, int x, int y)
	{
		CommonRes.getInstance().onDrawResCity(g, mPaint, 9,
				roleBody.getYU(), roleBody.getYUMAX(), false, x, y);
	}
	/**
	 * 画金钱
	 */
	private void onDrawMoney(Drawer g, Paint mPaint, int x, int y)
	{
		// Money is formatted through Tool.getValueText, while the last row prints the raw number.
		CommonRes.getInstance().onDrawResCity(g, mPaint, 5,
				Tool.getValueText(roleBody.getMoney()), false, x, y);
	}
	/**
	 * 元宝
	 */
	private void onDrawYB(Drawer g, Paint mPaint, int x, int y)
	{
		CommonRes.getInstance().onDrawResCity(g, mPaint, 4,
				String.valueOf(roleBody.getYB()), false, x, y);
	}
	
	/**
	 * 释放资源
	 */
	public void onRelease()
	{
		// After this, a call to onDraw throws inside its try block, and the exception is only
		// printed.
		enemyBody = null;
		roleBody = null;
		bitFightTitle = null;
	}
}
