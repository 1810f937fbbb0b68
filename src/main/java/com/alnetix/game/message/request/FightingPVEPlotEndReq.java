/*
 * Request with command id 5010 that sends a result byte and a plot id. encode writes the byte
 * first and the id second as UTF, so a null plotId throws NullPointerException.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/** 剧情结束
 * @param result 结果 默认是0
 */
public class FightingPVEPlotEndReq extends Message {
	
	byte result;
	
	String plotId;
	
	public FightingPVEPlotEndReq(byte result,String plotId){
		this.commandId=5010;
		this.result=result;
		this.plotId=plotId;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeByte(result);
		dos.writeUTF(plotId);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
