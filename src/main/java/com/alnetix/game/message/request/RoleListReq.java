/*
 * A request with command id 1001 that writes its fields after the shared message header and reads
 * them back in the same order.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Wire layout after the header: int userID, UTF userName, UTF loginCode.
 */
public class RoleListReq extends Message {
	private int userID;
	/**
	 * Both strings default to empty because writeUTF throws NullPointerException on null; this
	 * lets encode run without calling the setters, but a null passed to a setter would still make
	 * encode fail.
	 */
	private String userName = "";
	private String loginCode = "";

	public RoleListReq() {
		// commandId is a field inherited from Message, set here to this request's id.
		commandId = 1001;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setLoginCode(String loginCode) {
		this.loginCode = loginCode;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		// encode and decode both use the order int, UTF, UTF; any change must be made to both
		// together.
		dos.writeInt(userID);
		dos.writeUTF(userName);
		dos.writeUTF(loginCode);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		userID = dis.readInt();
		userName = dis.readUTF();
		loginCode = dis.readUTF();
	}
}
