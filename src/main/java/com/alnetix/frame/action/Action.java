/*
 * Defines the handler for a server reply: execute receives the reply message and returns a string.
 */
package com.alnetix.frame.action;

import com.alnetix.frame.message.Message;

/**
 * 服务器响应的处理
 */
public interface Action {
    public String execute(Message respMsg) throws Exception;
}
