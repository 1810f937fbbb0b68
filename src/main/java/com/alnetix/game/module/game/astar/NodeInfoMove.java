package com.alnetix.game.module.game.astar;

/**
 * 移动节点：终点与朝向
 */
public class NodeInfoMove {

	public int x;
	public int y;
	private byte face;

	public NodeInfoMove(int x, int y, byte face) {
		this.x = x;
		this.y = y;
		this.face = face;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public byte getFace() {
		return face;
	}
}
