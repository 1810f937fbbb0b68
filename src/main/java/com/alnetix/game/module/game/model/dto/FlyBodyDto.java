/*
 * Holds one flying-body record parsed from a five-column '#'-separated line. build assigns the
 * columns in order through a running index, keeping id and res as text and parsing lineType as a
 * byte and speed and sound as ints.
 */
package com.alnetix.game.module.game.model.dto;

/**
 * 飞行数据
 * 
 *
 */
public class FlyBodyDto extends Bean{

	/**
	 id#资源#飞行类型1弧线2变速弧线3扔石头#飞行速度#音效
	 */
	private String id;
	private String res;
	private byte lineType;
	private int speed;
	private int sound;
	
	/*** 
	 * 构建
	 */
	@Override
	public void build(String value) {
		if(value == null || value.isEmpty()){
			throw new IllegalArgumentException("value is empty");
		}
		// split drops trailing empty strings, so an empty final sound column leaves 4 parts and
		// the record is rejected below.
		String[] args = value.split("#");
		if(args.length != 5){
			throw new IllegalArgumentException("length is not match");
		}
		int i = 0;
		this.id = args[i++];
		this.res = args[i++];
		// lineType must lie in -128..127. An empty or space-padded column throws
		// NumberFormatException, leaving id and res already assigned.
		this.lineType = Byte.parseByte(args[i++]);
		this.speed =Integer.parseInt(args[i++]);
		this.sound =Integer.parseInt(args[i++]);
}
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRes() {
		return res;
	}

	public void setRes(String res) {
		this.res = res;
	}
	public byte getLineType() {
		return lineType;
	}
	public void setLineType(byte lineType) {
		this.lineType = lineType;
	}
	public int getSpeed() {
		return speed;
	}
	public void setSpeed(byte speed) {
		this.speed = speed;
	}
	/**
	 * sound is set only by build, since no setter exists for it.
	 */
	public final int getSound() {
		return sound;
	}

	
}
