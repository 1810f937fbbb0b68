/*
 * Builds the register request with command id 1101 and serializes it. A 4-byte length comes first,
 * then the shared header, then eight strings written with writeUTF.
 */
package com.alnetix.game.view.viewtest;

import com.alnetix.frame.message.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 注册请求
 */
public class RegisterMsgRequest extends Message{
	String userName;
	String passWord;
	String passAgain;
	String phone;
	String ua;
	String version;
	String productId;
	String channelId;
	/*长度*/
	public int length;

	public RegisterMsgRequest(String _userName, String _passWord, String _passAgain, String _phone,
			String _Ua,String _version,String _productId,String _channelId) {
		/*命令号*/
		commandId=1101;

		userName=_userName;
		passWord=_passWord;
		passAgain=_passAgain;
		phone=_phone;
		ua=_Ua;
		version=_version;
		productId=_productId;
		channelId=_channelId;
	}
	/**
	 * The header and the eight fields must be written in the same order as in createLength.
	 * Otherwise the length prefix would not match the bytes that follow it.
	 */
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		/*自动计算长度*/
		createLength();
		dos.writeInt(length);
		
		/*编码包头*/
		encodeHeader(dos);

		dos.writeUTF(userName);
		dos.writeUTF(passWord);
		dos.writeUTF(passAgain);
		dos.writeUTF(phone);
		dos.writeUTF(ua);
		dos.writeUTF(version);
		dos.writeUTF(productId);
		dos.writeUTF(channelId);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {

	}

	/*自动计算长度*/
	public void createLength(){
		try{
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			DataOutputStream dos=new DataOutputStream(baos);

			encodeHeader(dos);

			dos.writeUTF(userName);
			dos.writeUTF(passWord);
			dos.writeUTF(passAgain);
			dos.writeUTF(phone);
			dos.writeUTF(ua);
			dos.writeUTF(version);
			dos.writeUTF(productId);
			dos.writeUTF(channelId);

			length=baos.toByteArray().length;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
