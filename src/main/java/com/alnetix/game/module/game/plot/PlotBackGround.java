/*
 * Holds one optional overlay image loaded from plot/<name>.png and drawn at the origin while
 * shown. setBit loads and shows it, and close hides it and drops the bitmap.
 */
package com.alnetix.game.module.game.plot;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.resources.ResourcesModel;

/**
 * 
 * 覆盖图
 * 
 */
public class PlotBackGround {
	/** 覆盖图 */
	private Bitmap bit;

	/** 记录是否绘制 */
	private boolean isShow;

	public PlotBackGround() {
	}

	public void setBit(String bitName) {
		bit = ResourcesModel.getInstance().loadBitmap("plot/" + bitName + ".png");
		// Shown only when the load returned a bitmap, so a missing image draws nothing instead of
		// handing null to drawBitmap.
		isShow = (bit != null);
	}

	public void close() {
		isShow = false;
		bit = null;
	}

	public void onDraw(Drawer canvas, Paint paint) {
		if (isShow) {
			canvas.drawBitmap(bit, 0.0F, 0.0F, paint);
		}
	}
}
