/*
 * Static drawing helpers and shared bitmaps for number images, quality icons and unit heads. All
 * bitmaps load through ResourcesModel when the class initializes, so the first use of UITool
 * triggers the loading. The soldier background's size also sizes hero heads.
 */
package com.alnetix.game.module.game.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.SoldierModel;
import com.alnetix.game.module.game.ui.common.CommonNpc;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteInfo;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.tool.action.ActionInfo;

/**
 * UI常用绘制
 * 
 */
public class UITool {
	public static Bitmap bitNumRed = ResourcesModel.getInstance().loadBitmap("num/num_red.png");
	public static Bitmap bitNumGreen = ResourcesModel.getInstance().loadBitmap("num/num_green.png");
	public static Bitmap bitNumYellow = ResourcesModel.getInstance().loadBitmap("num/num_yel.png");

	/**
	 * A new instance per call; nothing is cached.
	 */
	public static XmlSpriteInfo getSpriteBtnBG() {
		return new XmlSpriteInfo("res/common", "zhuan");
	}

	public static ActionInfo getSpriteBtnBGA() {
		ActionInfo ac = new ActionInfo("scene/btn_eff_bg.png");
		ac.setRotate(true, 4f);
		return ac;
	}

	// 英雄类型框
	public static Bitmap[] bitQuality = ResourcesModel.getInstance().loadBitmap(
			new String[] { "scene/quality_icon_0.png", "scene/quality_icon_1.png", "scene/quality_icon_2.png",
					"scene/quality_icon_3.png", "scene/quality_icon_4.png", "scene/quality_icon_5.png" });

	/**
	 * Quality indexes the six quality icons, so it must be 0 to 5 or the array access throws.
	 */
	public static Bitmap getBitHeroQuality(HeroBody hero) {
		return bitQuality[hero.getModel().getQuality()];
	}

	public static Bitmap headBGSoldier = ResourcesModel.getInstance().loadBitmap("game/head_bg_soldier.png");
	public static Bitmap headBGSoldierHui = ResourcesModel.getInstance().loadBitmap("game/head_bg_soldier_hui.png");
	/**
	 * Static fields initialize in textual order, so these must stay below headBGSoldier or
	 * getWidth would run on null.
	 */
	public static int headBGSoldierW = headBGSoldier.getWidth();
	public static int headBGSoldierH = headBGSoldier.getHeight();

	public static void onDrawSoldierHead(Drawer g, Paint p, float left, float top, SoldierModel model, int num) {
		try {
			// 上边底图
			g.drawBitmap(headBGSoldier, left, top, p);
			// 中间头像
			g.drawBitmap(model.getHead(), left, top, p);
			// 下面等级
			p.setTextSize(16);
			// Level text sits 6 in from the left. The unit count is drawn only when num > 0,
			// right-aligned 8 in from the right edge.
			ToolDrawer.getInstance().drawText(ModelTool.getLevelStr(model.getLevel()), g, p, left + 6,
					top + headBGSoldierW - 8);
			if (num > 0) {
				p.setTextSize(14);
				ToolDrawer.getInstance().drawTextRight("x" + num, g, p, left + headBGSoldierW - 8, top + 18);
			}
		} catch (Exception e) {
			// A failed draw prints the exception and skips the rest of this head.
			e.printStackTrace();
		}
	}

	public static void onDrawHeroHeadX(Drawer g, Paint p, float left, float top, HeroModel hero) {
		try {
			// Quality picks the frame from CommonNpc's hero backgrounds. The head is then drawn
			// with the soldier background's width and height.
			g.drawBitmap(CommonNpc.getInstance().getHeroFightBG()[hero.getQuality()], left, top, p);
			g.drawBitmap(hero.getBitHead(), left, top, headBGSoldierW, headBGSoldierH, p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
