/*
 * Single callback through which TaskManager reports each finished NetTask.
 */
package net.velvevo.gameplatform.engine.base;

/**
 * 网络任务的回调。任务结束(成功、失败或取消)时在工作线程上调用一次,
 * type为1,state为HTTP响应码(连接失败时为-1)。
 */
public interface IEventHandler {

	void handleTask(int type, NetTask task, int state);
}
