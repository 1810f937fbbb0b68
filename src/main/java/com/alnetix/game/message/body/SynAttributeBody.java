package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class SynAttributeBody implements Body{
	/** 属性名称 0 表示等级，1 表示当前等级的升级经验 2 表示钞票， 3 表示硬币
	4 表示黄金 5表示水晶 6 表示石油 7 表示食物 8 表示体力 9 表示人口
	10 表示声望 11 表示金币，12 表示木材，13 表示石头，14 表示保护时间
	15 表示食物 16 表示正在保护时间 */
	private int attributeType;
	/** 属性值 */
	private int attributeValue;
	/** 属性名称 0 表示等级，1 表示当前等级的升级经验 2 表示钞票， 3 表示硬币
	4 表示黄金 5表示水晶 6 表示石油 7 表示食物 8 表示体力 9 表示人口
	10 表示声望 11 表示金币，12 表示木材，13 表示石头，14 表示保护时间
	15 表示食物 16 表示正在保护时间 */
	public int getAttributeType() {
		return attributeType;
	}
	/** 属性值 */
	public int getAttributeValue() {
		return attributeValue;
	}
	
	public void setAttributeType(int attributeType) {
		this.attributeType = attributeType;
	}

	public void setAttributeValue(int attributeValue) {
		this.attributeValue = attributeValue;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		this.attributeType = dis.readInt();
		this.attributeValue = dis.readInt();
	}

}
