/*
 * Outgoing battle data: a building id and its soldier mapping string, both fixed at construction
 * and written by encode as two UTF strings.
 */
package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**战斗数据列表体*/
public class FightingDataListBody implements Body{
	/**建筑ID*/
	private String buildID;
	/**该批次的士兵映射*/
	private String soldiers;
	
	/**战斗数据列表体*/
	public FightingDataListBody(String buildID,String soldiers){
		this.buildID = buildID;
		this.soldiers = soldiers;
	}
	
	public String getBuildID() {
		return buildID;
	}
	
	public String getSoldiers() {
		return soldiers;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		// Both values must be non-null and encode to at most 65535 bytes, or writeUTF throws.
		dos.writeUTF(buildID);
		dos.writeUTF(soldiers);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		
	}

}
