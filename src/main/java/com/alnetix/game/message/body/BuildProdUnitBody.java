/*
 * Describes unit production in one map building. decode reads the building id, then the production
 * map as a single UTF string, then the production end time as a long.
 */
package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BuildProdUnitBody implements Body {
	/**
	 * 建造单位地图建筑ID
	 */
	private String buildID;
	/**
	 * 生产单位时的敌方单位map里面的key为unitModelCode，Value为num
	 * 生产单位时的建筑状态为2以上
	 */
	private String prodUnits;
	public String getProdUnits() {
		return prodUnits;
	}
	/**
	 * 正在生产单位时的结束时间，用来计算剩余时间的
	 * 生产单位时的建筑状态为2以上
	 */
	private long prodingUnitTime;
	public long getProdingUnitTime() {
		return prodingUnitTime;
	}
	public String getBuildID() {
		return buildID;
	}
	public void setBuildID(String buildID) {
		this.buildID = buildID;
	}
	public void setProdUnits(String prodUnits) {
		this.prodUnits = prodUnits;
	}
	public void setProdingUnitTime(long prodingUnitTime) {
		this.prodingUnitTime = prodingUnitTime;
	}
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		this.buildID = dis.readUTF();
		this.prodUnits = dis.readUTF();
		// The end time is a full eight-byte long and is read last; a stream that ends early throws
		// EOFException, with the earlier fields already assigned.
		this.prodingUnitTime = dis.readLong();
	}

}
