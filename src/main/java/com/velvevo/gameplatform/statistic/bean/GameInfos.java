/*
 * Groups four String values, channel, gameKey, source and version, behind plain getters and
 * setters with no checks or defaults.
 */
package com.velvevo.gameplatform.statistic.bean;

public class GameInfos {
	/**
	 * Every field starts null, and each setter stores its argument as given, including null or
	 * empty text.
	 */
	private String channel;
	private String gameKey;
	private String source;
	private String version;

	public String getChannel() {
		return channel;
	}

	public String getGameKey() {
		return gameKey;
	}

	public String getSource() {
		return source;
	}

	public String getVersion() {
		return version;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setGameKey(String gameKey) {
		this.gameKey = gameKey;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
