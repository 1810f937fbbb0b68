/*
 * Lazily creates and caches, in static fields, a draw filter that turns on anti-aliasing and
 * bitmap filtering, a normal default typeface and one shared Paint; getPaintNew instead builds a
 * new fake-bold paint on each call.
 */
package com.alnetix.frame.tool;

import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Typeface;

public class Painter{
	private static PaintFlagsDrawFilter	paintFlags;
	private static Typeface 		mTypeface;
	
	/**
	 * 画笔标记参数
	 * @return
	 */
	public final static PaintFlagsDrawFilter getPaintFlagsDrawFilter(){
		if(null == paintFlags){
			paintFlags = new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		}
		return paintFlags;
	}
	
	public static Typeface getTypeface(){
		if(mTypeface == null){
			mTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
		}
		return mTypeface;
	}
	
	/**
	 * Every getPaint caller gets this same instance, so color, size or style set by one caller
	 * carries over to the next.
	 */
	private static Paint paint = null;
	
	/**
	 * 获取画笔，重复利用画笔
	 * @return
	 */
	public final static Paint getPaint(){
		if(paint == null){
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setTypeface(getTypeface());
			paint.setAntiAlias(true);
			paint.setFlags(1);
		}
		return paint;
	}
	
	/**
	 * 获取新画笔
	 * @return
	 */
	public final static Paint getPaintNew(){
		Paint paint = new Paint();
		paint.setTypeface(getTypeface());
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		return paint;
	}
}
