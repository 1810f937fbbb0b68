/*
 * Request with command id 5002 that uploads fight data: a string of ids plus two arrays of
 * FightingDataListBody. Each array is sent as a one-byte count followed by its elements, and each
 * element encodes itself onto the same stream.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;
import com.alnetix.game.message.body.FightingDataListBody;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**战斗结束上报数据*/
public class FightingSynDataReq extends Message{
	/**士兵id串,逗号分隔*/
	private String heroIDs;
	/**伤害数据*/
	private FightingDataListBody[] fightingDataListBody;
	/**伤害数据*/
	private FightingDataListBody[] fightingSpellListBody;
	
	public FightingSynDataReq(String heroIDs,FightingDataListBody[] fightingDataListBody,FightingDataListBody[] fightingSpellListBody){
		this.commandId=5002;
		this.heroIDs=heroIDs;
		this.fightingDataListBody=fightingDataListBody;
		this.fightingSpellListBody=fightingSpellListBody;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeUTF(heroIDs);
		// A null array is written as count 0. That gives the same bytes as an empty array, so the
		// receiver sees no difference between the two.
		if(fightingDataListBody!=null){
			dos.writeByte(fightingDataListBody.length);
			for(int i=0;i<fightingDataListBody.length;i++){
				fightingDataListBody[i].encode(dos);
			}
		}else{
			dos.writeByte(0);
		}
		// The second array follows the first with the same count-then-elements layout, so the
		// first array must be fully written before this count.
		if(fightingSpellListBody!=null){
			dos.writeByte(fightingSpellListBody.length);
			for(int i=0;i<fightingSpellListBody.length;i++){
				fightingSpellListBody[i].encode(dos);
			}
		}else{
			dos.writeByte(0);
		}
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
