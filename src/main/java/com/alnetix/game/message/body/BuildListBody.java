/*
 * Carries one building entry: a scene building id, its template id, a farmer count and tile
 * coordinates. encode writes the two ids and the farmer count. decode reads those same three in
 * that order, then two ints for tile X and Y.
 */
package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**建筑信息*/
public class BuildListBody implements Body {
	/**场景建筑id*/
	private String sceneBuildId = "";
	public String getSceneBuildId() {
		return sceneBuildId;
	}
	public void setSceneBuildId(String sceneBuildId) {
		this.sceneBuildId = sceneBuildId;
	}
	/**建筑模板id*/
	private String buildModelId = "";
	public String getBuildModelId() {
		return buildModelId;
	}
	public void setBuildModelId(String buildModelId) {
		this.buildModelId = buildModelId;
	}
	/**农民数量，如果不是农舍则为0*/
	private byte farmersNum;
	/**农民数量*/
	public byte getFarmersNum() {
		return farmersNum;
	}
	private int tileX;
	private int tileY;
	public int getTileX() {
		return tileX;
	}
	public int getTileY() {
		return tileY;
	}
	public void setFarmersNum(byte farmersNum) {
		this.farmersNum = farmersNum;
	}
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		// Both ids default to empty strings, so encode works before any setter runs; a null passed
		// to a setter makes writeUTF throw NullPointerException.
		dos.writeUTF(sceneBuildId);
		dos.writeUTF(buildModelId);
		dos.writeByte(farmersNum);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		sceneBuildId = dis.readUTF();
		buildModelId = dis.readUTF();
		farmersNum = dis.readByte();
		tileX = dis.readInt();
		tileY = dis.readInt();
	}

}
