/*
 * Draws a card-style flip between two bitmaps. setChange starts the animation. Each onDraw call
 * draws the current bitmap and then advances it. The horizontal scale steps down to zero, the
 * shown bitmap switches, and the scale steps back up to one.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;

/**
 * 翻转
 */
public class FilpxInfo {
	// 步长
	private static final float step = 0.2f;
	/**
	 * Phase in which onLogic lowers scale; reaching zero switches the bitmap and moves to
	 * STATE_KUO.
	 */
	private final byte STATE_SUO = 0;
	/**
	 * Phase in which onLogic raises scale; reaching one ends the animation.
	 */
	private final byte STATE_KUO = 1;
	// 当前状态
	private byte state;
	private int width;
	// 是否动作
	private boolean isAction;
	// 翻转
	private boolean isFilpx;
	// 图片，来回切换
	private Bitmap bit1;
	private Bitmap bit2;
	private Matrix matrix;
	// 缩放大小
	private float scale;

	public FilpxInfo() {
		matrix = new Matrix();
		scale = 1;
	}

	public FilpxInfo(Bitmap b1, Bitmap b2) {
		this();
		setBitmap(b1, b2);
	}

	/** 是否拥有资源 */
	public boolean isNull() {
		return bit1 == null || bit2 == null;
	}

	/** 参数1：original；参数2：filpx */
	public void setBitmap(Bitmap b1, Bitmap b2) {
		bit1 = b1;
		bit2 = b2;
		// Only bit1's width sets the pivot, so both bitmaps narrow around bit1's horizontal
		// center.
		width = bit1.getWidth();
	}

	/** 设置改变状态 */
	public void setChange() {
		// Always restarts from the shrinking phase, whatever the current scale, so a flip already
		// in progress continues from its current width.
		state = STATE_SUO;
		isAction = true;
	}

	public boolean isShow() {
		// True while flipped or mid-animation, so callers can skip drawing when idle on the
		// original bitmap.
		return isFilpx || isAction;
	}

	public boolean isAction() {
		return isAction;
	}

	private void onLogic() {
		if (isAction) {
			switch (state) {
			case STATE_SUO:
				scale -= step;
				if (scale <= 0) {
					scale = 0;
					state = STATE_KUO;
					isFilpx = !isFilpx;
				}
				break;
			case STATE_KUO:
				scale += step;
				if (scale >= 1) {
					scale = 1;
					// 动作结束
					isAction = false;
				}
				break;
			}
		}
	}

	public void onDraw(Drawer canvas, Paint paint, int x, int y) {
		try {
			matrix.reset();
			// Scales x only, pivoting at half the width, so the image narrows toward its middle
			// before moving to (x, y).
			matrix.postScale(scale, 1, width / 2, 0);
			matrix.postTranslate(x, y);
			canvas.drawBitmap(isFilpx ? bit2 : bit1, matrix, paint);
			// Advancing after drawing means this frame used the scale from before the step.
			onLogic();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
