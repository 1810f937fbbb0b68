/*
 * Decodes one unit type code and its count, read as a UTF string then an int.
 */
package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class FightingUnitInfoListBody implements Body{
	/**兵种编码*/
	private String codeId;
	/**该兵种数量*/
	private int num;
	/**兵种编码的数值形式*/
	public int getCode() {
		// Parses the code as base-10 text, so "12" yields 12; a non-numeric code, or the null code
		// before decode, throws NumberFormatException.
		return Integer.valueOf(codeId);
	}

	public String getFightModelId() {
		return codeId;
	}
	
	/**该兵种数量*/
	public int getNum() {
		return num;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		
	}
	@Override
	public void decode(DataInputStream dis) throws Exception {
		this.codeId = dis.readUTF();
		this.num = dis.readInt();
	}

}
