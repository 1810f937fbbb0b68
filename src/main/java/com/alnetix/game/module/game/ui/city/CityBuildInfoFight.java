/*
 * Info popup for a combat building: it swaps in the larger 800 frame and its exit button before
 * running the parent's onInit, so the parent's rects follow that frame. It then adds a
 * fight-attributes heading and the stats from FightBodyUIInfo inside the message box.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.ui.city.body.FightBodyUIInfo;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.tool.Tool;

/**
 * 建筑详细信息 战斗建筑，箭塔
 */
public class CityBuildInfoFight extends CityBuildInfo {

	// 战斗属性
	private FightBodyUIInfo fightBodyUIInfo;
	private String title;

	public CityBuildInfoFight(BuildBase build) {
		super(build);
	}

	@Override
	// 初始化
	public boolean onInit() {
		boolean result = false;
		try {
			// Must happen before super.onInit, which derives rectFrame and rectMsg from rectbg.
			rectbg = CommonUIRect.getInstance().getRectBG800();
			butExit = CommonUIRect.getInstance().getBtnExit800(this);

			fightBodyUIInfo = new FightBodyUIInfo(build.getModel()
					.getDefType(), build.getModel().getFightBody());

			title = Tool.getResString(R.string.fight_attribute);
			// The result is the parent's; an exception earlier leaves it false.
			result = super.onInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	// 描绘
	public void onDraw(Drawer canvas, Paint paint) {
		super.onDraw(canvas, paint);
		// 额外的描绘
		if (fightBodyUIInfo != null) {
			ToolDrawer.getInstance().drawText(title, canvas, paint,
					rectMsg.left + 70, rectMsg.top + 70);
			// 战斗属性
			paint.setTextSize(18.0F);
			// Stats start 30 below the heading and 20 further in, with a right edge 90 inside the
			// box.
			fightBodyUIInfo.onDraw(canvas, paint, rectMsg.left + 90,
					rectMsg.top + 100, rectMsg.right - 90);
		}
	}
}
