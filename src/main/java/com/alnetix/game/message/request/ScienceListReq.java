/*
 * Personal science-list request with command id 6003. It has no fields, so encode sends only the
 * common header and decode reads nothing.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 科技列表请求-个人
 */
public class ScienceListReq extends Message{
    public ScienceListReq(){
        commandId=6003;
    }

    @Override
    public void encode(DataOutputStream dos) throws Exception {
        encodeHeader(dos);
    }

    @Override
    public void decode(DataInputStream dis) throws Exception {

    }
}
