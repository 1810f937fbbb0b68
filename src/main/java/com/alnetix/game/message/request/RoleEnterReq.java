/*
 * Role-entry request with command id 1002 that sends two strings: encode writes the header, then
 * roleID, then loginCode, and decode reads them back in that order.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RoleEnterReq extends Message {
	private String roleID = "";
	private String loginCode = "";

	public RoleEnterReq() {
		commandId = 1002;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getLoginCode() {
		return loginCode;
	}

	public void setLoginCode(String loginCode) {
		this.loginCode = loginCode;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		// Each writeUTF adds a 2-byte length and then the bytes, so roleID "r1" with an empty
		// loginCode adds 4 + 2 = 6 bytes after the header.
		encodeHeader(dos);
		dos.writeUTF(roleID);
		dos.writeUTF(loginCode);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		roleID = dis.readUTF();
		loginCode = dis.readUTF();
	}
}
