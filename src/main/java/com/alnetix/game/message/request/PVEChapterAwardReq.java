/*
 * Request with command id 5005 that sends a chapter id as UTF and then a one-byte level. The level
 * is a Java byte, so it lies between -128 and 127.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class PVEChapterAwardReq extends Message{
	
	/**章节id*/
	private String chapterID;
	/**星级*/
	private byte level;
	
	public PVEChapterAwardReq(String chapterID,byte level){
		this.commandId=5005;
		this.chapterID=chapterID;
		this.level=level;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeUTF(chapterID);
		dos.writeByte(level);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
