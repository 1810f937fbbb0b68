/*
 * A lazily created singleton that loads the attribute bar and icon bitmaps once and draws a
 * horizontal value bar, with an icon to its left and a text label on top. The eight-argument
 * onDrawAttribute draws one value against a maximum. The nine-argument form also draws a second,
 * larger value behind it using the alternate bar bitmap and labels the difference. Both pick their
 * bitmaps into shared scratch fields through a switch on the type code and return without drawing
 * for any code not listed. Each resets the canvas clip through MapData.resetClip after drawing the
 * bar.
 */
package com.alnetix.game.module.game.ui.common;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.resources.ResourcesModel;

public class CommonAtt {
	/**
	 * Codes 0 to 4 and -5 to -8 select the stat icons loaded here. The switches also accept codes
	 * 5, 7, 8, 9 and 13, which take their icons from CommonRes.
	 */
	public static final int ATT_HP = 0;
	public static final int ATT_RK = 1;
	public static final int ATT_SP = 2;
	public static final int ATT_GJ = 3;
	public static final int ATT_HERO = 4;
	
	public static final int ATT_SHANGHAI = -5;
	public static final int ATT_MOVESP = -6;
	public static final int ATT_ATTSP = -7;
	public static final int ATT_HPMAX = -8;
	
	private static CommonAtt instance = null;
	/**
	 * Created on the first call; every later call returns the same instance and its loaded
	 * bitmaps.
	 */
	public static CommonAtt getInstance(){
		if(instance==null){
			instance=new CommonAtt();
		}
		return instance;
	}
	private CommonAtt() {
		lineBG = ResourcesModel.getInstance().loadBitmap("scene/attlinebg.png");
		lineHp = ResourcesModel.getInstance().loadBitmap("scene/attlinehp.png");
		lineHp1 = ResourcesModel.getInstance().loadBitmap("scene/attlinehp1.png");
		lineLv = ResourcesModel.getInstance().loadBitmap("scene/attlinelv.png");
		lineLv1 = ResourcesModel.getInstance().loadBitmap("scene/attlinelv1.png");

		iconHp = ResourcesModel.getInstance().loadBitmap("scene/icon_hp.png");
		iconRK = ResourcesModel.getInstance().loadBitmap("scene/icon_rk.png");
		iconSP = ResourcesModel.getInstance().loadBitmap("scene/icon_speed.png");
		iconGJ = ResourcesModel.getInstance().loadBitmap("scene/icon_att.png");
		iconHERO = ResourcesModel.getInstance().loadBitmap("scene/icon_hero.png");
		
		// All four negative-code icons load the same image file.
		iconShangHai = ResourcesModel.getInstance().loadBitmap("game/icon_movesp.png");
		iconMoveSp = ResourcesModel.getInstance().loadBitmap("game/icon_movesp.png");
		iconAttSp = ResourcesModel.getInstance().loadBitmap("game/icon_movesp.png");
		iconHpMax = ResourcesModel.getInstance().loadBitmap("game/icon_movesp.png");

		// Icon size comes from iconHp and bar size from lineBG for every type. iconOffY centres
		// the icon vertically on the bar: a 24 px bar and a 20 px icon give an offset of 2.
		iconW = iconHp.getWidth();
		iconH = iconHp.getHeight();
		lineW = lineBG.getWidth();
		lineH = lineBG.getHeight();
		
		iconOffY = (lineH-iconH)/2;
	}

	private int iconW;
	private int iconH;
	private Bitmap lineBG;
	private Bitmap lineHp;
	private Bitmap lineHp1;
	private Bitmap lineLv;
	private Bitmap lineLv1;
	private Bitmap iconHp;
	private Bitmap iconRK;
	private Bitmap iconSP;
	private Bitmap iconGJ;
	private Bitmap iconHERO;
	
	private Bitmap iconMoveSp;
	private Bitmap iconShangHai;
	private Bitmap iconAttSp;
	private Bitmap iconHpMax;
	
	/**
	 * Scratch values overwritten by each draw call. The nine-argument form sets tempLine1 in every
	 * case before reading it.
	 */
	private Bitmap tempIcon;
	private Bitmap tempLine;
	private Bitmap tempLine1;
	private long tempW;
	private int lineW;
	private int lineH;
	
	private int iconOffY;
	public int getIconW() {
		return iconW;
	}
	public int getIconH() {
		return iconH;
	}
	public int getLineW() {
		return lineW;
	}
	public int getLineH() {
		return lineH;
	}
	/**
	 * Draws a single bar for att out of attMax using the bitmap chosen by type.
	 */
	public void onDrawAttribute(Drawer canvas,Paint paint,int left,int top,int type,long att,long attMax,String decs){
		try{
			switch(type){
			case ATT_HP:
				tempIcon = iconHp;
				tempLine = lineHp;
				break;
			case ATT_RK:
				tempIcon = iconRK;
				tempLine = lineLv;
				break;
			case ATT_SP:
				tempIcon = iconSP;
				tempLine = lineLv;
				break;
			case ATT_GJ:
				tempIcon = iconGJ;
				tempLine = lineLv;
				break;
			case ATT_HERO:
				tempIcon = iconHERO;
				tempLine = lineLv;
				break;
				
			case ATT_SHANGHAI:
				tempIcon = iconShangHai;
				tempLine = lineLv;
				tempLine1 = lineLv1;
				break;
			case ATT_MOVESP:
				tempIcon = iconMoveSp;
				tempLine = lineLv;
				tempLine1 = lineLv1;
				break;
			case ATT_ATTSP:
				tempIcon = iconAttSp;
				tempLine = lineLv;
				tempLine1 = lineLv1;
				break;
			case ATT_HPMAX:
				tempIcon = iconHpMax;
				tempLine = lineLv;
				tempLine1 = lineLv1;
				break;
				
			case 5:// 金币
				tempIcon = CommonRes.getInstance().getIconMoneyx();
				tempLine = lineLv;
				break;
			case 9:
				tempIcon = CommonRes.getInstance().getIconYux();
				tempLine = lineLv;
				break;
			case 7:
				tempIcon = CommonRes.getInstance().getIconMux();
				tempLine = lineLv;
				break;
			case 8:
				tempIcon = CommonRes.getInstance().getIconShix();
				tempLine = lineLv;
				break;
			case 13:
				tempIcon = CommonRes.getInstance().getIconExpx();
				tempLine = lineLv;
				break;
			default:
				return;
			}
			
			canvas.drawBitmap(lineBG, left, top, paint);

			//绘制线条
			tempW = lineW*att/attMax;
			
			// Fill width is lineW*att/attMax in long arithmetic; lineW 200, att 30 and attMax 100
			// give 60. The left half is clipped from the bitmap drawn at left. The right half is
			// clipped from the bitmap shifted so that its right end lands at left+tempW, which
			// keeps both ends of the bar image visible at any width. An attMax of 0 throws
			// ArithmeticException, which the catch prints after only the background has been
			// drawn.
			canvas.clipRect(left, top,left+tempW/2, lineH+top, Region.Op.REPLACE);
			canvas.drawBitmap(tempLine, left,top, paint);
			
			// With the numbers above, this second clip spans left+30 to left+60 and the bitmap is
			// drawn at left-140, so its last 30 px show. REPLACE discards any earlier clip, which
			// is why resetClip follows.
			canvas.clipRect(left+tempW/2, top,left+tempW, lineH+top, Region.Op.REPLACE);
			//左移left
			canvas.drawBitmap(tempLine, left-lineW+tempW,top, paint);
			//恢复裁剪
			MapData.resetClip(canvas);
			//绘制文字描述
			if(decs!=null){
				paint.setTextSize(12);
				ToolDrawer.getInstance().drawText(decs, canvas, paint, left+8, top+6);
			}
			//绘制图标
			canvas.drawBitmap(tempIcon, left-iconW,iconOffY+top, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Compares att with att2 on one bar against attMax. ATT_HERO has no case here, so it draws
	 * nothing in this form.
	 */
	public void onDrawAttribute(Drawer canvas,Paint paint,int left,int top,int type,long att,long att2,long attMax,String decs){
		try{
			switch(type){
			case ATT_HP:
				tempIcon = iconHp;
				tempLine = lineHp;
				tempLine1 = lineHp1;
				break;
				
			case ATT_RK:
				tempIcon = iconRK;
				tempLine = lineLv;
				tempLine1 = lineLv1;
				break;
			case ATT_SP:
				tempIcon = iconSP;
				tempLine = lineLv;
				tempLine1 = lineLv1;
				break;
			case ATT_GJ:
				tempIcon = iconGJ;
				tempLine = lineLv;
				tempLine1 = lineLv1;
				break;
				
			case ATT_SHANGHAI:
				tempIcon = iconShangHai;
				tempLine = lineLv;
				tempLine1 = lineLv1;
				break;
			case ATT_MOVESP:
				tempIcon = iconMoveSp;
				tempLine = lineLv;
				tempLine1 = lineLv1;
				break;
			case ATT_ATTSP:
				tempIcon = iconAttSp;
				tempLine = lineLv;
				tempLine1 = lineLv1;
				break;
			case ATT_HPMAX:
				tempIcon = iconHpMax;
				tempLine = lineLv;
				tempLine1 = lineLv1;
				break;
				
			case 5:// 金币
				tempIcon = CommonRes.getInstance().getIconMoneyx();
				tempLine = lineLv;
				tempLine1 = lineLv1;
				break;
			case 9:
				tempIcon = CommonRes.getInstance().getIconYux();
				tempLine = lineLv;
				tempLine1 = lineLv1;
				break;
			case 7:
				tempIcon = CommonRes.getInstance().getIconMux();
				tempLine = lineLv;
				tempLine1 = lineLv1;
				break;
			case 8:
				tempIcon = CommonRes.getInstance().getIconShix();
				tempLine = lineLv;
				tempLine1 = lineLv1;
				break;
			case 13:
				tempIcon = CommonRes.getInstance().getIconExpx();
				tempLine = lineLv;
				tempLine1 = lineLv1;
				break;
			default:
				return;
			}
			
			//2<1，不绘制线条1
			if(att2<att){
				// When att2 is below att the alternate bar is dropped, so only att is drawn and
				// the label shows a negative difference.
				tempLine1 = null;
			}
			//绘制背景框
			canvas.drawBitmap(lineBG, left, top, paint);
			//绘制线条1
			if(tempLine1!=null){
				// The att2 bar is drawn first and the att bar over it. With att 30, att2 45,
				// attMax 100 and lineW 200, the alternate image shows only between left+60 and
				// left+90.
				tempW = lineW*att2/attMax;
				canvas.clipRect(left, top,left+tempW/2, lineH+top, Region.Op.REPLACE);
				canvas.drawBitmap(tempLine1, left,top, paint);
				
				canvas.clipRect(left+tempW/2, top,left+tempW, lineH+top, Region.Op.REPLACE);
				canvas.drawBitmap(tempLine1, left-lineW+tempW,top, paint);
			}
			//绘制线条
			tempW = lineW*att/attMax;
			
			canvas.clipRect(left, top,left+tempW/2, lineH+top, Region.Op.REPLACE);
			canvas.drawBitmap(tempLine, left,top, paint);
			
			canvas.clipRect(left+tempW/2, top,left+tempW, lineH+top, Region.Op.REPLACE);
			//左移left
			canvas.drawBitmap(tempLine, left-lineW+tempW,top, paint);
			
			//恢复裁剪
			MapData.resetClip(canvas);
			//绘制文字描述
			if(decs!=null){
				paint.setTextSize(12);
				// The label appends att and the signed difference: 30 and 45 give "label30+15",
				// and 30 and 20 give "label30-10" because the negative difference carries its own
				// minus. Equal values give "label30+0".
				ToolDrawer.getInstance().drawText(decs+att+(att2>=att?"+":"")+(att2-att), canvas, paint, left+8, top+6);
			}
			//绘制图标
			canvas.drawBitmap(tempIcon, left-iconW,iconOffY+ top, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
