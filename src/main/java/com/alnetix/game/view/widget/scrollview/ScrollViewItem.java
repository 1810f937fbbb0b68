/*
 * Base for one list entry that keeps its position and size and turns list events into
 * index-carrying calls: the no-argument onDown, onLongPress and onSingleTapUp pass the stored
 * index to the abstract versions, and onDraw offsets by left/top. The index passed is the
 * constructor value or whatever setIndex last stored.
 */
package com.alnetix.game.view.widget.scrollview;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;

/**
 * One entry of a ScrollViewInfo list. The list places it at left/top and forwards touches and
 * drawing to it with its index.
 */
public abstract class ScrollViewItem {
	private int index;
	private int left;
	private int top;
	protected int width;
	protected int height;

	public ScrollViewItem(int index) {
		this.index = index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/** 以列表原点绘制 */
	public void onDraw(Drawer canvas, Paint paint, float x, float y) {
		// For example, a list origin of (10, 0) and an item at left 40, top 120 draws at (50,
		// 120).
		onDraw(canvas, paint, index, x + left, y + top);
	}

	public void onDown() {
		onDown(index);
	}

	public void onLongPress() {
		onLongPress(index);
	}

	public void onSingleTapUp() {
		onSingleTapUp(index);
	}

	/**
	 * Does nothing by default; subclasses override it to react to a release.
	 */
	public void onUp() {
	}

	public abstract void onDown(int index);

	public abstract void onLongPress(int index);

	public abstract void onSingleTapUp(int index);

	public abstract void onDraw(Drawer canvas, Paint paint, int index, float left, float top);
}
