/*
 * Command 7200 request that holds one state byte from the constructor. Encode adds it after the
 * header, giving a one-byte body, and decode reads nothing back.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 驱除收益加成
 *
 */
public class SweepGainsDriverReq extends Message{
    byte state;
    public SweepGainsDriverReq(byte state){
        commandId = 7200;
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
