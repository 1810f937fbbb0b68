/*
 * Carries a login outcome: an int result plus server and session details as Strings, all set and
 * read through plain accessors.
 */
package com.velvevo.gameplatform.statistic.bean;

import java.io.Serializable;

/**
 * Serializable with a fixed serialVersionUID of 1L. Serialized instances stay loadable only while
 * that value is kept, and changing it makes earlier serialized forms fail to deserialize.
 */
public class LoginResult implements Serializable {

    private static final long   serialVersionUID = 1L;
    /**
     * result is a primitive, so it reads as 0 until setResult is called, while each String field
     * reads as null.
     */
    private int                 result;
    private String              serverId;
    private String              serverName;
    private String              serverNo;
    private String              serverUrl;
    private String              sessionId;
    private String              userId;

    public int getResult() {
        return result;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerNo() {
        return serverNo;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerNo(String serverNo) {
        this.serverNo = serverNo;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
