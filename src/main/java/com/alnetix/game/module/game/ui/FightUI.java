/*
 * Battle screen with a top panel built from the role's enemy body, a bottom menu, an exit button
 * shown only once the guide allows it, and a next-opponent button in PvP. onLogic steps the menu
 * and then FightMapData. Touches go to exit, then to next (only while FightMapData.isDaoJiShi is
 * set), then to the menu. Both buttons report through callButtonEvent with ids -1 and -2. onDraw
 * layers the panel, menu, buttons and timer text.
 */
package com.alnetix.game.module.game.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.FightMapData;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.ui.alert.AlertCancelOk;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.game.ui.fight.FightUIMenu;
import com.alnetix.game.module.game.ui.fight.FightUIUp;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.matrix.draw.MatrixButton;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.dialog.DialogButtonListener;

/**
 * 战斗界面
 * 
 */
@SuppressLint("WrongCall")
public class FightUI extends SceneBaseUI implements ButtonOwnerLisener {

	private FightUIUp fightUIUp = new FightUIUp(RoleModel.getInstance().getEnemyBody());
	private FightUIMenu fightMenu = new FightUIMenu();
	// 退出战斗按钮
	private ButtonImageMatrix btnExitFight;
	// 继续战斗按钮
	private ButtonImageMatrix btnNext;

	public FightUI() {
		if (GuideInfo.getInstance().isOpenExitFight()) {
			// Id -1 makes callButtonEvent open the exit confirmation.
			btnExitFight = new ButtonImageMatrix(12, AppData.VIEW_HEIGHT - 190, (byte) 0, (byte) 2, ModelTool.getBtnBit(
					"scene/btn_7.png", Tool.getResString(R.string.fight_over), 120, 46), this, -1);
		}
		// Id -2 sends callButtonEvent to gotoFightPVPNext. The button exists only in PvP, but it
		// is drawn and touchable only while isDaoJiShi is set.
		if (FightMapData.getInstance().isPvp()) {
			// The next button is placed 10 above the exit button's top, or where that top would be
			// before the guide opens the exit button.
			btnNext = new ButtonImageMatrix(12, (btnExitFight != null ? btnExitFight.rect.top : AppData.VIEW_HEIGHT - 236) - 10, (byte) 0, (byte) 2, getBtnNext(), this, -2);
		}
	}

	/**
	 * Composes the next button once into a flat bitmap: the base image, the info image at (0,6),
	 * the money icon at (78,50), the fight_next label, then the cost from ModelTool.getNeedMoney
	 * right-aligned at (76,76) in size 20. The shown cost is fixed when the screen is built.
	 */
	private Bitmap getBtnNext() {
		MatrixButton btn = new MatrixButton("scene/btn_next.png");
		Bitmap bit = ResourcesModel.getInstance().loadBitmap("scene/btn_info.png");
		btn.addBitmap(bit, 0, 6);
		bit = CommonRes.getInstance().getIconMoneyx();
		btn.addBitmap(bit, 78, 50);

		btn.addText(Tool.getResString(R.string.fight_next), 38, 30);
		btn.matrix.getPaint().setTextSize(20);
		ToolDrawer.getInstance().drawTextRight(String.valueOf(ModelTool.getNeedMoney()), btn.matrix.getDrawer(), btn.matrix.getPaint(), 76, 76);

		return btn.getBitmap();
	}

	@Override
	public void onLogic() {
		fightMenu.onLogic();
		FightMapData.getInstance().onLogic();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any exception while routing is printed and the touch is reported as unhandled.
		try {
			if (btnExitFight != null && btnExitFight.onTouchEvent(event)) {
				return true;
			} else if (FightMapData.getInstance().isDaoJiShi && btnNext != null && btnNext.onTouchEvent(event)) {
				// 继续挑战，需要钱
				return true;
			} else if (fightMenu.onTouchEvent(event)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onDraw(Drawer g, Paint p) {
		fightUIUp.onDraw(g, p);
		fightMenu.onDraw(g, p);
		if (btnExitFight != null) {
			btnExitFight.onDraw(g, p);
		}
		if (FightMapData.getInstance().isDaoJiShi && btnNext != null) {
			btnNext.onDraw(g, p);
		}
		onDrawTime(g, p);
	}

	/**
	 * 绘制战斗倒计时
	 */
	private void onDrawTime(Drawer g, Paint p) {
		if (FightMapData.getInstance().isFightEnd) {
			return;
		}
		p.setTextSize(22);
		// The label switches between fight_time1 and fight_time2 on isDaoJiShi, centred at half
		// the view width, in red with black as the second colour. The time value below it is
		// coloured by FightMapData.
		ToolDrawer.getInstance().drawTextAlign(
				Tool.getResString(FightMapData.getInstance().isDaoJiShi ? R.string.fight_time1 : R.string.fight_time2), g, p,
				AppData.VIEW_WIDTH >> 1, 26, Color.rgb(228, 2, 16), Color.BLACK);
		p.setTextSize(24);
		ToolDrawer.getInstance().drawTextAlign(Tool.getTime1(FightMapData.getInstance().getTimeDis()), g, p,
				AppData.VIEW_WIDTH >> 1, 54, FightMapData.getInstance().getFightTimeColor(), Color.BLACK);
	}

	@Override
	public void onRelease() {

	}

	@Override
	public void callButtonEvent(int type) {
		switch (type) {
		case -1:
			// 询问是否退出战斗
			GameInfo.getInstance().addUI(
					new AlertCancelOk(Tool.getResString(R.string.fight_over), Tool.getResString(R.string.fight_over_msg),
							new DialogButtonListener() {

								@Override
								public void callBackRight() {
									// Confirming during isDaoJiShi re-enters the map through
									// RoleModel; otherwise it ends the fight as a loss.
									if (FightMapData.getInstance().isDaoJiShi) {
										// 继续进入地图
										RoleModel.getInstance().sendEnterMap();
									} else {
										FightMapData.getInstance().setFightEndLose();
									}
								}

								@Override
								public void callBackLeft() {

								}
							}));
			break;
		case -2:
			RoleModel.getInstance().getFightBody().gotoFightPVPNext();
			break;
		default:
			break;
		}

	}

}
