/*
 * Decodes one researched science entry: a numeric id sent as text, a template id and a research
 * time.
 */
package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class ScienceInfoListBody implements Body {

    /** 科技ID*/
    private int scienceID;
    /** 科技模板ID*/
    private String scienceModelID;
    /** 研究时间*/
    private int upgradeCDTime;

    public int getScienceID() {
        return scienceID;
    }

    public String getScienceModelID() {
        return scienceModelID;
    }

    public int getUpgradeCDTime() {
        return upgradeCDTime;
    }

    @Override
    public void encode(DataOutputStream dos) throws Exception {

    }

    @Override
    public void decode(DataInputStream dis) throws Exception {
        // The id arrives as a UTF string and is parsed to int, so "305" becomes 305. Non-numeric
        // text makes decode throw NumberFormatException before the later fields are read.
        scienceID = Integer.valueOf(dis.readUTF());
        scienceModelID = dis.readUTF();
        upgradeCDTime = dis.readInt();
    }
}
