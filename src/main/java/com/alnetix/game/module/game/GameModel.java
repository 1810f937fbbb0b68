package com.alnetix.game.module.game;

import com.alnetix.game.message.response.SceneEnterResp;

/**
 * Holds the last city enter reply (62001) until the city is built from it.
 */
public class GameModel {
	private static GameModel instance = null;
	private SceneEnterResp sceneEnterResp;

	private GameModel() {
	}

	public static GameModel getInstance() {
		if (instance == null) {
			instance = new GameModel();
		}
		return instance;
	}

	public SceneEnterResp getSceneEnterResp() {
		return sceneEnterResp;
	}

	public void setSceneEnterResp(SceneEnterResp sceneEnterResp) {
		this.sceneEnterResp = sceneEnterResp;
	}
}
