/*
 * Role-logout request with command id 1004 whose encoded form is only the common header, with no
 * body fields.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RoleLogoutReq extends Message {
	public RoleLogoutReq() {
		commandId = 1004;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {

	}
}
