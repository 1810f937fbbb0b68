/*
 * Holds one task record read from a line of 17 '#'-separated pieces. The record covers an id, a
 * name and a type, a condition attribute with its target value, follow-up task and hero ids as raw
 * strings, nine integer reward amounts and a description. Apart from build, the class exposes only
 * getters.
 */
package com.alnetix.game.module.game.model.dto;

/**
 * 任务信息
 */
public class TaskDto extends Bean {
	/** 任务id */
	private String id;
	/** 任务名字 */
	private String name;
	/** 任务类型 */
	private byte type;
	/** 任务条件 */
	private String conditionAttr;
	/** 完成条件值 */
	private int conditionVal;
	/** 完成后触发任务ID */
	private String rewardTaskID;
	/** 完成后触发英雄ID */
	private String chanceHero;
	/** 获得钢铁数量 */
	private int rewardGmy;
	/** 获得黑铁数量 */
	private int rewardSmy;
	/** 获得 木 数量 */
	private int rewardWD;
	/** 获得 铝 数量 */
	private int rewardJAD;
	/** 获得 铁 数量 */
	private int rewardDAK;
	/** 获得 粮 数量 */
	private int rewardCTH;
	/**
	 * Filled from piece 13 as an int. The next field is filled from piece 14.
	 */
	private int rewardHerb;
	private int rewardRPT;
	/** 获得经验 数量 */
	private int rewardEXP;
	/** 描述 */
	private String desc;

	/**
	 * Throws on null or empty input and requires exactly 17 pieces, then assigns by position. A
	 * non-numeric piece in an int position throws NumberFormatException, and the fields set before
	 * it stay changed.
	 */
	@Override
	public void build(String value) {
		if (value == null || value.isEmpty()) {
			throw new IllegalArgumentException("value is empty");
		}
		String[] args = value.split("#");
		if (args.length != 17) {
			throw new IllegalArgumentException("length is not match");
		}
		id = args[0];
		name=args[1];
		type=Byte.parseByte(args[2]);
		conditionAttr=args[3];
		conditionVal=Integer.parseInt(args[4]);
		// Both ids are stored as raw text. No lookup of the task or hero happens here.
		rewardTaskID=args[5];
		chanceHero=args[6];
		rewardGmy=Integer.parseInt(args[7]);
		rewardSmy=Integer.parseInt(args[8]);
		rewardWD=Integer.parseInt(args[9]);
		rewardJAD=Integer.parseInt(args[10]);
		rewardDAK=Integer.parseInt(args[11]);
		rewardCTH=Integer.parseInt(args[12]);
		rewardHerb=Integer.parseInt(args[13]);
		rewardRPT=Integer.parseInt(args[14]);
		rewardEXP=Integer.parseInt(args[15]);
		// The description is the last piece, index 16. An empty description makes split return 16
		// pieces, so the length check throws.
		desc=args[16];
	}

	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public byte getType() {
		return type;
	}
	public String getConditionAttr() {
		return conditionAttr;
	}
	public int getConditionVal() {
		return conditionVal;
	}
	public String getRewardTaskID() {
		return rewardTaskID;
	}
	public String getChanceHero() {
		return chanceHero;
	}
	public int getRewardGmy() {
		return rewardGmy;
	}
	public int getRewardSmy() {
		return rewardSmy;
	}
	
	public int getRewardWD() {
		return rewardWD;
	}
	public int getRewardJAD() {
		return rewardJAD;
	}
	public int getRewardDAK() {
		return rewardDAK;
	}
	public int getRewardCTH() {
		return rewardCTH;
	}

	public int getRewardHerb() {
		return rewardHerb;
	}
	
	public int getRewardRPT() {
		return rewardRPT;
	}
	
	public int getRewardEXP() {
		return rewardEXP;
	}
	public String getDesc() {
		return desc;
	}
	

}
