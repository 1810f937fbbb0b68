/*
 * Request with command id 3009 that sends a state byte, a building id, a spell template id and a
 * spell count.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**军团法术时间奇迹
 * @param buildID 关联建筑
 * @param spellModelID 法术模板id
 * @param spellNum 法术数量
 * */
public class BuildingProdSpellReq extends Message{
	
	/**立即完成类型=1*/
	byte state;
	
	String buildID;
	
	String spellModelID;

	int spellNum;
	
	public BuildingProdSpellReq(byte state,String buildID,String spellModelID,int spellNum){
		this.commandId=3009;
		this.state=state;
		this.buildID=buildID;
		this.spellModelID=spellModelID;
		this.spellNum=spellNum;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		// The wire order is state, buildID, spellModelID, spellNum. Each string takes two length
		// bytes plus its modified UTF-8 bytes, and the count is a four-byte big-endian int.
		dos.writeByte(state);
		dos.writeUTF(buildID);
		dos.writeUTF(spellModelID);
		dos.writeInt(spellNum);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
