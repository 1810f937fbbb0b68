/*
 * Task-list request with command id 7000. It has no fields and encodes only the common header.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**任务列表
 * 
 */
public class TaskListReq extends Message{
	public TaskListReq(){
		commandId = 7000;
	}
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}

}
