/*
 * Carries a role's state when it enters the game: its identity, its race, a long run of int stats,
 * guide and map ids, and a list of ScienceListBody entries. Unlike most responses here, it both
 * writes and reads, and encode and decode walk the body fields in the same order. The setters let
 * a caller fill an instance before encode, and decode overwrites every field.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;
import com.alnetix.game.message.body.ScienceListBody;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RoleEnterResp extends Message {
	
	/**
	 * The three strings default to empty, so writeUTF has a string to write even when the setters
	 * were never called.
	 */
	private String roleId = "";//玩家ID
	private String roleName = "";//玩家名字
	private String mapId = "";//地图id
	
	private byte roleRace;//国家
	private int VIT;//体力
	private int SPR;//精力
	private int CLVL;//玩家等级
	private int GMY;//金币
	private int SMY;//以太
	private int RPT;//声望
	private int WD;//盾
	private int JAD;//闪避
	private int DAK;//结冰
	private int CTH;//破盾
    private int HERB;//生命
    private int STAR;//星级
    private int heroPoolExp;//武将池剩余经验
    private int gmyBoxNum;//金币宝箱可用
    private int smyBoxNum;//以太宝箱可用
    private int farmerPrice;//城主出价
	private String guideID;//当前引导任务ID
	/**
	 * encode writes scienceNum as the count but loops over scienceListBody.length, so the caller
	 * must keep the two equal. decode sizes the array from the count.
	 */
	private byte scienceNum;//已研究科技
	/**
	 * Starts as an empty array, so encode's loop runs zero times when no list has been set.
	 */
	private ScienceListBody[] scienceListBody = new ScienceListBody[0];//科技列表


	public RoleEnterResp() {
		commandId = 61002;
	}
	
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public String getMapId() {
		return mapId;
	}
	public void setMapId(String mapId) {
		this.mapId = mapId;
	}
	public byte getRoleRace() {
		return roleRace;
	}
	public void setRoleRace(byte roleRace) {
		this.roleRace = roleRace;
	}
	public int getVIT() {
		return VIT;
	}
	public void setVIT(int vIT) {
		VIT = vIT;
	}
	public int getSPR() {
		return SPR;
	}
	public void setSPR(int sPR) {
		SPR = sPR;
	}
	public int getCLVL() {
		return CLVL;
	}
	public void setCLVL(int cLVL) {
		CLVL = cLVL;
	}
	public int getGMY() {
		return GMY;
	}
	public void setGMY(int gMY) {
		GMY = gMY;
	}
	public int getSMY() {
		return SMY;
	}
	public void setSMY(int sMY) {
		SMY = sMY;
	}
	public int getRPT() {
		return RPT;
	}
	public void setRPT(int rPT) {
		RPT = rPT;
	}
	public int getWD() {
		return WD;
	}
	public void setWD(int wD) {
		WD = wD;
	}
	public int getJAD() {
		return JAD;
	}
	public void setJAD(int jAD) {
		JAD = jAD;
	}
	public int getDAK() {
		return DAK;
	}
	public void setDAK(int dAK) {
		DAK = dAK;
	}
	public int getCTH() {
		return CTH;
	}
	public void setCTH(int cTH) {
		CTH = cTH;
	}
	public int getHERB() {
		return HERB;
	}
	public void setHERB(int hERB) {
		HERB = hERB;
	}
	public int getSTAR() {
		return STAR;
	}
	public void setSTAR(int sTAR) {
		STAR = sTAR;
	}
	public final int getHeroPoolExp() {
		return heroPoolExp;
	}
	public final int getGmyBoxNum() {
		return gmyBoxNum;
	}
	public final int getSmyBoxNum() {
		return smyBoxNum;
	}
	public int getFarmerPrice() {
		return farmerPrice;
	}
	public String getGuideID() {
		return guideID;
	}
	public byte getScienceNum() {
		return scienceNum;
	}
	public void setScienceNum(byte scienceNum) {
		this.scienceNum = scienceNum;
	}
	public ScienceListBody[] getScienceListBody() {
		return scienceListBody;
	}
	public void setScienceListBody(ScienceListBody[] scienceListBody) {
		this.scienceListBody = scienceListBody;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		this.encodeHeader(dos);
		dos.writeUTF(roleId);
		dos.writeUTF(roleName);
		dos.writeByte(roleRace);
		dos.writeInt(VIT);
		dos.writeInt(SPR);
		dos.writeInt(CLVL);
		dos.writeInt(GMY);
		dos.writeInt(SMY);
		dos.writeInt(RPT);
		dos.writeInt(WD);
		dos.writeInt(JAD);
		dos.writeInt(DAK);
		dos.writeInt(CTH);
		dos.writeInt(HERB);
		dos.writeInt(STAR);
		dos.writeInt(heroPoolExp);
		dos.writeInt(gmyBoxNum);
		dos.writeInt(smyBoxNum);
		dos.writeInt(farmerPrice);
		// guideID and then mapId go out after farmerPrice, which is where decode reads them back.
		// mapId's declaration position does not match its place on the wire.
		dos.writeUTF(guideID);
		dos.writeUTF(mapId);
		dos.writeByte(scienceNum);
		for(int i=0;i<scienceListBody.length;i++){
			ScienceListBody body = scienceListBody[i];
			body.encode(dos);
		}
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		this.decodeHeader(dis);
		roleId = dis.readUTF();
		roleName = dis.readUTF();
		roleRace = dis.readByte();
		VIT = dis.readInt();
		SPR = dis.readInt();
		CLVL = dis.readInt();
		GMY = dis.readInt();
		SMY = dis.readInt();
		RPT = dis.readInt();
		WD = dis.readInt();
		JAD = dis.readInt();
		DAK = dis.readInt();
		CTH = dis.readInt();
		HERB = dis.readInt();
		STAR = dis.readInt();
		heroPoolExp = dis.readInt();
		gmyBoxNum = dis.readInt();
		smyBoxNum = dis.readInt();
		farmerPrice = dis.readInt();
		guideID = dis.readUTF();
		mapId = dis.readUTF();
		// The count is a signed byte. Zero gives an empty array, and a negative count makes the
		// allocation throw NegativeArraySizeException, so at most 127 sciences fit.
		scienceNum = dis.readByte();
		scienceListBody = new ScienceListBody[scienceNum];
		// Each body decodes itself from the shared stream before it is stored, so entries keep
		// wire order. For example, a count of 3 reads three bodies back to back.
		for(int i=0;i<scienceListBody.length;i++){
			ScienceListBody body = new ScienceListBody();
			body.decode(dis);
			scienceListBody[i] = body;
		}
	}

}
