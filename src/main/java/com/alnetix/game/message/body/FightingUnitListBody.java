/*
 * Decodes an ambush building id, then a signed byte count, then that many unit entries, each
 * decoded in turn from the same stream.
 */
package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class FightingUnitListBody implements Body{
	/**埋伏建筑ID*/
	private String buildId;
	/**存放多有已生产士兵的具体信息*/
	private FightingUnitInfoListBody[] soldierList;
	/**埋伏建筑ID*/
	public String getBuildId() {
		return buildId;
	}
	/**存放多有已生产士兵的具体信息*/
	public FightingUnitInfoListBody[] getSoldierList() {
		return soldierList;
	}
	
	@Override 
	public void encode(DataOutputStream dos) throws Exception {

	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		this.buildId = dis.readUTF();
		byte num = dis.readByte();
		// The count is a signed byte. A count of 0, or any byte from 0x80 up (read as negative),
		// reads no entries and leaves soldierList null; at most 127 entries are read.
		if(num>0) {
			soldierList = new FightingUnitInfoListBody[num];
			for(int i=0;i<soldierList.length;i++) {
				soldierList[i] = new FightingUnitInfoListBody();
				soldierList[i].decode(dis);
			}
		}
	}

}
