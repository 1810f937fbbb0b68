/*
 * Holds one guide-step record parsed from a six-column '#'-separated line. Unlike most records
 * here, both id and nextId are parsed as ints rather than kept as text. build fills the fields in
 * column order and leaves message as the raw final column.
 */
package com.alnetix.game.module.game.model.dto;

/**
 * 新手引导数据
 * 
 *
 */
public class GuideDto extends Bean{

	/**
	 guideId#nextId#类型1点击2等待操作#开始效果#保存步骤#描述内容
	 */
	private int id;
	/**
	 * nextId is a plain int read from the record, and nothing here checks that another record uses
	 * it as id.
	 */
	private int nextId;
	private byte type;
	private byte drawType;
	private int saveId;
	private String message;
	
	/*** 
	 * 构建
	 */
	@Override
	public void build(String value) {
		if(value == null || value.isEmpty()){
			throw new IllegalArgumentException("value is empty");
		}
		// String.split drops trailing empty strings, so a step with an empty message, such as
		// "1#2#1#0#0#", gives 5 parts and fails the count check.
		String[] args = value.split("#");
		if(args.length != 6){
			throw new IllegalArgumentException("length is not match");
		}
		int i = 0;
		// Non-numeric or padded ids throw NumberFormatException. type and drawType additionally
		// must fit in -128..127.
		this.id = Integer.parseInt(args[i++]);
		this.nextId = Integer.parseInt(args[i++]);
		this.type =Byte.parseByte(args[i++]);
		this.drawType = Byte.parseByte(args[i++]);
		this.saveId = Integer.parseInt(args[i++]);
		this.message = args[i++];
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNextId() {
		return nextId;
	}

	public void setNextId(int nextId) {
		this.nextId = nextId;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public byte getDrawType() {
		return drawType;
	}

	public void setDrawType(byte drawType) {
		this.drawType = drawType;
	}

	public int getSaveId() {
		return saveId;
	}

	public void setSaveId(int saveId) {
		this.saveId = saveId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	

}
