/*
 * Tracks one skill's cooldown against AppContext.getTime() and, for queued casts, the animation
 * frame at which its effect fires. A timer setter opens the skill and fixes timeStart. From that,
 * getTimeDis, isFinish and getCDW derive elapsed time, readiness and the progress-bar width. An
 * armed cast is handed once to a building's or NPC's usedSkill.
 */
package com.alnetix.game.module.game.skill.body;

import com.alnetix.game.app.AppContext;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.module.game.model.FlyBodyModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.SkillActiveModel;
import com.alnetix.game.module.game.skill.SkillBody;
import com.alnetix.game.module.game.skill.SkillFly;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.game.unit.npc.FightSenderListener;
import com.alnetix.game.module.game.unit.npc.NpcFight;
import com.alnetix.game.module.game.unit.npc.TargetBase;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteInfo;

/**
 * 释放的技能信息
 * 
 */
public class SkillInfo {
	// 允许释放的状态
	private boolean isOpen;
	private long timeStart;
	private int timeCD;
	// 是否锁住
	private boolean isLock;

	// 标记：是否魔法
	public boolean isMagic;

	private SkillActiveModel model;

	/**
	 * The model must be non-null because its cooldown is read here. The skill starts closed, so
	 * getCDW gives 0 until setTimeStart or setCDMax runs.
	 */
	public SkillInfo(boolean isMagic, SkillActiveModel model) {
		this.model = model;
		isOpen = false;
		timeCD = model.getTimeCD();
		this.isMagic = isMagic;
	}

	public SkillInfo(boolean isMagic, String skill) {
		this(isMagic, ModelManager.getInstance().getModelSkillActive(skill));
	}

	/**
	 * The explicit cd replaces the model's cooldown after the chained constructor has copied it.
	 */
	public SkillInfo(boolean isMagic, String skill, int cd) {
		this(isMagic, skill);
		timeCD = cd;
	}

	public void setLock() {
		isLock = true;
	}

	public boolean islock() {
		return isLock;
	}

	/**
	 * 队列技能时使用
	 */
	private int frameIndex;
	public boolean isCheckAction;

	public void setNpcFrameIndex(int index) {
		frameIndex = index;
		isCheckAction = true;
	}

	/**
	 * 动作序列
	 */
	public boolean checkActionNpc(BuildBase build, XmlSpriteInfo action) {
		// The flag is cleared before usedSkill so each arming fires once; the return is true while
		// the cast is still waiting for its frame.
		if (isCheckAction && action != null && action.frameIndex >= frameIndex) {
			isCheckAction = false;
			build.usedSkill(this);
		}
		return isCheckAction;
	}

	public void checkActionNpcNow(BuildBase build) {
		if (isCheckAction) {
			isCheckAction = false;
			build.usedSkill(this);
		}
	}

	/**
	 * 动作序列
	 */
	public boolean checkActionNpc(NpcFight npc, XmlSpriteInfo action) {
		if (isCheckAction && action != null && action.frameIndex >= frameIndex) {
			isCheckAction = false;
			npc.usedSkill(this);
		}
		return isCheckAction;
	}

	public void checkActionNpcNow(NpcFight npc) {
		if (isCheckAction) {
			isCheckAction = false;
			npc.usedSkill(this);
		}
	}

	public SkillActiveModel getModel() {
		return model;
	}

	/**
	 * 创建飞行
	 */
	public SkillFly getSkillFly(FightSenderListener sender, TargetBase target) {
		// Returns null when the model has no fly id or the fly body lookup fails. Otherwise the
		// projectile starts at the sender's skill point.
		if (!ModelTool.isEmptyValue(model.getFlyId())) {
			// 有飞行量
			FlyBodyModel flyModel = ModelManager.getInstance().getModelFlyBody(model.getFlyId());
			if (flyModel != null) {
				SkillFly f = new SkillFly(new SkillBody(sender, model), target, sender.getSkillX(), sender.getSkillY());
				return f;
			} else {
				// 增加提示
				LogInfo.err("skillInfo - getSkillFly - flyModel = null: " + model.getFlyId());
			}
		}
		return null;
	}

	public void setTimeStart(int timeStart) {
		isOpen = true;
		// A positive offset delays the cooldown: getTimeDis stays negative and getCDW returns 0
		// until the offset has passed.
		this.timeStart = AppContext.getTime() + timeStart;
	}

	public void setCDMax() {
		isOpen = true;
		// Backdating by the full cooldown makes isFinish true immediately.
		this.timeStart = AppContext.getTime() - timeCD;
	}

	public long getTimeDis() {
		return AppContext.getTime() - timeStart;
	}

	/**
	 * 冷却是否结束
	 */
	public boolean isFinish() {
		return getTimeDis() >= timeCD;
	}

	/**
	 * 获得技能进度条
	 */
	public int getCDW(int w) {
		if (!isOpen || isLock) {
			w = 0;
		} else if (getTimeDis() <= 0) {
			w = 0;
		} else if (!isFinish()) {
			// Reached only while 0 < elapsed < timeCD, so the divisor is positive. For example, w
			// 66, timeCD 2000 and elapsed 500 give 33000/2000 = 16.
			w = (int) (w * getTimeDis() / timeCD);
		}
		return w;
	}

	public int getTimeCD() {
		return timeCD;
	}

}
