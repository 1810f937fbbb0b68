/*
 * Holds the one shared server connection and exposes the main activity and current frame tick as
 * statics. connection() first disconnects any earlier link, then opens a new socket with the fixed
 * timeout. It returns true only when the status is CONNECT afterwards, and any exception is
 * printed and yields false. sendMessage does nothing before a connection exists, and it prints
 * send errors instead of throwing.
 */
package com.alnetix.game.app;

import com.alnetix.frame.message.Message;
import com.alnetix.frame.net.IConnection;
import com.alnetix.frame.net.SocketConnection;
import com.alnetix.frame.net.Status;
import com.alnetix.game.main.HunterMain;
import com.alnetix.game.view.FrameView;

/*
 * 此类主要用于全区变量
 * 游戏应用程序当前上下文，所有活动共享的变量
 */
public class AppContext {
	//连接超时设定
	private static final int timeout=10000;
	
	//连接句柄
	private IConnection connection;
	
	private static AppContext instance=null;
	
	private AppContext(){
		
	}
	/**
	 * 获取实例对象
	 * @return
	 */
	public static AppContext getInstance(){
		// Created lazily on the first call, after which every caller shares the same instance.
		if(instance==null){
			instance=new AppContext();
		}
		return instance;
	}
	
	/**得到主context*/
	public static HunterMain getActivity(){
		return HunterMain.instance;
	}
	
	/**得到tick*/
	public static long getTime(){
		return FrameView.mCurrentTickTime;
	}
	
	/**
	 * 连接服务器
	 */
	public boolean connection(String ip,int port){
		boolean res=false;
		try{
			if(connection!=null){//是否已经连接过，如果已经连接过，就把原来的连接断开，并且重新连接
				connection.disconnect();
				connection=null;
			}
			connection=new SocketConnection(ip, port, timeout);//封装socket
			connection.connect();//连接
			if(connection.getStatus()==Status.CONNECT){
				res=true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return res;
	}
	/**
	 * 发送消息
	 */
	public void sendMessage(Message msg){
		try{
			if(connection!=null){
				connection.sendMessage(msg);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
