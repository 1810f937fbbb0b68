/*
 * Request with command id 3006 that sends a building id and an x, y position. encode writes the
 * header first, then the id as a UTF string, then x and y as four-byte big-endian ints; for
 * example, "b1" at (3,4) gives a 2 + 2 + 4 + 4 = 12 byte body.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**建筑生产
 * @param buildId 建筑id
 * @param x y 坐标
 * */
public class BuildingBornReq extends Message{
	
	String buildId;
	int x;
	int y;
	public BuildingBornReq(String buildId,int x,int y) {
		this.commandId=3006;
		this.buildId=buildId;
		this.x=x;
		this.y=y;
	}
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeUTF(buildId);
		dos.writeInt(x);
		dos.writeInt(y);
	}
	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
