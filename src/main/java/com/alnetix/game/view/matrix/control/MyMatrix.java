/*
 * Tracks where a bitmap of bitW by bitH lands on screen under an android Matrix and keeps that
 * placement within limits. After each postTranslate or postScale, matrixCheck copies the matrix
 * into the value array and recomputes rect, the bitmap's transformed bounds. The getters,
 * getScreenX, getScreenY, isMin and isMax read only those cached copies, so they are stale until
 * matrixCheck has run. Translations are clamped by checkRectMatrix, while scaling only refreshes
 * rect and leaves limit tests to the caller through isMin and isMax.
 */
package com.alnetix.game.view.matrix.control;

import android.graphics.Matrix;
import android.graphics.RectF;

public class MyMatrix
{
	//相关数据
	private int bitW, bitH,minW,minH,maxW,maxH;
	private final static int minWDis=40,minHDis=40;
	public Matrix matrix;
	private float[] value;
	public RectF rect;
	
	//构造函数 原始位图的宽度、高度，最小显示宽度和高度，最大显示宽度和高度
	public MyMatrix(int w,int h,int minw,int minh,int maxw,int maxh)
	{
		bitW = w;
		bitH = h;
		minW=minw;
		minH=minh;
		// The maximum is stored with 20% headroom, so a maxw of 800 gives 960.
		maxW=(int)(maxw*1.2f);
		maxH=(int)(maxh*1.2f);
		matrix = new Matrix();
		value = new float[9];
		rect = new RectF();
	}

	//取得X轴的缩放值
	public float getScaleX()
	{
		return value[0];
	}

	//取得Y轴的缩放值
	public float getScaleY()
	{
		return value[4];
	}
	
	//重置矩阵
	public void reset()
	{
		matrix.reset();
		checkRectMatrix();
	}
	
	//根据矩阵值计算当前显示区域
	public void matrixCheck()
	{
		matrix.getValues(value);
		// The right and bottom edges map the bitmap's far corner through the matrix, so skew terms
		// are included.
		rect.set(
			value[Matrix.MTRANS_X],//左
			value[Matrix.MTRANS_Y],//上
			value[Matrix.MSCALE_X] * bitW + value[Matrix.MSKEW_X] * bitH + value[Matrix.MTRANS_X],//右
			value[Matrix.MSKEW_Y] * bitW + value[Matrix.MSCALE_Y] * bitH + value[Matrix.MTRANS_Y]);//下
	}

	//逻辑X位置得到画面屏幕位置
	public int getScreenX( int datx)
	{
		return (int)(datx * getScaleX() + value[Matrix.MTRANS_X]);
	}

	//逻辑Y位置得到画面屏幕位置
	public int getScreenY( int daty)
	{
		return (int)(daty * getScaleY() + value[Matrix.MTRANS_Y]);
	}

	//检查当前矩阵是否超出显示范围
	public void checkRectMatrix()
	{
		// Each clamp re-reads the bounds before the next test, and right and bottom run after left
		// and top, so the later shift wins when both apply: width 300, minW 400, left 50 ends with
		// left at 100.
		matrixCheck();
		//画面左边大于0
		if (rect.left > 0)
		{
			matrix.postTranslate(-rect.left, 0);
			matrixCheck();
		}
		//画面上边大于0
		if (rect.top > 0)
		{
			matrix.postTranslate(0, -rect.top);
			matrixCheck();
		}
		//画面右边小于最小宽度
		if (rect.right < minW)
		{
			matrix.postTranslate(minW - rect.right, 0);
			matrixCheck();
		}
		//画面下边小于最小高度
		if (rect.bottom < minH)
		{
			matrix.postTranslate(0, minH- rect.bottom);
			matrixCheck();
		}
	}

	//矩阵移动
	public void postTranslate(float x, float y)
	{
		matrix.postTranslate(x, y);
		checkRectMatrix();
	}

	//矩阵缩放
	public void postScale(float scaleX, float scaleY, float px, float py)
	{
		matrix.postScale(scaleX, scaleY, px, py);
		// No clamping is done here, so a scale can leave gaps until the next translate calls
		// checkRectMatrix.
		checkScale(scaleX, scaleY, px, py);
	}

	//缩放后更新显示区域
	public void checkScale(float scaleX, float scaleY, float px, float py)
	{
		matrixCheck();
	}

	//当前显示是否小于最小显示大小（含余量）
	public boolean isMin()
	{
		boolean isbo=false;
		// A 40 pixel margin is added, so with minW 400 any width under 440 counts as minimum.
		if(rect.width() < minW + minWDis)
		{
			isbo=true;
		}
		else if (rect.height() < minH + minHDis)
		{
			isbo=true;
		}
		return isbo;
	}
	
	//当前显示是否超过最大显示大小
	public boolean isMax()
	{
		return    rect.width()>maxW||
				rect.height()>maxH;
	}
}
