/*
 * Decodes a task submission result (command 67001): a status byte, an info string and the
 * server-side task ID, read in that order and returned through final getters. Encode writes
 * nothing.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class TaskSubmitResp extends Message {

	// 状态:0:成功 1:失败
	byte type;
	// 成功返回信息，失败:失败原因
	String info;
	// 任务在服务器上的Id
	String taskServerID;

	public TaskSubmitResp() {
		commandId = 67001;
	}

	public final byte getType() {
		return type;
	}

	public final String getInfo() {
		return info;
	}

	public final String getTaskServerID() {
		return taskServerID;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		type = dis.readByte();
		// Each string carries readUTF's two-byte length prefix, so a longer info moves where
		// taskServerID starts.
		info = dis.readUTF();
		taskServerID = dis.readUTF();
	}

}
