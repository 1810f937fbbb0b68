/*
 * Decodes the role list response: a text reply, a status byte, and a counted list of RoleListBody
 * entries, each decoded in turn from the same stream.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;
import com.alnetix.game.message.body.RoleListBody;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RoleListResp extends Message {
	
	private String info;//操作回复
	private byte state;//操作状态
	private byte roleNum;//已创建的角色数量，默认0
	/**
	 * Defaults to an empty array, so it is non-null before decode runs.
	 */
	private RoleListBody[] roleListBody = new RoleListBody[0];

	public RoleListResp() {
		commandId = 61001;
	}
	
	public String getInfo() {
		return info;
	}

	public byte getState() {
		return state;
	}

	public byte getRoleNum() {
		return roleNum;
	}

	public void setRoleNum(byte roleNum) {
		this.roleNum = roleNum;
	}

	public RoleListBody[] getRoleListBody() {
		return roleListBody;
	}

	public void setRoleListBody(RoleListBody[] roleListBody) {
		this.roleListBody = roleListBody;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		this.decodeHeader(dis);
		info = dis.readUTF();
		state = dis.readByte();
		roleNum = dis.readByte();
		// The array is sized straight from the signed count byte. Zero yields an empty array
		// rather than null, and a negative count throws NegativeArraySizeException.
		roleListBody = new RoleListBody[roleNum];
		for(int i=0;i<roleListBody.length;i++){
			RoleListBody body = new RoleListBody();
			body.decode(dis);
			roleListBody[i] = body;
		}
	}

}
