/*
 * Decodes a sweep or hero-pool status message (command 67200): a type byte, a state byte, then ten
 * ints. Getters expose each field. The field comments say which values matter for which type, but
 * the wire layout is the same for both types, so decode always reads every field. Encode writes
 * nothing.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class SweepGainsDriverResp extends Message {
	// 0:刷新主将池  1：扫荡副本
	private byte type;
	//状态：0:开始  1:停止  2:获取奖励
	private byte state;
	// type=1,sweepNum,sweepTime,nextDriverFreq字段才有效
	// 已连续扫荡次数
	private int sweepNum;
	// 持续时间
	private int sweepTime;
	// 下次奖励时间
	private int nextDriverFreq;
	// 上次获得高级宝箱数量
	private int gmyBoxNum;
	// 上次获得低级宝箱数量
	private int smyBoxNum;
	// 刷新的主将经验
	private int heroPoolExp;
	// type=1;获取的金木雨
	private int gmy;
	// type=1;获取的水木雨
	private int smy;
	// type=1;获取的五灵毒
	private int wd;
	// type=1;获取的天雷毒
	private int jad;

	public SweepGainsDriverResp() {
		commandId = 67200;
	}

	public final byte getType() {
		return type;
	}

	public final byte getState() {
		return state;
	}

	public final int getSweepNum() {
		return sweepNum;
	}

	public final int getSweepTime() {
		return sweepTime;
	}

	public final int getNextDriverFreq() {
		return nextDriverFreq;
	}

	public final int getGmyBoxNum() {
		return gmyBoxNum;
	}

	public final int getSmyBoxNum() {
		return smyBoxNum;
	}

	public final int getHeroPoolExp() {
		return heroPoolExp;
	}

	public final int getGmy() {
		return gmy;
	}

	public final int getSmy() {
		return smy;
	}

	public final int getWd() {
		return wd;
	}

	public final int getJad() {
		return jad;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		// Every field is read in one fixed sequence whatever type and state hold, so 42 bytes
		// always follow the header (2 bytes plus ten 4-byte ints). A sender must write all of them
		// even when type is 0, and readers should ignore the fields marked as type 1 only.
		decodeHeader(dis);
		type = dis.readByte();
		state = dis.readByte();
		sweepNum = dis.readInt();
		sweepTime = dis.readInt();
		nextDriverFreq = dis.readInt();
		gmyBoxNum = dis.readInt();
		smyBoxNum = dis.readInt();
		heroPoolExp = dis.readInt();
		gmy = dis.readInt();
		smy = dis.readInt();
		wd = dis.readInt();
		jad = dis.readInt();
	}

}
