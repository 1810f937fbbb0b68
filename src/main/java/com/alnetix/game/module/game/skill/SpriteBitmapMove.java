/*
 * Draws a projectile's looping frame animation, rotated toward its heading. Frames load once from
 * a name,count spec; checkFace, called by the mover, sets the angle, and each onDraw draws the
 * current frame and then steps the loop every 100 units of AppContext.getTime(), forward when the
 * target is to the right and backward otherwise.
 */
package com.alnetix.game.module.game.skill;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.module.resources.ResourcesModel;

/*
弹道 飞行 移动
 */
public class SpriteBitmapMove {
	/** 绘制x偏移 */
	private static final int off = 10;
	private static final int timeDis = 100;

	/** 动画数组 */
	private Bitmap[] bitList;
	/** 当前动画播放帧 */
	private byte frameIndex;
	/** 动画帧宽度 */
	private int bitW;

	/**
	 * SkillFly uses this width as its arrival distance.
	 */
	public int getBitW() {
		return bitW;
	}

	/** 动画帧高度 */
	private int bitH;
	/** 绘制的角度 */
	private float rote;
	/** 变换矩阵 */
	private Matrix matrix;
	/** 计时器 */
	private long time;
	/** 是否在计时中 */
	private boolean isRun;

	public SpriteBitmapMove(String data) {
		String[] dat = data.split(",");
		String ress = dat[0];
		int size = Integer.valueOf(dat[1]);
		init(ress, size);
	}

	/** 加载图片资源 */
	private void init(String ress, int size) {
		this.bitList = new Bitmap[size];
		for (int i = 0; i < bitList.length; i++) {
			bitList[i] = ResourcesModel.getInstance().loadBitmap("fly/" + ress + "_" + i + ".png");
		}
		// 帧动画宽度
		bitW = this.bitList[0].getWidth();
		bitH = this.bitList[0].getHeight();
		initData();
	}

	// 初始化数据
	private void initData() {
		this.matrix = new Matrix();
		// The first frame change waits one full interval after creation.
		time = AppContext.getTime() + timeDis;
		isRun = true;
	}

	/**
	 * 根据x,y坐标，来计算图片的翻转角度
	 *
	 * @param x
	 * @param y
	 * @param targetX
	 * @param targetY
	 */
	public void checkFace(int x, int y, int targetX, int targetY) {
		rote = (float) ToolGame.getInstance().getAngle(x, y, targetX, targetY);
		// With the target to the left, rote becomes -180 - rote when targetY is greater than y and
		// 180 - rote otherwise.
		if (targetX < x) {
			if (targetY > y) {
				rote += (-90 - rote) * 2;
			} else {
				rote += (90 - rote) * 2;
			}
		}
	}

	// 更新动画
	private void updata(int x, int targetX) {
		if (isRun) {
			long curTime = AppContext.getTime();
			if (curTime > time) {
				time = curTime + timeDis;
				if (targetX > x) {
					frameIndex++;
					// Both directions wrap, so with 4 frames forward goes from 3 to 0 and backward
					// from 0 to 3.
					frameIndex = frameIndex >= bitList.length ? 0 : frameIndex;
				} else {
					frameIndex--;
					frameIndex = (byte) (frameIndex < 0 ? bitList.length - 1 : frameIndex);
				}
			}
		}
	}

	/** 动画的绘制 */
	public void onDraw(Drawer canvas, Paint paint, int x, int y, int targetX, int targetY) {
		try {
			// The angle is not recomputed here; it is whatever the last checkFace call set, or 0
			// before any call.
			matrix.reset();
			matrix.postTranslate(x + off, y - bitH / 2);
			matrix.postRotate(rote, x, y - bitH / 2);
			canvas.drawBitmap(bitList[frameIndex], matrix, paint);
			updata(x, targetX);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
