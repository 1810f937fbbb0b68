/*
 * Pairs a server entry with a flag marking it as new, both set by the constructor.
 */
package com.alnetix.game.module.user.body;

import com.alnetix.game.account.message.response.loop.ServerRespLoop;

public class ServerBody {
    //是否为新服务器
    public boolean isNew;
    //此服务器的信息
    public ServerRespLoop server;
    public ServerBody(ServerRespLoop ser,boolean isNew){
        this.server=ser;
        this.isNew=isNew;
    }
}
