/*
 * Guide request with command id 7004 whose only payload is the id passed to the constructor,
 * written after the header as one UTF string.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**引导
 *
 */
public class TaskGuideReq extends Message{
    private String id;
    public TaskGuideReq(String id){
        commandId=7004;
        this.id=id;
    }
    @Override
    public void encode(DataOutputStream dos) throws Exception {
        encodeHeader(dos);
        dos.writeUTF(id);
    }

    @Override
    public void decode(DataInputStream dis) throws Exception {

    }
}
