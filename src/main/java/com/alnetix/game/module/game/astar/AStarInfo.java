/*
 * Grid search over byte maps whose tiles are 48 by 36 pixels, with both searches sharing one open
 * list held in static state. searchPath turns pixel points into tiles. searchTilePathNode then
 * runs a best-first search on a copy of the map, ordering nodes by cost so far plus distance to
 * the goal and treating value 1 as blocked. getCityMoveNode instead walks the caller's map in
 * random order until a node lies stepNum steps from the start. changeLine turns the parent links
 * into a string of "x,y,face#" pixel entries, and the release helpers clear those links
 * afterwards.
 */
package com.alnetix.game.module.game.astar;

import com.alnetix.frame.tool.ToolGame;

import java.util.Vector;

/**
 * 寻路搜索
 */
public class AStarInfo {
	private static AStarInfo instance = null;

	public static AStarInfo getInstance() {
		if (instance == null) {
			instance = new AStarInfo();
		}
		return instance;
	}

	/**
	 * Eight neighbour offsets (dx, dy), filled in by the constructor; index i is exactly the face
	 * getFace returns for a step by that offset, e.g. (1, 0) at index 6 gives face 6.
	 */
	private static byte[][] pos = null;
	/** 判断是否移动的位置标记 */
	private static final int closeData = 1;
	private static final int closeRemoveData = -1;

	private static Vector<String> changePathList = null;
	/**
	 * Open list of the current search; static, so every instance shares it, and each search
	 * replaces it.
	 */
	private static Vector<NodeInfo> currentNodeList = null;
	private Vector<NodeInfo> tempNodeList = null;

	/**
	 * Pixel offset of the start point inside its tile, set by searchPath and added to every output
	 * point so the path keeps that offset.
	 */
	int offx = 0;
	int offy = 0;
	int tileW = 48;
	int tileH = 36;
	
	/**
	 * Separators of the path string: "#" ends each point, "," splits x, y and face.
	 */
	public static final String splitString[] = new String[] { "#", "," };

	public AStarInfo() {

		// 周围8个格子，寻路排序
		pos = new byte[8][2];
		pos[0][0] = 0;
		pos[0][1] = 1;

		pos[1][0] = -1;
		pos[1][1] = 1;

		pos[2][0] = -1;
		pos[2][1] = 0;

		pos[3][0] = -1;
		pos[3][1] = -1;

		pos[4][0] = 0;
		pos[4][1] = -1;

		pos[5][0] = 1;
		pos[5][1] = -1;

		pos[6][0] = 1;
		pos[6][1] = 0;

		pos[7][0] = 1;
		pos[7][1] = 1;
	}

	/**
	 * 城内寻路
	 * 
	 * @param data
	 * @param startTileX
	 * @param startTileY
	 * @param stepNum
	 * @return
	 */
	public String getCityMovePath(byte[][] data, int startTileX, int startTileY,
			int stepNum) {
		// Returns null when no node reaches stepNum; after converting, it clears all parent links
		// and empties both lists.
		NodeInfo node = getCityMoveNode(data, startTileX, startTileY, stepNum);
		String resolu = changeLine(node);
		releaseNodeInfo(node);
		releaseVector(tempNodeList);
		releaseVector(currentNodeList);
		return resolu;
	}

	/**
	 * 城内寻路
	 * 
	 * @param data
	 * @param startTileX
	 * @param startTileY
	 * @param stepNum
	 * @return
	 */
	public NodeInfo getCityMoveNode(byte[][] data, int startTileX, int startTileY,
			int stepNum) {
		NodeInfo node = null;
		NodeInfo resolu = null;
		if (tempNodeList == null) {
			tempNodeList = new Vector<NodeInfo>();
		}
		// The caller's array is modified in place: the start tile becomes 1 and each neighbour
		// examined becomes -1.
		data[startTileY][startTileX] = closeData;
		currentNodeList = new Vector<NodeInfo>();
		currentNodeList.addElement(new NodeInfo(startTileX, startTileY, null));
		while (currentNodeList.size() > 0) {
			node = currentNodeList.elementAt(0);
			currentNodeList.removeElement(node);
			// The first dequeued node whose step count reaches stepNum wins; with stepNum 0 that
			// is the start itself, and close nodes, at -1, never match a stepNum of 0 or more.
			if (node.nodeNum >= stepNum) {
				resolu = node;
				break;
			}
			tempNodeList.removeAllElements();
			for (byte i = 0; i < pos.length; i++) {
				int w = node.x + pos[i][0];
				int h = node.y + pos[i][1];
				if (w < 0 || h < 0 || w >= data[0].length || h >= data.length) {
					continue;
				}
				if (data[h][w] == -1) {
					// 已处理过的格子
					continue;
				} else if (data[h][w] == closeData) {
					// A tile holding 1 becomes a close node with no parent and nodeNum -1, which
					// breaks the step count there.
					tempNodeList.addElement(new NodeInfo(w, h, null, true));
				} else {
					// Neighbours of a close node start a fresh chain at nodeNum 0 instead of
					// linking through it.
					if (node.isClose()) {
						tempNodeList.addElement(new NodeInfo(w, h, null));
					} else {
						tempNodeList.addElement(new NodeInfo(w, h, node));
					}
				}
				data[h][w] = -1;
			}
			while (tempNodeList.size() > 0) {
				// Neighbours are drained in random order. Open ones are pushed to the front, so
				// the walk goes deep along one branch. Close ones go to the back and are taken
				// only when no open node is queued.
				node = tempNodeList.elementAt(ToolGame
						.getInstance().getRandomNum(0, tempNodeList.size()));
				tempNodeList.removeElement(node);
				if (node.isClose()) {
					currentNodeList.addElement(node);
				} else {
					currentNodeList.insertElementAt(node, 0);
				}
			}
		}
		return resolu;
	}

	/**
	 * 开始寻路
	 * 
	 * @param mapData
	 *            地图数据
	 * @param startX
	 *            开始寻路坐标X
	 * @param startY
	 *            开始寻路坐标Y
	 * @param endX
	 *            目标坐标X
	 * @param endY
	 *            目标坐标Y
	 * @param listener
	 *            事件接口
	 * @param numMax
	 *            最大寻路格子（-1无限寻路）
	 * @return
	 */
	public String searchPath(byte[][] mapData, int startX, int startY, int endX,
			int endY, AStarListener listener, int numMax) {
		// Example: startX=100, startY=80 gives tile (2, 2) and offset (4, 8); a path node at tile
		// (5, 3) is then written as pixel (244, 116).
		offx = startX % tileW;
		offy = startY % tileH;
		int startTileX = startX / tileW;
		int startTileY = startY / tileH;
		int endTileX = endX / tileW;
		int endTileY = endY / tileH;
		String path = null;
		// No trailing "#" here, unlike searched paths.
		if (startTileX == endTileX && startTileY == endTileY) {
			// 直接移动
			path = endX + splitString[1] + endY + splitString[1]
					+ getFace(startX, startY, endX, endY);
		} else {
			// 寻路后移动
			path = searchTilePathString(mapData, startTileX, startTileY,
					endTileX, endTileY, listener, numMax);
		}
		return path;
	}

	/**
	 * 开始寻路,以不同瓦片形式寻路
	 * 
	 * @param mapData
	 *            地图数据
	 * @param startTileX
	 *            瓦片开始寻路坐标X
	 * @param startTileY
	 *            瓦片开始寻路坐标Y
	 * @param endTileX
	 *            瓦片目标坐标X
	 * @param endTileY
	 *            瓦片目标坐标Y
	 * @param listener
	 *            事件接口
	 * @param numMax
	 *            最大寻路格子（-1无限寻路）
	 * @return
	 */
	public String searchTilePathString(byte[][] mapData, int startTileX,
			int startTileY, int endTileX, int endTileY,
			AStarListener listener, int numMax) {
		NodeInfo node = searchTilePathNode(mapData, startTileX, startTileY,
				endTileX, endTileY, listener, numMax);
		String resolu = changeLine(node);
		releaseNodeInfo(node);
		releaseVector(currentNodeList);
		return resolu;
	}

	/**
	 * 开始寻路,以不同瓦片形式寻路
	 * 
	 * @param mapData
	 *            地图数据
	 * @param startTileX
	 *            瓦片开始寻路坐标X
	 * @param startTileY
	 *            瓦片开始寻路坐标Y
	 * @param endTileX
	 *            瓦片目标坐标X
	 * @param endTileY
	 *            瓦片目标坐标Y
	 * @param listener
	 *            事件接口
	 * @param numMax
	 *            最大寻路格子（-1无限寻路）
	 * @return
	 */
	public NodeInfo searchTilePathNode(byte[][] mapData, int startTileX,
			int startTileY, int endTileX, int endTileY,
			AStarListener listener, int numMax) {
		if (startTileX == endTileX && startTileY == endTileY) {// 如果开始格子，和目标格子相同，直接为空
			return null;
		}
		// The search writes only into this copy, so the caller's map is left unchanged.
		byte[][] data = new byte[mapData.length][mapData[0].length];
		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < data[i].length; j++) {
				data[i][j] = mapData[i][j];
			}
		}
		currentNodeList = new Vector<NodeInfo>();
		NodeInfo node = null;
		currentNodeList.addElement(new NodeInfo(startTileX, startTileY, null));
		// Visited tiles are set to 1, the blocked value, so each tile is queued at most once; only
		// the goal tile may be queued again.
		data[startTileY][startTileX] = closeData;
		boolean isFind = false;
		while (!isFind && currentNodeList.size() > 0) {
			node = currentNodeList.elementAt(0);
			currentNodeList.removeElement(node);
			// With numMax other than -1, a node already numMax steps out is dropped unexpanded, so
			// a goal farther away yields null.
			if (numMax != -1 && node.nodeNum >= numMax) {
				continue;
			}
			isFind = checkIsDest(node, endTileX, endTileY);
			// The listener gets the node's pixel position (tile times tile size plus the start
			// offset) and can end the search at a node other than the goal.
			if (listener != null && !isFind) {
				isFind = listener.checkNodeEvent(node.x * tileW
						+ offx, node.y * tileH + offy);
			}
			if (isFind) {
				return node;
			}
			for (byte i = 0; i < 8; i++) {
				int w = node.x + pos[i][0];
				int h = node.y + pos[i][1];
				boolean isAdd = true;
				if (w < 0 || h < 0 || w >= data[0].length
						|| h >= data.length) {
					isAdd = false;
				}
				if (isAdd) {
					addOpenList(data, node, w, h, endTileX, endTileY);
				}
			}
		}
		releaseNodeInfo(node);
		releaseVector(currentNodeList);
		return null;
	}

	/**
	 * 判断是否是阻挡
	 * 
	 * @param tileValue
	 * @return
	 */
	private boolean isBlock(int tileValue) {
		return tileValue == 1;
	}

	/**
	 * 判断是否到达目标格子
	 * 
	 * @param node
	 * @param endX
	 * @param endY
	 * @return
	 */
	private boolean checkIsDest(NodeInfo node, int endX, int endY) {
		return (node.x == endX && node.y == endY);
	}

	/**
	 * 获取到终点的点列表
	 * 
	 * @param node
	 */
	private String changeLine(NodeInfo node) {
		// Walks parent links back from the last node, skipping the parentless start, then reverses
		// them; a two-step path reads "x1,y1,f1#x2,y2,f2#", nearest step first.
		if (node != null) {
			changePathList = new Vector<String>();
			NodeInfo temp = node;
			while (temp != null && temp.fatherNode != null) {
				// face 需要和父节点比较
				byte face = getFace(temp, temp.fatherNode);
				changePathList.addElement(temp.x * tileW + offx
						+ splitString[1] + (temp.y * tileH + offy)
						+ splitString[1] + face);
				temp = temp.fatherNode;
			}
			// Released only after every point is recorded, since release clears the parent chain.
			releaseNodeInfo(node);
			int size = changePathList.size();
			StringBuffer path = new StringBuffer();
			for (int i = 0; i < size; i++) {
				path.append(changePathList.elementAt(size - 1 - i)
						+ splitString[0]);
			}
			changePathList.removeAllElements();
			changePathList = null;
			return path.toString();
		}
		return null;
	}

	/**
	 * 获取NODE朝向
	 * 
	 * @param temp
	 * @param fatherNode
	 * @return
	 */
	public static byte getFace(NodeInfo temp, NodeInfo fatherNode) {
		// Direction from fatherNode to temp: 0 is +y, 4 is -y, 6 is +x, 2 is -x; 7, 5, 1, 3 are
		// +x+y, +x-y, -x+y, -x-y; equal points give 0.
		byte face = 0;
		if (temp.x == fatherNode.x) {
			if (temp.y > fatherNode.y) {
				face = 0;
			} else if (temp.y < fatherNode.y) {
				face = 4;
			}
		} else if (temp.y == fatherNode.y) {
			if (temp.x > fatherNode.x) {
				face = 6;
			} else if (temp.x < fatherNode.x) {
				face = 2;
			}
		} else {
			if (temp.x > fatherNode.x) {
				if (temp.y > fatherNode.y) {
					face = 7;
				} else {
					face = 5;
				}
			} else {
				if (temp.y > fatherNode.y) {
					face = 1;
				} else {
					face = 3;
				}
			}
		}
		return face;
	}

	/**
	 * 获取两点face
	 * 
	 * @param startX
	 * @param startY
	 * @param endX
	 * @param endY
	 * @return
	 */
	public byte getFace(int startX, int startY, int endX, int endY) {
		byte face = 0;
		if (startX == endX) {
			if (endY > startY) {
				face = 0;
			} else if (endY < startY) {
				face = 4;
			}
		} else if (endY == startY) {
			if (endX > startX) {
				face = 6;
			} else if (endX < startX) {
				face = 2;
			}
		} else {
			if (endX > startX) {
				if (endY > startY) {
					face = 7;
				} else {
					face = 5;
				}
			} else {
				if (endY > startY) {
					face = 1;
				} else {
					face = 3;
				}
			}
		}
		return face;
	}

	/**
	 * 释放NODE
	 */
	private void releaseNodeInfo(NodeInfo node) {
		if (node != null) {
			node.release();
		}
	}

	/**
	 * 释放列表
	 */
	private void releaseVector(Vector<NodeInfo> list) {
		if (list != null) {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				if (list.elementAt(i) != null) {
					list.elementAt(i).release();
				}
			}
			list.removeAllElements();
		}
	}

	/**
	 * 加入列表判断
	 * 
	 * @param data
	 * @param node
	 * @param x
	 * @param y
	 * @param endx
	 * @param endy
	 */
	private void addOpenList(byte data[][], NodeInfo node, int x, int y,
			int endx, int endy) {
		try {
			// The goal tile is accepted even when it holds 1; any other tile only when it is not
			// 1, meaning neither blocked nor already visited.
			if (isEndNode(x, y, endx, endy) || !isBlock(data[y][x])) {
				data[y][x] = closeData;
				NodeInfo temp = new NodeInfo(x, y, node);
				int size = currentNodeList.size();
				// Inserted before the first node with a strictly larger estimate, keeping the list
				// ascending; ties go after existing equal nodes.
				for (int i = 0; i < size; i++) {
					if (temp.getDisAll(endx, endy) < currentNodeList
							.elementAt(i).getDisAll(endx, endy)) {
						currentNodeList.insertElementAt(temp, i);
						return;
					}
				}
				currentNodeList.addElement(temp);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 是否是最终点
	 * 
	 * @param x
	 * @param y
	 * @param endX
	 * @param endY
	 * @return
	 */
	private boolean isEndNode(int x, int y, int endX, int endY) {
		return (x == endX && y == endY);
	}
}
