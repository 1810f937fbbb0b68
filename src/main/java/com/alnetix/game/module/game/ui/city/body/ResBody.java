/*
 * Holds one resource entry: its type, the text to show, which side it sits on, and whether the
 * amount is met. It draws the entry through CommonRes in white when isGou is true and in red
 * otherwise.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.tool.ColorConstant;

/**
 * 资源信息
 */
public class ResBody {
	private int resType;		//资源类型
	private String value;		//资源值
	private boolean isLeft;		//true左 false右
	private boolean isGou;		//true勾资源
	
	public ResBody(int resType,String value,boolean isLeft,boolean isGou){
		this.resType = resType;
		this.value = value;
		this.isLeft = isLeft;
		this.isGou = isGou;
	}
	
	/**
	 * @param resType 资源类型
	 * @param value 资源值
	 */
	public ResBody(int resType,int value){
		// Formats the number as text and defaults to the left side and the white (met) colour.
		this(resType,String.valueOf(value),true,true);
	}
	
	public void onDraw(Drawer g,Paint p,int x,int y){
		CommonRes.getInstance().onDrawResCity(g, p, resType, value, isLeft, x, y, 
				isGou?Color.WHITE:ColorConstant.colorRed, Color.BLACK);
	}
}
