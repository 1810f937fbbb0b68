/*
 * Holds one PVE map record parsed from a seven-column '#'-separated line. build reads each column
 * by fixed index, keeping the scene and plot columns as text and parsing initType as a byte and x
 * and y as ints. For example, "7#2#s1#p1#v#100#200" gives initType 2, x 100 and y 200.
 */
package com.alnetix.game.module.game.model.dto;

/**
 * 本地PVE地图数据
 * 
 *
 */
public class PveMapDto extends Bean{

	/**
	 * 1#初始化#4#第一关#A_abcd#100#200
	 */
	private String id;
	/**
	 * initType is a byte, so its column must be a number in -128..127. Non-numeric text throws
	 * NumberFormatException.
	 */
	private byte initType;
	private String sceneId;
	private String plotId;
	private String plotValue;
	private int x;
	private int y;
	
	/*** 
	 * 构建
	 */
	@Override
	public void build(String value) {
		if(value == null || value.isEmpty()){
			throw new IllegalArgumentException("value is empty");
		}
		String[] args = value.split("#");
		// An empty trailing y column is dropped by split, leaving 6 parts, so the record fails
		// this check.
		if(args.length != 7){
			throw new IllegalArgumentException("length is not match");
		}
		this.id = args[0];
		// If this parse throws, id is already assigned while the other fields keep their earlier
		// values.
		this.initType = Byte.parseByte(args[1]);
		this.sceneId = args[2];
		this.plotId = args[3];
		this.plotValue = args[4];
		// x and y accept any int, including negatives, and are not range-checked here.
		this.x =Integer.parseInt(args[5]);
		this.y =Integer.parseInt(args[6]);
	}
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public byte getInitType() {
		return initType;
	}

	public void setInitType(byte initType) {
		this.initType = initType;
	}
	
	public String getSceneId() {
		return sceneId;
	}

	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}
	public String getPlotId() {
		return plotId;
	}
	public void setPlotId(String plotId) {
		this.plotId = plotId;
	}
	public String getPlotValue() {
		return plotValue;
	}
	public void setPlotValue(String plotValue) {
		this.plotValue = plotValue;
	}
	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
	
}
