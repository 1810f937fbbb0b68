/*
 * List request with command id 4009 for one build id, which is passed to the constructor and
 * written after the header as a length-prefixed UTF string.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**兵营精灵列表
 */
public class SpellListReq extends Message {
    private String buildID;
    public SpellListReq(String buildID){
        commandId=4009;
        this.buildID=buildID;
    }

    @Override
    public void encode(DataOutputStream dos) throws Exception {
        encodeHeader(dos);
        dos.writeUTF(buildID);
    }

    @Override
    public void decode(DataInputStream dis) throws Exception {

    }
}
