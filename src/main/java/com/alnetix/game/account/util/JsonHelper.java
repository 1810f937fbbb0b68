/*
 * Holds one shared Gson instance with default settings, which Message.toJson uses.
 */
package com.alnetix.game.account.util;

import com.google.gson.Gson;

public class JsonHelper {

	private static final Gson gson = new Gson();

	public static Gson getGson() {
		return gson;
	}
}
