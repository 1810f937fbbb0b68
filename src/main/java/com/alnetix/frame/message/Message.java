/*
 * Base class for socket messages, with a header of command id, session id and sequence number. The
 * session id and sequence are static, so all messages share them and decoding any response
 * overwrites them.
 */
package com.alnetix.frame.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * socket 通信 消息类
 */
public abstract class Message implements Body {
	public static String sessionId = "";// 服务器回话
	public static int sequence = 0;// 序列id
	protected int commandId;// 命令号

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		Message.sequence = sequence;
	}

	/**
	 * 获取Session
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * 设置Session
	 */
	public void setSessionId(String sessionId) {
		Message.sessionId = sessionId;
	}

	/**
	 * 获取命令命令号
	 */
	public int getCommandId() {
		return commandId;
	}

	/**
	 * 设置命令号
	 */
	public void setCommandId(int commandId) {
		this.commandId = commandId;
	}

	/**
	 * 编码
	 */
	public void encodeHeader(DataOutputStream dos) throws Exception {
		dos.writeInt(commandId);
		dos.writeUTF(sessionId);
		// Post-increment: with sequence 5 the header carries 5 and the next message gets 6.
		dos.writeInt(sequence++);
	}

	/**
	 * 获取回话和序列号
	 */
	public void decodeHeader(DataInputStream dis) throws Exception {
		// No command id is read here, because the connection has already read it to choose the
		// message class.
		sessionId = dis.readUTF();
		sequence = dis.readInt();
	}

}
