/*
 * Holds a passive skill read from a SkillPassiveDto. The constructor passes the id to BaseModel
 * and also keeps its own copy for getId. parsing fills the name, icon, trigger type, time, the
 * attached buff and active-skill ids with their chances, and the description. Values are returned
 * as parsed, and the two chances are stored as bytes, as the DTO delivers them.
 */
package com.alnetix.game.module.game.model;

import com.alnetix.game.module.game.model.dto.Bean;
import com.alnetix.game.module.game.model.dto.SkillPassiveDto;

/**
 * 配置模块：被动技能
 */
public class SkillPassiveModel extends BaseModel {
	/**id*/
	private String id;
	/**名字*/
	private String name;
	/**图标*/
	private String icon;
	/**生效类型*/
	private byte type;
	/** 时间 */
	private int time;
	
	/**附带的buff*/
	private String buffId;
	/**附带buff的概率*/
	private byte chanceBuff;
	
	/**动态技能ID*/
	private String skillId;
	/**动态技能的概率*/
	private byte chanceSkill;
	/**描述*/
	private String desc;
	
	/**构造*/
	public SkillPassiveModel(SkillPassiveDto bean){
		super(bean.getId());
		id=bean.getId();
	}
	
	// 数据解析
	public void parsing(Bean b) {
		SkillPassiveDto bean=(SkillPassiveDto)b;
		name=bean.getName();
		icon=bean.getIcon();
		type=bean.getType();
		time=bean.getTime();
		buffId=bean.getBuffId();
		chanceBuff=bean.getChanceBuff();
		skillId=bean.getSkillId();
		chanceSkill=bean.getChanceSkill();
		desc=bean.getDesc();
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public byte getType() {
		return type;
	}

	public int getTime() {
		return time;
	}

	public String getBuffId() {
		return buffId;
	}

	public byte getChanceBuff() {
		return chanceBuff;
	}

	public String getSkillId() {
		return skillId;
	}

	public byte getChanceSkill() {
		return chanceSkill;
	}

	public String getDesc() {
		return desc;
	}
}
