/*
 * Decodes a list of FightingUnitListBody entries from a one-byte count followed by that many
 * bodies.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;
import com.alnetix.game.message.body.FightingUnitListBody;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 兵种列表返回
 */
public class FightingUnitListResp extends Message {

	/**
	 * This field is public as well as having a getter, so outside code can replace the array
	 * directly.
	 */
	public FightingUnitListBody[] soldierList;
	
	public FightingUnitListBody[] getSoldierList() {
		return soldierList;
	}
	
	public FightingUnitListResp() {
        commandId = 64001;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}

    public void decode(DataInputStream dis) throws Exception{
    	decodeHeader(dis);
    	// A count of zero or below skips allocation, and soldierList then stays null on a fresh
    	// instance.
    	byte soldierNum = dis.readByte();
    	if(soldierNum>0){
    		soldierList = new FightingUnitListBody[soldierNum];
            for (int i = 0; i < soldierNum; i++) {
            	soldierList[i] = new FightingUnitListBody();
            	soldierList[i].decode(dis);
            }
    	}
    }
}
