/*
 * Science-upgrade-finished request with command id 6002. The constructor sets a control-type byte
 * and a science id, and encode writes them after the header as one byte followed by a UTF string.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 升级科技完成
 */
public class ScienceUpgradeFinishedReq extends Message{
    private byte controlType;
    private String scienceID;
    public ScienceUpgradeFinishedReq(byte controlType,String scienceID){
        commandId=6002;
        this.controlType=controlType;
        this.scienceID=scienceID;
    }

    @Override
    public void encode(DataOutputStream dos) throws Exception {
        encodeHeader(dos);
        dos.writeByte(controlType);
        dos.writeUTF(scienceID);
    }

    @Override
    public void decode(DataInputStream dis) throws Exception {

    }
}
