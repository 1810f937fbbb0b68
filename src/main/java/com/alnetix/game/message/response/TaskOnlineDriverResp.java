/*
 * Decodes command 67003, which holds a single int, the next reward time, read right after the
 * header; encode writes nothing.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class TaskOnlineDriverResp extends Message {

	// 下次奖励时间
	int nextDriverFreq;

	public TaskOnlineDriverResp() {
		commandId = 67003;
	}

	public final int getNextDriverFreq() {
		return nextDriverFreq;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		// Exactly four bytes follow the header, and no other field is read.
		nextDriverFreq = dis.readInt();
	}

}
