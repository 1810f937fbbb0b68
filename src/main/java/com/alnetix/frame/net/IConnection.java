/*
 * Defines a server connection: open and close it, report its Status, and send a Message.
 */
package com.alnetix.frame.net;

import com.alnetix.frame.message.Message;

/**
 * 服务器连接
 */
public interface IConnection
{
	public void connect() throws Exception;

	public void disconnect() throws Exception;

	public Status getStatus();

	public void sendMessage( Message msg );
}
