/*
 * Path node linked to its parent. It carries a step count from the root and a cost so far, summed
 * from ToolGame.getPointDis between each node and its parent. A nodeNum of -1 marks a close node,
 * and release clears the whole parent chain.
 */
package com.alnetix.game.module.game.astar;

import com.alnetix.frame.tool.ToolGame;

/**
 * 路径节点
 */
public class NodeInfo {

	public int x;
	public int y;

	public NodeInfo fatherNode = null;
	public double dis = 0;


	public short nodeNum = 0;


	public NodeInfo(int x, int y, NodeInfo lastNode) {
		this.x = x;
		this.y = y;
		if (lastNode != null) {
			fatherNode = lastNode;
			dis = lastNode.dis + getDis(lastNode.x, lastNode.y);
			nodeNum = (short) (lastNode.nodeNum + 1);
		}
	}

	public NodeInfo(int x, int y, NodeInfo lastNode, boolean isClose) {
		this(x, y, lastNode);
		if (isClose) {
			nodeNum = -1;
		}
	}

	public boolean isClose() {
		return nodeNum == -1;
	}

	public void release() {
		if (fatherNode != null) {
			fatherNode.release();
			fatherNode = null;
		}
	}

	public double getDisAll(int endx, int endy) {
		return getDis(endx, endy) + dis;
	}

	/** 获得距离 */
	public double getDis(int endx, int endy) {
		return ToolGame.getInstance().getPointDis(y, x,
				endy, endx);
	}

}
