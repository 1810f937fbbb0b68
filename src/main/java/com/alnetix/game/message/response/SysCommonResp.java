/*
 * Carries a generic result: a type byte, an info string and the ID of the request it answers.
 * Decode reads all three fields, but encode writes only type and info after the header, so
 * reqCommandID does not go out. setResCommanId replaces the default 60004 with the request's ID.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class SysCommonResp extends Message {
	
	/** 通用 0：成功 1：失败 ,type对应的新增commandid则会是对应的commandid */
	private byte type;

	/** 描述 后台可使用标识语言 */
	private String info = "";

	/** 请求的协议ID */
	private int reqCommandID;

	public SysCommonResp() {
		commandId = 60004;
	}

	/** 通用 0：成功 1：失败 ,type对应的新增commandid则会是对应的commandid */
	public byte getType() {
		return type;
	}

	/** 通用 0：成功 1：失败 ,type对应的新增commandid则会是对应的commandid */
	public void setType(byte type) {
		this.type = type;
	}

	/** 描述 后台可使用标识语言 */
	public String getInfo() {
		return info;
	}

	/** 描述 后台可使用标识语言 */
	public void setInfo(String info) {
		this.info = info;
	}

	/** 请求的协议ID */
	public int getReqCommandID() {
		return reqCommandID;
	}

	/**
	 * Uses whatever reqCommandID currently holds, so call it after decode; on a fresh instance it
	 * sets commandId to 0.
	 */
	public void setResCommanId() {
		this.commandId = reqCommandID;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeByte(type);
		dos.writeUTF(info);
	}

	/**
	 * 成员自定义解析方法
	 */
	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		type = dis.readByte();
		info = dis.readUTF();
		reqCommandID = dis.readInt();
	}
}
