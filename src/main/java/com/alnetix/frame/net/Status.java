/*
 * Lists the two states that IConnection.getStatus can report.
 */
package com.alnetix.frame.net;

/**
 * 连接状态
 */
public enum Status
{
	CONNECT, DISCONNECT
}
