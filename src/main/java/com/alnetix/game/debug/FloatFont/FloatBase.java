/*
 * Base for labels that rise and fade above a point. The constructor records the current tick. Each
 * onDraw call draws the subclass content offset by the screen origin and then moves y up by the
 * step, so rising speed is per draw call. Callers poll isDestroy to drop a label once its runtime
 * in ticks has passed.
 */
package com.alnetix.game.debug.FloatFont;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppContext;

public abstract class FloatBase {
	/**坐标*/
	public int x,y;
	/**上飘速度*/
	public byte floatFontStep=4;//默认为4f/帧
	/**上飘字体持续时间*/
	public short floatFontRuntime=1500;//默认持续1500tick
	/**开始时间*/
	public long startTime;
	
	public FloatBase(int x,int y) {
		super();
		this.x=x;
		this.y=y;
		floatFontStep=4;
		floatFontRuntime=1500;
		startTime=AppContext.getTime();
	}
	public FloatBase(int x,int y,byte floatFontStep,short floatFontRuntime) {
		super();
		this.x=x;
		this.y=y;
		this.floatFontStep=floatFontStep;
		this.floatFontRuntime=floatFontRuntime;
		startTime=AppContext.getTime();
	}
	public abstract void Release();
	
	public void setX(int x){
		this.x=x;
	}
	public void setY(int y){
		this.y=y;
	}
	public int getX(){
		return this.x;
	}
	public int getY(){
		return this.y;
	}
	
	public boolean isDestroy(){
		if(startTime!=0&&AppContext.getTime()-startTime>floatFontRuntime){
			return true;
		}
		return false;
	}
	
	/**
	 * 得到透明度
	 * @return
	 */
	protected int getAlpha(){
		int alpha=255;
		// Alpha holds 255 until the last 765 ticks and then falls linearly, e.g. a runtime of 1500
		// with 1000 ticks elapsed gives 500*255/765 = 166. A start time of zero skips both fading
		// and expiry.
		if(startTime!=0&&AppContext.getTime()-startTime>floatFontRuntime-765){
			alpha=(int)((floatFontRuntime-(AppContext.getTime()-startTime))*255/765);//透明度
		}
		return alpha;
	}
	
	public final void onDraw(Drawer g,Paint p){
		onDraw(g, p,0,0);
	}
	/**
	 * 绘制
	 * @param g
	 */
	public void onDraw(Drawer g,Paint p,int screenX,int screenY){
		try {
			onDrawFloat(g, p, getX()-screenX, getY()-screenY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		y-=floatFontStep;//向上漂浮
	}
	
	/**
	 * 绘制
	 * @param g
	 */
	public abstract void onDrawFloat(Drawer g,Paint p,int xx, int yy);
}
