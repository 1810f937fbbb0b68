/*
 * Holds the register reply with command id 61101. decode reads the header, then a one-byte result
 * type, then a writeUTF string. The getters and setters expose both values.
 */
package com.alnetix.game.view.viewtest;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RegisterMsgResponse extends Message{
	byte register_Type;
	String register_Info;

	public RegisterMsgResponse() {
		commandId=61101;
	}
	public byte getRegister_Type() {
		return register_Type;
	}

	public void setRegister_Type(byte register_Type) {
		this.register_Type = register_Type;
	}

	public String getRegister_Info() {
		return register_Info;
	}

	public void setRegister_Info(String register_Info) {
		this.register_Info = register_Info;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {

	}

	/**
	 * The read order must match the sender's write order. A short stream makes readByte or readUTF
	 * throw, and the exception propagates to the caller.
	 */
	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		register_Type=dis.readByte();
		register_Info=dis.readUTF();
	}

}
