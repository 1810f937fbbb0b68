/*
 * Keeps one shared stack of fading text alerts. addText plays a sound and pushes the newest alert
 * to index 0. onLogic drops alerts whose visible time has passed. onDraw centres each alert
 * horizontally, with the newest at y=260 and each older one 22 px higher.
 */
package com.alnetix.game.view.alert;

import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.music.SoundManager;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.Tool;

import java.util.Vector;

/**游戏提醒*/
public class AlertGame
{
	private static AlertGame instance=null;
	public static final int time_add=0;//文字插入的时间间隔
	public static final int time_visbel=3000;//显示时间
	
	private static final int top=260;
	private Vector<AlertBody> alertList;
	private AlertGame()
	{
		alertList=new Vector<AlertBody>();
	}
	public static AlertGame getInstance()
	{
		if(instance==null)
		{
			instance=new AlertGame();
		}
		return instance;
	}
	public void removeAlert()
	{
		alertList.removeAllElements();
	}
	public void addText(int id)
	{
		// Resolves the resource id to a string first; an empty or null result is then rejected by
		// isCanAdd.
		addText(Tool.getResString(id));
	}
	public void addText(int id,int id2)
	{
		addText(String.valueOf(Tool.getResString(id))+Tool.getResString(id2));
	}
	public void addText(String str)
	{
		if(isCanAdd(str))
		{
			SoundManager.getInstance().playerSoundAlert();
			alertList.insertElementAt(new AlertBody(str), 0);
		}
	}
	private boolean isCanAdd(String str)
	{
		// The text must be non-empty. A repeat of the newest text is refused only within time_add
		// ms of it, and with time_add at 0 a repeat is accepted as soon as any time has passed.
		return str!=null && str.length()!=0
				&& (alertList.size()==0 || (
						!str.equals(alertList.elementAt(0).text) || 
						(AppContext.getTime()-alertList.elementAt(0).timeStart>=time_add)));
	}
	// 逻辑
	public void onLogic()
	{
		// Walks backward so that removing an element does not shift the indexes still to be
		// checked.
		int n=alertList.size()-1;
		while(n>=0)
		{
			if(alertList.elementAt(n).isFinish())
				alertList.removeElementAt(n);
			n--;
		}
	}
	// 绘制
	public void onDraw(Drawer g,Paint paint)
	{
		int n=0;
		paint.setTextSize(22);
		while(n<alertList.size())
		{
			ToolDrawer.getInstance().drawTextAlign(
					alertList.elementAt(n).text,
					g, 
					paint, 
					AppData.VIEW_WIDTH>>1, 
					top-n*22, 
					alertList.elementAt(n).getAlpha(),
					ColorConstant.colorAlert,
					Color.BLACK);
			n++;
		}
	}
}
