/*
 * Lazily built singleton that draws progress bars, the four-slot building indicator, button tips
 * and the building level-up frames. The first getInstance call loads their bitmaps. Bars are drawn
 * by painting the background, clipping to a width proportional to value/valueMax, painting the
 * fill bitmap, then calling MapData.resetClip. The production and level-up bars are centred
 * wrappers around onDrawLineBase. lineW, lineH and tempW are instance fields that each bar call
 * overwrites, so they hold only the last call's numbers.
 */
package com.alnetix.game.module.game.ui.common;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.tool.Tool;

public class CommonTool{
	private static CommonTool instance = null; 
	//NM相关
	private Bitmap bitFrameNM;
	private Bitmap bitIconNM;
	/**
	 * Width of one slot; onDrawBuildNM uses it for both the spacing and the centring.
	 */
	private int nmW;
	
	private Bitmap bitLineBG;
	/**
	 * Size of the shared bar background; onDrawLineBase uses it whatever bitBG it is given.
	 */
	private int lineBGW,lineBGH;
	//绿色比例条
	private Bitmap bitLineLv;
	//黄色比例条
	private Bitmap bitLineYellow;
	private int lineW,lineH;
	/**
	 * Fill width in pixels from the latest bar call.
	 */
	private long tempW;
	
	private Bitmap bitBtnTips;
	
	private Bitmap bitBuildQian5,bitBuildHou5;
	private Bitmap bitBuildQian7,bitBuildHou7;
	
	private CommonTool(){
		//NM
		bitFrameNM = ResourcesModel.getInstance().loadBitmap("scene/ic_nm_bg.png");
		bitIconNM = ResourcesModel.getInstance().loadBitmap("scene/ic_nm.png");
		nmW = bitFrameNM.getWidth();

		bitLineBG = ResourcesModel.getInstance().loadBitmap("scene/build_line_bg.png");
		bitLineLv = ResourcesModel.getInstance().loadBitmap("scene/build_line_lv.png");
		bitLineYellow = ResourcesModel.getInstance().loadBitmap("scene/build_line_yellow.png");
		bitBtnTips = ResourcesModel.getInstance().loadBitmap("scene/btntips.png");
		
		lineBGW = bitLineBG.getWidth();
		lineBGH = bitLineBG.getHeight();
		
		bitBuildHou5 = ResourcesModel.getInstance().loadBitmap("common/buildlevelhou5.png");
		bitBuildQian5 = ResourcesModel.getInstance().loadBitmap("common/buildlevelqian5.png");
		
		bitBuildHou7 = ResourcesModel.getInstance().loadBitmap("common/buildlevelhou7.png");
		bitBuildQian7 = ResourcesModel.getInstance().loadBitmap("common/buildlevelqian7.png");
		
	}
	
	/**获取实例**/
	public static CommonTool getInstance() {
		if(instance == null){
			instance = new CommonTool();
		}
		return instance;
	}
	
	/**
	 * 绘制百分比条
	 */
	public void onDrawLine(Drawer g,Paint paint,Bitmap bitBG,Bitmap bitCUR,long value,long valueMax,String text,int x,int y){
		try {
			g.drawBitmap(bitBG, x, y, paint);
			// Unlike onDrawLineBase, sizes the bar from the bitmap passed in.
			lineW = bitBG.getWidth();
			lineH = bitBG.getHeight();
			// Multiplies before dividing in long, so fractions are not lost to an early divide.
			// Width 100, value 30, max 120 gives 100*30/120 = 25 px. A valueMax of 0 throws
			// ArithmeticException after the background is drawn, and the catch prints it.
			tempW = lineW*value/valueMax;
			// REPLACE sets the clip to the filled part alone, so only the first tempW pixels of
			// the fill bitmap show.
			g.clipRect(x, y, x+tempW, y+lineH,Region.Op.REPLACE);
			g.drawBitmap(bitCUR, x, y, paint);
			// Clears the bar clip before the text is drawn, so the label is not cut off.
			MapData.resetClip(g);
			if(text!=null){
				paint.setTextSize(12);
				// Label centred on the middle of the bar.
				ToolDrawer.getInstance().drawTextAlign(text, g, paint, x+lineW/2, y+lineH/2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 绘制百分比条
	 */
	public void onDrawLineBase(Drawer g,Paint paint,Bitmap bitBG,Bitmap bitCUR,long value,long valueMax,String text,int x,int y){
		try {
			g.drawBitmap(bitBG, x, y, paint);
			
			// Uses the shared background's width even when a different bitBG is passed.
			tempW = lineBGW*value/valueMax;
			g.clipRect(x, y, x+tempW, y+lineBGH,Region.Op.REPLACE);
			g.drawBitmap(bitCUR, x, y, paint);
			MapData.resetClip(g);
			if(text!=null){
				paint.setTextSize(14);
				// Text anchored 4 px below the top, not at the vertical middle.
				ToolDrawer.getInstance().drawTextAlign(text, g, paint, x+lineBGW/2, y+4);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 绘制产兵时间
	 */
	public void onDrawLineProdUnit(Drawer g,Paint paint,Bitmap bitX,long value,long valueMax,int x,int y){
		// x is the bar's centre. The filled part is valueMax-value, so value 0 gives a full bar
		// and value equal to valueMax gives an empty one. The label is built from value+1000.
		onDrawLineBase(g, paint, bitLineBG, bitLineYellow, valueMax-value, valueMax, Tool.getTime(value+1000), x-lineBGW/2, y);
		// Head X sits 36 px left of the bar's left edge and 8 px higher.
		CommonNpc.getInstance().onDrawHeadX(g, paint, bitX, x-lineBGW/2-36, y-8);
	}
	
	/**
	 * 绘制升级时间
	 */
	public void onDrawLineLevelUp(Drawer g,Paint paint,long value,long valueMax,int x,int y){
		// Same centred bar as onDrawLineProdUnit but green, with the label built from value
		// unchanged.
		onDrawLineBase(g, paint, bitLineBG, bitLineLv, valueMax-value, valueMax, Tool.getTime(value), x-lineBGW/2, y);
	}
	
	
	
	/**
	 * 绘制建筑NM
	 */
	public void onDrawBuildNM(Drawer g,Paint paint,int x,int y,int nm){
		// Centres four slots on x. For nmW 10 and x 100, slots start at 80, 90, 100 and 110.
		int startX = x - nmW*4/2;
		for(int i = 0;i<4;i++){
			g.drawBitmap(bitFrameNM, startX+nmW*i, y, paint);
			// Fills the first nm slots: nm of 4 or more fills all four, and 0 or less fills none.
			if(i<nm){
				g.drawBitmap(bitIconNM, startX+nmW*i, y, paint);
			}
		}
	}
	
	
	/***
	 * 绘制按钮提示框
	 * @param g
	 * @param paint
	 * @param btnRect 状态按钮的位置
	 */
	public void onDrawBtnTips(Drawer g,Paint paint,Rect btnRect,String stateInfo){
		try {
			g.drawBitmapCenter(bitBtnTips, btnRect.centerX(), btnRect.centerY(), paint);
			paint.setTextSize(14);
			// Text starts 8 px right of the button's right edge, with its baseline 6 px below the
			// centre.
			ToolDrawer.getInstance().drawText(stateInfo, g, paint, btnRect.right+8, btnRect.centerY()+6);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/***
	 * 绘制后边框
	 * @param g
	 * @param paint
	 * @param build
	 */
	public void onDrawBuildHou(Drawer g,Paint paint,BuildBase build){
		// Draws only while the building is in its level-up state.
		if(build.isStateLevelUp()){
			try {
				// Tile size 5 picks the 5 set; any other size uses the 7 set.
				if(build.getRectTile()==5){
					// The point passed sits half the bitmap's height plus 16 px above the
					// building's y.
					g.drawBitmapCenter(bitBuildHou5, build.getX(), build.getY()-bitBuildHou5.getHeight()/2-16, paint);	
				}else{
					g.drawBitmapCenter(bitBuildHou7, build.getX(), build.getY()-bitBuildHou7.getHeight()/2-16, paint);	
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/***
	 * 绘制前边框
	 * @param g
	 * @param paint
	 * @param build
	 */
	public void onDrawBuildQian(Drawer g,Paint paint,BuildBase build){
		if(build.isStateLevelUp()){
			try {
				if(build.getRectTile()==5){
					// The point passed sits half the bitmap's height below the building's y, less
					// 24 px.
					g.drawBitmapCenter(bitBuildQian5, build.getX(), build.getY()+bitBuildQian5.getHeight()/2-24, paint);			
				}else{
					g.drawBitmapCenter(bitBuildQian7, build.getX(), build.getY()+bitBuildQian7.getHeight()/2-24, paint);			
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
