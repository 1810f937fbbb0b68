/*
 * Holds one task's reward table read from a TaskDto. The constructor passes the id to BaseModel,
 * and parsing copies the name key, six reward amounts (gold, silver, prestige, general stars,
 * training points, experience) and the description. The final getters return them unchanged.
 */
package com.alnetix.game.module.game.model;

import com.alnetix.game.module.game.model.dto.Bean;
import com.alnetix.game.module.game.model.dto.TaskDto;

/**
 * 任务
 */
public class TaskModel extends BaseModel {
	/**名字序号*/
	private String name;
	/**奖励金币*/
	private int rewardGmy;
	/**奖励银币*/
	private int rewardSmy;
	/**奖励威望*/
	private int rewardWD;
	/**奖励将星*/
	private int rewardJAD;
	/**奖励修行点*/
	private int rewardRPT;
	/**奖励经验*/
	private int rewardEXP;
	/**描述*/
	private String desc;
	
	/**构造*/
	public TaskModel(TaskDto bean){
		super(bean.getId());
	}
	// 数据解析
	public void parsing(Bean b) {
		// Read values only after parsing; before it, the rewards are 0 and the strings null.
		TaskDto bean=(TaskDto)b;
		name=bean.getName();
		rewardGmy=bean.getRewardGmy();
		rewardSmy=bean.getRewardSmy();
		rewardWD=bean.getRewardWD();
		rewardJAD=bean.getRewardJAD();
		rewardRPT=bean.getRewardRPT();
		rewardEXP=bean.getRewardEXP();
		desc=bean.getDesc();
	}
	
	/**名字序号*/
	public final String getName() {return name;}
	/**奖励金币*/
	public final int getRewardGmy() {return rewardGmy;}
	/**奖励银币*/
	public final int getRewardSmy() {return rewardSmy;}
	/**奖励威望*/
	public final int getRewardWD() {return rewardWD;}
	/**奖励将星*/
	public final int getRewardJAD() {return rewardJAD;}
	/**奖励修行点*/
	public final int getRewardRPT() {return rewardRPT;}
	/**奖励经验*/
	public final int getRewardEXP() {return rewardEXP;}
	/**描述*/
	public final String getDesc() {return desc;}
}
