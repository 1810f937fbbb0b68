/*
 * Carries a role-creation request with command id 1003. The setters fill six fields, encode writes
 * the common header and then the fields in a fixed order, and decode reads the header and then the
 * same fields back in that order. The string fields start as empty strings, so a new instance can
 * be encoded without any setter being called.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RoleCreateReq extends Message {
	private int userID;
	private String userName = "";
	private byte roleRace;
	private String roleName = "";
	private String channelID = "";// 渠道ID
	private String batchID = "";// 渠道批次

	public RoleCreateReq() {
		commandId = 1003;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public byte getRoleRace() {
		return roleRace;
	}

	public void setRoleRace(byte roleRace) {
		this.roleRace = roleRace;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getChannelID() {
		return channelID;
	}

	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}

	public String getBatchID() {
		return batchID;
	}

	public void setBatchID(String batchID) {
		this.batchID = batchID;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		// After the header come a 4-byte int, a length-prefixed UTF string, one byte and three
		// more UTF strings. Decode must read them in exactly this order, or every later field is
		// misread.
		encodeHeader(dos);
		dos.writeInt(userID);
		dos.writeUTF(userName);
		dos.writeByte(roleRace);
		dos.writeUTF(roleName);
		dos.writeUTF(channelID);
		dos.writeUTF(batchID);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		userID = dis.readInt();
		userName = dis.readUTF();
		roleRace = dis.readByte();
		roleName = dis.readUTF();
		channelID = dis.readUTF();
		batchID = dis.readUTF();
	}
}
