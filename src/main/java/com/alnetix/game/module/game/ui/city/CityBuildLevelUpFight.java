/*
 * Upgrade dialog variant that adds the next level's combat attributes below the base content.
 * onInit builds a FightBodyUIInfo from modelNext, and onDraw renders it after the base dialog.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.ui.city.body.FightBodyUIInfo;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.tool.Tool;

/**
 * 建筑升级提示框 战斗建筑特殊
 * 
 */
public class CityBuildLevelUpFight extends CityBuildLevelUp {
	private String title;
	private FightBodyUIInfo fightBodyUIInfo;
	
	public CityBuildLevelUpFight(BuildBase build){
		super(build, 480, 800, 0);
	}

	@Override
	public boolean onInit() {
		try{
			if(super.onInit()){
				title = Tool.getResString(R.string.fight_attribute);
				//战斗属性
				fightBodyUIInfo = new FightBodyUIInfo(modelNext.getDefType(), modelNext.getFightBody());
				return true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onDraw(Drawer canvas, Paint paint) {
		try{
			super.onDraw(canvas, paint);
			// This stays null if onInit failed, so the attributes are skipped.
			if(fightBodyUIInfo != null){
				//绘制战斗属性
				ToolDrawer.getInstance().drawText(title, canvas, paint, rectBottom.left+20, rectBottom.top+80);
				// The text size is set after the title is drawn, so the title uses whatever size
				// the paint already had.
				paint.setTextSize(18);
				fightBodyUIInfo.onDraw(canvas, paint, rectBottom.left+40, rectBottom.top+110, rectBottom.right-40);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
