package com.alnetix.game.module.game.plot;

/**
 * 
 * 指令
 */
public enum OrderType {
	/** 开始 */
	start("start"),
	/** 定义角色 */
	define("define"),
	/** 移动 */
	move("move"),
	/** 死亡--消失 */
	die("die"),
	/** 动作 */
	action("action"),
	/** 攻击飞行道具 */
	fly("fly"),
	/** 攻击动画 */
	flynpc("flynpc"),
	/** 设置屏幕 */
	screenset("screenset"),
	/** 移动屏幕 */
	screenmove("screenmove"),
	/** 效果 */
	effect("effect"),
	/** 移除角色 */
	remove("remove"),
	/** 剧情对话中间 */
	talkcenter("talkcenter"),
	/** 剧情对话左边 */
	talkleft("talkleft"),
	/** 剧情对话右边 */
	talkright("talkright"),
	/** 加载背景图 */
	addbackground("addbackground"),
	/** 移除背景图 */
	removebackground("removebackground"),

	/** 黑屏开始 */
	blackstart("blackstart"),
	/** 黑屏结束 */
	blackend("blackend"),
	/** 结束 */
	over("over");
	/**值*/
	private String value;
	/**
	 * For every constant, value equals the constant's name, so getValue() and name() give the same
	 * text. Keep them equal when adding a command.
	 */
	private OrderType(String value){
		this.value=value;
	}
	public String getValue(){
		return value;
	}
}
