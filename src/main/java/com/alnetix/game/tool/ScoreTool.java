/*
 * Draws a non-negative number on a canvas as a row of digit bitmaps, loaded once on first use from
 * game/num_0.png to game/num_9.png. Both draw methods share static scratch fields, so each call
 * overwrites the previous call's working values.
 */
package com.alnetix.game.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.alnetix.game.module.resources.ResourcesModel;

public class ScoreTool{
	private static Bitmap[] bitNum=null;
	private static int[] sizeNum=null;
	private static String tempStr=null;
	private static boolean isInit=false;
	private static void init(){
		if(!isInit){
			bitNum=new Bitmap[10];
			sizeNum=new int[bitNum.length];
			for(int i=0;i<bitNum.length;i++){
				bitNum[i]=ResourcesModel.getInstance().loadBitmap("game/num_"+i+".png");
				sizeNum[i]=bitNum[i].getWidth();
			}
			isInit=true;
		}
	}
	public static void drawNumLeft(Canvas c,Paint p,int x,int y,long num){
		if(num<0){return;}
		init();
		tempX=x;
		tempStr=String.valueOf(num);
		for(int i=0;i<tempStr.length();i++){
			tempInt=getCharToInt(tempStr.charAt(i));
			c.drawBitmap(bitNum[tempInt], tempX, y, p);
			tempX+=sizeNum[tempInt];
		}
	}
	private static int tempX=0;
	private static int tempInt=0;
	public static void drawNumRight(Canvas c,Paint p,int x,int y,long num){
		if(num<0){return;}
		init();
		tempX=x;
		tempStr=String.valueOf(num);
		// Digits are walked from last to first, and x moves left by each width before drawing, so
		// x is the right edge; e.g. 305 with 20-pixel digits at x=100 draws 5 at 80, 0 at 60 and 3
		// at 40.
		for(int i=tempStr.length()-1;i>=0;i--){
			tempInt=getCharToInt(tempStr.charAt(i));
			tempX-=sizeNum[tempInt];
			c.drawBitmap(bitNum[tempInt], tempX, y, p);
		}
	}
	private static int getCharToInt(char cha){
		// Subtracting 48, the code of '0', turns a digit character into its bitmap index.
		return cha-48;
	}
}
