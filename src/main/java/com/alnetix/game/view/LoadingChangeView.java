/*
 * Shows a full-screen loading screen with an animated progress bar. onInit loads the background,
 * the bar frame and the bar fill, and places the bar 100 px above the bottom. onStar zeroes
 * progress and sets isShow. setLoad sets a target width, and gameLogic eases the drawn width
 * toward it each tick. onDraw clips the fill to the drawn width and puts a sprite at its leading
 * edge.
 */
package com.alnetix.game.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteInfo;
import com.alnetix.game.tool.Tool;

public class LoadingChangeView extends BaseView
{
	// 数据
	private int left,right,centerY;
	private int top,bottom;// 数据
	
	private Bitmap bitBG,bitLineBG,bitLine;
	/**
	 * Top-left corner of the frame bitmap, centred horizontally and vertically on centerY.
	 */
	private int jianX,jianY;
	private XmlSpriteInfo sprite;
	/***************************************************************************************************************/
	public boolean isShow;
	public void onInit()
	{
		isShow=false;
		bitBG=ResourcesModel.getInstance().loadBitmap("view/back.jpg");
		bitLineBG=ResourcesModel.getInstance().loadBitmap("view/linebg.png");
		bitLine=ResourcesModel.getInstance().loadBitmap("view/line.png");
		sprite=new XmlSpriteInfo("res/view","pao");
		
		centerY=AppData.VIEW_HEIGHT-100;
		jianX=(AppData.VIEW_WIDTH-bitLineBG.getWidth())/2;
		jianY=centerY-bitLineBG.getHeight()/2;
		
		// The fill sits at fixed offsets inside the frame, and this must run after the bitmaps
		// load because their sizes are read.
		left=jianX+149;
		top=jianY+40;
		right=left+bitLine.getWidth();
		bottom=top+bitLine.getHeight();
	}
	public void onRelease(){}
	public void onStar()
	{
		runW=0;
		nextW=0;
		isShow=true;
	}
	public void setLoad(int n)
	{
		n=n>100?100:n;
		// Example: a 400 px bar with n=25 gives 400*25/100f = 100 px as the target.
		nextW=(right-left)*n/100f;
	}
	public void onEnd()
	{
		setLoad(100);
	}
	/***************************************************************************************************************/
	// 刷新逻辑
	private float runW,nextW,tempW;
	public void gameLogic()
	{
		if(runW<nextW)
		{
			// Each tick moves a quarter of the remaining gap, at least 20 px, clamped so it never
			// overshoots. Example: from 0 toward 200 the steps are 50, then 37.5, and once the gap
			// is under 80 they are 20.
			tempW=(nextW-runW)/4f;
			tempW=tempW<20?20:tempW;
			runW+=tempW;
			runW=runW>nextW?nextW:runW;
		}
		else
		{
			// isShow goes false only when the drawn width equals the full bar, so a partial target
			// keeps the screen up.
			isShow=runW!=(right-left);
		}
	}
	/***************************************************************************************************************/
	public void onDraw(Drawer g, Paint paint)
	{
		try
		{
			onDrawBG(g,paint);
			onDrawLine(g,paint);
			Tool.resetClip(g);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	private void onDrawLine(Drawer g, Paint paint)
	{
		try
		{
			g.drawBitmap(bitLineBG, jianX, jianY, paint);
			// The REPLACE clip shows the fill only from left to left+runW, revealing it left to
			// right; onDraw resets the clip afterwards.
			g.clipRect(left,top,left+runW,bottom,Region.Op.REPLACE);
			g.drawBitmap(bitLine, left,top, paint);
			sprite.onDraw(g, paint, left+(int)runW, top, 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	private void onDrawBG(Drawer g, Paint paint)
	{
		try
		{
			g.drawColor(Color.rgb(13, 9, 2));
			g.drawBitmap(bitBG, 0, 0, paint);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
