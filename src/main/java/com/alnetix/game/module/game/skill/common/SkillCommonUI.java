/*
 * Lazily created singleton that draws progress bars whose fill spans up to 66 across, for skill
 * cooldown, a value/max ratio and hero HP. Each method draws the frame image, then paints the fill
 * image in two clipped halves so both of its ends show at the current width, and then resets the
 * clip. The field w keeps the latest width between calls.
 */
package com.alnetix.game.module.game.skill.common;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.skill.body.SkillInfo;
import com.alnetix.game.module.game.unit.npc.NpcHero;
import com.alnetix.game.module.resources.ResourcesModel;

/**
 * 绘制界面
 * 
 */
public class SkillCommonUI {

	private static SkillCommonUI instance = null;

	private SkillCommonUI() {
		// Index 0 of each pair is the frame and index 1 the fill; both bars share the same frame
		// image.
		bitSkillLine = ResourcesModel.getInstance().loadBitmap(new String[] { "game/skill_line0.png",
				"game/skill_line1.png" });
		bitHpLine = ResourcesModel.getInstance().loadBitmap(new String[] { "game/skill_line0.png",
				"game/fight_hp_line.png" });
	}

	public static SkillCommonUI getInstance() {
		if (instance == null) {
			instance = new SkillCommonUI();
		}
		return instance;
	}

	private Bitmap[] bitSkillLine;
	private Bitmap[] bitHpLine;

	/**
	 * 绘制技能的进度条
	 */
	private long w;

	public void onDrawSkillCDLine(Drawer g, Paint p, SkillInfo skill, int left, int top) {
		try {
			g.drawBitmap(bitSkillLine[0], left, top, p);
			w = skill.getCDW(66);
			left += 5;
			// The left clip shows the fill's first w/2. The second draw is shifted by w-66 so the
			// fill's right end lands at left+w. For example, with w 40, fill pixels 0-20 appear at
			// 0-20, then pixels 46-66 at 20-40.
			g.clipRect(left, top, left + (w / 2), top + 20, Region.Op.REPLACE);
			g.drawBitmap(bitSkillLine[1], left, top, p);

			g.clipRect(left + (w / 2), top, left + 66, top + 20, Region.Op.REPLACE);
			g.drawBitmap(bitSkillLine[1], left + w - 66, top, p);
			MapData.resetClip(g);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绘制剩余的CD
	 * 
	 * @param g
	 * @param p
	 * @param left
	 * @param top
	 * @param value
	 * @param valueMax
	 */
	public void onDrawSkillCDLine(Drawer g, Paint p, int left, int top, long value, long valueMax) {
		try {
			// A zero valueMax throws in the division. The catch prints it, and the reset after the
			// try still clears the clip.
			MapData.resetClip(g);
			g.drawBitmap(bitSkillLine[0], left, top, p);
			left += 5;
			w = 66 * value / valueMax;
			g.clipRect(left, top, left + (w / 2), top + 20, Region.Op.REPLACE);
			g.drawBitmap(bitSkillLine[1], left, top, p);

			g.clipRect(left + (w / 2), top, left + 66, top + 20, Region.Op.REPLACE);
			g.drawBitmap(bitSkillLine[1], left + w - 66, top, p);
		} catch (Exception e) {
			e.printStackTrace();
		}
		MapData.resetClip(g);
	}

	public void onDrawFightHpLine(Drawer g, Paint p, NpcHero hero, int left, int top) {
		try {
			g.drawBitmap(bitHpLine[0], left, top, p);
			w = 66 * hero.getHp() / hero.getHpMax();
			left += 5;
			g.clipRect(left, top, left + (w / 2), top + 20, Region.Op.REPLACE);
			g.drawBitmap(bitHpLine[1], left, top, p);

			g.clipRect(left + (w / 2), top, left + 66, top + 20, Region.Op.REPLACE);
			g.drawBitmap(bitHpLine[1], left + w - 66, top, p);
			MapData.resetClip(g);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
