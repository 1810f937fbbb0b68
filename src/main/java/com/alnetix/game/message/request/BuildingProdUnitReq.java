/*
 * Request with command id 3003 for producing units in a building. It sends a state byte, the
 * building id, a unit template id and a unit count.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BuildingProdUnitReq extends Message{
	
	/**生产单位*/
	private byte state;
	/**建筑id*/
	private String buildID;
	/**生产单位模板id*/
	private String prodUnitID;
	/**生产单位数量*/
	private int prodUnitNum;
	
	public BuildingProdUnitReq(byte state,String buildID,String prodUnitID,int prodUnitNum){
		this.commandId=3003;
		this.state=state;
		this.buildID=buildID;
		this.prodUnitID=prodUnitID;
		this.prodUnitNum=prodUnitNum;
	}
	/**
	 * The getters and setters read and replace the fields directly. encode reads the fields only
	 * when it runs, so a setter called before encode changes what is sent.
	 */
	public byte getState() {
		return state;
	}
	public String getBuildID() {
		return buildID;
	}
	public String getProdUnitID() {
		return prodUnitID;
	}
	public int getProdUnitNum() {
		return prodUnitNum;
	}
	public void setState(byte state) {
		this.state = state;
	}
	public void setBuildID(String buildID) {
		this.buildID = buildID;
	}
	public void setProdUnitID(String prodUnitID) {
		this.prodUnitID = prodUnitID;
	}
	public void setProdUnitNum(int prodUnitNum) {
		this.prodUnitNum = prodUnitNum;
	}
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		// The body layout matches BuildingProdSpellReq: one byte, two UTF strings, then one int.
		encodeHeader(dos);
		dos.writeByte(state);
		dos.writeUTF(buildID);
		dos.writeUTF(prodUnitID);
		dos.writeInt(prodUnitNum);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
