/*
 * Carries a building id and a duration, as a UTF string then a long, in the same order for encode
 * and decode, so a written body reads back unchanged. encode needs decode to have set buildID
 * first, because writeUTF rejects null.
 */
package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BuildUpgradeBody implements Body {
	private String buildID;
	private long durationTime;
	
	public String getBuildID() {
		return buildID;
	}

	public long getDurationTime() {
		return durationTime;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		dos.writeUTF(buildID);
		dos.writeLong(durationTime);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		this.buildID = dis.readUTF();
		this.durationTime = dis.readLong();
	}

}
