/*
 * Request with command id 5004 that reports a PVP fight's outcome as a result byte followed by
 * eight ints.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class FightingPVPEndReq extends Message{
	/**结果1赢0输*/
	byte result;
	/**1VS1 荣誉--*/
	int winRPT;
	/**1VS1 荣誉--*/
	int failRPT;
	/**总伤害*/
	int smy;
	/**伤兵*/
	int wd;
	/**索敌打劫翡翠*/
	int Jad;
	/**造成的伤害*/
	int dak;
	/**暴击*/
	int cth;
	/**承受的伤害*/
	int hert;
	public FightingPVPEndReq(byte result,int winRPT,int failRPT,int smy,int wd,int Jad,int dak,int cth,int hert){
		this.commandId=5004;
		this.result=result;
		this.winRPT=winRPT;
		this.failRPT=failRPT;
		this.smy=smy;
		this.wd=wd;
		this.Jad=Jad;
		this.dak=dak;
		this.cth=cth;
		this.hert=hert;
	}
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		// The body is 1 + 8 × 4 = 33 bytes after the header. The ints go in constructor order,
		// winRPT, failRPT, smy, wd, Jad, dak, cth, hert, and the reader must use that same order.
		encodeHeader(dos);
		dos.writeByte(result);
		dos.writeInt(winRPT);
		dos.writeInt(failRPT);
		dos.writeInt(smy);
		dos.writeInt(wd);
		dos.writeInt(Jad);
		dos.writeInt(dak);
		dos.writeInt(cth);
		dos.writeInt(hert);
	}
	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
