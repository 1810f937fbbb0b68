/*
 * Request with command id 7100 that carries three bytes, flag, state and kind, written in that
 * order after the header, so the body is three bytes long.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class DrawBoxReq extends Message{
	/**宝箱孔位 0 1 2*/
	byte flag;
	/**状态 0在洞穴 1等待开启 2已开启*/
	byte state;
	/**宝箱种类*/
	byte kind;
	/**
	 * Nothing checks that flag or state falls in 0 to 2; any byte passed in is written as given.
	 */
	public DrawBoxReq(byte flag,byte state,byte kind){
		this.commandId=7100;
		this.flag=flag;
		this.state=state;
		this.kind=kind;
	}
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeByte(flag);
		dos.writeByte(state);
		dos.writeByte(kind);
	}
	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
