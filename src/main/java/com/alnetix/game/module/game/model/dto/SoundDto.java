/*
 * Holds one sound record read from a '#'-separated line and assigns its fields by position. isOpen
 * and isLoop turn the two flag bytes into booleans.
 */
package com.alnetix.game.module.game.model.dto;

/**
 * 音效信息
 */
public class SoundDto extends Bean {
	/** id */
	private int id;
	/** 类型 0为循环 */
	private byte type;
	/** 是否开启 0关闭 1开启 */
	private byte openType;
	
    /**
     * 音效名字
     */
	private String res;

	@Override
	public void build(String value) {
		if(value==null||value.isEmpty()){
			throw new IllegalArgumentException("value is empty");
		}
		String[] args=value.split("#");
		// Exactly five pieces are required. Because split drops trailing empty strings, the last
		// piece must be non-empty to reach that count.
		if(args.length!=5){
			throw new IllegalArgumentException("length is not match");
		}
		id=Integer.parseInt(args[0]);
		type=Byte.parseByte(args[1]);
		openType=Byte.parseByte(args[2]);
		res=args[3];
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public byte getOpenType() {
		return openType;
	}

	public void setOpenType(byte openType) {
		this.openType = openType;
	}

	public String getRes() {
		return res;
	}

	public void setRes(String res) {
		this.res = res;
	}
	
	/**
	 * Only an openType of exactly 1 counts as open. Any other value, such as 2, returns false.
	 */
	public boolean isOpen(){
		return openType==1;
	}
	/**
	 * Only a type of 0 returns true. Every other value returns false.
	 */
	public boolean isLoop(){
		return type==0;
	}
}
