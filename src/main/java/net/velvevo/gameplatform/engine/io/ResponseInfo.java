/*
 * Immutable holder of the Content-Type value passed in, null included.
 */
package net.velvevo.gameplatform.engine.io;

/**
 * HTTP响应头中用到的信息。
 */
public final class ResponseInfo {

	private final String contentType;

	public ResponseInfo(String contentType) {
		this.contentType = contentType;
	}

	public String getContentType() {
		return contentType;
	}
}
