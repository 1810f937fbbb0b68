/*
 * Decodes an attribute sync for one role (command 60001): a role ID, a count byte, then that many
 * SynAttributeBody entries, each decoding itself from the same stream. Unlike its neighbours, this
 * class has setters, so a caller can also fill it in by hand, though encode writes nothing.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;
import com.alnetix.game.message.body.SynAttributeBody;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class SynAttrDataResp extends Message {
	/** 角色ID */
	private String roleID;

	/** 属性个数 */
	private byte attNum;

	/** 属性列表 */
	private SynAttributeBody[] synAttributeBody;

	public SynAttrDataResp() {
		commandId = 60001;
	}

	public String getRoleID() {
		return roleID;
	}

	public byte getAttNum() {
		return attNum;
	}

	public SynAttributeBody[] getSynAttributeBody() {
		return synAttributeBody;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public void setAttNum(byte attNum) {
		this.attNum = attNum;
	}

	public void setSynAttributeBody(SynAttributeBody[] synAttributeBody) {
		this.synAttributeBody = synAttributeBody;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		roleID = dis.readUTF();
		// attNum keeps the raw count, so a negative byte is stored as it is while synAttributeBody
		// stays null. The setters change attNum and the array independently, so keep the two
		// consistent when setting either.
		attNum = dis.readByte();
		if(attNum>0){
			synAttributeBody=new SynAttributeBody[attNum];
			for (int i = 0; i < attNum; i++) {
				synAttributeBody[i] = new SynAttributeBody();
				synAttributeBody[i].decode(dis);
			}
		}
	}
}
