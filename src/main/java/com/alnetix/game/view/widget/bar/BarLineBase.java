/*
 * Draws a bar of any length from three images: a start cap, a tiled middle and an end cap, laid
 * out horizontally or vertically. Position, length and direction are stored by init, which the
 * position-taking constructors and the six-argument onDraw call. The short onDraw then dispatches
 * on that direction. Each pass works by clipping: the middle is tiled between the caps, each cap
 * is confined to its half of the bar, and the clip is finally reset to the full view.
 */
package com.alnetix.game.view.widget.bar;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppData;

/** 通用 拉条 */
public class BarLineBase {
	/** 横向 */
	public final static byte TYPE_H = 0;
	/** 纵向 */
	public final static byte TYPE_V = 1;
	
	/** 前 中 后  共3张图*/
	private Bitmap[] bit = null;
	/** 3张图的宽高 */
	private int[][] bitSize;
	/** 开始绘制X */
	public int barX;
	/** 开始绘制Y */
	public int barY;
	/** 绘制宽 */
	public int barW;
	/** 绘制高 */
	public int barH;
	/** 横竖方向 */
	private byte type;
	/** 总长度 */
	private int length;
	
	/** 拉条 */
	public BarLineBase(Bitmap[] bit){
		this.bit = bit;
		// Caches each image's size as [index][0 = width, 1 = height]. The array passed in must
		// hold at least three bitmaps, in start, middle, end order.
		bitSize = new int[3][2];
		for(int i=0;i<bitSize.length;i++){
			bitSize[i][0] = this.bit[i].getWidth();
			bitSize[i][1] = this.bit[i].getHeight();
		}
	}
	/** 拉条 */
	public BarLineBase(Bitmap[] bit, int x, int y, int length, byte type){
		this(bit);		
		init(x, y, length, type);
	}
	/** 拉条 */
	public BarLineBase(Bitmap bitStart, Bitmap bitCenter, Bitmap bitEnd){
		this(new Bitmap[]{bitStart,bitCenter,bitEnd});
	}
	/** 拉条 */
	public BarLineBase(Bitmap bitStart, Bitmap bitCenter, Bitmap bitEnd, int x, int y, int length, byte type){
		this(new Bitmap[]{bitStart,bitCenter,bitEnd}, x, y, length, type);
	}
	
	private Bitmap getBitStart(){
		return bit[0];
	}
	private Bitmap getBitCenter(){
		return bit[1];
	}
	private Bitmap getBitEnd(){
		return bit[2];
	}
	
	/** 获得中点 */
	private int getCenter(){
		// Integer half of the length. The start cap is clipped to the first half and the end cap
		// to the second, so the caps never overlap on a bar shorter than both of them.
		return length/2;
	}
	
	/**
	 * Bitmap-only constructors never call this, so until it runs the bar is horizontal with zero
	 * length and position.
	 */
	private void init(int x, int y, int length, byte type){
		barX = x;
		barY = y;
		this.length = length;
		this.type = type;
		
		// 根据竖排和横排来处理绘制宽高
		switch (this.type) {
		case TYPE_H:
			barW = length;
			barH = getBitCenter().getHeight();
			break;
		case TYPE_V:
			barW = getBitCenter().getWidth();
			barH = length;
			break;
		}
	}
	
	//***************************** 一看就懂不用注释 *****************************
	/** 绘制 */
	public void onDraw(Drawer canvas, Paint paint, int x, int y, int length, byte type) {
		init(x, y, length, type);
		onDraw(canvas, paint);
	}
	/** 绘制 */
	public void onDraw(Drawer canvas, Paint paint) {
		switch (type) {
		case TYPE_H:
			onDrawH(canvas, paint);
			break;
		case TYPE_V:
			onDrawV(canvas, paint);
			break;
		}
	}
	/** 绘制 横向*/
	public void onDrawH(Drawer canvas, Paint paint) {
		// Tiles from the end of the start cap to the start of the end cap, and the clip trims the
		// last tile. With length 100, 10-wide caps and a 30-wide middle, tiles land at 10, 40 and
		// 70, and the clip cuts at 90.
		canvas.clipRect(barX+bitSize[0][0], barY, barX+barW-bitSize[2][0], barY+barH, Region.Op.REPLACE);
		for(int i=barX+bitSize[0][0];i<(barX+barW-bitSize[2][0]);
				i+=bitSize[1][0]){
			canvas.drawBitmap(getBitCenter(), i, barY, paint);
		}
		
		
		canvas.clipRect(barX, barY, barX+getCenter(), barY+barH, Region.Op.REPLACE);
		canvas.drawBitmap(getBitStart(), barX, barY, paint);
		
		canvas.clipRect(barX+getCenter(), barY, barX+barW, barY+barH, Region.Op.REPLACE);
		canvas.drawBitmap(getBitEnd(), barX+barW-bitSize[2][0], barY, paint);
		
		// REPLACE discards earlier clips, so the clip is set back to the whole view for whatever
		// draws next.
		canvas.clipRect(0, 0, AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, Region.Op.REPLACE);
	}
	/** 绘制 竖向*/
	public void onDrawV(Drawer canvas, Paint paint) {
		
		// Same scheme as the horizontal case, but along y using the images' heights.
		canvas.clipRect(barX, barY+bitSize[0][1], barX+barW, barY+barH-bitSize[2][1], Region.Op.REPLACE);
		for(int i=barY+bitSize[0][1];i<(barY+barH-bitSize[2][1]);
				i+=bitSize[1][1]){
			canvas.drawBitmap(getBitCenter(), barX, i, paint);
		}
		
		canvas.clipRect(barX, barY, barX+barW, barY+getCenter(), Region.Op.REPLACE);
		canvas.drawBitmap(getBitStart(), barX, barY, paint);
		
		canvas.clipRect(barX, barY+getCenter(), barX+barW, barY+barH, Region.Op.REPLACE);
		canvas.drawBitmap(getBitEnd(), barX, barY+barH-bitSize[2][1], paint);
		
		canvas.clipRect(0, 0, AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, Region.Op.REPLACE);
	}
	
}
