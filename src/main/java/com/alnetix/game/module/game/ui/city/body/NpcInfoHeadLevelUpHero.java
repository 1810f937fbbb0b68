/*
 * Draws the hero panel for the level-up view. Each attack and hp bar carries three values: the
 * current value, the value at the next level and the value at the max level. The portrait and text
 * are set once in the constructor. Each onDraw draws the panel and then rebuilds the attribute
 * rows when the hero's level differs from the stored level field. The level text is read from the
 * hero on every draw.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.ui.common.CommonAtt;
import com.alnetix.game.module.game.ui.common.CommonNpc;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.RectTextInfo;
import com.alnetix.game.tool.Tool;

/**
 * 英雄升级 - 角色头像
 */
public class NpcInfoHeadLevelUpHero {
	// 整个区域的位置
	private int left, top, right, bottom;
	private HeroBody hero;
	private Bitmap iconBG;
	// 名字
	private String name;
	// 描述
	private String desc;
	// 是否显示
	private boolean isShow;
	private Bitmap icon;
	private int iconBGW, iconBGH, iconW, iconH;
	private AttBody[] attList;
	// 品质
	private Bitmap bitQuality;
	// 等级
	private int level;

	/**
	 * 英雄进阶
	 * 
	 * @param hero
	 *            英雄
	 * @param x
	 *            左
	 * @param y
	 *            上
	 */
	public NpcInfoHeadLevelUpHero(HeroBody hero, int x, int y, int x1, int y1) {
		this.hero = hero;
		left = x;
		top = y;
		right = x1;
		bottom = y1;
		iconBG = ResourcesModel.getInstance().loadBitmap("scene/build_bg.png");
		iconBGW = iconBG.getWidth();
		iconBGH = iconBG.getHeight();
		if (hero != null) {
			icon = hero.getModel().getBitHead();
			iconW = icon.getWidth();
			iconH = icon.getHeight();
		}
		// 设置属性
		resetHero(hero);
	}

	public boolean isShow() {
		return isShow;
	}

	/** 设置英雄，将要出现或者消失的时候 */
	private void resetHero(HeroBody hero) {
		if (hero == null) {
			isShow = false;
		} else {
			icon = hero.getModel().getBitHead();
			iconW = icon.getWidth();
			iconH = icon.getHeight();
			// base
			name = hero.getModel().getName();
			desc = hero.getModel().getDesc();
			// att
			bitQuality = ResourcesModel.getInstance().loadBitmap(
					"scene/quality_icon_" + hero.getModel().getQuality() + ".png");
			// Resetting to -1 guarantees that the following resetHeroAtt call builds the rows.
			level = -1;
			resetHeroAtt();
			isShow = true;
		}
	}

	private void resetHeroAtt() {
		// 级别显示
		if (level != hero.getLevel()) {
			// The next level is one above the current, e.g. level 4 compares its stats against
			// level 5 and the max level.
			int levelUP = hero.getLevel() + 1;
			int levelMax = hero.getLevelMax();
			int hp = hero.getHpMax();
			int hpUP = hero.getHpMax(levelUP);
			int hpmax = hero.getHpMax(levelMax);
			int att = hero.getAttackValue();
			int attUP = hero.getAttackValue(levelUP);
			int attmax = hero.getAttackValue(levelMax);
			AttBody[] attListNew = new AttBody[3];
			attListNew[0] = new AttBody(3, att, attUP, attmax,
					Tool.getResString(R.string.base_att) + ": ");
			attListNew[1] = new AttBody(0, hp, hpUP, hpmax, Tool.getResString(R.string.base_hp) + ": ");
			attListNew[2] = new AttBody(13, hero.getExpCurr(), hero.getExpMax(), Tool
					.getResString(R.string.base_exp) + ": ");
			// Assigning the fully built array in one step means a draw never sees a partly filled
			// row list.
			attList = attListNew;// 保证强一致性
		}
	}

	public void onDraw(Drawer canvas, Paint paint) {
		if (isShow) {
			// draw head
			onDrawHead(canvas, paint, left + 96, top + 92);
			// draw att
			onDrawAttribute(canvas, paint, left + 220, top + 40 + (attList.length > 2 ? -20 : 0));
			// draw desc
			onDrawDesc(canvas, paint, left + 220 - CommonAtt.getInstance().getIconW(), top + 120 + (attList.length > 2 ? 20 : 0));

			// Runs after drawing, so stats changed by a level-up appear on the next frame.
			resetHeroAtt();
		}
	}

	private void onDrawDesc(Drawer canvas, Paint paint, int x, int y) {
		try {
			paint.setTextSize(16);
			// Unlike NpcInfoHead, the description stops 20 above the bottom edge.
			RectTextInfo.getInstance().onDraw(desc, canvas, paint, x, y, right - 20, bottom - 20, 0, 6,
					ColorConstant.color_ui_desc, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawAttribute(Drawer canvas, Paint paint, int x, int y) {
		try {
			if (attList != null) {
				for (int i = 0; i < attList.length; i++) {
					attList[i].onDraw(canvas, paint, x, y + i * 36);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawHead(Drawer canvas, Paint paint, int x, int y) {
		try {
			// draw head
			canvas.drawBitmap(iconBG, x - iconBGW / 2, y - iconBGH / 2, paint);
			canvas.drawBitmap(icon, x - iconW / 2, y - iconH / 2, paint);
			// draw bg
			if (bitQuality != null) {
				canvas.drawBitmap(bitQuality, x - 56, y - 70, paint);
			}
			// 星星
			CommonNpc.getInstance().onDrawStar(canvas, paint, hero, x, y + 36);
			// draw name
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextAlign(name, canvas, paint, x, y + 84);
			// draw level
			ToolDrawer.getInstance().drawTextAlign(ModelTool.getLevelStr(hero.getLevel()) + "/" + hero.getLevelMax(),
					canvas, paint, x, y + 104);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
