/*
 * Decodes the task list (command 67000) as a byte count followed by that many TaskInfoBody
 * entries, each reading its own fields from the stream. Encode writes nothing.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;
import com.alnetix.game.message.body.TaskInfoBody;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class TaskListResp extends Message {

	private TaskInfoBody[] taskInfoBodyList;

	public TaskListResp() {
		commandId = 67000;
	}

	public final TaskInfoBody[] getTaskInfoBodyList() {
		return taskInfoBodyList;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		// A count of zero or a negative value leaves taskInfoBodyList null, so getTaskInfoBodyList
		// can return null.
		byte num = dis.readByte();
		if (num > 0) {
			taskInfoBodyList = new TaskInfoBody[num];
			for (int i = 0; i < num; i++) {
				taskInfoBodyList[i] = new TaskInfoBody();
				taskInfoBodyList[i].decode(dis);
			}
		}
	}

}
