/*
 * Decodes a single task change (command 67002): an operation byte, the server-side task ID, the
 * task ID, an int state and a hero ID, in that order after the header. Final getters expose the
 * fields; encode writes nothing.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class TaskCUDResp extends Message {

	// 操作类型：0:-非法；1:-新增 ；2:-删除 ；3:-修改
	byte controlType;
	// 任务在服务器上的ID
	String taskServerID;
	// 任务ID
	String taskeID;
	// 任务状态：1.-进行中 2.-领取奖励 3.-换下 4.-换上 5-已完成
	int state;
	// T_hero主将Id
	String heroID;

	public TaskCUDResp() {
		commandId = 67002;
	}

	public final byte getControlType() {
		return controlType;
	}

	public final String getTaskServerID() {
		return taskServerID;
	}

	public final String getTaskeID() {
		return taskeID;
	}

	public final int getState() {
		return state;
	}

	public final String getHeroID() {
		return heroID;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		controlType = dis.readByte();
		taskServerID = dis.readUTF();
		taskeID = dis.readUTF();
		// state is a four-byte int on the wire, unlike the one-byte controlType, so heroID starts
		// four bytes after taskeID ends.
		state = dis.readInt();
		heroID = dis.readUTF();
	}

}
