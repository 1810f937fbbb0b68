/*
 * Shows a building's info popup: a background with the name and level, a header block from
 * BuildHeadInfo, and the model description in a lower box. The constructor fetches the frame rect
 * and exit button; onInit derives the inner rects from them, so a subclass that replaces them
 * before calling super.onInit gets a layout sized to its own frame. Only the close button reacts
 * to touch.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.city.body.BuildHeadInfo;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.RectTextInfo;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * 建筑信息
 */
public class CityBuildInfo extends BaseUI implements ButtonOwnerLisener {

	// 信息的建筑
	protected BuildBase build;
	// 图像框
	protected Rect rectbg;
	// 按钮 关闭
	protected ButtonImageMatrix butExit;
	// 框
	protected Rect rectFrame;
	// 详细内容显示框
	protected Rect rectMsg;

	// 建筑基本信息
	protected BuildHeadInfo buildHead;

	/**
	 * rectbg and butExit are set here, not in onInit, so subclasses can overwrite them before the
	 * inner rects are derived.
	 */
	public CityBuildInfo(BuildBase build) {
		this.build = build;
		rectbg = CommonUIRect.getInstance().getRectBG600();
		butExit = CommonUIRect.getInstance().getBtnExit600(this);
	}

	@Override
	// 初始化
	public boolean onInit() {
		boolean result = false;
		try {
			result = true;
			// 显示区域
			rectFrame = new Rect(rectbg.left + 20, rectbg.top
					+ 60, rectbg.right - 20, rectbg.bottom
					- 20);
			// The message box begins 204 below the frame top, leaving room for the header block,
			// and is inset 4 on each side.
			rectMsg = new Rect(rectFrame.left + 4,
					rectFrame.top + 204, rectFrame.right - 4,
					rectFrame.bottom - 4);

			buildHead = new BuildHeadInfo(build, rectFrame);
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	@Override
	// 逻辑
	public void onLogic() {
	}

	@Override
	// 触屏事件
	public boolean onTouchEvent(MotionEvent event) {
		// Only the exit button is checked; true is returned either way so all touches stay with
		// this popup.
		if (butExit.onTouchEvent(event)) {
		}
		return true;
	}

	@Override
	// 描绘
	public void onDraw(Drawer canvas, Paint paint) {
		onDrawBG(canvas, paint);
		// 基本信息
		buildHead.onDraw(canvas, paint);
		// 建筑描述
		onDrawBottom(canvas, paint, rectMsg.left + 70,
				rectMsg.bottom - 240, rectMsg.right - 60, rectMsg.bottom - 20);
	}

	private void onDrawBottom(Drawer canvas, Paint paint, int left, int top,
			int right, int bottom) {
		try {
			paint.setTextSize(20.0F);
			ToolDrawer.getInstance().drawText(
					Tool.getResString(R.string.build_desc), canvas, paint,
					left, top);

			paint.setTextSize(18.0F);
			RectTextInfo.getInstance().onDraw(
					"        " + build.getModel().getDesc(), canvas, paint,
					left, top + 24, right, bottom, 1, 10,
					ColorConstant.color_ui_desc, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawBG(Drawer canvas, Paint paint) {
		try {
			// 背景
			CommonUIRect.getInstance().onDrawUIBack(canvas, paint, rectbg,
					build.getNameLv());
			// 关闭按钮
			butExit.onDraw(canvas, paint);

			// 详细描述
			CommonUIRect.getInstance().onDrawRect21(canvas, paint,
					rectFrame.left, rectFrame.top, rectFrame.right,
					rectFrame.bottom);
			// 下面
			CommonUIRect.getInstance().onDrawRect22(canvas, paint,
					rectMsg.left, rectMsg.top, rectMsg.right, rectMsg.bottom);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	// 释放
	public void onRelease() {
	}

	@Override
	// 按钮事件回调
	public void callButtonEvent(int type) {
		switch (type) {
		case -1:
			// 关闭
			exit();
			break;
		}
	}
}
