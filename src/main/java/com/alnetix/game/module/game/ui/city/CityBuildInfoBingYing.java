/*
 * Shows the detail popup for a barracks-type building in the 800 frame, stacked in three boxes:
 * the icon, description, population and HP at the top; a hero panel in the middle; and a soldier
 * list at the bottom. The two lower panels are child UIs added to uiList only when the build is a
 * barracks; otherwise those boxes are drawn empty. Logic and touch walk uiList from last to first
 * while drawing goes first to last, so the panel drawn on top is the first offered a touch.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.city.body.BuildInfoHeroInfo;
import com.alnetix.game.module.game.ui.city.body.BuildInfoSoldierList;
import com.alnetix.game.module.game.ui.common.CommonAtt;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.RectTextInfo;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

import java.util.Vector;

/**
 * 建筑详细信息 军营类型
 */
public class CityBuildInfoBingYing extends BaseUI implements ButtonOwnerLisener {

	// 信息的建筑
	private BuildBase build;
	/**
	 * Child panels, filled by onInit; empty for non-barracks builds.
	 */
	private Vector<BaseUI> uiList;
	// 图像框
	private Rect rectbg;
	// 按钮 关闭
	private ButtonImageMatrix butExit;

	// 图片背景
	private Bitmap bitBuildBG;
	// 建筑图片
	private Bitmap bitBuild;
	// 上面信息
	private Rect rectTop;// 上方 描述及属性
	private Rect rectFrameTop;// 框
	private Rect rectCenter;// 中间 英雄信息
	private Rect rectBottom;// 下面 兵列表

	public CityBuildInfoBingYing(BuildBase build) {
		this.build = build;
	}

	@Override
	// 初始化
	public boolean onInit() {
		boolean result = false;
		try {
			result = true;
			rectbg = CommonUIRect.getInstance().getRectBG800();
			butExit = CommonUIRect.getInstance().getBtnExit800(this);
			// 坐标
			rectTop = new Rect(rectbg.left + 20, rectbg.top + 60, rectbg.right
					- 20, rectbg.top + 60 + 216);
			// Boxes stack with 20 gaps at heights 216, 218 and 246; e.g. with rectbg.top 0 they
			// span y 60..276, 296..514 and 534..780.
			rectCenter = new Rect(rectTop.left, rectTop.bottom + 20,
					rectTop.right, rectTop.bottom + 20 + 218);
			rectBottom = new Rect(rectCenter.left, rectCenter.bottom + 20,
					rectCenter.right, rectCenter.bottom + 20 + 246);

			bitBuildBG = ResourcesModel.getInstance().loadBitmap("scene/build_bg.png");
			bitBuild = build.getModel().getIconBit();

			// Both frame rects match the build_bg bitmap size, offset 30 and 28 into their box;
			// the top one places the description text and the centre one is handed to the hero
			// panel.
			rectFrameTop = new Rect(rectTop.left + 30, rectTop.top + 28,
					rectTop.left + 30 + bitBuildBG.getWidth(), rectTop.top + 28
							+ bitBuildBG.getHeight());
			Rect rectFrameCenter = new Rect(rectCenter.left + 30,
					rectCenter.top + 28, rectCenter.left + 30
							+ bitBuildBG.getWidth(), rectCenter.top + 28
							+ bitBuildBG.getHeight());

			uiList = new Vector<BaseUI>();
			if (build.isBingYing()) {
				// 英雄
				uiList.addElement(new BuildInfoHeroInfo(build, rectCenter, rectFrameCenter));
				// 兵营-征兵
				uiList.addElement(new BuildInfoSoldierList(build, rectBottom));
			}
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	@Override
	// 逻辑
	public void onLogic() {
		// Reverse order, matching touch handling.
		for (int i = uiList.size() - 1; i >= 0; i--) {
			uiList.elementAt(i).onLogic();
		}
	}

	@Override
	// 触屏事件
	public boolean onTouchEvent(MotionEvent event) {
		if (butExit.onTouchEvent(event)) {
		} else {
			for (int i = uiList.size() - 1; i >= 0; i--) {
				// The first child that consumes the touch stops the walk.
				if (uiList.elementAt(i).onTouchEvent(event)) {
					break;
				}
			}
		}
		return true;
	}

	@Override
	// 描绘
	public void onDraw(Drawer canvas, Paint paint) {
		try {
			onDrawBG(canvas, paint);
			onDrawTop(canvas, paint, rectTop);

			// Forward order, so later children are drawn over earlier ones.
			for (int i = 0; i < uiList.size(); i++) {
				uiList.elementAt(i).onDraw(canvas, paint);
			}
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

			onDrawFrame(canvas, paint, rectTop);
			onDrawFrame(canvas, paint, rectCenter);
			onDrawFrame(canvas, paint, rectBottom);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawFrame(Drawer canvas, Paint paint, Rect rect) {
		CommonUIRect.getInstance().onDrawRect21(canvas, paint, rect.left,
				rect.top, rect.right, rect.bottom);
	}

	private void onDrawTop(Drawer canvas, Paint paint, Rect rect) {
		try {
			canvas.drawBitmap(bitBuildBG, rect.left, rect.top + 10, paint);
			// The icon is optional; without it only its background is drawn, and the icon, when
			// present, is centred on that background.
			if (bitBuild != null) {
				canvas.drawBitmapCenter(bitBuild, rect.left
						+ bitBuildBG.getWidth() / 2, rect.top + 10
						+ bitBuildBG.getHeight() / 2, paint);
			}
			paint.setTextSize(18.0F);
			// Description is placed right of the frame, starting 86 below its top and bounded by
			// the box edges.
			RectTextInfo.getInstance().onDraw(build.getModel().getDesc(),
					canvas, paint, rectFrameTop.right + 20,
					rectFrameTop.top + 86, rect.right - 20, rect.bottom - 10, 0, 2,
					ColorConstant.color_ui_desc, -1);

			// 信息
			onDrawAttribute(canvas, paint, rectTop.left + 220, rectFrameTop.top);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 详细信息
	private void onDrawAttribute(Drawer canvas, Paint paint, int x, int y) {
		// 兵力
		CommonAtt.getInstance().onDrawAttribute(
				canvas,
				paint,
				x,
				y,
				1,
				build.getBingYingPopulAll(),
				build.getBingYingPopulMax(),
				getRKStr() + build.getBingYingPopulAll() + "/"
						+ build.getBingYingPopulMax());
		// 生命值
		CommonAtt.getInstance().onDrawAttribute(
				canvas,
				paint,
				x,
				y + 36,
				0,
				build.getHp(),
				build.getHpMax(),
				getHpStr() + build.getHp() + "/"
						+ build.getHpMax());
	}

	// 兵力
	private String getRKStr() {
		return Tool.getResString(R.string.base_rk) + ": ";
	}

	// 生命值
	private String getHpStr() {
		return Tool.getResString(R.string.base_hp) + ": ";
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
