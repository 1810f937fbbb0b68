/*
 * Carries a single science template id in both directions as one UTF string, so encode followed by
 * decode on the same bytes restores the value.
 */
package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class ScienceListBody  implements Body{

    /** 科技模板ID*/
    private String scienceModelId = "";
    public String getScienceModelId() {
        return scienceModelId;
    }
    public void setScienceModelId(String scienceModelId) {
        this.scienceModelId = scienceModelId;
    }

    @Override
    public void encode(DataOutputStream dos) throws Exception {
        dos.writeUTF(scienceModelId);
    }
    @Override
    public void decode(DataInputStream dis) throws Exception {
        scienceModelId = dis.readUTF();
    }
}
