/*
 * Lazily built singleton that loads the hero and soldier portrait bitmaps once and draws them. The
 * first getInstance call runs the constructor, which loads every bitmap and caches the sizes used
 * for layout. Later calls reuse those bitmaps. Each hero-head method draws in layers: the quality
 * background, the head centred on it, the quality icon in the corner, then for HeroBody the star
 * count and the level text. Most draw methods catch and print any exception, so a bad quality
 * index or a missing head stops that portrait partway through without throwing.
 */
package com.alnetix.game.module.game.ui.common;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.HeroBody;

public class CommonNpc{
	private static CommonNpc instance = null; 
	//头像背景
	private Bitmap[] bitHeroBg = new Bitmap[6];
	/**
	 * Six fight backgrounds, indexed the same way as the portrait backgrounds; only the getter
	 * hands them out.
	 */
	private Bitmap[] bitHeroFightBg;
	private Bitmap bitHeroBgHui;
	/**
	 * Taken from the grey background and used as the layout size for every background variant, so
	 * all of them are positioned as if they had its dimensions.
	 */
	private int heroBGW,heroBGH;
	
	//星星
	private Bitmap bitStar;
	/**
	 * Lets onDrawStar place the star bitmap wholly to the left of the anchor point.
	 */
	private int starW;
	
	//小兵阴影
	private Bitmap bitYYSoldier;
	//英雄阴影
	private Bitmap bitYYHero;
	//阴影宽高
	private int yinyingW,yinyingH;
	//小兵头像的X背景
	private Bitmap bitSoldierBGX;
	//质量属性框
	private Bitmap[] bitHeroQuality;
	
	/**
	 * Every bitmap loads here, in order; the grey background and the hero shadow must load before
	 * their sizes are read.
	 */
	private CommonNpc(){
		// 英雄背景
		for(int i = 0;i<bitHeroBg.length;i++){
			bitHeroBg[i] = ResourcesModel.getInstance().loadBitmap("game/head_bg_hero_"+i+".png");
		}
		bitHeroFightBg = new Bitmap[6];
		for(int i = 0;i<bitHeroFightBg.length;i++){
			bitHeroFightBg[i] = ResourcesModel.getInstance().loadBitmap("game/head_bg_hero_fight_"+i+".png");
		}
		//英雄灰色头像背景
		bitHeroBgHui = ResourcesModel.getInstance().loadBitmap("game/head_bg_hero_hui.png");
		
		heroBGW = bitHeroBgHui.getWidth();
		heroBGH = bitHeroBgHui.getHeight();
		
		//星星
		bitStar = ResourcesModel.getInstance().loadBitmap("scene/icon_star.png");
		starW = bitStar.getWidth();
		//小兵阴影
		bitYYSoldier = ResourcesModel.getInstance().loadBitmap("common/yynpc.png");
		//英雄阴影
		bitYYHero = ResourcesModel.getInstance().loadBitmap("common/yyhero.png");
		// Half sizes let onDrawYY treat (x,y) as the shadow's centre; the soldier shadow is offset
		// by these same hero-shadow halves.
		yinyingW = bitYYHero.getWidth()/2;
		yinyingH = bitYYHero.getHeight()/2;
		//大头像X
		bitSoldierBGX = ResourcesModel.getInstance().loadBitmap("game/head_bg_soldier_x.png");
		
		bitHeroQuality = new Bitmap[6];
		for(int i = 0;i<bitHeroQuality.length;i++){
			bitHeroQuality[i] = ResourcesModel.getInstance().loadBitmap("scene/quality_icon_"+i+".png");
		}
	}
	/**获取单例**/
	public static CommonNpc getInstance() {
		// Only the first call builds the instance and loads the bitmaps; each later call returns
		// that same object.
		if(instance == null){
			instance = new CommonNpc();
		}
		return instance;
	}
	
	//==================================================================
	//================资源获取==========================================
	//==================================================================
	/**获取英雄头像背景**/
	public Bitmap[] getHeroBG(){
		// Returns the cached array itself, so callers share it and any element they replace
		// changes it for all users.
		return bitHeroBg;
	}
	/**获取战斗用英雄头像背景**/
	public Bitmap[] getHeroFightBG(){
		return bitHeroFightBg;
	}
	/**获取灰色英雄头像背景**/
	public Bitmap getHeroBGHui(){
		return bitHeroBgHui;
	}
	/**获取品质图标**/
	public Bitmap[] getHeroQuality(){
		return bitHeroQuality;
	}
	/**获取灰色英雄头像宽**/
	public int getHeroBGW(){
		return heroBGW;
	}
	/**获取灰色英雄头像高**/
	public int getHeroBGH(){
		return heroBGH;
	}
	/**获取星星图片**/
	public Bitmap getBitStar(){
		return bitStar;
	}
	/**获取星星宽度**/
	public int getStarW(){
		return starW;
	}
	
	/**
	 * 生成英雄头像
	 */
	public void onDrawHeroHead(Drawer g,Paint paint,float x,float y,HeroModel herom,boolean isHui){
		try {
			// Quality indexes six-slot arrays, so only 0..5 draws. An index outside that range
			// throws before anything is drawn when isHui is false; when isHui is true the grey
			// background is drawn first and the throw comes at the quality icon.
			g.drawBitmap(isHui?bitHeroBgHui:bitHeroBg[herom.getQuality()], x, y,paint);
			// Centres the head horizontally, for example heroBGW 100 and head width 80 gives x+10,
			// and sets it 4 px below the top.
			g.drawBitmap(herom.getBitHead(), x+(heroBGW-herom.getBitHead().getWidth())/2, y+4,paint);
			g.drawBitmap(bitHeroQuality[herom.getQuality()], x+2, y+2, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 生成英雄头像
	 */
	public void onDrawHeroHead(Drawer g,Paint paint,float x,float y,HeroBody hero,boolean isHui){
		try {
			g.drawBitmap(isHui?bitHeroBgHui:bitHeroBg[hero.getQuality()], x, y,paint);
			g.drawBitmap(hero.getModel().getBitHead(), x+(heroBGW-hero.getModel().getBitHead().getWidth())/2, y+4,paint);
			g.drawBitmap(bitHeroQuality[hero.getModel().getQuality()], x+2, y+2, paint);
			// The star pair straddles the background's centre line, 102 px below the top.
			onDrawStar(g, paint, hero, x+heroBGW/2, y+102);
			// Changes the caller's paint text size, which stays at 18 after this returns.
			paint.setTextSize(18);
			// Centres the level text as "level/max" 16 px above the bottom edge of the background.
			ToolDrawer.getInstance().drawTextAlign(ModelTool.getLevelStr(hero.getLevel())+"/"+hero.getLevelMax(), g, paint, x+heroBGW/2, y+heroBGH-16);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**绘制星星**/
	public void onDrawStar(Drawer g,Paint paint,HeroBody hero,float x,float y){
		try {
			// A null hero or one not flagged for stars draws nothing.
			if(hero!=null && hero.isDrawStar()){
				// Star ends 1 px left of x and the text starts 1 px right of it. For starW 20 and
				// x 50, the star spans 29..49 and the text begins at 51.
				g.drawBitmap(bitStar, x-starW-1, y, paint);
				paint.setTextSize(20);
				ToolDrawer.getInstance().drawText("+"+hero.getStar(), g, paint, x+1, y+22);	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 生成英雄头像
	 */
	public void onDrawHeroHead(Drawer g,Paint paint,float x,float y,HeroBody hero){
		// Always the coloured background, never grey.
		onDrawHeroHead(g, paint, x, y, hero, false);
	}
	
	/**
	 * 绘制阴影
	 * @param isHero
	 */
	public void onDrawYY(Drawer g,Paint paint,int x,int y,boolean isHero){
		// (x,y) is the shadow's centre; isHero picks which shadow bitmap is drawn.
		g.drawBitmap(isHero?bitYYHero:bitYYSoldier, x-yinyingW, y-yinyingH, paint);
	}
	
	/**
	 * 生成士兵头像叉叉,x,y为大头像的左上角点
	 */
	public void onDrawHeadX(Drawer g,Paint paint,Bitmap bitX,int x,int y){
		try {
			// Draws the shared X background under the caller's bitmap, both anchored at the same
			// top-left point.
			g.drawBitmap(bitSoldierBGX, x, y, paint);
			g.drawBitmap(bitX, x, y, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**绘制英雄头像下半部**/
	public void onDrawHeroHeadBottom(Drawer g,Paint paint,float x,float y,HeroBody hero){
		try {
			// Draws the background layer alone, so callers can paint something between it and
			// onDrawHeroHeadTop. Its index comes from hero.getQuality(), while the top half reads
			// the quality from hero.getModel().
			g.drawBitmap(bitHeroBg[hero.getQuality()], x, y,paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 绘制英雄头像上半部
	 */
	public void onDrawHeroHeadTop(Drawer g,Paint paint,float x,float y,HeroBody hero){
		try {
			// Does the same steps as the HeroBody onDrawHeroHead after its background, so drawing
			// Bottom then Top gives the same picture.
			g.drawBitmap(hero.getModel().getBitHead(), x+(heroBGW-hero.getModel().getBitHead().getWidth())/2, y+4,paint);
			g.drawBitmap(bitHeroQuality[hero.getModel().getQuality()], x+2, y+2, paint);
			onDrawStar(g, paint, hero, x+heroBGW/2, y+102);
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextAlign(ModelTool.getLevelStr(hero.getLevel())+"/"+hero.getLevelMax(), g, paint, x+heroBGW/2, y+heroBGH-16);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
