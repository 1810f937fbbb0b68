/*
 * Decodes the reply to a science upgrade request: a status byte, a text message, the science id
 * and an int upgrade duration, read in that order after the header. Only decode sets the fields,
 * and the getters read them.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 科技升级回复
 */
public class ScienceUpgradeResp extends Message{
	
	byte type;
	String info;
	String scienceModelID;//科技ID
	int upgradeCDTime;//升级所需时间
	
	public ScienceUpgradeResp(){
		commandId = 66001;
	}

	public byte getType() {
		return type;
	}

	public String getInfo() {
		return info;
	}

	public String getScienceModelID() {
		return scienceModelID;
	}

	public int getUpgradeCDTime() {
		return upgradeCDTime;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		type = dis.readByte();
		info = dis.readUTF();
		scienceModelID = dis.readUTF();
		upgradeCDTime = dis.readInt();
	}

}
