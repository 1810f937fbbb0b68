/*
 * Decodes one adventure map point: index, status, scene and plot ids, produced resource type,
 * amount and rate, and a main-line task flag.
 */
package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**冒险操作*/
public class PVEMapBody implements Body {
	private byte ballID;			// 布点索引ID
	private byte status; 			//归来后在家	0,出去未归	1,出去归来	2
									
	private String sceneID;		// 地图编号
	private String	plotID;		//剧情ID ，如果没有剧情则为空
	
	private int prodResType;		// 产出资源类型（资源模板ID）
	private int prodNum;			// 产出数量
	private int prodSpeed;			// 产出速率
	
	private byte isLineTask;		//是不是主线任务
	
	

	public byte getBallID() {
		return ballID;
	}

	public byte getStatus() {
		return status;
	}

	public String getSceneID() {
		return sceneID;
	}

	public String getPlotID() {
		return plotID;
	}

	public int getProdResType() {
		return prodResType;
	}

	public int getProdNum() {
		return prodNum;
	}

	public int getProdSpeed() {
		return prodSpeed;
	}

	public byte getIsLineTask() {
		return isLineTask;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {

	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		// Layout is byte, byte, UTF, UTF, three ints, byte. With scene id "A1" and an empty plot
		// id, the record takes 1+1+4+2+12+1 = 21 bytes.
		this.ballID = dis.readByte();
		this.status = dis.readByte();
		this.sceneID = dis.readUTF();
		// readUTF never returns null, so a point without a plot gives an empty plotID.
		this.plotID = dis.readUTF();
		this.prodResType = dis.readInt();
		this.prodNum = dis.readInt();
		this.prodSpeed = dis.readInt();
		this.isLineTask = dis.readByte();
	}

}
