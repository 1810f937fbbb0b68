/*
 * Holds one effect record parsed from a five-column '#'-separated line. build reads each column by
 * fixed index, parsing two columns as bytes and one as an int.
 */
package com.alnetix.game.module.game.model.dto;

/**
 * 特效数据
 * 
 *
 */
public class EffectDto extends Bean {

	/**
	 * id#资源#类型#帧号#音效
	 */
	private String id;
	private String res;
	private byte drawType;
	private byte frameIndex;
	private int sound;

	/*** 
	 * 构建
	 */
	@Override
	public void build(String value) {
		if(value == null || value.isEmpty()){
			throw new IllegalArgumentException("value is empty");
		}
		// Trailing empty columns are dropped by split, so a record like "e1#r#1#2#" yields 4 parts
		// and fails the count check.
		String[] args = value.split("#");
		if(args.length != 5){
			throw new IllegalArgumentException("length is not match");
		}
		this.id = args[0];
		this.res = args[1];
		// drawType and frameIndex must fit in a byte (-128..127), otherwise NumberFormatException
		// is thrown after id and res have already been set.
		this.drawType = Byte.parseByte(args[2]);
		this.frameIndex = Byte.parseByte(args[3]);
		this.sound = Integer.parseInt(args[4]);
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
	public byte getDrawType() {
		return drawType;
	}
	public void setDrawType(byte drawType) {
		this.drawType = drawType;
	}
	public byte getFrameIndex() {
		return frameIndex;
	}
	public void setFrameIndex(byte frameIndex) {
		this.frameIndex = frameIndex;
	}
	/**
	 * sound has no setter, so only build assigns it.
	 */
	public final int getSound() {
		return sound;
	}
	
}
