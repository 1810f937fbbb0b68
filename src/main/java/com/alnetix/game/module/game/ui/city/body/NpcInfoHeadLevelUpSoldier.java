/*
 * Builds and draws the info panel for a soldier type that is levelling up. The constructor takes
 * the remaining seconds, the current model and the next-level model. It keeps the next level's
 * name, level text and description, and builds three AttBody rows (attack, hp, required resource),
 * each comparing current, next and max-level values. onDraw places the icon block, the rows, the
 * description and a time badge at fixed offsets from left/top. The remaining time is stored once
 * and never counted down here, so each draw shows the value given at construction.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.SoldierModel;
import com.alnetix.game.module.game.ui.common.CommonAtt;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.RectTextInfo;
import com.alnetix.game.tool.Tool;

/**
 * 兵种升级属性
 * 头像信息
 */
public class NpcInfoHeadLevelUpSoldier {
	private int left,top,right,bottom;
	private Bitmap iconBG;
	private Bitmap icon;
	private Bitmap bitQuality;
	private String name;
	private String level;
	private String desc;
	private int iconBGW,iconBGH;
	private int iconW,iconH;
	private AttBody[] attList;
	private boolean isShow;
	//时间，剩余
	private Bitmap bitTimeBG;
	private int timeBGW,timeBGH;
	private long levelUpTime;			//升级剩余时间
	
	/**
	 * Shared setup for the public constructor: loads the icon and timer backgrounds and caches
	 * their sizes. icon must be non-null because its width and height are read here.
	 */
	private NpcInfoHeadLevelUpSoldier(int left,int top,
			int right,int bottom,Bitmap icon){
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		iconBG = ResourcesModel.getInstance().loadBitmap("scene/build_bg.png");
		bitTimeBG = ResourcesModel.getInstance().loadBitmap("scene/timebg.png");
		// Half the badge width is kept so the badge can be centred on x = left+96, the same centre
		// used by the icon.
		timeBGW = bitTimeBG.getWidth()/2;
		timeBGH = bitTimeBG.getHeight();
		
		this.icon = icon;
		iconBGW = iconBG.getWidth();
		iconBGH = iconBG.getHeight();
		iconW = icon.getWidth();
		iconH = icon.getHeight();
		isShow = true;
	}
	
	/**
	 * time为升级剩余秒数，m为当前士兵模板，mNext为下一级士兵模板
	 */
	public NpcInfoHeadLevelUpSoldier(int time,SoldierModel m,SoldierModel mNext,
			int left,int top,int right,int bottom){
		this(left,top,right,bottom,m.getHead());
		// Seconds are turned into milliseconds for Tool.getTime.
		this.levelUpTime = time*1000;
		// The name, level and description come from the next-level model, while the icon comes
		// from the current model m.
		name = mNext.getName();
		level = ModelTool.getLevelStr(mNext.getLevel());
		desc = mNext.getDesc();
		
		// The max-level model for the same soldier code gives the cap for each row.
		SoldierModel mMax = ModelManager.getInstance().getModelSoldierMax(m.getCode());
		int hp = m.getHp();
		int hpNext = mNext.getHp();
		int hpMax = mMax.getHp();
		int att = m.getFightBody().getAttValue();
		int attNext = mNext.getFightBody().getAttValue();
		int attMax = mMax.getFightBody().getAttValue();
		
		int resType = m.getNeedResType();
		int resValue = m.getNeedResValue();
		int resValueNext = mNext.getNeedResValue();
		int resValueMax = mMax.getNeedResValue();
		
		attList = new AttBody[3];
		// The first argument is the row's type code: 3 for attack, 0 for hp, and the resource's
		// own type for the cost row.
		attList[0] = new AttBody(3,att,attNext,attMax,Tool.getResString(R.string.base_att)+": ");
		attList[1] = new AttBody(0,hp,hpNext,hpMax,Tool.getResString(R.string.base_hp)+": ");
		attList[2] = new AttBody(resType,resValue,resValueNext,resValueMax,RoleBody.getResName(resType)+": ");
	}
	
	/**
	 * 是否显示
	 * @return boolean
	 */
	public boolean isShow(){
		return isShow;
	}
	
	public void onDraw(Drawer g,Paint p){
		if(!isShow)return;
		onDrawHead(g,p,left+96,top+92);
		// attList here always holds three rows, so the offsets resolve to -20 and +20. The rows
		// then start at top+20 and the description starts at top+140.
		onDrawAttribute(g,p,left+220,top+40+(attList.length>2?-20:0));
		onDrawDesc(g,p,left+220-CommonAtt.getInstance().getIconW(),top+120+(attList.length>2?20:0));
		
		p.setTextSize(18);
		p.setTextAlign(Align.CENTER);
		p.setColor(Color.BLUE);
		g.drawBitmap(bitTimeBG, left+96-timeBGW, top+10, p);
		// A baseline of top+10+timeBGH-4 keeps the text inside the badge, 4px above its bottom
		// edge.
		g.drawText(Tool.getTime(levelUpTime), left+96, top+10+timeBGH-4, p);
		// Left alignment is restored because later drawing with the same Paint expects it.
		p.setTextAlign(Align.LEFT);
	}
	
	private void onDrawDesc(Drawer g,Paint p,int x,int y){
		try {
			p.setTextSize(16);
			RectTextInfo.getInstance().onDraw(desc, g, p, x, y, right-20, bottom-20,
					0, 6, ColorConstant.color_ui_desc, Color.WHITE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void onDrawAttribute(Drawer g,Paint p,int x,int y){
		try {
			if(attList!=null){
				for(int i=0;i<attList.length;i++){
					// Rows are stacked 36px apart, starting at y.
					attList[i].onDraw(g, p, x, y+i*36);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void onDrawHead(Drawer g,Paint p,int x,int y){
		try {
			g.drawBitmap(iconBG, x-iconBGW/2, y-iconBGH/2, p);
			g.drawBitmap(icon, x-iconW/2, y-iconH/2, p);
			if(bitQuality!=null){
				g.drawBitmap(bitQuality, x-56, y-70, p);
			}
			p.setTextSize(18);
			ToolDrawer.getInstance().drawTextAlign(name, g, p, x, y+84);
			ToolDrawer.getInstance().drawTextAlign(level, g, p, x, y+104);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
