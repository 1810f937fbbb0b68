/*
 * Shows one bitmap drawn through an android Matrix and lets three rows of buttons move, rotate and
 * scale it. Each press reaches callButtonEvent, which changes the shared x, y, rotate or scale
 * fields and then rebuilds the matrix with resetMatrix, so onDraw only draws the bitmap with the
 * current matrix. onInit must run first, since it creates the buttons, loads the bitmap and builds
 * the first matrix.
 */
package com.alnetix.game.view.viewtest;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.view.BaseView;
import com.alnetix.game.view.widget.button.ButtonImageMatrixScale;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * 矩阵示例
 */
public class Scene_TestMatrix extends BaseView implements ButtonOwnerLisener {
	/**
	 * Direction buttons use ids 0 to 3, rotate buttons 10 and 11 and scale buttons 20 and 21, the
	 * values callButtonEvent switches on.
	 */
	ButtonImageMatrixScale[] btnList;
	private String[] textDirection = { "左", "右", "上", "下" };
	ButtonImageMatrixScale[] btnListRotate;
	private String[] textRotate = { "左旋转", "右旋转" };
	ButtonImageMatrixScale[] btnListScale;
	private String[] textScale = { "扩大", "缩小" };

	private int x;
	private int y;
	private float scaleX, scaleY;
	private float rotate;
	private Bitmap bit;
	private float bitX, bitY;

	public Matrix matrix = null;

	@Override
	public void onInit() {
		btnList = new ButtonImageMatrixScale[textDirection.length];
		for (int i = 0; i < textDirection.length; i++) {
			// Buttons sit 100 pixels apart from x 40, so the four direction buttons start at 40,
			// 140, 240 and 340; each row has its own y (10, 40, 70).
			btnList[i] = new ButtonImageMatrixScale(40 + i * 100, 10, "game/btn_com_1.png", "game/btn_com_1.png", this, i);
			btnList[i].setScaleDown(0.9f);
		}
		btnListRotate = new ButtonImageMatrixScale[textRotate.length];
		for (int i = 0; i < textRotate.length; i++) {
			btnListRotate[i] = new ButtonImageMatrixScale(40 + i * 100, 40, "game/btn_com_1.png", "game/btn_com_1.png", this, 10 + i);
			btnListRotate[i].setScaleDown(0.9f);
		}
		btnListScale = new ButtonImageMatrixScale[textScale.length];
		for (int i = 0; i < textScale.length; i++) {
			btnListScale[i] = new ButtonImageMatrixScale(40 + i * 100, 70, "game/btn_com_1.png", "game/btn_com_1.png", this, 20 + i);
			btnListScale[i].setScaleDown(0.9f);
		}

		y = 200;
		x = 200;
		scaleY = 1;
		scaleX = 1;
		rotate = 0;
		
		bit = ResourcesModel.getInstance().loadBitmap("view/createtitlekl.png");
		// Integer division happens before widening to float, so an odd width of 101 gives a pivot
		// of 50, not 50.5.
		bitX = bit.getWidth() / 2;
		bitY = bit.getHeight() / 2;
		matrix = new Matrix();
		
		resetMatrix();
		
	}
	
	/**
	 * Rebuilds the matrix from scratch on each call instead of adding to it, so the order stays
	 * fixed: scale about the bitmap centre, rotate about that centre, then translate. Rotation and
	 * scaling therefore stay around the image's middle wherever x and y move it; with x 200, y
	 * 200, scale 1 and rotate 0, the top-left lands at 200, 200.
	 */
	private void resetMatrix(){
		matrix.reset();					//初始化矩阵
		matrix.postScale(scaleX, scaleY, bitX, bitY);		//缩放变换.改变宽和高~这里是乘基数
		matrix.postRotate(rotate, bitX, bitY);		//绕图片中心旋转
		matrix.postTranslate(x, y);									//平移到 x,y
	}
	

	@Override
	public void gameLogic() {
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		// Buttons are offered the event row by row, and the first one that reports it handled
		// stops the rest.
		for(int i=0; i<btnList.length; i++){
			if(btnList[i].onTouchEvent(e)){
				return;
			}
		}
		for(int i=0; i<btnListRotate.length; i++){
			if(btnListRotate[i].onTouchEvent(e)){
				return;
			}
		}
		for(int i=0; i<btnListScale.length; i++){
			if(btnListScale[i].onTouchEvent(e)){
				return;
			}
		}
	}

	@Override
	public void onDraw(Drawer g, Paint p) {
		g.drawColor(Color.BLACK);
		
		//矩阵
		g.drawBitmap(bit, matrix, p);
		
		for(int i=0; i<btnList.length; i++){
			btnList[i].onDraw(g, p, textDirection[i], 20);
		}
		for(int i=0; i<btnListRotate.length; i++){
			btnListRotate[i].onDraw(g, p, textRotate[i], 20);
		}
		for(int i=0; i<btnListScale.length; i++){
			btnListScale[i].onDraw(g, p, textScale[i], 20);
		}
	}

	@Override
	public void onRelease() {
		
	}

	@Override
	public void callButtonEvent(int id) {
		switch (id) {
		case 0: {
			x -= 10;
			break;
		}
		case 1: {
			x += 10;
			break;
		}
		case 2: {
			y -= 10;
			break;
		}
		case 3: {
			y += 10;
			break;
		}
		case 10: {
			rotate -= 10;
			break;
		}
		case 11: {
			rotate += 10;
			break;
		}
		// Nothing bounds the factor: from 1, ten shrink presses bring it to about 0, and further
		// presses make it negative, which the matrix applies as a flip.
		case 20: {
			scaleX += 0.1f;
			scaleY += 0.1f;
			break;
		}
		case 21: {
			scaleX -= 0.1f;
			scaleY -= 0.1f;
			break;
		}
		}
		// Runs for every id, including ones no case matches, so the matrix always reflects the
		// current fields.
		resetMatrix();
	}
}
