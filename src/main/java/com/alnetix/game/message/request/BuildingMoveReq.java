/*
 * Request with command id 3005 that carries a building id and a target x, y. Its body has the same
 * layout as BuildingBornReq: the UTF id, then x and y as four-byte ints.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**移动建筑
 * @param buildId 建筑id
 * @param x y 坐标
 * */
public class BuildingMoveReq extends Message{
	
	String buildId;
	int x;
	int y;
	public BuildingMoveReq(String buildId,int x,int y) {
		this.commandId=3005;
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
