/*
 * Decodes an opponent-search response into the enemy's id, name, level, two rating ints, race and
 * six stat ints. Three counted lists follow: defending heroes, enemy buildings and fighting units.
 * Each list element is a body object that reads its own fields from the shared stream, so the
 * lists must be read strictly in wire order. A body that reads too many or too few bytes shifts
 * every later field. Getters expose the decoded values, and encode writes nothing.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;
import com.alnetix.game.message.body.DefHeroListBody;
import com.alnetix.game.message.body.EnemyBuildListBody;
import com.alnetix.game.message.body.FightingUnitListBody;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 搜索对手返回
 */
public class PVPFightingFindRoleResp extends Message{
	
	private String enemyRoleID;//敌人id
	private String enemyRoleName;//敌人名字
	private int enemyLevel;//等级
	private int winRPT;//成功增加
	private int failRPT;//失败扣除
	private int enemyRace;//种族
	private int smy;//以太
	private int wd;//盾
	private int Jad;//闪避
	private int dak;//结冰
	private int cth;//破盾
	private int hert;//撕裂
	private DefHeroListBody[] defHeroListBody;//防守军队
	private String sceneID;//场景ID
	private EnemyBuildListBody[] enemyBuildListBody;//防守建筑
	private FightingUnitListBody[] fightingUnitListBody;//对战部队
	
	public PVPFightingFindRoleResp(){
		commandId = 65009;
	}
	public String getEnemyRoleID() {
		return enemyRoleID;
	}
	public String getEnemyRoleName() {
		return enemyRoleName;
	}
	public int getEnemyLevel() {
		return enemyLevel;
	}
	public int getWinRPT() {
		return winRPT;
	}
	public int getFailRPT() {
		return failRPT;
	}
	public int getEnemyRace() {
		return enemyRace;
	}
	public int getSmy() {
		return smy;
	}
	public int getWd() {
		return wd;
	}
	public int getJad() {
		return Jad;
	}
	public int getDak() {
		return dak;
	}
	public int getCth() {
		return cth;
	}
	public int getHert() {
		return hert;
	}
	public DefHeroListBody[] getDefHeroListBody() {
		return defHeroListBody;
	}
	public String getSceneID() {
		return sceneID;
	}
	public EnemyBuildListBody[] getEnemyBuildListBody() {
		return enemyBuildListBody;
	}
	public FightingUnitListBody[] getFightingUnitListBody() {
		return fightingUnitListBody;
	}
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		this.decodeHeader(dis);
		// sceneID comes first on the wire even though it is declared near the end. The read order
		// here, not the field order, defines the layout.
		sceneID = dis.readUTF();
		enemyRoleID = dis.readUTF();
		enemyRoleName = dis.readUTF();
		enemyLevel = dis.readInt();
		winRPT = dis.readInt();
		failRPT = dis.readInt();
		enemyRace = dis.readInt();
		smy = dis.readInt();
		wd = dis.readInt();
		Jad = dis.readInt();
		dak = dis.readInt();
		cth = dis.readInt();
		hert = dis.readInt();
		// Each of the three lists starts with a signed count byte, and the single variable num is
		// reused for all three. A count of zero or below leaves that array null, so callers must
		// check for null before they iterate.
		byte num = dis.readByte();
		int i;
		if(num>0){
			defHeroListBody = new DefHeroListBody[num];
			for(i=0;i<num;i++){
				defHeroListBody[i] = new DefHeroListBody();
				defHeroListBody[i].decode(dis);
			}
		}
		num = dis.readByte();
		if(num>0){
			enemyBuildListBody = new EnemyBuildListBody[num];
			for(i=0;i<num;i++){
				enemyBuildListBody[i] = new EnemyBuildListBody();
				enemyBuildListBody[i].decode(dis);
			}
		}
		num = dis.readByte();
		if(num>0){
			fightingUnitListBody = new FightingUnitListBody[num];
			for(i=0;i<num;i++){
				fightingUnitListBody[i] = new FightingUnitListBody();
				fightingUnitListBody[i].decode(dis);
			}
		}
	}

}
