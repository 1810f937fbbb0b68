/*
 * Holds the resource amount currently collectable from one building, filled by decode from a UTF
 * building id followed by an int count.
 */
package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BuildProdResBody implements Body {
	/**建筑场景id*/
	private String buildID;
	public String getBuildID() {
		return buildID;
	}
	/**当前可领取的资源数量*/
	private int currNum;
	public int getCurrNum() {
		return currNum;
	}
	public void setBuildID(String buildID) {
		this.buildID = buildID;
	}
	public void setCurrNum(int currNum) {
		this.currNum = currNum;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		// buildID stays null until decode or setBuildID assigns it.
		buildID = dis.readUTF();
		currNum = dis.readInt();
	}

}
