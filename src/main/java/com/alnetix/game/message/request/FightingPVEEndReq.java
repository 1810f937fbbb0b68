/*
 * Request with command id 5003 that reports the end of a PVE fight as a three-byte body: result,
 * ballId, star.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class FightingPVEEndReq extends Message{
	
	/**结果*/
	private byte result;
	/**
	 * 战斗胜利为ballId 战斗失败ballId=-1
	 * 关卡地图出生点区域返回ballId=0
	 * 路过岔路口区域返回ballId=-2
	 */
	private byte ballId;
	/**星级*/
	private byte star;
	
	public FightingPVEEndReq(byte result,byte ballId,byte star){
		this.commandId=5003;
		
		this.result=result;
		// ballId can be negative. writeByte keeps only the low eight bits, so -1 goes out as 0xFF
		// and reads back as -1 with readByte.
		this.ballId=ballId;
		this.star=star;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeByte(result);
		dos.writeByte(ballId);
		dos.writeByte(star);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
