/*
 * Draws reusable HUD widgets for the game screens: resource and currency bars, title plates, a
 * head frame, quality badges and a stamina progress bar. One lazily created instance holds every
 * bitmap, each loaded through the resources model when that instance is built. Each draw method
 * works on a Drawer and Paint supplied by the caller, and many of them change the paint's text
 * size and color as they go. Resource widgets turn an int resource type (5 to 11 and 13) into an
 * icon and place it at hand-tuned pixel offsets from a background bar. Most methods catch and
 * print exceptions, so one failed widget does not abort the rest of the frame.
 */
package com.alnetix.game.module.game.ui.commonold;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;

/**
 * 通用界面控件
 * 1、资源条
 * 
 */
public class CommonUIValue {	
	/**
	 * Separator used to build "value/max" strings, for example 30 and 120 become "30/120" in
	 * onDrawNai, onDrawTiStr and onDrawTiLine.
	 */
	private static final String fen = "/";
	
	/**
	 * Created on the first getInstance call. Building it runs all the bitmap field initializers
	 * below.
	 */
	private static CommonUIValue instance = null;
	//资源条文字颜色，未匹配的类型沿用上次的颜色
	private int color;
	/**
	 * The field initializers run as part of this constructor, so the first getInstance call is
	 * when every bitmap gets loaded.
	 */
	private CommonUIValue(){}
	public static CommonUIValue getInstance(){
		if(instance == null){
			instance = new CommonUIValue();
		}
		return instance;
	}
	//人物头像框
	private Bitmap[]bitHead = ResourcesModel.getInstance().loadBitmap(new String[]{"game/headbg.png", "game/headjiao.png"});
	//战力提示
	private Bitmap bitFightValue = ResourcesModel.getInstance().loadBitmap("game/fightvalue.png");
	//牌头
	private Bitmap bitLineNameL = ResourcesModel.getInstance().loadBitmap("game/headname.png");
	/**
	 * Background plate for onDrawLineStrM, while bitLineNameL serves onDrawLineStrL.
	 */
	private Bitmap bitLineNameM = ResourcesModel.getInstance().loadBitmap("game/fightlinetitle.png");
	//通用icon底部
	private Bitmap bitIconLineL = ResourcesModel.getInstance().loadBitmap("game/att_linebg2.png");
	/**
	 * Medium bar behind the currency and resource counters. The short bar below backs
	 * onDrawResValueS and onDrawResStr.
	 */
	private Bitmap bitIconLine = ResourcesModel.getInstance().loadBitmap("game/iconlinebg.png");
	private Bitmap bitIconLineS = ResourcesModel.getInstance().loadBitmap("game/iconlinebgs.png");
	//通用icon
	public Bitmap bitIconYB = ResourcesModel.getInstance().loadBitmap("game/icon_yb.png");
	public Bitmap bitIconMoney = ResourcesModel.getInstance().loadBitmap("game/icon_money.png");
	public Bitmap bitIconNai = ResourcesModel.getInstance().loadBitmap("game/icon_nai.png");
	public Bitmap bitIconTi = ResourcesModel.getInstance().loadBitmap("game/icon_ti.png");
	public Bitmap bitIconVip = ResourcesModel.getInstance().loadBitmap("game/icon_vip.png");
	public Bitmap bitIconTie = ResourcesModel.getInstance().loadBitmap("game/icon_res_tie.png");
	public Bitmap bitIconCao = ResourcesModel.getInstance().loadBitmap("game/icon_res_cao.png");
	public Bitmap bitIconBu = ResourcesModel.getInstance().loadBitmap("game/icon_res_bu.png");
	public Bitmap bitIconShi = ResourcesModel.getInstance().loadBitmap("game/icon_res_shi.png");
	public Bitmap bitIconMu = ResourcesModel.getInstance().loadBitmap("game/icon_res_mu.png");
	public Bitmap bitIconSW = ResourcesModel.getInstance().loadBitmap("game/icon_res_sw.png");
	public Bitmap bitIconEXP= ResourcesModel.getInstance().loadBitmap("game/icon_exp.png");
	//icon角标
	private Bitmap[]bitIconQuality = ResourcesModel.getInstance().loadBitmap(new String[]{"game/quality_icon_0.png","game/quality_icon_1.png",
			"game/quality_icon_2.png","game/quality_icon_3.png"});
	
	//体力进度条
	private Bitmap bitLineBGTi = ResourcesModel.getInstance().loadBitmap("game/line_bg.png");
	/**
	 * Green fill drawn over line_bg and clipped to the ti/tiMax fraction in onDrawTiLine.
	 */
	private Bitmap bitLineTi = ResourcesModel.getInstance().loadBitmap("game/line_green.png");
	
	/**
	 * 银子
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 * @param value
	 */
	public void onDrawResIconStr(Drawer g,Paint paint,int x,int y,String value){
		// Uses the same layout as onDrawMoney but takes text that is already formatted. The icon
		// hangs 4 px left and 5 px above the bar, and the text ends at x+108 on baseline y+20.
		try {
			g.drawBitmap(bitIconLine, x, y, paint);
			g.drawBitmap(bitIconMoney, x-4, y-5, paint);
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextRight(value, g, paint, x+108, y+20);
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * 银子
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 * @param value
	 */
	public void onDrawMoney(Drawer g,Paint paint,int x,int y,int value){
		try {
			g.drawBitmap(bitIconLine, x, y, paint);
			g.drawBitmap(bitIconMoney, x-4, y-5, paint);
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextRight(String.valueOf(value), g, paint, x+108, y+20);
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * 资源数值
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 * @param value
	 */
	public void onDrawResTie(Drawer g,Paint paint,int x,int y,int value){
		// Resource bars center the number at x+66 instead of right-aligning it. The icon sits 18
		// px left of and 15 px above the bar's corner, so it overhangs the bar.
		try {
			g.drawBitmap(bitIconLine, x, y, paint);
			g.drawBitmap(bitIconTie, x-18, y-15, paint);
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextAlign(String.valueOf(value), g, paint, x+66, y+20);
		} catch (Exception e) {e.printStackTrace();}
	}
	/**
	 * 资源数值
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 * @param value
	 */
	public void onDrawResMu(Drawer g,Paint paint,int x,int y,int value){
		try {
			g.drawBitmap(bitIconLine, x, y, paint);
			g.drawBitmap(bitIconMu, x-18, y-15, paint);
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextAlign(String.valueOf(value), g, paint, x+66, y+20);
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * 资源数值
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 * @param value
	 */
	public void onDrawResCao(Drawer g,Paint paint,int x,int y,int value){
		try {
			g.drawBitmap(bitIconLine, x, y, paint);
			// This icon is raised 13 px rather than the 15 px the other resource bars use.
			g.drawBitmap(bitIconCao, x-18, y-13, paint);
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextAlign(String.valueOf(value), g, paint, x+66, y+20);
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * 资源数值
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 * @param value
	 */
	public void onDrawResShi(Drawer g,Paint paint,int x,int y,int value){
		try {
			g.drawBitmap(bitIconLine, x, y, paint);
			g.drawBitmap(bitIconShi, x-18, y-15, paint);
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextAlign(String.valueOf(value), g, paint, x+66, y+20);
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * 资源数值
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 * @param value
	 */
	public void onDrawResBu(Drawer g,Paint paint,int x,int y,int value){
		try {
			g.drawBitmap(bitIconLine, x, y, paint);
			g.drawBitmap(bitIconBu, x-18, y-15, paint);
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextAlign(String.valueOf(value), g, paint, x+66, y+20);
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * 资源数值
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 * @param value
	 */
	public void onDrawResSW(Drawer g,Paint paint,int x,int y,int value){
		try {
			g.drawBitmap(bitIconLine, x, y, paint);
			// This icon is shifted 43 px left, much further than the other resource icons.
			g.drawBitmap(bitIconSW, x-43, y-10, paint);
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextAlign(String.valueOf(value), g, paint, x+66, y+20);
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * 资源数值（圆角框）
	 * @param g
	 * @param paint
	 * @param resType
	 * @param value
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public void onDrawResValue(Drawer g,Paint paint,int resType, int value,int x,int y,int w,int h){
		// The rounded box starts 10 px right of x, so an icon drawn at x-10 overlaps its left
		// edge. The box is filled in dark brown first, then outlined in a lighter brown with 8 px
		// corners.
		paint.setColor(Color.rgb(62, 40, 1));
		ToolDrawer.getInstance().fillRoundRect(g, paint, x+10, y, x+w, y+h, 8, 8);
		paint.setColor(Color.rgb(90, 56, 21));
		ToolDrawer.getInstance().drawRoundRect(g, paint, x+10, y, x+w, y+h, 8, 8);
		Bitmap icon = null;
		// Only types 5, 7, 8, 9, 10 and 11 get an icon here. Types 6 and 13, which getIconBit
		// supports, leave icon null.
		switch(resType){
		case 5:icon = bitIconMoney; break;
		case 9:icon = bitIconTie; break;
		case 7:icon = bitIconMu; break;
		case 8:icon = bitIconShi; break;
		case 10:icon = bitIconBu; break;
		case 11:icon=bitIconCao;break;
		}
		// Draws only for the same six types, so any other type shows just the box and the number.
		// Types 5 and 11 raise the icon 15 px, and the rest raise it 18 px.
		switch(resType){
		case 5:
			g.drawBitmap(icon, x-10, y-15, paint); 
			break;
		case 9:
			g.drawBitmap(icon, x-10, y-18, paint);  
			break;
		case 7:
			g.drawBitmap(icon, x-10, y-18, paint); 
			break;
		case 8:
			g.drawBitmap(icon, x-10, y-18, paint); 
			break;
		case 10:
			g.drawBitmap(icon, x-10, y-18, paint); 
			break;
		case 11:
			g.drawBitmap(icon, x-10, y-15, paint); 
			break;
		}
		 
		paint.setTextSize(16);
		// The number ends 6 px inside the right edge on a baseline 4 px above the bottom. For
		// example, a box at (0,0) with w=100 and h=24 puts the text's right end at 94 and its
		// baseline at 20.
		ToolDrawer.getInstance().drawTextRight(String.valueOf(value), g, paint, x+w-6, y+h-4);
	}
	
	/**
	 * Returns null for any type outside 5 to 11 and 13. Callers must check for null, as
	 * onDrawResValueL does.
	 */
	public Bitmap getIconBit(int resType){
		Bitmap icon = null;
		switch(resType){
		case 5:icon =bitIconMoney; break;
		case 6:icon =bitIconSW; break;
		case 13:icon =bitIconEXP; break;
		case 7:icon =bitIconMu; break;
		case 8:icon =bitIconShi; break;
		case 10:icon =bitIconBu;  break;
		case 11:icon =bitIconCao; break;
		case 9:icon = bitIconTie; break;
		}
		return icon;
	}
	
	/**
	 * 资源数值（长底条）
	 * @param g
	 * @param paint
	 * @param resType
	 * @param value
	 * @param x
	 * @param y
	 * @param color
	 */
	public void onDrawResValueL(Drawer g,Paint paint, int resType, int value,int x,int y,int color){
		// Centers the icon on the bar's left edge, 10 px below its top. For example, a 30x30 icon
		// with x=100 and y=50 is drawn at (85,45), so its center lands at (100,60). The value ends
		// at x+136.
		g.drawBitmap(bitIconLineL, x, y, paint);
		Bitmap icon = getIconBit(resType);
		if(icon!=null){
			g.drawBitmap(icon, x-icon.getWidth()/2, y+10-icon.getHeight()/2,paint);
		}
		paint.setTextSize(16);
		ToolDrawer.getInstance().drawTextRight(String.valueOf(value), g, paint, x+136, y+16,color,Color.BLACK);
	}
	/**
	 * 资源数值（短底条），isColor为真时数值超过拥有量显示红色
	 * @param g
	 * @param paint
	 * @param resType
	 * @param value
	 * @param x
	 * @param y
	 * @param isColor
	 */
	public void onDrawResValueS(Drawer g,Paint paint,int resType, int value,int x,int y,boolean isColor){
		// With isColor set, the text turns red only when value is strictly greater than the role's
		// held amount. For example, holding 500 money, a value of 600 is red and a value of 500 is
		// white. Without isColor the text is white.
		g.drawBitmap(bitIconLineS, x, y, paint);
		
		switch(resType){
		case 5:
			g.drawBitmap(bitIconMoney, x-10, y-5, paint); 
			if(isColor && value> RoleModel.getInstance().getRoleBody().getMoney()){
				color = 0xffff0000;
			}else{
				color = 0xffffffff;
			}
			
			break;
			
			case 6:
			    g.drawBitmap(bitIconSW, x-30, y-13, paint); 
				if(isColor && value> RoleModel.getInstance().getRoleBody().getSW()){
					color = 0xffff0000;
				}else{
					color = 0xffffffff;
				}
				
				break;
			case 9:
				g.drawBitmap(bitIconTie, x-10, y-15, paint);  
				// Type 9 is checked against getYU, not a getter named like the other resources.
				if(isColor && value> RoleModel.getInstance().getRoleBody().getYU()){
					color = 0xffff0000;
				}else{
					color = 0xffffffff;
				}
				
				break;
			case 7:
				g.drawBitmap(bitIconMu, x-10, y-15, paint);
				if(isColor && value> RoleModel.getInstance().getRoleBody().getMU()){
					color = 0xffff0000;
				}else{
					color = 0xffffffff;
				}
				
				break;
			case 8:
				g.drawBitmap(bitIconShi, x-10, y-15, paint); 
				if(isColor && value> RoleModel.getInstance().getRoleBody().getSHI()){
					color = 0xffff0000;
				}else{
					color = 0xffffffff;
				}
				
				break;
			case 10:
				g.drawBitmap(bitIconBu, x-10, y-15, paint); 
				if(isColor && value> RoleModel.getInstance().getRoleBody().getBu()){
					color = 0xffff0000;
				}else{
					color = 0xffffffff;
				}
				
				break;
			case 11:
				g.drawBitmap(bitIconCao, x-10, y-13, paint);
				if(isColor && value> RoleModel.getInstance().getRoleBody().getCAO()){
					color = 0xffff0000;
				}else{
					color = 0xffffffff;
				}
				
				break;
			// Type 13 is always shown in white, with no comparison against held amounts.
			case 13:
				g.drawBitmap(bitIconEXP, x-10, y-13, paint); 
				color = 0xffffffff;
				break;
		}
		
		paint.setTextSize(16);
		// The number ends at x+100 on baseline y+20. It uses the color field set in the switch
		// above.
		ToolDrawer.getInstance().drawTextRight(String.valueOf(value), g, paint, x+100, y+20,color,Color.BLACK);
	}
	
	/**
	 * 标题与数值
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 * @param title
	 * @param value
	 * @param colorTitle
	 * @param colorValue
	 */
	public void onDrawResStr(Drawer g,Paint paint,int x,int y,String title,String value,int colorTitle,int colorValue){
		// The title is left-aligned at x+6 and the value right-aligned at x+100, both on baseline
		// y+20 over the short bar.
		try {
			g.drawBitmap(bitIconLineS, x, y, paint);
			paint.setTextSize(16);
			ToolDrawer.getInstance().drawText(title, g, paint, x+6, y+20, colorTitle);
			ToolDrawer.getInstance().drawTextRight(value, g, paint, x+100, y+20,colorValue,Color.BLACK);
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * 战力值
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 * @param value
	 */
	public void onDrawFightValue(Drawer g,Paint paint,int x,int y,int value){
		try {
			g.drawBitmap(bitFightValue, x, y, paint);
			// No text size is set here, so the number is drawn with whatever size the paint
			// already carries.
			ToolDrawer.getInstance().drawText(String.valueOf(value), g, paint, x+56, y+30);
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * 名称牌头
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 * @param name
	 */
	public void onDrawLineStrL(Drawer g,Paint paint,int x,int y,String name){
		try {
			g.drawBitmap(bitLineNameL, x, y, paint);
			paint.setTextSize(18);
			// The name starts 20 px into the plate, drawn with white and black as the two text
			// colors.
			ToolDrawer.getInstance().drawText(name, g, paint, x+20, y+22, Color.WHITE,Color.BLACK);
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * 提示信息
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 * @param name
	 */
	public void onDrawLineStrM(Drawer g,Paint paint,int x,int y,String name){
		try {
			g.drawBitmap(bitLineNameM, x, y, paint);
			paint.setTextSize(18);
			// Uses the same text setup as onDrawLineStrL but starts 14 px into the other plate.
			ToolDrawer.getInstance().drawText(name, g, paint, x+14, y+22, Color.WHITE,Color.BLACK);
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * 元宝
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 * @param value
	 */
	public void onDrawYB(Drawer g,Paint paint,int x,int y,int value){
		try {
			g.drawBitmap(bitIconLine, x, y, paint);
			g.drawBitmap(bitIconYB, x-4, y-5, paint);
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextRight(String.valueOf(value), g, paint, x+108, y+20);
		} catch (Exception e) {e.printStackTrace();}
	}
	/**
	 * 耐力
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 * @param value
	 * @param valueMax
	 */
	public void onDrawNai(Drawer g,Paint paint,int x,int y,int value,int valueMax){
		try {
			g.drawBitmap(bitIconLine, x, y, paint);
			g.drawBitmap(bitIconNai, x-4, y-5, paint);
			paint.setTextSize(18);
			// Shows current and maximum as one right-aligned string, such as "30/120".
			ToolDrawer.getInstance().drawTextRight(value+fen+valueMax, g, paint, x+108, y+20);
		} catch (Exception e) {e.printStackTrace();}
	}
	/**
	 * 体力
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 * @param value
	 * @param valueMax
	 */
	public void onDrawTiStr(Drawer g,Paint paint,int x,int y,int value,int valueMax){
		try {
			g.drawBitmap(bitIconLine, x, y, paint);
			g.drawBitmap(bitIconTi, x-4, y-5, paint);
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextRight(value+fen+valueMax, g, paint, x+108, y+20);
		} catch (Exception e) {e.printStackTrace();}
	}
	/**
	 * vip
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 * @param value
	 */
	public void onDrawVip(Drawer g,Paint paint,int x,int y,int value){
		try {
			g.drawBitmap(bitIconLine, x, y, paint);
			g.drawBitmap(bitIconVip, x-4, y-5, paint);
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextRight(String.valueOf(value), g, paint, x+108, y+20);
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * 头像
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 */
	public void onDrawHead(Drawer g,Paint paint,int x,int y,Bitmap icon){
		try {
			// Layers are drawn in a fixed order: background, then the optional portrait, then the
			// frame on top. Reordering them would hide the portrait or the frame.
			g.drawBitmap(bitHead[0], x, y, paint);
			if(icon!=null){
				g.drawBitmap(icon, x, y, paint);
			}
			g.drawBitmap(bitHead[1], x, y, paint);
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * Values from 0 up to the number of loaded badges (four) draw a badge. Larger values draw
	 * nothing.
	 */
	public void onDrawQuality(Drawer g,Paint paint,int x,int y,int value){
		if(value < bitIconQuality.length){
			g.drawBitmap(bitIconQuality[value], x, y, paint);
		}
	}
	
	/**
	 * 体力
	 * @param g
	 * @param paint
	 * @param x
	 * @param y
	 */
	public void onDrawTiLine(Drawer g,Paint paint,int x,int y,int ti,int tiMax){
		try {
			paint.setTextSize(16);
			// The label is the localized stamina string plus a colon. The bar itself starts 40 px
			// right of x to leave room for it.
			ToolDrawer.getInstance().drawText(Tool.getResString(R.string.base_ti)+":", g, paint, x, y+14,Color.rgb(208, 228, 29),Color.rgb(66, 76, 3));
			int toolLid = x+40;
			g.drawBitmap(bitLineBGTi, toolLid, y, paint);
			// Skipping tiMax of 0 avoids a division by zero. The clip width is the bar width times
			// ti divided by tiMax. For example, a 200 px bar with ti=30 and tiMax=120 shows 50 px
			// of green. Multiplying before dividing keeps integer precision.
			if(tiMax>0){
				try {
					// Region.Op.REPLACE replaces the whole current clip, so the clip must be reset
					// afterwards or later drawing stays confined to the fill area.
					g.clipRect(toolLid, y, toolLid+bitLineTi.getWidth()*ti/tiMax, y+bitLineTi.getHeight(), Region.Op.REPLACE);
					g.drawBitmap(bitLineTi, toolLid, y, paint);
				} catch (Exception e) {
					e.printStackTrace();
				}
				MapData.resetClip(g);
			}
			// Centers the "ti/tiMax" text over the bar.
			ToolDrawer.getInstance().drawTextAlign(ti+fen+tiMax, g, paint, toolLid+bitLineTi.getWidth()/2, y+14);
		} catch (Exception e) {e.printStackTrace();}
		// Runs even after a caught exception, so a failure partway through still leaves the clip
		// restored.
		MapData.resetClip(g);
	}
	
	/**
	 * The type must be one of the listed cases, because icon is dereferenced with no null check.
	 * The icon is centered on (x,y), and type 9 is raised a further 4 px. The text ends at x+40 on
	 * baseline y+8.
	 */
	public void onDrawResValue(Drawer g,Paint paint, int type, String value,int x,int y,int textColor){
		Bitmap icon = null;
		int diffY = 0;
		switch(type){
		case 5://银子
			icon = bitIconMoney;
			break;
		case 13:
			icon = bitIconEXP; // 经验
			break;
		case 10:
			icon  = bitIconBu;
			break;
		case 11:
			icon  = bitIconCao;
			break;
		case 9:
			icon  = bitIconTie;
			diffY-=4;
			break;
		case 8:
			icon  = bitIconShi;
			break;
		case 7:
			icon  = bitIconMu;
			break;
		case 6:
			icon = bitIconSW;
			break;
		}
		g.drawBitmap(icon, x-icon.getWidth()/2, y-icon.getHeight()/2+diffY, paint);
		paint.setTextSize(16);
		ToolDrawer.getInstance().drawTextRight(String.valueOf(value), g, paint, x+40, y+8,textColor,Color.BLACK);
	}
}
