package net.velvevo.gameplatform.engine.io.core;

import net.velvevo.gameplatform.engine.io.HttpProtocol;
import net.velvevo.gameplatform.util.DebugLog;

public final class ProtocolFactory {
	
	private static final Object lock = new Object();
	
	public static Protocol getProtocol(String uri) {

		if (uri == null) {
			return null;
		}
		
		// Double-checked locking on volatile fields; because a failed start or an exception leaves
		// httpProtocol null, creation is tried again on later calls.
		if (!initialized || isHttpMissing()) {
			synchronized (lock) {
				if (!initialized || isHttpMissing()) {
					try {
						Protocol created = new HttpProtocol();
						
						if (created.start()) {
							httpProtocol = created;
						}
					} catch (Exception ex) {
						httpProtocol = null;
						if (DebugLog.enabled) {
							DebugLog.error("IOProtocolFactory", "Failed to init HttpProtocol", ex);
						}
					}
					initialized = true;
				}
			}
		}

		Protocol result = null;
		String lowUri = uri.toLowerCase();
		if (lowUri.startsWith("http://")) {
			result = httpProtocol;
		} 
		else if (lowUri.startsWith("res://")) {
			result = resProtocol;
		} else {
			result = null;
		}
		return result;
	}

	private ProtocolFactory() {}

	private static volatile boolean initialized = false;

	private static volatile Protocol httpProtocol = null;

	private static Protocol resProtocol = null;

	private static boolean isHttpMissing() {
		return httpProtocol == null;
	}
}
