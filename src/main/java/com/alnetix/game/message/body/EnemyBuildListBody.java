/*
 * Decodes one enemy building entry, with its ids, stored resource points, tile position and
 * defence state, read in field order.
 */
package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class EnemyBuildListBody implements Body {
	/**建筑id*/
	private String buildId = "";
	public String getBuildId() {
		return buildId;
	}
	/**建筑模板id*/
	private String modelId = "";
	public String getModelId() {
		return modelId;
	}
	/**仓库点数*/
	private int resNum;
	public int getResNum() {
		return resNum;
	}
	/**建筑x*/
	private int tileX;
	public int getTileX() {
		return tileX;
	}
	/**建筑y*/
	private int tileY;
	public int getTileY() {
		return tileY;
	}
	/**1没人防守  0有人防守*/
	private byte state;
	public byte getState() {
		return state;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		// Layout is two UTF strings, three ints, then one byte. readUTF never returns null, so the
		// ids are at worst empty strings after decode.
		this.buildId = dis.readUTF();
		this.modelId = dis.readUTF();
		this.resNum = dis.readInt();
		this.tileX = dis.readInt();
		this.tileY = dis.readInt();
		this.state = dis.readByte();
	}
}
