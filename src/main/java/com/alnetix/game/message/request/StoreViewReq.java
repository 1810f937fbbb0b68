/*
 * Store-browse request with command id 8003 that carries no fields, so its encoded form is only
 * the common header.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**商城浏览查看
 * 
 */
public class StoreViewReq extends Message{
	public StoreViewReq(){
		commandId = 8003;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		
	}

}
