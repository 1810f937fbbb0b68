/*
 * Draws a framed panel from five bitmaps: a rounded background fill, tiled top and bottom edges,
 * tiled left and right edges, and one corner image used at all four corners. The constructor loads
 * the images once and caches their sizes, and onDraw replaces the clip before each stage and
 * resets it at the end.
 */
package com.alnetix.game.module.game.ui.common;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.resources.ResourcesModel;

/**
 * 绘制矩形边框
 * */
public class UIToolRect5 {
	private Bitmap[] bitRect;
	/**
	 * Size of corner image 0; the edge tiles start and stop this far from each end so they never
	 * run under a corner.
	 */
	private int jiaoW, jiaoH;
	private int upW, upH;
	private int leftW, leftH;
	
	public UIToolRect5(String[] bitList){
		bitRect = ResourcesModel.getInstance().loadBitmap(bitList);
		jiaoW = bitRect[0].getWidth();
		jiaoH = bitRect[0].getHeight();
		upW = bitRect[1].getWidth();
		upH = bitRect[1].getHeight();
		leftW = bitRect[2].getWidth();
		leftH = bitRect[2].getHeight();
	}

	public void onDraw(Drawer canvas, Paint paint, int bgColor,
			int left, int up, int right, int down) {
		try {
			canvas.clipRect(left, up, right, down, Region.Op.REPLACE);
			paint.setColor(bgColor);
			ToolDrawer.getInstance().fillRoundRect(canvas, paint, left+4, up+4, right-4, down-4,  6, 6);
			
			int flag ;
			//上下边框
			canvas.clipRect(left+jiaoW, up, right-jiaoW, down, Region.Op.REPLACE);
			// The clip trims the last tile: with left 0, right 100, jiaoW 10 and upW 15, tiles
			// start at 10, 25 and so on up to 85, and the tile at 85 is cut off at 90.
			for(flag=left+jiaoW;flag<(right-jiaoW);flag+=upW){
				canvas.drawBitmap(bitRect[1], flag, up, paint);
				canvas.drawBitmap(bitRect[3], flag, down-upH, paint);
			}
			//左右边框
			canvas.clipRect(left, up+jiaoH, right, down-jiaoH, Region.Op.REPLACE);
			for(flag=up+jiaoH;flag<(down-jiaoH);flag+=leftH){
				canvas.drawBitmap(bitRect[2], left, flag, paint);
				canvas.drawBitmap(bitRect[4], right-leftW, flag, paint);
			}
			
			// The clip reopens to the whole view so the corners, which lie outside both edge
			// clips, are not cut.
			canvas.clipRect(0.0F, 0.0F, AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, Region.Op.REPLACE);
			//四个角
			canvas.drawBitmap(bitRect[0], left, up, paint);
			// The other three corners reuse image 0 through drawRegion, each with its own
			// transform argument.
			ToolDrawer.getInstance().drawRegion(canvas, bitRect[0], 
					0, 0, jiaoW, jiaoH, 
					2, 
					right - jiaoW, up, paint);
			ToolDrawer.getInstance().drawRegion(canvas, bitRect[0], 
					0, 0, jiaoW, jiaoH, 
					1, 
					left,down - jiaoH, paint);
			ToolDrawer.getInstance().drawRegion(canvas, bitRect[0], 
					0, 0, jiaoW, jiaoH, 
					3, 
					right - jiaoW, down - jiaoH, paint);
			
			MapData.resetClip(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
