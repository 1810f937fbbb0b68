/*
 * Builds a fixed table of label/value text rows for a soldier or hero model when it is
 * constructed, then draws it on each onDraw. Each row pairs a resource label with a colon and a
 * value formatted by ModelTool or Tool. The soldier table has nine rows; the hero table has the
 * first seven, with no production time or space rows. The rows never change after construction.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.SkillActiveModel;
import com.alnetix.game.module.game.model.SoldierModel;
import com.alnetix.game.tool.Tool;

/**
 * 角色属性
 */
public class NpcInfoAttribute {
	private int left, top;
	private int right;
	private String[][] attList;

	/**
	 * Only stores the panel bounds; each public constructor calls this first and then fills
	 * attList.
	 */
	private NpcInfoAttribute(int left, int top, int right) {
		this.left = left;
		this.top = top;
		this.right = right;
	}

	/** 士兵 */
	public NpcInfoAttribute(SoldierModel model, int x, int y, int x2) {
		this(x, y, x2);
		// All the attack rows read this one skill model, so a model whose fight body has no skill
		// model cannot be shown.
		SkillActiveModel s = model.getFightBody().getSkillModel();
		attList = new String[9][];
		attList[0] = new String[] { Tool.getResString(R.string.base_deftype) + ":", ModelTool.getDefTypeStr(model.getDefType()) };
		attList[1] = new String[] { Tool.getResString(R.string.fight_like) + ":", ModelTool.getAttLikeStr(s.getDefTypeAdd()) };
		attList[2] = new String[] { Tool.getResString(R.string.fight_sp) + ":", Tool.getMiaoFloat(model.getFightBody().getAttSp()) };
		attList[3] = new String[] { Tool.getResString(R.string.fight_rect) + ":", ModelTool.getSkillRectStr(s) };
		// A zero minimum shows only the maximum, e.g. 0 and 5 give "5", while 2 and 5 give "2-5".
		attList[4] = new String[] { Tool.getResString(R.string.fight_dis) + ":",
				s.getAttDisMin() == 0 ? String.valueOf(s.getAttDisMax()) : s.getAttDisMin() + "-" + s.getAttDisMax() };
		attList[5] = new String[] { Tool.getResString(R.string.fight_atttype) + ":", ModelTool.getAttType(s) };
		attList[6] = new String[] { Tool.getResString(R.string.move_sp) + ":", String.valueOf(model.getMoveSP()) };
		// The production time is multiplied by 1000 before Tool.getTimeWu formats it.
		attList[7] = new String[] { Tool.getResString(R.string.prod_time) + ":", String.valueOf(Tool.getTimeWu(model.getTimeProd() * 1000)) };
		attList[8] = new String[] { Tool.getResString(R.string.need_space) + ":", String.valueOf(model.getPopulation()) };
	}

	/** 英雄 */
	public NpcInfoAttribute(HeroModel model, int x, int y, int x2) {
		this(x, y, x2);
		SkillActiveModel s = model.getFightBody().getSkillModel();
		attList = new String[7][];
		attList[0] = new String[] { Tool.getResString(R.string.base_deftype) + ":", ModelTool.getDefTypeStr(model.getDefType()) };
		attList[1] = new String[] { Tool.getResString(R.string.fight_like) + ":", ModelTool.getAttLikeStr(s.getDefTypeAdd()) };
		attList[2] = new String[] { Tool.getResString(R.string.fight_sp) + ":", Tool.getMiaoFloat(model.getFightBody().getAttSp()) };
		attList[3] = new String[] { Tool.getResString(R.string.fight_rect) + ":", ModelTool.getSkillRectStr(s) };
		attList[4] = new String[] { Tool.getResString(R.string.fight_dis) + ":",
				s.getAttDisMin() == 0 ? String.valueOf(s.getAttDisMax()) : s.getAttDisMin() + "-" + s.getAttDisMax() };
		attList[5] = new String[] { Tool.getResString(R.string.fight_atttype) + ":", ModelTool.getAttType(s) };
		attList[6] = new String[] { Tool.getResString(R.string.move_sp) + ":", String.valueOf(model.getMoveSP()) };
	}

	public void onDraw(Drawer canvas, Paint paint) {
		// The table is inset 68 from both sides and starts 40 below the top.
		onDrawAtt(canvas, paint, left + 68, top + 40, right - 68);
	}

	/**
	 * Rows are 24 apart, starting at baseline y. Each label is drawn at x and each value
	 * right-aligned at x2, with a divider 4 below the baseline; for example, row 2 sits at y + 48
	 * and its line at y + 52.
	 */
	private void onDrawAtt(Drawer canvas, Paint paint, int x, int y, int x2) {
		paint.setTextSize(18);
		for (int i = 0; i < attList.length; i++) {
			ToolDrawer.getInstance().drawText(attList[i][0], canvas, paint, x, y + i * 24);
			paint.setColor(Color.rgb(65, 103, 150));
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(attList[i][1], x2, y + i * 24, paint);
			// Restoring left alignment and setting black before the divider means the line and the
			// following labels use black, not the value color.
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setColor(Color.BLACK);
			canvas.drawLine(x, y + i * 24 + 4, x2, y + i * 24 + 4, paint);
		}
	}
}
