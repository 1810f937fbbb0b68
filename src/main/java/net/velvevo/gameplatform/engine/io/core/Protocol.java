/*
 * Abstract base for transport protocols: subclasses start themselves, say whether they accept a
 * request, prepare and clean up per request, and turn requests into responses; the state field can
 * only ever be set to STATE_NORMAL.
 */
package net.velvevo.gameplatform.engine.io.core;

import net.velvevo.gameplatform.engine.io.IoRequest;

public abstract class Protocol implements IOProtocolHandler {

	public static final int STATE_NORMAL = 2;

	private int state;

	public abstract void prepare(IoRequest context);

	public abstract void cleanup(IoRequest context);

	public abstract IoResponse handleRequest(IoRequest context);

	public abstract int handleResponse(IoResponse context);

	public abstract boolean accepts(IoRequest context);
	
	public abstract boolean start();
	
	// 参数被忽略，总是设置为STATE_NORMAL
	public final void setState(int param) {
		state = STATE_NORMAL;
	}

	public final int getState() {
		return state;
	}
	
}
