/*
 * Keeps an off-screen RGB_565 bitmap and its Drawer, plus a transform that maps that bitmap onto
 * the screen. Touch events drive a mode machine: a touch starts in CHECK and becomes MOVE after 10
 * px of drag, or ZOOM when a second finger lands. Moves and pinches post translations and scales
 * to iMatrix. onLogic then continues the last drag speed as inertia, eases the scale back down to
 * 1, or runs a forced shrink for the guide. Static centerX/centerY always hold the bitmap
 * coordinate at the screen centre.
 */
package com.alnetix.game.view.matrix.control;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Region;
import android.util.FloatMath;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.Painter;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.game.guide.GuideInfo;

/**
 * 图形两指缩放和移动
 */
@SuppressLint("FloatMath")
public class MatrixZoom
{
	public Bitmap buffBitmap = null;
	public Drawer buffDrawer = null;

	// 常量
	private static final float moveSelfMin = 0, moveSelfSpMin = 1, moveSelfSp = 2;
	private static final float moveSelfLineMin = 8;// 自移动靠边缓慢

	/**
	 * Static, so every instance writes the same shared centre; checkCenterPoint refreshes it after
	 * each transform change.
	 */
	public static float centerX = 0, centerY = 0;// 当前中点坐标

	private int mode = 0;// 动作状态
	private float newDist;// 当前首尾点距离
	/**
	 * saveMatrix is a scratch copy used to test a pinch step against the scale limits before
	 * applying it to iMatrix.
	 */
	public MyMatrix iMatrix = null, saveMatrix = null;// 图形主缩放矩阵，临时矩阵
	private float oldDist;// 上一次首尾点距离
	/**
	 * down1 is the last single-finger point, with -1 marking it for re-anchoring. down2 is the
	 * previous pinch midpoint and downC the current one.
	 */
	private PointF down1, down2, downC;// 当前点范围
	private static final int NONE = 0;// 空状态
	private static final int CHECK = 1;// 检测
	private static final int MOVE = 2;// 移动
	private static final int ZOOM = 3;// 缩放
	private boolean isCheckScale, isActionScaleMin;
	private float scale;// 缩放比例
	/**
	 * Inertia velocity in pixels per tick, taken from the last drag step and decayed in onLogic.
	 */
	private float offX, offY;// 移动缓冲
	public static final float scaleMax = 1.2f, scaleMaxL = 1f;// 缩放上限
	private static final float scalePlot = 0.8f;// 固定缩放比例

	/***************************************************************************************************/
	/** 构造函数 */
	public MatrixZoom(int bitWidth, int bitHeight, int minW, int minH)
	{
		buffBitmap = Bitmap.createBitmap(bitWidth, bitHeight, Bitmap.Config.RGB_565);
		buffDrawer = new Drawer(new Canvas(buffBitmap));
		buffDrawer.setDrawFilter(Painter.getPaintFlagsDrawFilter());
		buffDrawer.clipRect(0, 0, bitWidth, bitHeight, Region.Op.REPLACE);
		initIMatrix(bitWidth, bitHeight, minW, minH);
	}

	private void initIMatrix(int bitWidth, int bitHeight, int minW, int minH)
	{
		iMatrix = new MyMatrix(bitWidth, bitHeight, minW, minH, bitWidth, bitHeight);
		saveMatrix = new MyMatrix(bitWidth, bitHeight, minW, minH, bitWidth, bitHeight);
		down1 = new PointF();
		down2 = new PointF();
		downC = new PointF();
		setPoint(bitWidth / 2, bitHeight / 2);
	}

	/** 检测矩阵边界，防止出界 */
	public void checkMapOut()
	{
		iMatrix.checkRectMatrix();
	}

	/**设置起始点*/
	public void setPoint(int centerX, int centerY)
	{
		offX = 0;
		offY = 0;
		iMatrix.matrix.reset();
		// Translates so that the given bitmap point lands at the screen centre. Example: on an 800
		// px wide screen, centre x 1000 is shifted by 400-1000 = -600.
		iMatrix.postTranslate(AppData.VIEW_WIDTH / 2 - centerX, AppData.VIEW_HEIGHT / 2 - centerY);
		checkCenterPoint();
	}

	/**设置起始点 缩放0.8*/
	public void setPointPlot(int centerX, int centerY)
	{
		offX = 0;
		offY = 0;
		iMatrix.matrix.reset();
		iMatrix.postTranslate(AppData.VIEW_WIDTH / 2 - centerX, AppData.VIEW_HEIGHT / 2 - centerY);
		// Scales by 0.8 around the screen centre after translating, so the chosen point stays
		// centred; centerX/centerY are not refreshed here.
		iMatrix.postScale(scalePlot, scalePlot, AppData.VIEW_WIDTH / 2, AppData.VIEW_HEIGHT / 2);
	}

	/**特殊情况，程序设置大小范围*/
	public void setScale(float scale)
	{
		iMatrix.postScale(scale, scale, AppData.VIEW_WIDTH / 2, AppData.VIEW_HEIGHT / 2);
	}

	/**设置图形的最小尺寸，直接逻辑控制*/
	public void setScaleMin()
	{
		isActionScaleMin = true;
	}

	/***************************************************************************************************/
	public Matrix getMatrix()
	{
		return iMatrix.matrix;
	}

	public Bitmap getBitmap()
	{
		return buffBitmap;
	}

	public Drawer getDrawer()
	{
		return buffDrawer;
	}

	public float getOffX()
	{
		return iMatrix.rect.left;
	}

	public float getOffY()
	{
		return iMatrix.rect.top;
	}

	public boolean isReset(int bitWidth, int bitHeight, int minW, int minH)
	{
		// When the size matches, returns false and rebuilds both transforms around the bitmap
		// centre. Otherwise returns true and leaves everything unchanged.
		boolean isReset = true;
		if (buffBitmap.getWidth() == bitWidth && buffBitmap.getHeight() == bitHeight)
		{
			isReset = false;
			initIMatrix(bitWidth, bitHeight, minW, minH);
		}
		return isReset;
	}

	/** 将触点转换为图形坐标 */
	public void resetMotionEvent(MotionEvent event)
	{
		// 触点计算
		iMatrix.matrixCheck();
		// Undoes the offset and scale. Example: touch x 300 with left -100 and scale 2 gives
		// (300+100)/2 = 200 in bitmap coordinates.
		event.setLocation((event.getX() - getOffX()) / iMatrix.getScaleX(), (event.getY() - getOffY()) / iMatrix.getScaleY());
	}

	/**检测中心点*/
	private void checkCenterPoint()
	{
		// Applies the inverse transform to the screen centre. Example: an 800 px screen, left -200
		// and scale 2 give (400+200)/2 = 300.
		centerX = (AppData.VIEW_WIDTH / 2 - getOffX()) / iMatrix.getScaleX();
		centerY = (AppData.VIEW_HEIGHT / 2 - getOffY()) / iMatrix.getScaleY();
	}

	/**设置系统移动的速率方向*/
	private void moveSelfSet(float setX, float setY)
	{
		float l = Math.abs(setX);// 绝对值
		if (l > moveSelfMin)
		{
			setX = setX > 0 ? Math.max(setX, moveSelfMin) : Math.min(setX, -moveSelfMin);
		}
		l = Math.abs(setY);
		if (l > moveSelfMin)
		{
			setY = setY > 0 ? Math.max(setY, moveSelfMin) : Math.min(setY, -moveSelfMin);
		}
		offX = setX;
		offY = setY;
	}

	/**开启系统缩放逻辑*/
	private void selfScaleStart()
	{
		isCheckScale = true;
	}

	/**逻辑*/
	public void onLogic()
	{
		// The forced shrink takes priority over both the gesture-end scale and inertia.
		if (isActionScaleMin)
		{
			onLogicScale();
		}
		else if (mode == NONE)
		{
			// 自适应缩放
			if (isCheckScale)
			{
				// Shrinks by 5% per tick around the screen centre until neither axis exceeds 1.
				if (iMatrix.getScaleX() > 1 || iMatrix.getScaleY() > 1)
				{
					iMatrix.postScale(0.95f, 0.95f, AppData.VIEW_WIDTH / 2, AppData.VIEW_HEIGHT / 2);
				}
				else
				{
					isCheckScale = false;
				}
			}
			// 惯性移动
			if (offX != 0 || offY != 0)
			{
				iMatrix.postTranslate(offX, offY);
				checkCenterPoint();
				// 速度降低
				if (offX != 0)
				{
					if (offX > 0)
					{
						// Decays by 1 below 8 px and by 2 otherwise, clamped at 0. Example: 10 → 8
						// → 6 → 5 → 4 → 3 → 2 → 1 → 0.
						offX = offX - (offX < moveSelfLineMin ? moveSelfSpMin : moveSelfSp) < 0 ? 0
								: (offX - (offX < moveSelfLineMin ? 1 : 2));
					}
					else
					{
						offX = offX + (offX > -moveSelfLineMin ? moveSelfSpMin : moveSelfSp) > 0 ? 0
								: (offX + (offX > -moveSelfLineMin ? 1 : 2));
					}
				}
				if (offY != 0)
				{
					if (offY > 0)
					{
						offY = offY - (offY < moveSelfLineMin ? moveSelfSpMin : moveSelfSp) < 0 ? 0
								: (offY - (offY < moveSelfLineMin ? 1 : 2));
					}
					else
					{
						offY = offY + (offY > -moveSelfLineMin ? moveSelfSpMin : moveSelfSp) > 0 ? 0
								: (offY + (offY > -moveSelfLineMin ? 1 : 2));
					}
				}
			}
		}
	}

	// 逻辑缩放下限
	private void onLogicScale()
	{
		// Shrinks by 10% per tick; from scale 1 it reaches 0.59 after five ticks, then advances
		// the guide once.
		iMatrix.postScale(0.9f, 0.9f, AppData.VIEW_WIDTH / 2, AppData.VIEW_HEIGHT / 2);

		if (iMatrix.getScaleX() <= 0.6f)
		{
			isActionScaleMin = false;
			GuideInfo.getInstance().nextGuide();
			GuideInfo.getInstance().setTalk();
		}
	}

	/***************************************************************************************************/

	public boolean onTouchEvent(MotionEvent event)
	{
		// Returns false when the touch is not consumed, such as a tap that never moved 10 px, so
		// the caller can handle it.
		boolean eat = true;
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
				// A new touch stops any inertia left over from the previous drag.
				offX = offY = 0;
				down1.set(event.getX(), event.getY());
				mode = CHECK;
				break;
			case MotionEvent.ACTION_POINTER_1_DOWN:
				oldDist = spacing(event);
				// Requires a real gap between the fingers because oldDist later divides newDist.
				if (oldDist > 1f)
				{
					midPoint(down2, event);
					midPoint(downC, event);
					mode = ZOOM;
				}
				return eat;
			case MotionEvent.ACTION_POINTER_1_UP:
				// Marks the anchor with -1 so the next move re-anchors on the remaining finger
				// instead of jumping.
				down1.set(-1, -1);
				mode = MOVE;
				return eat;

			case MotionEvent.ACTION_MOVE:
				if (mode == NONE)
					eat = false;
				else if (mode == CHECK)
				{
					// 判别位移，防止单击误判
					double l = ToolGame.getInstance().getPointDis(down1.x, down1.y, event.getX(), event.getY());
					// Movement within 10 px stays a tap candidate.
					if (l > 10)
					{
						down1.set(event.getX(), event.getY());
						mode = MOVE;
					}
				}
				else if (mode == MOVE)
				{
					if (down1.x == -1)
					{
						down1.set(event.getX(), event.getY());
					}
					// 平滑移动判别
					moveSelfSet(event.getX() - down1.x, event.getY() - down1.y);
					iMatrix.postTranslate(event.getX() - down1.x, event.getY() - down1.y);
					down1.set(event.getX(), event.getY());
					checkCenterPoint();
				}
				else if (mode == ZOOM)
				{
					// 触点平滑移动保存
					newDist = spacing(event);
					// The ratio is incremental, since oldDist is updated each move. Example:
					// spacing going from 100 to 110 scales by 1.1.
					scale = newDist / oldDist;
					midPoint(downC, event);
					// 边际缩放判别
					saveMatrix.matrix.set(getMatrix());
					saveMatrix.postScale(scale, scale, downC.x, downC.y);
					// The step is applied only when the test copy stays inside both limits;
					// otherwise this move only pans.
					if (!saveMatrix.isMax() && !saveMatrix.isMin())
					{
						iMatrix.postScale(scale, scale, downC.x, downC.y);
					}
					oldDist = newDist;
					// 移动计算
					moveSelfSet(downC.x - down2.x, downC.y - down2.y);
					// Pans by how far the finger midpoint moved, and that step also becomes the
					// inertia velocity.
					iMatrix.postTranslate(downC.x - down2.x, downC.y - down2.y);
					midPoint(down2, event);
					checkCenterPoint();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (mode == CHECK)
				{
					mode = NONE;
					eat = false;
				}
				else if (mode != NONE)
				{
					mode = NONE;
					// Ending a drag or pinch starts easing the scale back to 1 in onLogic.
					selfScaleStart();
					return eat;
				}
				break;
		}
		if (mode == NONE || mode == CHECK)
		{
			eat = false;
		}
		return eat;
	}

	/** 计算双指间距 */
	private float spacing(MotionEvent event)
	{
		// Uses pointers 0 and 1, so it is valid only while at least two fingers are down.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/** 计算中点 */
	private void midPoint(PointF point, MotionEvent event)
	{
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	public float getScaleX()
	{
		return iMatrix.getScaleX();
	}

	public float getScaleY()
	{
		return iMatrix.getScaleY();
	}

	/**获取屏幕坐标*/
	public int getScreenX(int x)
	{
		return iMatrix.getScreenX(x);
	}
	/**获取屏幕坐标*/
	public int getScreenY(int y)
	{
		return iMatrix.getScreenY(y);
	}
}
