/*
 * Builds a command 2002 request from a map id given to the constructor; encode writes the header
 * followed by that id as one UTF string.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class ScenePVEEnterReq extends Message {
	private String mapId;

	public ScenePVEEnterReq(String mapId) {
		commandId = 2002;
		this.mapId = mapId;
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeUTF(mapId);
	}
}
