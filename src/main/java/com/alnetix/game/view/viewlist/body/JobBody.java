/*
 * Moves a bitmap toward a target point a little on each logic tick and draws it centred on its
 * current position. It can also be sent back to its waiting spot. setWai and setCenter only change
 * the target, and onLogic then steps x,y toward it until the two match.
 */
package com.alnetix.game.view.viewlist.body;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.resources.ResourcesModel;

/**
 * 职业
 */
public class JobBody{
	/*位图*/
	public Bitmap bit;
	/*当前位置与目标位置*/
	public int x,y,toX,toY;
	/*等待的位置*/
	public int waix,waiy;
	/*移动计算*/
	private int c,disW,disH;
	private int movex,movey;
	
	public JobBody(Bitmap bit,int wx,int wy) {
		this.bit=bit;
		this.waix=wx;this.waiy=wy;
		this.toX=waix;this.x=waix;
		this.toY=waiy;this.y=waiy;
	}
	
	public JobBody(String path,int wx,int wy) {
		this(ResourcesModel.getInstance().loadBitmap(path),wx,wy);
	}
	
	/*等待*/
	public void setWai() {
		this.toX=waix;
		this.toY=waiy;
	}
	/*去往指定位置*/
	public void setCenter(int toX,int toY) {
		this.toX=toX;
		this.toY=toY;
	}
	
	/*逻辑*/
	public void onLogic() {
		if(toX!=x||toY!=y) {
			checkMove(10, toX, toY);
		}
	}
	/*移动判断*/
	private boolean checkMove(int sp,int endx,int endy) {
		boolean flag=false;
		disW=endx-x;
		if(Math.abs(disW)<sp) {
			x=endx;disW=0;
		}
		disH=endy-y;
		if(Math.abs(disH)<sp) {
			y=endy;disH=0;
		}
		c=Math.max(Math.abs(disW), Math.abs(disH))/sp;
		if(c==0) {
			flag=true;
		}else {
			movex=disW/c;
			movey=disH/c;
			if(movex!=0||movey!=0) {
				x+=movex;
				y+=movey;
			}
		}
		return flag;
	}
	
	/*绘图*/
	public void onDraw(Drawer canvas,Paint paint) {
		canvas.drawBitmap(bit, x-bit.getWidth()/2, y-bit.getHeight()/2, paint);
	}
}
