/*
 * Holds per-request state (status, protocol handler, retry count, response) for a network task and
 * wraps another NetTask whose lifecycle it follows. process looks at the wrapped task first: if it
 * has started, only the base start hook runs; if it has finished, only the base finish hook runs;
 * otherwise full base processing runs. onStart and onFinish run the base hook, then forward to the
 * wrapped task. reset clears status, retry count and handler but keeps the response.
 */
package net.velvevo.gameplatform.engine.io;

import net.velvevo.gameplatform.engine.base.NetTask;
import net.velvevo.gameplatform.engine.io.core.IoResponse;
import net.velvevo.gameplatform.engine.io.core.Protocol;

/**
 * 
 * 客户端网络请求，携带着用于处理请求的协议信息、请求状态信息和请求重试次数信息。
 */
public final class IoRequest extends NetTask {
	
	// { 作为Context的属性信息
	/** 这个任务的状态。 */
	private int status;
	
	/** 处理这个任务的协议。 */
	protected Protocol handler;
	
	/** 这个任务的重试次数。 */
	private int retryCount;
	
	/** 这个任务的实际响应类。 */
	protected IoResponse response;

	// } 作为Context的属性信息
	
	private NetTask task;
	
	/**
	 * 构造函数。
	 * @param param 关联的任务
	 */
	public IoRequest(NetTask param) {
		// The same task is handed to the base class and kept here; it may be null, since every use
		// checks for that.
		super(param);
		task = param;
	}
	
	@Override
	public final void reset() {
		status = 0;
		retryCount = 0;
		handler = null;
		super.reset();
	}
	
	/**
	 * 设置context的status。
	 */
	public final void setStatus(int param) {
		status = param;
	}
	
	/**
	 * 设置context的handler。
	 */
	public final void setHandler(Protocol param) {
		handler = param;
	}
	
	/**
	 * 设置context的response。
	 */
	public final void setResponse(IoResponse param) {
		response = param;
	}
	
	/**
	 * 设置context的retry count。
	 */
	public final void setRetryCount(int param) {
		retryCount = param;
	}
	
	/**
	 * 根据关联任务的状态决定执行方式。
	 */
	@Override
	public final void process () {
		if(task != null) {
			if(task.isStarted()) {
				// Calls the base hook directly instead of this.onStart, so the wrapped task is not
				// started a second time.
				super.onStart();
				return;
			} else if (task.isFinished()) {
				super.onFinish();
				return;
			}
		} 
		
		super.process();	
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		if(task != null) {
			task.onStart();
		}
	}
	
	@Override
	public final void onFinish() {
		super.onFinish();
		if(task != null) {
			task.onFinish();
		}
	}

	/**
	 * 获得context的handler。
	 */
	public final Protocol getHandler() {

		return handler;
	}

	/**
	 * 获得context的status。
	 */
	public final int getStatus() {

		return status;
	}

	/**
	 * 获得context的重试次数。
	 */
	public final int getRetryCount() {
		
		return retryCount;
	}

	/**
	 * 获得context的response。
	 */
	public final IoResponse getResponse() {
		return response;
	}

}
