/*
 * Holds fixed game-wide constants, all typed as byte, used as tuning values and codes elsewhere.
 */
package com.alnetix.game.module.game;

public class GameData {
	public final static byte JOB_KL = 0;//科学家与士官X3+XX"科"
	public final static byte JOB_QH = 1;//前卫+驻地+任务"前"
	public final static byte JOB_SS = 2;//任务+后勤+前卫X3+驻地+埋伏"后"
	public final static byte headW = 64;//头像宽
	public final static byte headH = 64;//头像高
	/**
	 * Being byte values, every entry must stay within -128 to 127; it holds five prices in
	 * ascending order.
	 */
	public final static byte heroRaise[] = new byte[]{5,10,20,25,30};//提拔价格
	public final static byte heroResetYB = 5;//重置一次元宝
	public final static byte heroCountMax = 30;//英雄最大个数
	public final static byte heroStarMax = 5;//英雄最大星级
	public final static byte soldierCodeCount = 30;//士兵类型去掉多少个
	public final static byte buildCodeCount = 30;//建筑类型去掉多少个
	public final static byte FIGHT_WIN = 0; // 战斗胜利
	public final static byte FIGHT_LOSE = 1;// 战斗失败
	public final static byte nmCountMax = 4;// 每个节点妖兽数量
}
