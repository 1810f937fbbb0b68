/*
 * Decodes a list of heroes as a one-byte count followed by that many HeroListBody entries, each
 * read from the same stream.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;
import com.alnetix.game.message.body.HeroListBody;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 武将列表返回
 */
public class HeroListResp extends Message {

	private HeroListBody[] heroList;
	
	public HeroListBody[] getHeroList() {
		return heroList;
	}
	
	public HeroListResp() {
        commandId = 64002;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}

    public void decode(DataInputStream dis) throws Exception{
    	decodeHeader(dis);
    	// A count of zero or below leaves heroList null on a fresh instance. Callers of
    	// getHeroList must allow for that.
    	byte num = dis.readByte();
    	if(num>0){
	    	heroList = new HeroListBody[num];
	        for (int i = 0; i < num; i++) {
	        	heroList[i] = new HeroListBody();
	        	heroList[i].decode(dis);
	        }
    	}
    }
}
