/*
 * Decodes a map refresh response in this order: a status byte, a text, a control byte, two int
 * values, and a counted list of PVEMapBody entries. Each entry reads its own part of the same
 * stream in turn, so the list must come last.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;
import com.alnetix.game.message.body.PVEMapBody;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 地图刷新
 */
public class PVEWorldMapRefreshResp extends Message{
	
	private byte type;
	private String info;
	private byte controlType;
	private int pveRefreshTime;
	private int pveRefreshGMY;
	private PVEMapBody[] PVEMapBodyList;

	public PVEWorldMapRefreshResp() {
		commandId = 62003;
	}

	public byte getType() {
		return type;
	}

	public String getInfo() {
		return info;
	}

	public byte getControlType() {
		return controlType;
	}

	public int getPveRefreshTime() {
		return pveRefreshTime;
	}

	public int getPveRefreshGMY() {
		return pveRefreshGMY;
	}

	public PVEMapBody[] getPVEMapBodyList() {
		return PVEMapBodyList;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		type = dis.readByte();
		info = dis.readUTF();
		controlType = dis.readByte();
		pveRefreshTime = dis.readInt();
		pveRefreshGMY = dis.readInt();
		// The count is a signed byte, so it allows at most 127 entries. A zero or negative count,
		// for example a byte of 0xFF read as -1, skips allocation and leaves the list null instead
		// of empty.
		byte num = dis.readByte();
		if(num>0){
			PVEMapBodyList = new PVEMapBody[num];
			for(int i=0;i<num;i++){
				PVEMapBodyList[i] = new PVEMapBody();
				PVEMapBodyList[i].decode(dis);
			}
		}
	}

}
