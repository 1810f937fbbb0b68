/*
 * Paints a tiled background once into the buffer of a MatrixZoom, then each frame draws that
 * buffer through the zoom's matrix, handing logic ticks and touch events straight to the
 * MatrixZoom.
 */
package com.alnetix.game.view.viewtest;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Region;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.Painter;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.view.BaseView;
import com.alnetix.game.view.matrix.control.MatrixZoom;

/**
 * 矩阵 缩放
 *
 */
public class Scene_TestMatrixZoom extends BaseView {
	
	MatrixZoom matrixZoom;

	@Override
	public void onInit() {
		matrixZoom = new MatrixZoom(1440, 2400, AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT);

		Bitmap bit = ResourcesModel.getInstance().loadBitmap("view/back.jpg");
		
		// Three by three tiles at steps of 480 and 800 span 1440 by 2400, the first two sizes
		// given to MatrixZoom.
		for(int x=0; x<3; x++){
			for(int y=0; y<3; y++){
				matrixZoom.buffDrawer.drawBitmap(bit, x*480, y*800, Painter.getPaint());
			}
		}
		
	}
	

	@Override
	public void gameLogic() {
		matrixZoom.onLogic();
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		matrixZoom.onTouchEvent(e);
	}

	@Override
	public void onDraw(Drawer g, Paint p) {
		// REPLACE discards any earlier clip and limits drawing to the buffer bitmap's size from
		// the origin.
		g.clipRect(0, 0, matrixZoom.buffBitmap.getWidth(), matrixZoom.buffBitmap.getHeight(), Region.Op.REPLACE);  
		//缩放图片
		g.drawBitmap(matrixZoom.buffBitmap, matrixZoom.getMatrix(), null);
	}

	@Override
	public void onRelease() {
		
	}

}
