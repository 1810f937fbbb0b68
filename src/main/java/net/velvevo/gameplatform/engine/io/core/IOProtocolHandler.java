package net.velvevo.gameplatform.engine.io.core;

import net.velvevo.gameplatform.engine.io.IoRequest;

/**
 * 传输协议层，处理IO请求和IO响应。
 */
public interface IOProtocolHandler {

	/**
	 * 协议层接受请求。
	 * 						
	 * @param request IO任务对象
	 * @return IO回应对象
	 */
	IoResponse handleRequest (IoRequest request);
	
	/**
	 * 协议层接受IO的返回结果。
	 * 	
	 * @param response IO层返回的结果对象。
	 */
	int handleResponse (IoResponse response);
}
