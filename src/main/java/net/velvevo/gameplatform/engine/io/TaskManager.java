/*
 * Process-wide runner that queues NetTasks on a pool of three daemon threads. Each task is wrapped
 * in an IoRequest, matched to a Protocol by URL, and run through prepare, handleRequest,
 * handleResponse and cleanup in that order. Its failure flag and data are then copied back to the
 * task before the task's handler is called on the same worker thread.
 */
package net.velvevo.gameplatform.engine.io;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.velvevo.gameplatform.engine.base.IEventHandler;
import net.velvevo.gameplatform.engine.base.NetTask;
import net.velvevo.gameplatform.engine.io.core.IoResponse;
import net.velvevo.gameplatform.engine.io.core.Protocol;
import net.velvevo.gameplatform.engine.io.core.ProtocolFactory;

/**
 * 在后台线程执行网络任务,结束后在同一线程调用任务的IEventHandler:handleTask(1, task, 响应码)。
 */
public final class TaskManager {

	private static TaskManager instance;

	private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "TaskManager");
			// Daemon threads do not keep the process alive.
			t.setDaemon(true);
			return t;
		}
	});

	private TaskManager() {
	}

	public static synchronized TaskManager getInstance() {
		if (instance == null) {
			instance = new TaskManager();
		}
		return instance;
	}

	public boolean addTask(final NetTask task) {
		// A null task gets false; true only means the task was queued, not that it ran.
		if (task == null) {
			return false;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				execute(task);
			}
		});
		return true;
	}

	private void execute(NetTask task) {
		IoRequest request = new IoRequest(task);
		request.process();
		Protocol protocol = ProtocolFactory.getProtocol(task.getUrl());
		// Stays -1 when no protocol accepts the URL, and the request is marked failed in that
		// case.
		int state = -1;
		if (protocol != null && protocol.accepts(request)) {
			protocol.prepare(request);
			IoResponse response = protocol.handleRequest(request);
			request.setResponse(response);
			state = protocol.handleResponse(response);
			protocol.cleanup(request);
		} else {
			request.setFailed(true);
		}
		task.setFailed(request.isFailed());
		// A failed task gets null data, even if the request holds partial data.
		task.setData(request.isFailed() ? null : request.getData());
		// The request is marked finished before the handler runs.
		request.onFinish();
		IEventHandler handler = task.getEventHandler();
		if (handler != null) {
			handler.handleTask(1, task, state);
		}
	}
}
