/*
 * Carries a request's target, method, callback and payload, plus a small lifecycle: process moves
 * a new task to started, onFinish moves it to finished, and reset returns it to new with both
 * flags cleared. State, flags and data are read and written under the task's lock, so the worker
 * thread and the UI thread see each other's writes. getTag and getParameter, getData, getResult
 * and getBody, and the four data setters are aliases of one another.
 */
package net.velvevo.gameplatform.engine.base;

/**
 * 一个网络请求。data先是请求正文,任务结束后换成响应:byte[],图片为Bitmap,失败时为null。
 */
public class NetTask {

	private static final int NEW = 0;
	private static final int STARTED = 1;
	private static final int FINISHED = 2;

	private Object key;
	private String url;
	private String method;
	private Object tag;
	private IEventHandler handler;
	private Object data;

	/**
	 * Always one of the three constants above; only process, onStart, onFinish and reset change
	 * it.
	 */
	private int state = NEW;
	private boolean cancelled;
	private boolean failed;

	/**
	 * @param method "GET",否则为POST
	 * @param tag 回调时由getTag/getParameter取回
	 */
	public NetTask(Object key, String url, String method, Object tag, IEventHandler handler) {
		this.key = key;
		this.url = url;
		this.method = method;
		this.tag = tag;
		this.handler = handler;
	}

	public NetTask(NetTask task) {
		this(task.key, task.url, task.method, task.tag, task.handler);
		// Copies the key, url, method, tag, handler and data reference, but not state or flags, so
		// the copy starts as a new task.
		data = task.data;
	}

	/** 没有key时为url */
	public final Object getKey() {
		return key != null ? key : url;
	}

	public final String getUrl() {
		return url;
	}

	public final String getMethod() {
		return method;
	}

	public final Object getTag() {
		return tag;
	}

	public final Object getParameter() {
		return tag;
	}

	public final IEventHandler getEventHandler() {
		return handler;
	}

	public final synchronized void setData(Object data) {
		this.data = data;
	}

	public final void setPostData(byte[] data) {
		setData(data);
	}

	public final void setBody(byte[] data) {
		setData(data);
	}

	public final void setRequestBody(byte[] data) {
		setData(data);
	}

	public final synchronized Object getData() {
		return data;
	}

	public final Object getResult() {
		return getData();
	}

	public final Object getBody() {
		return getData();
	}

	public final synchronized boolean isCancelled() {
		return cancelled;
	}

	public final synchronized void setFailed(boolean failed) {
		this.failed = failed;
	}

	public final synchronized boolean isFailed() {
		return failed;
	}

	public final boolean hasError() {
		return isFailed();
	}

	public final synchronized boolean isStarted() {
		return state == STARTED;
	}

	public final synchronized boolean isFinished() {
		return state == FINISHED;
	}

	public synchronized void reset() {
		state = NEW;
		cancelled = false;
		failed = false;
	}

	/** 开始一个新任务 */
	public synchronized void process() {
		// Only a task in state NEW starts; a started or finished task is left as it is until
		// reset.
		if (state == NEW) {
			onStart();
		}
	}

	public synchronized void onStart() {
		state = STARTED;
	}

	public synchronized void onFinish() {
		state = FINISHED;
	}
}
