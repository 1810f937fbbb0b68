/*
 * Draws a vertical gauge: a fixed background image with a bar image that slides down inside it as
 * the value rises from min to max. The bar's offset is recomputed on every draw.
 */
package com.alnetix.game.view.widget.bar;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.resources.ResourcesModel;

/** 竖向，血条蓝条 */
public class BarInfo {
	/** 背景图 */
	private Bitmap bitBarBG;
	/** 当前条 */
	private Bitmap bitBar;
	/** 背景图与当前条的高度差 */
	private int barHeight;
	/** 拉条顶部距离图片容器顶部距离 */
	private int barTopDis;
	
	public BarInfo(Bitmap bitBarBG, Bitmap bitBar){
		this.bitBar = bitBar;
		this.bitBarBG = bitBarBG;
		// Travel range of the bar in pixels; for example, a 100-high background and an 80-high bar
		// give 20.
		barHeight = this.bitBarBG.getHeight()-this.bitBar.getHeight();
	}
	public BarInfo(String bitBarBG, String bitBar){
		this(ResourcesModel.getInstance().loadBitmap(bitBarBG), ResourcesModel.getInstance().loadBitmap(bitBar));
	}	
	private void setTop(int max, int min, int current){
		// Multiplies before dividing so integer math keeps precision. With range 20, min 0, max
		// 100 and current 50 the offset is 50*20/100 = 10, and current = max puts the bar's bottom
		// on the background's bottom.
		barTopDis = (current-min)*barHeight/(max-min);
	}
	
	/** 绘制 */
	public void onDraw(Drawer canvas, Paint paint, int barx, int bary, int max, int min, int current) {
		canvas.drawBitmap(bitBarBG, barx, bary, paint);
		setTop(max, min, current);
		canvas.drawBitmap(bitBar, barx, bary+barTopDis, paint);
	}
	
}
