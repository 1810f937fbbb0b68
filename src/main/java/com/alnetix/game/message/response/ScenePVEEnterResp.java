/*
 * Decodes the response to entering the PVE scene: a map id and then an award text, read after the
 * header. encode is empty, so only the decode side is used.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class ScenePVEEnterResp extends Message{
	
	private String pveMapID;//当前关卡ID
	private String awardInfo;//历史关卡奖励
	
	public ScenePVEEnterResp(){
		commandId = 62002;
	}

	public String getPveMapID() {
		return pveMapID;
	}

	public String getAwardInfo() {
		return awardInfo;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		pveMapID = dis.readUTF();
		awardInfo = dis.readUTF();
	}

}
