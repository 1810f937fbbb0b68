/*
 * Scene-entry request with command id 2001 that sends a role id and a scene id as two UTF strings
 * after the header.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class SceneEnterReq extends Message {
	private String roleID = "";// 角色ID
	private String scenceID = "";// 场景id

	public SceneEnterReq() {
		commandId = 2001;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getScenceID() {
		return scenceID;
	}

	public void setScenceID(String scenceID) {
		this.scenceID = scenceID;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		// This order must match decode: roleID first, then scenceID. Both start as empty strings,
		// so writeUTF has a value to write even if neither setter was called.
		dos.writeUTF(roleID);
		dos.writeUTF(scenceID);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		roleID = dis.readUTF();
		scenceID = dis.readUTF();
	}
}
