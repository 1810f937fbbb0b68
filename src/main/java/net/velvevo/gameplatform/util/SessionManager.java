/*
 * Keeps one process-wide SessionManager holding the session token and the application context, and
 * builds JSON request bodies. buildParams starts from session, gamekey, source and channel, lays
 * the caller's map over them, and passes the result to toJson. gameKey and source are static and
 * read on each build, so they must be set before requests are made. Session reads and writes are
 * synchronized, and the many set, get and build names are aliases.
 */
package net.velvevo.gameplatform.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 当前会话和请求参数。每个请求的正文是一个JSON对象:调用者的参数加上
 * session、gamekey、source、channel(调用者给出的同名参数优先)。
 */
public final class SessionManager {

	public static String gameKey = "";
	public static String source = "";

	private static SessionManager instance;

	private Context context;
	private String session = "";

	private SessionManager() {
	}

	public static synchronized SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	public static synchronized SessionManager getInstance(Context context) {
		SessionManager manager = getInstance();
		if (context != null) {
			// Keeps the application context, not the one passed in, so an Activity is not held; a
			// null context leaves any earlier one in place.
			manager.context = context.getApplicationContext();
		}
		return manager;
	}

	public static SessionManager from(Context context) {
		return getInstance(context);
	}

	public static SessionManager get(Context context) {
		return getInstance(context);
	}

	public synchronized void setSession(String session) {
		// Null becomes an empty string, so buildParams never puts a null session into the body.
		this.session = session == null ? "" : session;
	}

	public void saveSession(String session) {
		setSession(session);
	}

	public void saveUser(String session) {
		setSession(session);
	}

	public void setToken(String session) {
		setSession(session);
	}

	public synchronized String getSession() {
		return session;
	}

	/** 本机WLAN的MAC地址,取不到时为"" */
	public String getWlan() {
		// Until a context arrives through getInstance(Context), this returns an empty string.
		if (context == null) {
			return "";
		}
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		return mac == null ? "" : mac;
	}

	public String getWlanAddress() {
		return getWlan();
	}

	/** 参数转JSON文本 */
	public String toJson(Map params) {
		JSONObject json = new JSONObject();
		try {
			if (params != null) {
				for (Object key : params.keySet()) {
					// Keys become strings through String.valueOf; if a put throws, it is logged
					// and the keys already added are kept.
					json.put(String.valueOf(key), params.get(key));
				}
			}
		} catch (Exception e) {
			Logger2.logError("toJson " + e);
		}
		return json.toString();
	}

	/** 加上会话参数后的请求正文 */
	public String buildParams(Map params) {
		Map<Object, Object> all = new HashMap<Object, Object>();
		all.put("session", getSession());
		all.put("gamekey", gameKey);
		all.put("source", source);
		all.put("channel", VelvevoConfig.authToken);
		if (params != null) {
			// Caller entries go in last and overwrite the four defaults, so passing "session"
			// replaces the stored session in the body.
			all.putAll(params);
		}
		return toJson(all);
	}

	public String buildSignedParams(Map params) {
		return buildParams(params);
	}

	public String sign(Map params) {
		return buildParams(params);
	}
}
