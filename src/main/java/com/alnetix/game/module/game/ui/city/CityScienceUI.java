/*
 * Shows a building's science screen: a top area describing the science upgrade in progress, or an
 * idle message, above a scrollable science list. Each frame, onDraw paints the background, then
 * the list, then the top area, all from the building's current level-up body. The instant-finish
 * button only reacts to touches while the building is upgrading. A press either asks the server to
 * finish or opens the payment screen.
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
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.ScienceModel;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.UIListener;
import com.alnetix.game.module.game.ui.city.body.CityScienceList;
import com.alnetix.game.module.game.ui.city.body.ScienceLevelUpBody;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/** 城市科技页面Ui */
public class CityScienceUI extends BaseUI implements ButtonOwnerLisener,
		UIListener {

	// ui尺寸
	private Rect rectbg;
	private ButtonImageMatrix btnExit;

	private Rect rectTop;
	private CityScienceList cityScienceList;
	private Rect rectBottom;
	/**
	 * Shares rectTop's upper right corner with the status text; it only handles touches while
	 * isProding() is true.
	 */
	private ButtonImageMatrix btnOverNow;// 立即完成按钮

	// 标题
	private String title;

	// 当前选择的建筑
	public BuildBase build;

	private Bitmap bitBuildBG;
	private Bitmap scienceTopBG;
	private Bitmap scienceRole;

	public CityScienceUI(BuildBase build) {
		this.build = build;
	}

	@Override
	public boolean onInit() {
		try {
			int offH = 170;// 顶部区域高度
			rectbg = CommonUIRect.getInstance().getRectBG800();
			btnExit = CommonUIRect.getInstance().getBtnExit800(this);

			// rectTop spans 60 to 230 pixels below the panel top (60 + 170); rectBottom sits
			// directly under it, 4 pixels narrower per side.
			rectTop = new Rect(rectbg.left + 20, rectbg.top + 60, rectbg.right
					- 20, rectbg.top + 60 + offH);
			rectBottom = new Rect(rectTop.left + 4, rectTop.bottom,
					rectTop.right - 4, rectbg.bottom-24);

			title = Tool.getResString(R.string.menu_science);
			// This screen passes itself as the list's listener, so the list can call back into it.
			cityScienceList = new CityScienceList(this, build,rectBottom);// 按钮列表初始化
			// 立即完成
			btnOverNow = new ButtonImageMatrix(rectTop.right - 20,
					rectTop.top + 30, (byte) 2,
					(byte) 0, ModelTool.getBtnYB(-1), this,
					0);

			bitBuildBG=ResourcesModel.getInstance().loadBitmap("scene/build_bg.png");
			
			scienceTopBG=ResourcesModel.getInstance().loadBitmap("scene/sciencetop.png");
			scienceRole=ResourcesModel.getInstance().loadBitmap("scene/sciencerole.png");

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	// 是否正在生产
	public boolean isProding() {
		return build.isScienceLevelUp();
	}

	// 重置科技
	public void resetScience(ScienceModel model) {
		// Forwards the changed science so the list can refresh that entry.
		cityScienceList.resetScience(model);
	}

	@Override
	public void onLogic() {
		cityScienceList.onLogic();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (btnExit.onTouchEvent(ev)) {
			return true;
		}
		// 立即完成按钮
		if (isProding() && btnOverNow.onTouchEvent(ev)) {
			return true;
		}
		if (cityScienceList.onTouchEvent(ev)) {
			return true;
		}
		// Every touch is consumed, even one that no child handled.
		return true;
	}

	@Override
	public void onDraw(Drawer g, Paint p) {
		onDrawBG(g, p);
		// 绘制科技列表
		cityScienceList.onDraw(g, p, build.getScienceLevelUpBody(),isProding());
		onDrawProdBody(g, p, rectTop,build.getScienceLevelUpBody());
	}
	
	/**绘制修建中的东西
	 * 
	 * @param g
	 * @param p
	 * @param rect
	 * @param model 升级中的科技*/
	private void onDrawProdBody(Drawer g,Paint p,Rect rect,ScienceLevelUpBody model){
		try
		{
			g.drawBitmap(scienceTopBG, rect.left+4, rect.top+6, p);
			// A null body means the building is idle, so the role picture and two centred lines at
			// left + 290 replace the upgrade details.
			if (model == null) {
				g.drawBitmap(scienceRole, rect.left+14, rect.top+6, p);
				// 空闲
				p.setTextSize(18);
				ToolDrawer.getInstance().drawTextAlign(
						Tool.getResString(R.string.alert_science_1), g, p,
						rect.left + 290, rect.centerY() - 10,Color.WHITE,Color.BLACK);

				p.setColor(ColorConstant.color_ui_desc);
				p.setTextAlign(Paint.Align.CENTER);
				g.drawText(Tool.getResString(R.string.alert_science_2), rect.left + 290,
						rect.centerY() + 20, p);
				// The shared Paint's alignment is restored to left so later drawing is not
				// shifted.
				p.setTextAlign(Paint.Align.LEFT);
			} else {
				// 升级中
				ModelTool.onDrawBtnYU(g, p, btnOverNow, ModelTool.getYBScienceLevelup(model.getTimeLast()));
				p.setTextSize(18);
				ToolDrawer.getInstance().drawText(Tool.getResString(R.string.finish_now),
						g, p, btnOverNow.rect.left, btnOverNow.rect.top - 8);

				g.drawBitmap(bitBuildBG, rect.left-16, rect.top, p);
				// The science icon is centred on the building background drawn 16 pixels left of
				// rect.
				g.drawBitmapCenter(model.getModel().getIcon(), rect.left-16+bitBuildBG.getWidth()/2, rect.top+bitBuildBG.getHeight()/2, p);
				p.setTextSize(18);
				ToolDrawer.getInstance().drawTextAlign(Tool.getResString(R.string.levelup)+":", g,
						p, rect.centerX(), rect.top + 24);
				ToolDrawer.getInstance().drawTextAlign(
						model.getModelNext().getName() + "("
								+ Tool.getResString(R.string.level) + model.getModelNext().getLevel()
								+ ")", g, p, rect.centerX(), rect.top + 50,ColorConstant.color_ui_desc,-1);
				ToolDrawer.getInstance().drawTextAlign(Tool.getResString(R.string.all_time)+":", g, p,
						rect.centerX(), rect.top + 100);
				p.setTextSize(30);
				ToolDrawer.getInstance().drawText(
						Tool.getTime1(model.getTimeLast()), g, p, rect.centerX() - 50,
						rect.top + 140);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	

	public void onDrawBG(Drawer g, Paint p) {
		CommonUIRect.getInstance().onDrawUIBack(g, p, rectbg, title);
		// One outer frame runs from rectTop down to 20 above the panel bottom, enclosing both
		// areas; rectBottom's own frame then goes over its lower part.
		CommonUIRect.getInstance().onDrawRect21(g, p, rectTop.left,
				rectTop.top, rectTop.right, rectbg.bottom-20);
		
		CommonUIRect.getInstance().onDrawRect22(g, p, rectBottom);
		btnExit.onDraw(g, p);
	}

	/** 是否可以立即完成 */
	private boolean isCanFinishNow() {
		// Needs a non-null level-up body, which callButtonEvent ensures by checking
		// isScienceLevelUp first.
		return ModelTool.isCanFinishNowScience(build.getScienceLevelUpBody()
				.getTimeLast());
	}

	@Override
	public void callButtonEvent(int id) {
		switch (id) {
		case -1:
			exit();
			break;
		case 0:
			if (build.isScienceLevelUp()) {
				if (isCanFinishNow()) {
					// When the check passes, a finish request is sent with 1 and the upgrading
					// science's code; otherwise the payment screen opens.
					GameProtocol.getInstance().sendScienceUpgradeFinishedReq(1,
							build.getScienceLevelUpBody().getModel().getCode());
				} else {
					GameInfo.getInstance().checkPayUI(0);
				}
			}
			break;
		}
	}

	@Override
	public void onRelease() {

	}

}
