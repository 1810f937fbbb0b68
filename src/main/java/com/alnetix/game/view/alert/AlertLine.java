/*
 * Scrolls one line of yellow text across the screen from right to left, three times. addText sets
 * the text and starts it just past the right edge. onLogic moves it 2 px per tick and wraps it
 * after it fully leaves on the left. onDraw draws it at y=200 and measures its width on first
 * draw.
 */
package com.alnetix.game.view.alert;

import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppData;

/**单行滚动信息*/
public class AlertLine
{
	private static AlertLine instance=null;
	
	//全局信息
	private boolean isShow;//是否显示
	private String text;//显示的字符串
	/**
	 * Passes left before hiding; addText sets it to 3.
	 */
	private byte count;//显示的次数
	private final int color=Color.YELLOW;//颜色
	
	/**
	 * Stays 0 until the first draw measures the text at size 24, so before that the wrap point is
	 * x < -30.
	 */
	private float lineW;//文字宽度
	private int x;//当前显示的X坐标

	private static final int top=200;//顶点坐标
	
	private AlertLine()
	{
		
	}
	public static AlertLine getInstance()
	{
		if(instance==null)
		{
			instance=new AlertLine();
		}
		return instance;
	}
	/***************************************************************************************************/
	/**设置显示内容*/
	public void addText(String text)
	{
		if(text!=null && text.length()>0)
		{
			this.text=text;
			count=3;
			lineW=0;
			// Starts 30 px off the right edge; setting a new text restarts the scroll even
			// mid-pass.
			x=AppData.VIEW_WIDTH+30;
			isShow=true;
		}
	}
	/***************************************************************************************************/
	/**逻辑*/
	public void onLogic()
	{
		if(isShow)
		{
			//显示区域运动
			x-=2;
			// The text has fully left only when its right end is 30 px past the left edge.
			// Example: 100 px of text wraps once x drops below -130.
			if(x<-lineW-30)
			{
				x=AppData.VIEW_WIDTH+30;
				count--;
				if(count<=0)
				{
					isShow=false;
				}
			}
		}
	}
	/***************************************************************************************************/
	/**绘制*/
	public void onDraw(Drawer g,Paint paint)
	{
		if(isShow)
		{
			try
			{
				paint.setTextSize(24);
				ToolDrawer.getInstance().drawText(text, g, paint, x, top, color);
				// Measuring here reuses the paint already set to the drawing size, so lineW
				// matches the drawn text.
				if(lineW==0)
					lineW=paint.measureText(text);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
