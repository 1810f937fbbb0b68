/*
 * Draws the plot curtain: the bar image plot/linetop.png at the top-left, an optional title
 * centred horizontally at y 80, and the same image again through drawRegion with mode 3. The image
 * height is cached so PlotInfo can compute its bottom edge.
 */
package com.alnetix.game.module.game.plot;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.resources.ResourcesModel;

/**
 * 
 * 字幕类
 * 
 */
public class CurtainInfo {
	/**上黑幕图片*/
	private Bitmap bitTop;
	
	private int height;
	
	/**字幕名字*/
	private String title;
	
	public CurtainInfo(){
		bitTop=ResourcesModel.getInstance().loadBitmap("plot/linetop.png");
		// Height is read once here. If loadBitmap returns null, this line throws
		// NullPointerException inside the constructor.
		height=bitTop.getHeight();
	}
	
	public void setTitle(String title2){
		title=title2;
	}
	
	public int getHeight(){
		return height;
	}
	
	/**
	 * Any exception while drawing is caught and printed, so a failure skips the rest of this
	 * curtain for the frame without reaching the caller.
	 */
	public void onDraw(Drawer canvas, Paint paint){
		try {
			canvas.drawBitmap(bitTop,0.0F,0.0F,paint);
			if(title!=null){
				// The text size stays set on the shared Paint after this call returns.
				paint.setTextSize(30f);
				ToolDrawer.getInstance().drawTextAlign(title,canvas,paint,AppData.VIEW_WIDTH/2,80.0F);
			}
			
			//绘制镜像
			ToolDrawer.getInstance().drawRegion(canvas,bitTop,0,0,
					AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, 
					3, 0, 0, paint);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
