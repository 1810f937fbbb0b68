/*
 * Decodes a scene's state on entry: scene id and type, farmer counts and a plot id. Four counted
 * lists follow: buildings, upgrading buildings, resource producers and unit producers. Then come a
 * shield time int and a fifth list of spell producers, which reuses the unit-producer body type.
 * Every body decodes its own fields from the shared stream, so the list order and each body's
 * length decide where later fields start. encode writes only the id, the type and the building
 * list, a much shorter layout than decode reads.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;
import com.alnetix.game.message.body.BuildListBody;
import com.alnetix.game.message.body.BuildProdResBody;
import com.alnetix.game.message.body.BuildProdUnitBody;
import com.alnetix.game.message.body.BuildUpgradeBody;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class SceneEnterResp extends Message {
	
	/**
	 * sceneId has a default, so encode has a value even before decode or setSceneId has run.
	 */
	private String sceneId = "1001";//场景ID
	private byte sceneType;//场景类型
	private int totalFarmers;// 总农民
	private int freeFarmers;// 空农民
	private byte farmerMax;// 最多农民
	private String plotId;//剧情ID
	private byte buildNum;//建筑数量
	/**
	 * The body arrays start null and stay null whenever their count on the wire is zero or
	 * negative. Callers must test for null rather than expect an empty array.
	 */
	private BuildListBody[] buildListBody = null;//当前建筑
	private BuildUpgradeBody[] buildUpgradeBody = null;//升级建筑
	private BuildProdResBody[] buildProdResBody = null;//生产资源建筑
	private BuildProdUnitBody[] buildProdUnitBody = null;//生产士兵建筑
	private BuildProdUnitBody[] buildProdSpellBody = null;//生产魔法建筑
	private int shieldTime;//护盾时间

	public SceneEnterResp() {
		commandId = 62001;
	}

	public String getSceneId() {
		return sceneId;
	}

	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}

	public byte getSceneType() {
		return sceneType;
	}

	public void setSceneType(byte sceneType) {
		this.sceneType = sceneType;
	}

	public int getTotalFarmers() {
		return totalFarmers;
	}

	public int getFreeFarmers() {
		return freeFarmers;
	}

	public byte getFarmerMax() {
		return farmerMax;
	}

	public String getPlotId() {
		return plotId;
	}

	public byte getBuildNum() {
		return buildNum;
	}

	public void setBuildNum(byte buildNum) {
		this.buildNum = buildNum;
	}

	public BuildListBody[] getBuildListBody() {
		return buildListBody;
	}

	public void setBuildListBody(BuildListBody[] buildListBody) {
		this.buildListBody = buildListBody;
	}

	public BuildUpgradeBody[] getBuildUpgradeBody() {
		return buildUpgradeBody;
	}
	
	public BuildProdResBody[] getBuildProdResBody() {
		return buildProdResBody;
	}

	public BuildProdUnitBody[] getBuildProdUnitBody() {
		return buildProdUnitBody;
	}

	public void setBuildUpgradeBody(BuildUpgradeBody[] buildUpgradeBody) {
		this.buildUpgradeBody = buildUpgradeBody;
	}

	public void setBuildProdResBody(BuildProdResBody[] buildProdResBody) {
		this.buildProdResBody = buildProdResBody;
	}

	public void setBuildProdUnitBody(BuildProdUnitBody[] buildProdUnitBody) {
		this.buildProdUnitBody = buildProdUnitBody;
	}

	public BuildProdUnitBody[] getBuildProdSpellBody() {
		return buildProdSpellBody;
	}

	public int getShieldTime() {
		return shieldTime;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		this.encodeHeader(dos);
		dos.writeUTF(sceneId);// 场景ID
		dos.writeByte(sceneType);
		dos.writeByte(buildNum);
		// The loop runs over buildListBody.length, not buildNum, so buildNum must match the
		// array's length for the reader to take the right number of bodies.
		for (int i = 0; i < buildListBody.length; i++) {
			BuildListBody body = buildListBody[i];
			body.encode(dos);
		}
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		this.decodeHeader(dis);
		this.sceneId = dis.readUTF();// 场景ID
		this.sceneType = dis.readByte();
		this.totalFarmers = dis.readInt();
		this.freeFarmers = dis.readInt();
		this.farmerMax = dis.readByte();
		this.plotId = dis.readUTF();
		// 建筑列表
		this.buildNum = dis.readByte();
		int i;
		// buildNum is a signed byte, so only values from 1 to 127 allocate the list. For example,
		// 3 reads three BuildListBody entries back to back.
		if(buildNum>0){
			this.buildListBody = new BuildListBody[buildNum];
			for (i = 0; i < buildListBody.length; i++) {
				BuildListBody body = new BuildListBody();
				body.decode(dis);
				buildListBody[i] = body;
			}
		}
		// 升级建筑列表
		byte buildUpgradeNum = dis.readByte();
		if(buildUpgradeNum>0){
			buildUpgradeBody = new BuildUpgradeBody[buildUpgradeNum];
			for(i=0;i<buildUpgradeNum;i++){
				buildUpgradeBody[i] = new BuildUpgradeBody();
				buildUpgradeBody[i].decode(dis);
			}
		}
		byte buildProdResNum = dis.readByte();// 生产资源建筑
		if(buildProdResNum>0){
			buildProdResBody = new BuildProdResBody[buildProdResNum];
			for(i=0;i<buildProdResNum;i++){
				buildProdResBody[i] = new BuildProdResBody();
				buildProdResBody[i].decode(dis);
			}
		}
		byte buildProdUnitNum = dis.readByte();
		if(buildProdUnitNum>0){
			buildProdUnitBody = new BuildProdUnitBody[buildProdUnitNum];
			for(i=0;i<buildProdUnitNum;i++){
				buildProdUnitBody[i] = new BuildProdUnitBody();
				buildProdUnitBody[i].decode(dis);
			}
		}
		// shieldTime sits between the unit list and the spell list on the wire, so it must be read
		// at this point. Moving it after the spell list would misread both.
		shieldTime = dis.readInt();
		// buildProdUnitNum is reused as the spell-producer count. The spell entries decode with
		// the same BuildProdUnitBody layout as the unit producers.
		buildProdUnitNum = dis.readByte();
		if(buildProdUnitNum>0){
			buildProdSpellBody = new BuildProdUnitBody[buildProdUnitNum];
			for(i=0;i<buildProdUnitNum;i++){
				buildProdSpellBody[i] = new BuildProdUnitBody();
				buildProdSpellBody[i].decode(dis);
			}
		}
	}

}
