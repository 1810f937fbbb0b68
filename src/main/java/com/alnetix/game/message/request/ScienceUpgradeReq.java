/*
 * Personal science-upgrade request with command id 6001 that takes three string ids in its
 * constructor and encodes them after the header in the same order: model id, build id, then limit
 * build id.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 升级科技请求-个人
 */
public class ScienceUpgradeReq extends Message{
    private String scienceModelID;
    private String buildID;
    private String limitBuildID;

    public ScienceUpgradeReq(String scienceModelID,String buildID,String limitBuildID){
        commandId=6001;
        this.scienceModelID=scienceModelID;
        this.buildID=buildID;
        this.limitBuildID=limitBuildID;
    }

    @Override
    public void encode(DataOutputStream dos) throws Exception {
        encodeHeader(dos);
        // Each id becomes a 2-byte length plus its modified UTF-8 bytes, and writeUTF throws if an
        // id is longer than 65535 encoded bytes.
        dos.writeUTF(scienceModelID);
        dos.writeUTF(buildID);
        dos.writeUTF(limitBuildID);
    }

    @Override
    public void decode(DataInputStream dis) throws Exception {

    }
}
