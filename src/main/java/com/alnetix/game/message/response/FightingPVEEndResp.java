/*
 * Decodes the end of a PVE fight: a status, a message and a counted list of HeroInfoBody entries,
 * each of which decodes itself from the same stream. isHasHeroLevelup scans that list after
 * decode.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;
import com.alnetix.game.message.body.HeroInfoBody;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 副本战斗结束
 */
public class FightingPVEEndResp extends Message {

	/**状态*/
	private byte type;
	/**提示信息*/
	private String info;
	/**英雄回传参数*/
	private HeroInfoBody[] heroInfoBodyList;
	
	public byte getType() {
		return type;
	}
	public String getInfo() {
		return info;
	}
	public HeroInfoBody[] getHeroInfoBodyList() {
		return heroInfoBodyList;
	}
	public FightingPVEEndResp() {
        commandId = 65003;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}
    public void decode(DataInputStream dis) throws Exception{
    	decodeHeader(dis);
    	this.type = dis.readByte();
    	this.info = dis.readUTF();
    	// The count is one signed byte. Zero or a negative value leaves heroInfoBodyList
    	// untouched, which is null on a fresh instance, so callers must handle null.
    	byte num = dis.readByte();
    	if(num > 0){
    		heroInfoBodyList = new HeroInfoBody[num];
    		for(int i=0;i<num;i++){
    			heroInfoBodyList[i] = new HeroInfoBody();
    			// Each body reads its own fields from dis in turn. The entries must be decoded in
    			// list order because they share the stream position.
    			heroInfoBodyList[i].decode(dis);
    		}
    	}
    }
    
    /**
     * 是否有英雄升级
     */
    public boolean isHasHeroLevelup(){
    	// Returns false when no list was decoded. Otherwise it returns true at the first entry
    	// whose getState() equals 1, so with states [0, 1, 0] it stops at index 1.
    	if(heroInfoBodyList != null){
    		for(int i=0;i<heroInfoBodyList.length;i++){
    			if(heroInfoBodyList[i].getState()==1){
    				return true;
    			}
    		}
    	}
    	return false;
    }
}
