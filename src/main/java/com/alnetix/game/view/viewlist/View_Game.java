/*
 * Runs the in-game scene: the game world held by GameInfo, with a stack of UI panels over it, and
 * routes logic, touch and drawing by a fixed priority. When PlotView is showing, it takes all
 * three. Otherwise panels run logic from the top down, and touch goes to the guide, then to the
 * topmost panel, then to the world. Drawing layers the world, a dimming overlay, the top panel and
 * then the guide. addUI first calls exit on the newest panel of the same class. removeUIAll spares
 * classes listed in closeUI, and the static isShow is set in onInit and cleared in onRelease.
 */
package com.alnetix.game.view.viewlist;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.plot.PlotView;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.fight.FightHeroLevelUpUI;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.SweepingBody;
import com.alnetix.game.view.BaseView;

import java.util.Vector;

/**
 * 游戏界面
 * 
 */
@SuppressLint("WrongCall")
public class View_Game extends BaseView
{
	/**界面是否显示*/
	public static boolean isShow=false;
	/**UI列表*/
	private Vector<BaseUI> UIALLList;
	/**UI逻辑循环的起始索引*/
	private int uiFullIndex;
	/**转场时不移除的UI*/
	private static final Class<?>[] closeUI = new Class<?>[]{
		FightHeroLevelUpUI.class
	};

	@Override
	public void onInit()
	{
		// 移除模块资源
		ResourcesModel.getInstance().removeResAll();

		// The list is created before GameInfo.onInit(this) so that addUI works if it is called
		// during that init.
		UIALLList = new Vector<BaseUI>();
		GameInfo.getInstance().onInit(this);
		isShow = true;
	}

	@Override
	public void resetMusic()
	{

	}

	/**
	 * 增加UI
	 **/
	public void addUI(BaseUI baseUI)
	{
		// The existing same-class panel is told to exit even if the new panel's onInit then
		// returns false and the new panel is never added.
		resetAddUI(UIALLList, baseUI);
		// Only panels whose onInit returns true join the list and get onStart; the last one added
		// is the topmost, which alone is drawn and offered touch.
		if (baseUI.onInit())
		{
			UIALLList.addElement(baseUI);
			baseUI.onStart();
		}
	}

	/**
	 * 判断UI，是否可以出发移除
	 **/
	private boolean isRemoveUI(BaseUI ui)
	{
		for (int i = 0; i < closeUI.length; i++)
		{
			// This is an exact class match, so subclasses of a listed class are still removed.
			if (ui.getClass()==closeUI[i])
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * 移除所有UI
	 **/
	public void removeUIAll()
	{
		// Walks backwards so removing element i does not shift the indices still to be visited.
		for (int i = UIALLList.size() - 1; i >= 0; i--)
		{
			BaseUI ui = UIALLList.elementAt(i);
			if (isRemoveUI(ui))
			{
				UIALLList.removeElement(ui);
				ui.onRelease();
			}
		}
	}

	/**
	 * 移除UI
	 **/
	public void removeUI(BaseUI baseUI)
	{
		UIALLList.removeElement(baseUI);
		baseUI.onRelease();
	}

	/**
	 * 根据类型得到UI
	 **/
	public BaseUI getUI(Class<?> typeClass)
	{
		// Searching from the end returns the most recently added instance when a class appears
		// twice; null if none matches.
		for (int i = UIALLList.size() - 1; i >= 0; i--)
		{
			if (UIALLList.elementAt(i).getClass()==typeClass)
			{
				return UIALLList.elementAt(i);
			}
		}
		return null;
	}

	/**
	 * 取代UI
	 **/
	private void resetAddUI(Vector<BaseUI> list, BaseUI ui)
	{
		for (int i = list.size() - 1; i >= 0; i--)
		{
			if (list.elementAt(i).getClass()==ui.getClass())
			{
				list.elementAt(i).exit();
				// Only the newest match is exited.
				return;
			}
		}
	}

	@Override
	public void gameLogic()
	{
		GameInfo.getInstance().gameLogic();
		gameLogicUI();
	}

	private void gameLogicUI()
	{
		try
		{
			if (PlotView.getInstance().isShow)
			{
				PlotView.getInstance().onLogic();
			} else
			{
				// Every panel from the top down to uiFullIndex runs logic, not just the topmost;
				// with uiFullIndex at 0 that is all of them.
				for (int i = UIALLList.size() - 1; i >= uiFullIndex; i--)
				{
					UIALLList.elementAt(i).onLogic();
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onTouchEvent(MotionEvent event)
	{
		try
		{
			if (PlotView.getInstance().isShow)
			{
				// 剧情事件
				PlotView.getInstance().onTouchEvent(event);
			} else if (!GuideInfo.getInstance().onTouchEventUI(event))
			{
				// The world gets the event when the guide allows map events, when no panel is
				// open, or when the top panel does not consume it.
				if (GuideInfo.getInstance().isEventMap()
						|| UIALLList.size() <= 0
						|| !UIALLList.lastElement().onTouchEvent(event))
				{
					// 界面事件
					GameInfo.getInstance().onTouchEvent(event);
				}
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onDraw(Drawer canvas, Paint paint)
	{
		try
		{
			if (PlotView.getInstance().isShow)
			{
				PlotView.getInstance().onDraw(canvas, paint);
			} else
			{
				GameInfo.getInstance().onDraw(canvas, paint);
				if (UIALLList.size() > 0)
				{
					onDrawRect(canvas, paint);
					UIALLList.lastElement().onDraw(canvas, paint);
				}
				GuideInfo.getInstance().onDrawUI(canvas, paint);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void onDrawRect(Drawer canvas, Paint paint)
	{
		try
		{
			MapData.resetClip(canvas);
			paint.setColor(Color.BLACK);
			// A black layer at alpha 0x99 of 0xFF dims the world behind the top panel.
			paint.setAlpha(0x99);
			canvas.drawRect(0, 0, AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT,
					paint);
			// Alpha goes back to opaque because the same paint is used for the draws that follow.
			paint.setAlpha(0xFF);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onRelease()
	{
		isShow = false;
		SweepingBody.getInstance().close();
	}

}
