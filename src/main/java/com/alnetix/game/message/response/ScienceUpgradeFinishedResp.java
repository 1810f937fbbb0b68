/*
 * Decodes the notice that a science upgrade has finished: a status byte, a text message and two id
 * strings, read after the header in declaration order. Only decode is implemented, so instances
 * are filled from the stream and read through the getters.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 科技完成
 */
public class ScienceUpgradeFinishedResp extends Message{
	
	byte type;
	String info;
	String scienceID;//完成的建筑动画ID
	String scienceModelID;//完成的科技ID
	
	public ScienceUpgradeFinishedResp(){
		commandId = 66002;
	}

	public byte getType() {
		return type;
	}

	public String getInfo() {
		return info;
	}

	public String getScienceID() {
		return scienceID;
	}

	public String getScienceModelID() {
		return scienceModelID;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		type = dis.readByte();
		info = dis.readUTF();
		scienceID = dis.readUTF();
		scienceModelID = dis.readUTF();
	}

}
