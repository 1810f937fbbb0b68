/*
 * Decodes a refreshed list of science levels: a signed count byte followed by that many
 * ScienceInfoListBody entries, each decoding its own fields from the stream.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;
import com.alnetix.game.message.body.ScienceInfoListBody;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 刷新科技等级 
 */
public class ScienceListResp extends Message{
	
	private ScienceInfoListBody[] scienceInfoList;
	
	public ScienceListResp(){
		commandId = 66003;
	}

	public ScienceInfoListBody[] getScienceInfoList() {
		return scienceInfoList;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		this.decodeHeader(dis);
		byte num = dis.readByte();
		// A count of zero or less leaves scienceInfoList null, not an empty array.
		if(num>0){
			scienceInfoList = new ScienceInfoListBody[num];
			for(int i=0;i<num;i++){
				scienceInfoList[i] = new ScienceInfoListBody();
				scienceInfoList[i].decode(dis);
			}
		}
	}

}
