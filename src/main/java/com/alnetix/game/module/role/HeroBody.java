/*
 * Keeps one hero's runtime state (level, star, experience, skill, map position, building and
 * revival countdown) on top of its static HeroModel, and derives scaled stats from it. initData
 * copies a server HeroListBody in, and initBuild then attaches the hero to its building when one
 * is set. The position and building setters also update an NpcHero sprite, which is created on
 * first use. onLogic runs each tick and revives a dead hero in a city once its countdown has
 * passed, then tells the server.
 */
package com.alnetix.game.module.role;

import com.alnetix.game.app.AppContext;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.main.R;
import com.alnetix.game.message.body.HeroListBody;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.game.unit.npc.NpcHero;
import com.alnetix.game.view.alert.AlertGame;

public class HeroBody {
	private static final float starCoefficient = 0.2f;// 星级对英雄属性的加成
	private static final float levelCoefficient = 0.2f;// 等级对英雄属性的加成
	private static final float qualityCoefficient = 0.25f;// 品质对英雄属性的加成

	private RoleBody roleBody;

	private int levelCurr;// 等级
	private int levelMax;// 等级上限，服务器给出，0时取模型的
	private int xStar;// 星级
	private int expCurr;// 当前经验，显示经验条
	private int expMax;// 最大经验
	private HeroModel model;// 静态数据
	private String skillId;// 当前技能
	private NpcHero sprite;

	private String buildId;// 所在建筑
	private int x, y;
	// 复活倒计时
	private long livedTimeEnd;// 重生结束时间
	private byte deadState;// 0正常1死亡

	/**
	 * A null model only logs, so levelCurr and expMax stay 0.
	 */
	public HeroBody(HeroModel model) {
		this.model = model;
		roleBody = RoleModel.getInstance().getRoleBody();
		if (model != null) {
			this.levelCurr = 1;
			// expMax is the experience needed to reach the next level, so a new level-1 hero reads
			// the level-2 entry.
			this.expMax = ModelManager.getInstance().getHeroExp(levelCurr + 1);
		} else {
			LogInfo.println("new HeroBody - model is empty");
		}
	}

	public HeroBody(String id) {
		this(ModelManager.getInstance().getModelHero(id));
	}

	/** 初始化 */
	public void initData(HeroListBody body) {
		deadState = body.getDeadState();
		livedTimeEnd = 0;
		if (deadState == 1) {
			// The server countdown is in seconds and becomes an absolute end time in ms; for
			// example, a CD of 30 gives now + 30000.
			livedTimeEnd = AppContext.getTime() + body.getHeroLivedCD() * 1000;
		}
		levelCurr = body.getClvl();
		levelMax = body.getMaxLevel();
		xStar = body.getSstar();
		expCurr = body.getExp();
		expMax = body.getMaxExp();
		skillId = body.getSkillID();
		setX(body.getX());
		setY(body.getY());
		// 所在建筑在最后面设置
		setBuildId(body.getBuildID());
	}

	/**
	 * This relies on initData having set buildId, and it does nothing if UnitManager has no such
	 * building.
	 */
	public void initBuild() {
		if (isUpHero()) {
			BuildBase build = UnitManager.getInstance().getBuild(buildId);
			if (build != null) {
				build.setHero(this);
			}
		}
	}

	/** 复活倒计时是否结束 */
	public boolean isLivedFinish() {
		return AppContext.getTime() >= livedTimeEnd;
	}

	public long getTimeLived() {
		// The result is negative once the countdown has passed, and it is based on 0 after a
		// revival.
		return livedTimeEnd - AppContext.getTime();
	}

	public long getTimeLiveMax() {
		// A fixed 5 minutes (300000 ms), whatever countdown the server sent.
		return 5 * 60 * 1000;
	}

	public void onLogic() {
		// All three must hold, so a dead hero outside a city stays dead even after its countdown
		// ends.
		if (isDie() && MapData.getInstance().isCity() && isLivedFinish()) {
			setHeroREebirth();
		}
	}

	/** 自动复活或点击复活 */
	public void setHeroREebirth() {
		// Local state and the sprite (full HP, action state 0) are reset before the request is
		// sent, without waiting for a reply.
		deadState = 0;
		livedTimeEnd = 0;
		getHeroNpc().setHpFull();
		getHeroNpc().setActionState((byte) 0);
		GameProtocol.getInstance().sendHeroRebirthReq(getId());
	}

	public HeroModel getModel() {
		return model;
	}

	public String getId() {
		return model.getID();
	}

	public String getBuildId() {
		return buildId;
	}

	public BuildBase getBuild() {
		// A null or empty id returns null without a lookup.
		return buildId == null || buildId.length() == 0 ? null : UnitManager
				.getInstance().getBuild(buildId);
	}

	public void setBuildId(String buildId) {
		this.buildId = buildId;
		getHeroNpc().initCityPoint();
	}

	public boolean isUpHero() {
		return buildId != null && buildId.length() > 0;
	}

	public int getLevel() {
		return levelCurr;
	}

	public void setLevel(int level) {
		this.levelCurr = level;
	}

	public int getLevelMax() {
		// A positive server limit wins; 0 falls back to the model's limit.
		return levelMax > 0 ? levelMax : model.getLevelMax();
	}

	public void setLevelMax(int levelMax) {
		this.levelMax = levelMax;
	}

	public int getQuality() {
		return model.getQuality();
	}

	public int getExpCurr() {
		return expCurr;
	}

	public int getExpMax() {
		return expMax;
	}

	public int getLevelupExp() {
		// For example, expMax 500 and expCurr 320 give 180.
		return expMax - expCurr;
	}

	/** 当前技能 */
	public String getSkillId() {
		// A null or empty skill falls back to the model's active skill.
		return skillId == null || skillId.length() == 0 ? model
				.getSkillActive() : skillId;
	}

	public void setStar(byte star) {
		this.xStar = star;
	}

	/** 星，默认0 */
	public int getStar() {
		return xStar;
	}

	public void updataXStar() {
		xStar++;
	}

	/** 是否显示阶0星级不显示 */
	public boolean isDrawStar() {
		return xStar > 0;
	}

	public boolean isMaxLevel() {
		return (levelCurr >= getLevelMax());
	}

	public void setExpCurr(int expCurr) {
		this.expCurr = expCurr;
	}

	public void setExpMax(int expMax) {
		this.expMax = expMax;
	}

	public void setSkillId(String skillId) {
		this.skillId = skillId;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
		// This keeps the sprite in step and creates it if it does not exist yet.
		getHeroNpc().setX(x);
	}

	public void setY(int y) {
		this.y = y;
		getHeroNpc().setY(y);
	}

	public boolean isDie() {
		return deadState == 1;
	}

	public int getFightValue() {
		return model.getFightValue();
	}

	public String getNameLv() {
		return model.getName() + "[Lv." + getLevel() + "]";
	}

	/** 初始化view */
	public void initSprite() {
		getHeroNpc().initSprite();
	}

	public NpcHero getHeroNpc() {
		if (sprite == null) {
			// Created lazily with this hero as owner, so every setter that touches the sprite can
			// run before initSprite.
			sprite = new NpcHero(this);
		}
		return sprite;
	}

	/** 是否可以签托 */
	public boolean isCanRaise() {
		boolean result = true;
		// Each call below the level limit also pushes the raise alert text.
		if (levelCurr < getLevelMax()) {
			AlertGame.getInstance().addText(R.string.alert_raise);
			result = false;
		}
		return result;
	}

	/** 根据等级星级计算实际属性值 */
	public int getFormulaValue(int attValue) {
		return getFormulaValue(attValue, levelCurr);
	}

	/** 根据等级星级计算实际属性值 */
	public int getFormulaValue(int attValue, int level) {
		// The value is attValue × 0.25 × (quality+1) × (1 + 0.2·(level−1) + 0.2·star) × (1 +
		// heroCount/100), then truncated. For example, attack 100, quality 2, level 3, star 1 and
		// 10 owned heroes give 75 × 1.6 × 1.1, about 132, so every owned hero adds 1% to all
		// heroes.
		return (int) (attValue * qualityCoefficient * (model.getQuality() + 1)
				* ((level - 1) * levelCoefficient + 1 + xStar * starCoefficient) *
				(roleBody.getHeroList().size() / 100f + 1));
	}

	/** 获取英雄攻击基础值 */
	public int getAttackValueBase() {
		// The unscaled attack from the model's fight data; getAttackValue(level) scales it for
		// another level.
		return getModel().getFightBody().getAttValue();
	}

	public int getAttackValue(int level) {
		return getFormulaValue(getAttackValueBase(), level);
	}

	/** 获取英雄攻击值 */
	public int getAttackValue() {
		return getFormulaValue(getAttackValueBase());
	}

	/** 获取英雄HP基础HP值 */
	public int getHpMax() {
		// The model's HP scaled by getFormulaValue at the current level and star.
		return getFormulaValue(getModel().getHp());
	}

	public int getHpMax(int level) {
		return getFormulaValue(getModel().getHp(), level);
	}

}
