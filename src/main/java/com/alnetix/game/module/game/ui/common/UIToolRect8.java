/*
 * Draws a framed panel from eight bitmaps, with four tiled edges and four separate corner images
 * around a rounded background fill. The clip is replaced before each stage, and the drawing ends
 * with MapData.resetClip.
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
public class UIToolRect8 {
	private Bitmap[] bitRect;
	/**
	 * Width and height of image 0 only; every edge step and corner offset uses them, so all eight
	 * pieces are laid out as if they had that size.
	 */
	private int itemW, itemH;
	
	public UIToolRect8(String[] bitList){
		bitRect = ResourcesModel.getInstance().loadBitmap(bitList);
		itemW = bitRect[0].getWidth();
		itemH = bitRect[0].getHeight();
	}

	public void onDraw(Drawer canvas, Paint paint, int bgColor,
			int left, int up, int right, int down) {
		try {
			canvas.clipRect(left, up, right, down, Region.Op.REPLACE);
			paint.setColor(bgColor);
			ToolDrawer.getInstance().fillRoundRect(canvas, paint,
					left+4, up+4, right-4, down-4,
					6, 6);
			
			int flag ;
			//上下边框
			canvas.clipRect(left+itemW, up, right-itemW, down, Region.Op.REPLACE);
			// Top tiles use image 0 and bottom tiles use image 2, each clipped short of the
			// corners.
			for(flag=left+itemW;flag<(right-itemW);flag+=itemW){
				canvas.drawBitmap(bitRect[0], flag, up, paint);
				canvas.drawBitmap(bitRect[2], flag, down-itemH, paint);
			}
			//左右边框
			canvas.clipRect(left, up+itemH, right, down-itemH, Region.Op.REPLACE);
			for(flag=up+itemH;flag<(down-itemH);flag+=itemH){
				canvas.drawBitmap(bitRect[1], left, flag, paint);
				canvas.drawBitmap(bitRect[3], right-itemW, flag, paint);
			}
			
			canvas.clipRect(0.0F, 0.0F, AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, Region.Op.REPLACE);
			//四个角
			canvas.drawBitmap(bitRect[4], left, up, paint);
			canvas.drawBitmap(bitRect[5], left, down - itemH, paint);
			canvas.drawBitmap(bitRect[6], right-itemW, up, paint);
			canvas.drawBitmap(bitRect[7], right-itemW, down-itemH, paint);
			
			MapData.resetClip(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
