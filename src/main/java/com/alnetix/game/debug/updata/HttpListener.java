/*
 * Callbacks for one network request: connected, failed, or succeeded with a response reader.
 */
package com.alnetix.game.debug.updata;

import java.io.BufferedReader;

public interface HttpListener {
	/*连接成功*/
	public void callBackConnect();
	/*连接失败*/
	public void callBackError();
	/*网络请求成功*/
	public void callBackSucceed(BufferedReader br);	
}
