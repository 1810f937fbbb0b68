/*
 * Decodes a server reply that holds a build ID and a list of code/count pairs, with each pair
 * wrapped in a CodeNumBody. The client only reads this message: encode writes nothing, and decode
 * fills the fields that the getters return.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;
import com.alnetix.game.module.game.model.body.CodeNumBody;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class SpellListResp extends Message {

	String buildID;

	CodeNumBody[] codeNumBody;

	public SpellListResp() {
		commandId = 64009;
	}

	public String getBuildID() {
		return buildID;
	}

	public CodeNumBody[] getCodeNumBody() {
		return codeNumBody;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		buildID = dis.readUTF();
		// The count is a signed byte, so zero, or any value above 127 (which reads back as
		// negative), skips the loop and leaves codeNumBody null.
		byte num=dis.readByte();
		if(num>0){
			codeNumBody=new CodeNumBody[num];
			int code;
			int spellNum;
			for(int i=0;i<num;i++){
				// the code is sent as a string
				code=Integer.valueOf(dis.readUTF());
				spellNum=dis.readInt();
				codeNumBody[i]=new CodeNumBody(code,spellNum);
			}
		}
	}

}
