/*
 * Command 7003 request that sends only the common header: encode adds no body after the header,
 * and decode reads nothing.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**在线驱除
 *
 */
public class TaskOnlineDriverReq extends Message{
    public TaskOnlineDriverReq(){
        commandId=7003;
    }
    @Override
    public void encode(DataOutputStream dos) throws Exception {
        encodeHeader(dos);
    }

    @Override
    public void decode(DataInputStream dis) throws Exception {

    }
}
