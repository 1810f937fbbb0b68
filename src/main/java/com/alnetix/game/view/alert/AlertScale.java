/*
 * Shows a sequence of messages that each appear large at screen centre and shrink.
 * addText(String[]) stores the list and shows the first entry. When an item has shrunk to the
 * minimum font, the next entry is pushed at index 0. Each item fades after 2 s and is removed at 5
 * s. A message of the form "number;text" sets its colour from the number; otherwise it is green.
 */
package com.alnetix.game.view.alert;

import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.app.AppData;

import java.util.Vector;

/**缩放文字提醒*/
public class AlertScale
{
	private static AlertScale instance=null;
	public static final String fen=";";
	public static final String fenD="#";
	private static final int showTime=5000;//显示时间
	private static final int alphaStartTime=2000;//文字显示开始渐隐的时间
	private static final float fontMax=100;//字体最大尺寸
	private static final float fontMin=22;//字体最小尺寸
	private static final float fontSp=20;//字体缩放速度
	private static final int top=AppData.VIEW_HEIGHT/2;
	private Vector<ItemBody> alertList;
	
	/**
	 * textList and index persist between items, so each shrinking item can pull the next entry.
	 */
	private String[] textList;//准备显示的内容
	private int index;//当前进行到了哪一个文字
	private AlertScale()
	{
		alertList=new Vector<ItemBody>();
	}
	public static AlertScale getInstance()
	{
		if(instance==null)
		{
			instance=new AlertScale();
		}
		return instance;
	}
	public void removeAlert()
	{
		alertList.removeAllElements();
	}
	public void addText(String[] str)
	{
		if(str!=null)
		{
			textList=str;
			index=0;
			next();
		}
	}
	/**
	 * Empty or null entries are skipped by moving straight to the next one, which recurses through
	 * runs of empties.
	 */
	private void addText(String str)
	{
		if(str!=null && str.length()>0)
		{
			alertList.insertElementAt(new ItemBody(str), 0);
		}
		else
		{
			next();
		}
	}
	private void next()
	{
		if(index<textList.length)
		{
			addText(textList[index++]);
		}
	}
	// 逻辑
	public void onLogic()
	{
		int n=alertList.size()-1;
		while(n>=0)
		{
			if(alertList.elementAt(n).isFinish())
			{
				alertList.removeElementAt(n);
			}
			n--;
		}
	}
	// 绘制
	public void onDraw(Drawer g,Paint paint)
	{
		int n=alertList.size()-1;
		while(n>=0)
		{
			// Draws the oldest first so the newest, at index 0 and y=top, is painted last; older
			// items sit 24 px higher per index.
			onDrawItem(g,paint,alertList.elementAt(n),AppData.VIEW_WIDTH>>1,top-n*24);
			n--;
		}
	}
	private void onDrawItem(Drawer g,Paint paint,ItemBody item,int x,int y)
	{
		paint.setTextSize(item.fontSize);
		ToolDrawer.getInstance().drawTextAlign(
				item.text,
				g, 
				paint, 
				x,
				y,
				item.getAlpha(),
				item.color,
				Color.BLACK);
	}
	class ItemBody
	{
		String text;
		int color;
		float fontSize;
		long timeStart;//开始显示的时机
		
		public ItemBody(String str)
		{
			// The part before ';' is parsed as a decimal integer colour, and Integer.valueOf
			// throws if it is not numeric.
			if(str.contains(AlertScale.fen))
			{
				String[] temp=str.split(AlertScale.fen);
				color=Integer.valueOf(temp[0]);
				text=temp[1];
			}
			else
			{
				text=str;
				color=Color.GREEN;
			}
			fontSize=fontMax;
			timeStart=AppContext.getTime();
		}
		/**
		 * Besides testing expiry, each call shrinks the font by 20, and reaching fontMin starts
		 * the next message. It is called from both onLogic and getAlpha, so both shrink it.
		 * Example: 100 → 80 → 60 → 40 → 22, because 20 is below the minimum.
		 */
		private boolean isFinish()
		{
			boolean finish=false;
			if(AppContext.getTime()>=showTime+timeStart)
			{
				finish=true;
			}
			else
			{
				if(fontSize>fontMin)
				{
					fontSize=fontSize-fontSp<fontMin?fontMin:fontSize-fontSp;
					if(fontSize==fontMin)
					{
						next();
					}
				}
			}
			return finish;
		}
		/**获取文字渐隐*/
		private int getAlpha()
		{
			// Alpha stays 255 for the first 2000 ms, then falls linearly to 0 at 5000 ms. Example:
			// at 3500 ms it is 255 - 1500*255/3000 = 128.
			return isFinish()?0:
				(AppContext.getTime()-timeStart<alphaStartTime?255:(int)(255-(AppContext.getTime()-timeStart-alphaStartTime)*255/(showTime-alphaStartTime)));
		}
	}
}
