/*
 * Shows the soldier-recruiting popup for one build: a production list in the upper box and a
 * soldier list in the lower box. onInit computes the layout rects and loads the images. If more
 * than one altar exists, it also adds left and right arrows that cycle through that list.
 * resetBuild is the single place that binds a build: it updates GameInfo's current build and
 * recreates both sub-lists, so every switch starts them fresh. Each tick advances the soldier list
 * and moves the guide highlight depending on whether production is running. Button callbacks
 * handle switching, closing, and paying to finish production now.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.UIListener;
import com.alnetix.game.module.game.ui.city.body.CitySolicitProdList;
import com.alnetix.game.module.game.ui.city.body.CitySolicitSoldierListUI;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

import java.util.Vector;

/**
 * 兵营 征募士兵
 */
public class CityAltarSoldier extends BaseUI implements
		ButtonOwnerLisener, UIListener {

	// 兵营
	private BuildBase build;

	// 弹出界面
	private Rect rectbg;
	private Rect rectTop;
	private Rect rectBottom;
	private ButtonImageMatrix btnExit;
	private ButtonImageMatrix btnOverNow;// 立即完成

	// 坛兵营列表
	private ButtonImageMatrix btnLeft;
	private ButtonImageMatrix btnRight;
	/**
	 * Position of the shown build in altarList, written only when switching is possible; the arrow
	 * handlers step from it with wraparound.
	 */
	private int currAltarIndex;
	private Vector<BuildBase> altarList;

	// 兵营列表界面
	private CitySolicitProdList citySolicitProdList;
	// 征兵列表
	private CitySolicitSoldierListUI soldierListUI;

	// 所有征兵完成提示
	private Bitmap bitAlertBG;
	/**
	 * Half the alert background width, used to centre that bitmap on rectBottom.
	 */
	private int alertW;
	private String alert;
	private String alertCenter;

	// 图片
	private Bitmap bitUp;
	private Bitmap bitDown;

	public CityAltarSoldier(BuildBase build) {
		this.build = build;
	}

	@Override
	// 初始化
	public boolean onInit() {
		boolean result = false;
		try {
			// With a null build nothing is set up and onInit returns false.
			if (build != null) {
				result = true;

				rectbg = CommonUIRect.getInstance().getRectBG800();
				btnExit = CommonUIRect.getInstance().getBtnExit800(this);
				// 坐标
				rectTop = new Rect(rectbg.left + 20, rectbg.top + 60,
						rectbg.right - 20, rectbg.top + 60 + 230);
				// The lower box starts 30 below the upper one and runs to 20 above the frame
				// bottom; e.g. with rectbg.top 0, rectTop spans y 60..290 and rectBottom starts at
				// 320.
				rectBottom = new Rect(rectTop.left, rectTop.bottom + 30,
						rectTop.right, rectbg.bottom - 20);

				bitAlertBG = ResourcesModel.getInstance().loadBitmap(
						"scene/uialert.png");
				alertW = bitAlertBG.getWidth() / 2;
				alert = Tool.getResString(R.string.alert_soldier);
				alertCenter = Tool.getResString(R.string.alert_soldier1);

				bitUp = ResourcesModel.getInstance().loadBitmap(
						"scene/arrow_up.png");
				bitDown = ResourcesModel.getInstance().loadBitmap(
						"scene/arrow_down.png");

				// 立即完成
				btnOverNow = new ButtonImageMatrix(rectTop.right - 28,
						rectTop.bottom - 14, (byte) 2, (byte) 2,
						ModelTool.getBtnYB(-1), this, 0);

				// 坛兵营
				altarList = RoleModel.getInstance().getBuildBody()
						.getAltarList();
				// The arrows exist only with two or more altars; otherwise they stay null, which
				// is why touch and draw check them first.
				if (altarList.size() > 1) {
					// 不止一个兵营，可以切换
					btnLeft = new ButtonImageMatrix(rectbg.left, rectTop.bottom
							+ 10, (byte) 1, (byte) 1, "scene/arrow_left.png",
							this, -10);
					btnRight = new ButtonImageMatrix(rectbg.right, rectTop.bottom
							+ 10, (byte) 1, (byte) 1, "scene/arrow_right.png",
							this, -11);
				}

				// Must come last, since resetBuild reads altarList and both rects set above.
				resetBuild(build);
			}
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	// 切换坛兵营
	private void resetBuild(BuildBase build) {
		try {
			// Clears the current build before setting the new one so GameInfo points at the build
			// now shown.
			GameInfo.getInstance().setCurrBuildEmpty();
			GameInfo.getInstance().setCurrBuild(build);

			this.build = build;
			if (altarList.size() > 1) {
				// indexOf gives -1 when the build is not in the list; the next arrow then lands on
				// 0 and the previous arrow wraps to the last entry.
				currAltarIndex = altarList.indexOf(build);
			}

			// The production list sits 30 below rectTop's top and is 200 tall; building new
			// objects here drops any scroll or selection state from the previous build.
			citySolicitProdList = new CitySolicitProdList(build, rectTop.left
					+ 10, rectTop.top + 30, rectTop.right, rectTop.top + 30
					+ 200);
			// 征兵列表
			soldierListUI = new CitySolicitSoldierListUI(this, build,
					rectBottom.left + 14, rectBottom.top + 36);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获得标题
	private String getTitle() {
		// Produces, for example, "name(12/40)" from current and maximum population.
		return build.getModel().getName() + "(" + build.getBingYingPopulAll()
				+ "/" + build.getBingYingPopulMax() + ")";
	}

	@Override
	// 逻辑
	public void onLogic() {
		try {
			// Only the soldier list gets logic ticks; the production list is only queried.
			soldierListUI.onLogic();

			checkGuide();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void checkGuide() {
		// While production runs, a matching waiting guide step highlights finish-now; otherwise a
		// matching open step advances and highlights the exit button.
		if (citySolicitProdList.isHaveSoldier()) {
			// 有兵生产
			switch (GuideInfo.getInstance().checkWaitGuide()) {
			case 330:
			case 820:
			case 1110:
			case 1140:
				GuideInfo.getInstance().setRect(btnOverNow.rect);
				break;
			}
		} else {
			// 没兵生产
			switch (GuideInfo.getInstance().checkOpenGuide()) {
			case 330:
			case 820:
			case 1110:
			case 1140:
				GuideInfo.getInstance().nextGuide();
				GuideInfo.getInstance().setRect(btnExit.rect);
				break;
			}
		}
	}

	@Override
	// 触屏事件
	public boolean onTouchEvent(MotionEvent event) {
		// Order sets priority and the first consuming handler wins. Finish-now only reacts while
		// production runs, matching when it is drawn. Returning true consumes every touch so
		// nothing behind the popup receives it.
		if (btnExit.onTouchEvent(event)) {
		} else if (btnLeft != null && btnLeft.onTouchEvent(event)) {
		} else if (btnRight != null && btnRight.onTouchEvent(event)) {
		} else if (citySolicitProdList.isHaveSoldier()
				&& btnOverNow.onTouchEvent(event)) {
		} else if (citySolicitProdList.onTouchEvent(event)) {
		} else if (soldierListUI.onTouchEvent(event)) {
		} else {
			// 屏蔽点击
		}
		return true;
	}

	@Override
	// 描绘
	public void onDraw(Drawer canvas, Paint paint) {
		try {
			onDrawBG(canvas, paint);
			// 生产列表
			citySolicitProdList.onDraw(canvas, paint);
			// 征兵列表
			soldierListUI.onDraw(canvas, paint);
			// 箭头
			canvas.drawBitmap(bitUp, rectBottom.centerX() - 16,
					rectBottom.top + 2, paint);
			// Up arrow at the top of the lower box and down arrow 80 above its bottom, both offset
			// 16 left of centre.
			canvas.drawBitmap(bitDown, rectBottom.centerX() - 16,
					rectBottom.bottom - 80, paint);

			// 立即完成
			onDrawTimeAll(canvas, paint, rectTop.left + 18, rectTop.bottom - 50);
			// 所有征兵完成
			onDrawAlert(canvas, paint, rectBottom.bottom - 54);

			// 坛兵营
			if (btnLeft != null) {
				btnLeft.onDraw(canvas, paint);
			}

			if (btnRight != null) {
				btnRight.onDraw(canvas, paint);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawAlert(Drawer canvas, Paint paint, int top) {
		try {
			canvas.drawBitmap(bitAlertBG, rectBottom.centerX() - alertW, top,
					paint);
			paint.setTextSize(16.0F);
			ToolDrawer.getInstance().drawTextAlign(alert, canvas, paint,
					rectBottom.centerX(), top + 30, ColorConstant.color_ui_desc,
					-1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawTimeAll(Drawer canvas, Paint paint, int x, int y) {
		// 当没有步兵正在生产时，不显示
		if (citySolicitProdList.isHaveSoldier()) {
			try {
				paint.setTextSize(18.0F);
				ToolDrawer.getInstance().drawText(
						Tool.getResString(R.string.all_time_solicit), canvas,
						paint, x, y);
				// 立即完成
				// 由多个生产队列，所需要的元宝数量
				ModelTool.onDrawBtnYU(
						canvas,
						paint,
						btnOverNow,
						ModelTool
								.getYBSoldier(build.getBintYingPopulProding()));
				paint.setTextSize(18.0F);
				ToolDrawer.getInstance().drawText(
						Tool.getResString(R.string.finish_now), canvas, paint,
						btnOverNow.rect.left - 20, btnOverNow.rect.top - 8);

				paint.setTextSize(30.0F);
				// Remaining time across all queues, taken from the production list and formatted
				// by Tool.getTime1, drawn 36 below the label in larger text.
				ToolDrawer.getInstance().drawText(
						Tool.getTime1(citySolicitProdList.getTimeAll()),
						canvas, paint, x, y + 36);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onDrawBG(Drawer canvas, Paint paint) {
		CommonUIRect.getInstance().onDrawUIBack(canvas, paint, rectbg,
				getTitle());
		CommonUIRect.getInstance().onDrawRect21(canvas, paint, rectTop);
		CommonUIRect.getInstance().onDrawRect21(canvas, paint, rectBottom);

		// 说明
		paint.setTextSize(18.0F);
		// Explanation line centred on the boxes, 8 above rectBottom's top.
		ToolDrawer.getInstance().drawTextAlign(alertCenter, canvas, paint,
				rectTop.centerX(), rectBottom.top - 8,
				Color.rgb(220, 153, 36), Color.BLACK);
		// 关闭按钮
		btnExit.onDraw(canvas, paint);
	}

	@Override
	// 释放
	public void onRelease() {
	}

	@Override
	// 按钮事件回调
	public void callButtonEvent(int type) {
		switch (type) {
		case -11: {
			// 下一个
			int index = currAltarIndex + 1;
			if (index < 0) {
				index = altarList.size() - 1;
			}
			if (index >= altarList.size()) {
				index = 0;
			}
			resetBuild(altarList.elementAt(index));
			break;
		}
		case -10: {
			// 上一个兵营
			int index = currAltarIndex - 1;
			// Wraps below zero: index 0 becomes -1 and then size-1.
			if (index < 0) {
				index = altarList.size() - 1;
			}
			if (index >= altarList.size()) {
				index = 0;
			}
			resetBuild(altarList.elementAt(index));
			// 指导
			if (GuideInfo.getInstance().getCurrGuide() == 1120) {
				soldierListUI.checkGuide();
			}
			break;
		}
		case -1:
			// 关闭
			this.exit();
			switch (GuideInfo.getInstance().checkOpenGuide()) {
			case 340:
				GuideInfo.getInstance().nextGuide();
				GuideInfo.getInstance().setTalk();
				break;
			case 830:
			case 1150:
				GuideInfo.getInstance().nextGuide();
				break;
			}
			break;
		case 0:
			// 立即完成
			if (ModelTool.isCanFinishNowSoldier(build
					.getBintYingPopulProding())) {
				// 可以花费元宝完成
				// 兵营，立即完成征兵
				build.soldierProdFinish();
				// 发给服务器
				GameProtocol.getInstance().buildLevelUp((byte) 4,
						build.getId());
				// 指导
				switch (GuideInfo.getInstance().checkOpenGuide()) {
				case 330:
				case 820:
					GuideInfo.getInstance().nextGuide();
					GuideInfo.getInstance().setRect(btnExit.rect);
					break;
				case 1110:
					GuideInfo.getInstance().nextGuide();
					GuideInfo.getInstance().setRect(btnLeft.rect);
					break;
				}
			} else {
				// 元宝不足，充值
				GameInfo.getInstance().checkPayUI(0);
			}
			break;
		}
	}
}
