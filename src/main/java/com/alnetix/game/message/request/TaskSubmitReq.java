/*
 * Task submission request with command id 7001. The constructor stores the task server id, and
 * encode writes it after the header as one length-prefixed UTF string.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**提交
 *
 */
public class TaskSubmitReq extends Message{
    String taskServerID;
    public TaskSubmitReq(String taskServerID){
        commandId = 7001;
        this.taskServerID = taskServerID;
    }
    @Override
    public void encode(DataOutputStream dos) throws Exception {
        encodeHeader(dos);
        dos.writeUTF(taskServerID);
    }

    @Override
    public void decode(DataInputStream dis) throws Exception {
    }
}
