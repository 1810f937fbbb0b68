/*
 * Draws a character card panel: a centered portrait on a background, an optional quality badge,
 * stars, name and level, with attribute bars and a wrapped description to the right. The
 * constructors fill the text, portrait and AttBody rows from a soldier model, a hero model or a
 * live hero. resetHero can refill the panel later or hide it. onDraw reads only this stored state
 * and places each part at fixed offsets from the panel's left and top.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.SoldierModel;
import com.alnetix.game.module.game.ui.UITool;
import com.alnetix.game.module.game.ui.common.CommonAtt;
import com.alnetix.game.module.game.ui.common.CommonNpc;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.RectTextInfo;
import com.alnetix.game.tool.Tool;

/**
 * 角色-头像
 */
public class NpcInfoHead {
	// 整个区域的位置
	private int left, top, right, bottom;
	private Bitmap iconBG;
	// 名字
	private String name;
	// 等级
	private String level;
	// 描述
	private String desc;
	// 是否显示
	private boolean isShow, isOnlyHead;
	private Bitmap icon;
	private int iconBGW, iconBGH;
	private int iconW, iconH;
	private AttBody[] attList;
	// 品质
	private Bitmap bitQuality;
	// 英雄
	private HeroBody hero;

	/**
	 * Shared by the two model constructors. The icon must be non-null because its size is read
	 * here, and the panel starts visible.
	 */
	private NpcInfoHead(int left, int top, int right, int bottom, Bitmap icon) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.iconBG = ResourcesModel.getInstance().loadBitmap("scene/build_bg.png");
		this.icon = icon;
		iconBGW = iconBG.getWidth();
		iconBGH = iconBG.getHeight();
		iconW = icon.getWidth();
		iconH = icon.getHeight();
		isShow = true;
	}

	/** 士兵 */
	public NpcInfoHead(SoldierModel m, int x, int y, int x1, int y1) {
		this(x, y, x1, y1, m.getHead());
		name = m.getName();
		level = ModelTool.getLevelStr(m.getLevel());
		desc = m.getDesc();
		// The maximum bar values come from the maximum-level model with the same code, so each bar
		// shows current against that ceiling.
		SoldierModel modelMax = ModelManager.getInstance().getModelSoldierMax(m.getCode());
		int hp = m.getHp();
		int att = m.getFightBody().getAttValue();
		int hpMax = modelMax.getHp();
		int attMax = modelMax.getFightBody().getAttValue();
		attList = new AttBody[2];
		attList[0] = new AttBody(3, att, attMax, Tool.getResString(R.string.base_att) + ": " + att);
		attList[0].setDrawType((byte) 2);
		attList[1] = new AttBody(0, hp, hpMax, Tool.getResString(R.string.base_hp) + ": " + hp);
		attList[1].setDrawType((byte) 2);
	}

	/** 英雄模型 */
	public NpcInfoHead(HeroModel m, int x, int y, int x1, int y1) {
		this(x, y, x1, y1, m.getBitHead());
		name = m.getName();
		level = ModelTool.getLevelStr(1);
		desc = m.getDesc();
		int maxLv = m.getLevelMax();
		// A max level below 1 is treated as 1, so the maximum never falls below the base value.
		if (maxLv < 1) {
			maxLv = 1;
		}
		int hp = m.getHp();
		// The maximum is the base value times the max level, e.g. hp 100 with max level 10 gives
		// 1000.
		int hpMax = m.getHp() * maxLv;
		int att = m.getFightBody().getAttValue();
		int attMax = m.getFightBody().getAttValue() * maxLv;
		attList = new AttBody[2];
		attList[0] = new AttBody(3, att, attMax, Tool.getResString(R.string.base_att) + ": " + att);
		attList[0].setDrawType((byte) 2);
		attList[1] = new AttBody(0, hp, hpMax, Tool.getResString(R.string.base_hp) + ": " + hp);
		attList[1].setDrawType((byte) 2);
		// The quality badge is picked from UITool's array by the model's quality value, so that
		// value must be a valid index.
		bitQuality = UITool.bitQuality[m.getQuality()];
	}

	/**
	 * 英雄
	 * 
	 * @param hero
	 *            英雄
	 * @param x
	 *            左
	 * @param y
	 *            上
	 */
	public NpcInfoHead(HeroBody hero, int x, int y, int x1, int y1) {
		this.left = x;
		this.top = y;
		this.right = x1;
		this.bottom = y1;
		this.iconBG = ResourcesModel.getInstance().loadBitmap("scene/build_bg.png");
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

	/** 自定义属性 */
	public void setAttributeBody(AttBody[] alist) {
		// Replaces the rows built by the constructor; onDraw reads its length, so it should not be
		// null while the panel is shown with attributes.
		attList = alist;
	}

	public boolean isShow() {
		return isShow;
	}

	/** 是否只显示头像 */
	public void setOnlyHead(boolean onlyHead) {
		this.isOnlyHead = onlyHead;
	}

	/** 设置英雄，将要出现或者消失的时候 */
	public void resetHero(HeroBody hero) {
		// A null hero only hides the panel; the earlier portrait, text and rows stay in place for
		// a later non-null call.
		if (hero == null) {
			isShow = false;
		} else {
			this.hero = hero;
			icon = hero.getModel().getBitHead();
			iconW = icon.getWidth();
			iconH = icon.getHeight();
			// base
			name = hero.getModel().getName();
			desc = hero.getModel().getDesc();
			// Shows the current level followed by "/" and the max level.
			level = ModelTool.getLevelStr(hero.getLevel()) + "/" + hero.getLevelMax();
			int lvmax = hero.getLevelMax();
			int hp = hero.getHpMax();
			int hpmax = hero.getHpMax(lvmax);
			int att = hero.getAttackValue();
			int attmax = hero.getAttackValue(lvmax);
			// att
			bitQuality = ResourcesModel.getInstance().loadBitmap("scene/quality_icon_" + hero.getModel().getQuality() + ".png");
			attList = new AttBody[3];
			attList[0] = new AttBody(3, att, attmax, Tool.getResString(R.string.base_att) + ": " + att);
			attList[0].setDrawType((byte) 2);
			attList[1] = new AttBody(0, hp, hpmax, Tool.getResString(R.string.base_hp) + ": " + hp);
			attList[1].setDrawType((byte) 2);
			// The experience row's label has no number appended, unlike the attack and hp rows.
			attList[2] = new AttBody(13, hero.getExpCurr(), hero.getExpMax(), Tool.getResString(R.string.base_exp) + ": ");
			isShow = true;
		}
	}

	public void onDraw(Drawer canvas, Paint paint) {
		if (isShow) {
			// draw head
			onDrawHead(canvas, paint, left + 96, top + 92);
			// Skipped when head-only, so attList is not read in that mode.
			if (!isOnlyHead) {
				// draw att
				onDrawAttribute(canvas, paint, left + 220, top + 40 + (attList.length > 2 ? -20 : 0));
				// draw desc
				onDrawDesc(canvas, paint, left + 220 - CommonAtt.getInstance().getIconW(), top + 120 + (attList.length > 2 ? 20 : 0));
			}
		}
	}

	private void onDrawDesc(Drawer canvas, Paint paint, int x, int y) {
		try {
			paint.setTextSize(16);
			RectTextInfo.getInstance().onDraw(desc, canvas, paint, x, y, right - 20, bottom, 0, 6, ColorConstant.color_ui_desc, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawAttribute(Drawer canvas, Paint paint, int x, int y) {
		try {
			if (attList != null) {
				for (int i = 0; i < attList.length; i++) {
					// Bars are spaced 36 apart vertically.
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
				// The badge is placed at a fixed offset up and to the left of the portrait center.
				canvas.drawBitmap(bitQuality, x - 56, y - 70, paint);
			}
			// 星星
			CommonNpc.getInstance().onDrawStar(canvas, paint, hero, x, y + 36);
			// draw level
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextAlign(name, canvas, paint, x, y + 84);
			ToolDrawer.getInstance().drawTextAlign(level, canvas, paint, x, y + 104);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
