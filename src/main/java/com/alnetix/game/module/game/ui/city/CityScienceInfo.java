/*
 * Shows a panel for one science item of a building, pairing its current level (model) with the
 * next one (modelNext) and offering an upgrade button. onInit lays out the frame, the top and
 * bottom areas and btnOk. onDraw then paints the shared background before the subclass hooks
 * onDrawTop and onDrawBottom. The flags isHui and isResGou, fixed at construction, decide both the
 * look of btnOk and what pressing it does.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.ScienceModel;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.UIListener;
import com.alnetix.game.module.game.ui.common.CommonTool;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * 城市科技详情
 */
public abstract class CityScienceInfo extends BaseUI implements ButtonOwnerLisener {

	// ui尺寸
	protected UIBack uiBack;// 背景框
	protected Rect rectbg;
	protected ButtonImageMatrix btnExit;
	protected ButtonImageMatrix btnBack;

	protected Rect rectTop;
	protected Rect rectBottom;
	protected ButtonImageMatrix btnOk;

	protected UIListener listener;

	protected BuildBase build;// 当前建筑
	/**
	 * Set only when isHui is true and the next level needs a higher building level; otherwise it
	 * stays null and no tip is drawn.
	 */
	private String tipsStr;// 提示信息
	// 录取对象
	protected ScienceModel model;
	protected ScienceModel modelNext;
	protected boolean isHui;
	protected boolean isResGou;

	public CityScienceInfo(UIListener listener, BuildBase build,
			ScienceModel model, ScienceModel modelNext, boolean isHui,
			boolean isResGou) {
		this.listener = listener;
		this.build = build;
		this.model = model;
		this.modelNext = modelNext;
		this.isHui = isHui;
		this.isResGou = isResGou;
		// Example: a limit of 5 with building level 3 builds the tip with 5 between the two
		// resource strings; modelNext must be non-null here.
		if (isHui && modelNext.getLimitBuild() > build.getLevel()) {
			tipsStr = Tool.getResString(R.string.need_wudaoguan)
					+ modelNext.getLimitBuild() + Tool.getResString(R.string.unit_ji);
		}
	}

	@Override
	public boolean onInit() {
		try {
			int w = 480;
			int h = 620;
			uiBack = new UIBack(w, h, 0);
			rectbg = uiBack.getRectBG();
			btnExit = uiBack.getBtnExit(this);
			btnBack = uiBack.getBtnBack(this);

			int offH=56;

			// rectTop spans 60 to 264 pixels below the panel top (56 + 208), inset 20 per side;
			// rectBottom starts 12 pixels under it and ends 20 above the panel bottom.
			rectTop = new Rect(rectbg.left + 20, rectbg.top + 60, rectbg.right
					- 20, rectbg.top + offH + 208);
			rectBottom = new Rect(rectTop.left, rectTop.bottom + 12,
					rectTop.right, rectbg.bottom - 20);

			btnOk = new ButtonImageMatrix(rectbg.centerX(), rectBottom.bottom-4,
					(byte) 1, (byte) 2,
					getBtn(isHui,isResGou), this, 0);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	// 获得升级按钮样式
	private Bitmap getBtn(boolean isHui, boolean isResGou) {
		// The button shows the next level's resource type and amount; the last argument is -1 when
		// resources suffice and red when they do not.
		return ModelTool.getResBtn(modelNext.getResourceBody().getResType(),
				modelNext.getResourceBody().getResValue(),
				isHui, isHui, isResGou ? -1 : ColorConstant.colorRed);
	}

	@Override
	public void onLogic() {

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The first button that handles the touch ends the chain, and true is returned in every
		// case, so touches never pass beneath this panel.
		if (btnExit.onTouchEvent(ev)) {
			return true;
		}
		if (btnBack.onTouchEvent(ev)) {
			return true;
		}
		if (btnOk.onTouchEvent(ev)) {
			return true;
		}
		return true;
	}

	@Override
	public void onDraw(Drawer g, Paint p) {
		onDrawBG(g, p);
		onDrawTop(g, p);
		onDrawBottom(g, p);
	}

	/** 绘制顶部信息 */
	protected abstract void onDrawTop(Drawer g, Paint p);

	/** 绘制底部信息 */
	protected abstract void onDrawBottom(Drawer g, Paint p);

	private void onDrawBG(Drawer g, Paint p) {
		try {
			uiBack.onDraw(g, p, modelNext.getName());
			CommonUIRect.getInstance().onDrawRect21(g, p, rectTop);
			CommonUIRect.getInstance().onDrawRect21(g, p, rectBottom);
			btnExit.onDraw(g, p);
			btnBack.onDraw(g, p);
			if(isHui){
				if(tipsStr!=null){
					CommonTool.getInstance().onDrawBtnTips(g, p, btnOk.rect, tipsStr);
				}
			}
			// btnOk is drawn after the tip so it paints on top of it.
			btnOk.onDraw(g, p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 是否可以升级 */
	private boolean isCanLevelUp() {
		// A resource shortfall returns false with no alert here; the level check reads the
		// building model's level, unlike the constructor's build.getLevel().
		if (ModelTool.isResEnough(modelNext.getResourceBody(), true)) {
			if (modelNext.getLimitBuild() > build.getModel().getLevel()) {
				AlertGame
						.getInstance()
						.addText(
								Tool.getResString(R.string.need_science_build)
										+ modelNext.getLimitBuild()+Tool.getResString(R.string.unit_ji));
			} else {
				return true;
			}

		}
		return false;
	}

	@Override
	public void callButtonEvent(int id) {
		switch (id) {
		// -2 only closes this panel; -1 also tells the listener to exit first.
		case -2:
			exit();
			break;
		case -1:
			if (listener != null) {
				listener.exit();
			}
			exit();
			break;
		case 0:
			// 升级
			if (isHui) {
				// 是否可以升级
				if (modelNext.getLimitBuild() > build.getLevel()) {
					AlertGame
							.getInstance()
							.addText(
									Tool.getResString(R.string.need_science_build)
											+ modelNext.getLimitBuild()+Tool.getResString(R.string.unit_ji));
				} else {
					// 建筑是否空闲
					if (build.isStateProdSoldier()) {
						AlertGame
								.getInstance()
								.addText(R.string.alert_science_proding);
					}
				}
			} else {
				if(isResGou){
					//是否可以升级
					if(isCanLevelUp()){
						//可以升级
						build.setScienceLevelUp(model, modelNext.getTimeLevelUp());
						GameProtocol.getInstance().sendScienceUpgradeReq(model.getID(), build.getId(), "");
					}
					// Closes whenever resources were reported sufficient, even if isCanLevelUp
					// refused.
					exit();
				}else{
					AlertGame.getInstance().addText(R.string.alert_res_bugou);
				}

			}
			break;
		}
	}

	@Override
	public void onRelease() {

	}

}
