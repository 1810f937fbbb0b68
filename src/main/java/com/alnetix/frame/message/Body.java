package com.alnetix.frame.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;

/**
 * socket 通讯基础协议
 */
public interface Body extends Cloneable, Serializable
{
	/**
	 * 编码
	 */
	public void encode( DataOutputStream dout ) throws Exception;
	
	/**
	 * 解码
	 */
	public void decode( DataInputStream din ) throws Exception;
	
}
