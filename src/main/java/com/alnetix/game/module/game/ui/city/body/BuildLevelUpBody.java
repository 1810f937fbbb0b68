/*
 * Holds the text for a building-upgrade panel: a title made of the level-up-time label plus the
 * formatted build time, and the target model's description, both fixed at construction. The
 * BuildBase constructor passes the building's next model, so the panel describes the level being
 * upgraded to.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.BuildModel;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.tool.RectTextInfo;
import com.alnetix.game.tool.Tool;

/**
 * 升级介绍内容 
 * */
public class BuildLevelUpBody {
	private Rect rect;
	private String title,desc;
	/**
	 * 构造函数*/
	public BuildLevelUpBody(BuildModel build,Rect r){
		this.rect=r;
		// The build time is scaled by 1000 in long arithmetic, so large values cannot overflow int
		// before Tool.getTimeWu formats them.
		title=Tool.getResString(R.string.levelup_time)+Tool.getTimeWu(build.getTimeBuild()*1000L);
		desc=build.getDesc();
	}

	/**
	 * 构造函数*/
	public BuildLevelUpBody(BuildBase build,Rect r){
		this(build.getNextModel(), r);
	}
	
	public void onDraw(Drawer canvas, Paint paint) {
		try{
			paint.setTextSize(30f);
			ToolDrawer.getInstance().drawTextAlign(title, canvas, paint, rect.centerX(), rect.top+40);
			paint.setTextSize(18f);
			// The description box spans from rect.left+30 to rect.right-20, over the bottom 200
			// pixels of rect.
			RectTextInfo.getInstance().onDraw(desc, canvas, paint, rect.left+30, rect.bottom-200, rect.right-20, rect.bottom, 0, 4, Color.rgb(94, 116, 176), -1);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
