/*
 * Command 7300 request that carries one state byte set by the constructor. Encode writes the
 * header and then that byte, so the body is always one byte long.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 验证奖励
 *
 */
public class SendMsgReq extends Message{
    byte state;
    public SendMsgReq(byte state){
        commandId = 7300;
        this.state = state;
    }
    @Override
    public void encode(DataOutputStream dos) throws Exception {
        encodeHeader(dos);
        dos.writeByte(state);
    }

    @Override
    public void decode(DataInputStream dis) throws Exception {
    }
}
