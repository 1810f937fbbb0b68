package com.alnetix.frame.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * Wraps another Canvas. Only the overridden methods reach the wrapped canvas; any inherited Canvas
 * method runs on this object's own state, which has no bitmap behind it.
 */
public class Drawer extends Canvas{
	private Canvas			canvas;
	/**
	 * Scratch matrix, reset at the start of every method that uses it, so its content never
	 * carries between calls.
	 */
	private Matrix			matrix;
	
	/**
	 * Leaves the wrapped canvas null, so every forwarding call throws until setCanvas supplies
	 * one.
	 */
	public Drawer(){
		matrix = new Matrix();
	}
	
	public Drawer(Canvas canvas){
		this();
		setCanvas(canvas);
		// Turns on anti-aliasing and bitmap filtering for everything drawn through the wrapped
		// canvas, whatever flags each Paint carries.
		setDrawFilter(Painter.getPaintFlagsDrawFilter());
		return;
	}
	
	public Canvas getCanvas() {
		return canvas;
	}
	
	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}
	
	public void restore() {
		canvas.restore();
	}
	
	public void setDrawFilter(DrawFilter filter) {
		canvas.setDrawFilter(filter);
	}
	
	public void drawColor(int color) {
		canvas.drawColor(color);
	}
	
	public void scaleD(float sx, float sy, float px, float py){
		canvas.scale(sx, sy, px, py);
	}
	
	public int save() {
		return canvas.save();
	}
	
	public void rotateD(float degrees, float px, float py){
		canvas.rotate(degrees,px,py);
	}
	
	public void drawLine(float startX, float startY, float stopX,
			float stopY, Paint paint) {
		canvas.drawLine(startX, startY, stopX, stopY, paint);
	}
	
	public Rect getClip(){
		return canvas.getClipBounds();
	}
	
	/**
	 * 画文字时容错处理，防止文字找不到中断程序
	 * @param str 文字
	 * @param x 绘制锚点
	 * @param y
	 * @param paint 画笔
	 */
	public void drawText(String str, float x, float y, Paint paint){
		try {
			canvas.drawText(str, x, y, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 画水平居中文字
	 * @param str 文字
	 * @param x 绘制锚点
	 * @param y
	 * @param paint 画笔
	 */
	public void drawTextAlign(String str, float x, float y, Paint paint){
		try {
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(str, x, y, paint);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (paint != null) {
				paint.setTextAlign(Paint.Align.LEFT);
			}
		}
	}
	
	/**
	 * 画水平居右文字
	 * @param str 文字
	 * @param x 绘制锚点
	 * @param y
	 * @param paint 画笔
	 */
	public void drawTextRight(String str, float x, float y, Paint paint){
		try {
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(str, x, y, paint);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (paint != null) {
				paint.setTextAlign(Paint.Align.LEFT);
			}
		}
	}
	
	/**
	 * 画左上角锚点图片
	 * @param bitmap 图片
	 * @param left 屏幕开始绘制位置x
	 * @param top 
	 * @param paint 画笔
	 */
	public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
		try {
			canvas.drawBitmap(bitmap, left, top, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 画中心锚点的图片，使用时注意图片是否可能为null
	 * @param img 图片
	 * @param x 图片中心位置x
	 * @param y 
	 * @param paint 画笔
	 */
	public void drawBitmapCenter(Bitmap img, float x, float y, Paint paint){
		// Size is halved with integer division: a 5 px wide image at x 100 is drawn from 98. img
		// must not be null.
		canvas.drawBitmap(img, x - img.getWidth() / 2, y - img.getHeight() / 2, paint);
		return;
	}
	
	public void drawBitmapCenter(Bitmap img, float x, float y, float s, Paint paint){
		matrix.reset();
		// Translate first so the image centre sits at (x, y), then scale about that same point so
		// the centre stays fixed. In the other order the offset would be scaled too.
		matrix.postTranslate(x - img.getWidth() / 2, y - img.getHeight() / 2);
		matrix.postScale(s, s, x, y);
		canvas.drawBitmap(img, matrix, paint);
		return;
	}
	
	/**
	 * 将图片拉伸绘制
	 * @param bitmap 图片
	 * @param left 屏幕开始绘制位置x和y
	 * @param top
	 * @param bitW 绘制时宽度和高度
	 * @param bitH
	 * @param paint 画笔
	 */
	public void drawBitmap(Bitmap bitmap, float left, float top, float bitW, float bitH, Paint paint){
		matrix.reset();
		// Scale before translate, so left and top are not scaled: a 50x20 bitmap drawn at 100x40
		// gets factor 2 and still starts exactly at (left, top).
		matrix.postScale(bitW/bitmap.getWidth(), bitH/bitmap.getHeight());
		matrix.postTranslate(left, top);
		canvas.drawBitmap(bitmap, matrix, paint);
	}
	
	/**
	 * 画图片旋转或者镜像
	 * @param bitmap 原图片
	 * @param matrix 旋转或者镜像矩阵
	 * @param paint 画笔
	 */
	
	public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint){
		canvas.drawBitmap(bitmap, matrix, paint);
	}
	
	/**
	 * 图片左右翻转
	 * @param bitmap 原图片
	 * @param x 屏幕开始绘制位置x和y
	 * @param y
	 */
	public void drawBitmapFlipx(Bitmap bitmap, int x, int y){
		matrix.reset();
		// Flipping about the bitmap's own centre keeps it inside its original bounds, so the
		// translate that follows puts its left edge at x. It is drawn with a null paint, so the
		// caller's alpha does not apply.
		matrix.postScale(-1, 1, bitmap.getWidth()/2, bitmap.getHeight()/2);
		matrix.postTranslate(x, y);
		canvas.drawBitmap(bitmap, matrix, null);
	}
	
	/**
	 * 图片上下翻转
	 * @param bitmap 原图片
	 * @param x 屏幕开始绘制位置x和y
	 * @param y
	 */
	public void drawBitmapFlipy(Bitmap bitmap, int x, int y){
		matrix.reset();
		// Same as drawBitmapFlipx, mirrored vertically about the centre instead.
		matrix.postScale(1, -1, bitmap.getWidth()/2, bitmap.getHeight()/2);
		matrix.postTranslate(x, y);
		canvas.drawBitmap(bitmap, matrix, null);
	}
	
	/**
	 * 画矩形
	 * @param left 矩形左上角x和y
	 * @param top
	 * @param right 矩形右下角x和y
	 * @param bottom
	 * @param paint 画笔
	 */
	public void drawRect(float left, float top, float right, float bottom,
			Paint paint) {
		canvas.drawRect(left, top, right, bottom, paint);
	}
	
	/**
	 * 画圆角矩形
	 * @param oval 矩形区域
	 * @param rx
	 * @param ry
	 * @param paint 画笔
	 */
	public void drawRoundRect(RectF oval, float rx, float ry,
			Paint paint) {
		canvas.drawRoundRect(oval, rx, ry, paint);
	}
	
	/**
	 * 弧形
	 */
	public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter,
			Paint paint) {
		canvas.drawArc(oval, startAngle, sweepAngle, useCenter, paint);
	}
	
	/**
	 * 画圆形
	 * @param cx 圆心x和y
	 * @param cy
	 * @param radius 半径
	 * @param paint 画笔
	 */
	public void drawCircle(float cx, float cy, float radius, Paint paint) {
		canvas.drawCircle(cx, cy, radius, paint);
	}
	
	public boolean clipRect(Rect rect, Region.Op op){
		return canvas.clipRect(rect, op);
	}
	
	public boolean clipRect(float left, float top, float right, float bottom, Region.Op op){
		return canvas.clipRect(left, top, right, bottom, op);
	}
	
	public boolean clipRect(float left, float top, float right, float bottom){
		// REPLACE discards the current clip rather than intersecting with it, so this can also
		// widen the clip.
		return canvas.clipRect(left, top, right, bottom, Region.Op.REPLACE);
	}
}
