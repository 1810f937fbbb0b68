package com.alnetix.game.account.message;

import com.alnetix.game.account.util.JsonHelper;

/**
 * Base of the account service messages; Gson writes the fields under their own names.
 */
public abstract class Message {

	public String toJson() {
		return JsonHelper.getGson().toJson(this);
	}
}
