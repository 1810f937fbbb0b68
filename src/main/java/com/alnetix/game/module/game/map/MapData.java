/*
 * Holds the tile grid for the current scene as a lazily created singleton, read once from
 * res/map/mapbase.mp, with 48 by 36 pixel tiles. loadMapData must run before the copy methods.
 * Each copy method builds a fresh grid, all zeros in fight scenes or a copy of the loaded grid in
 * city scenes. It then passes that grid to each qualifying building from UnitManager, for NPC
 * movement or building-drag checks. Static tile counts feed the pixel helpers and the drawing
 * clip, and onRelease drops the grid and the singleton.
 */
package com.alnetix.game.module.game.map;

import android.content.Context;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.frame.tool.ToolSystem;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.view.matrix.draw.MatrixBase;

import java.io.DataInputStream;
import java.io.InputStream;

//地图数据数据
public class MapData {
	public static final byte TILE_H = 36;
	public static final byte TILE_W = 48;

	public static final byte MAP_TYPE_CITY = 0;// 大城市地图 game
	public static final byte MAP_TYPE_FIGHT = 1;// 战斗地图

	private static final String path = "res/";
	private static final String file = "map/";
	public static final byte TILE_TYPE_BLOCK = 1;// 阻挡格子
	public static final byte TILE_TYPE_INIT = 2;// 出生格子

	/**
	 * Row count (mapTilesV) and row length (mapTilesH); the defaults hold until loadMapData
	 * overwrites them, and mapTilesH ends as the length of the last row read.
	 */
	public static int mapTilesV = 78;
	public static int mapTilesH = 33;
	private byte[][] mapData = null;
	private static MapData instance = null;
	private boolean isHasData;
	private byte sceneType;

	public static MapData getInstance() {
		if (instance == null) {
			instance = new MapData();
		}
		return instance;
	}

	// 加载地图信息
	public void loadMapData(Context context, byte type) {
		// sceneType is updated on every call, but the file is read only while isHasData is false;
		// a failed read leaves it false so the next call retries.
		sceneType = type;
		if (type == MAP_TYPE_FIGHT) {// 加载战斗相关数据
			FightMapData.getInstance().resetFightMap();
		}
		if (!isHasData) {
			InputStream inputStream = null;
			try {
				inputStream = ToolSystem.getInstance()
						.getInputStream(context, path + file + "mapbase.mp");
				DataInputStream is = new DataInputStream(inputStream);

				// File layout: a short row count, then for each row a short length followed by
				// that many UTF strings, each parsed as a byte.
				mapTilesV = is.readShort();
				mapData = new byte[mapTilesV][];
				for (int i = 0; i < mapData.length; i++) {
					mapTilesH = is.readShort();
					mapData[i] = new byte[mapTilesH];

					for (int j = 0; j < mapData[i].length; j++) {
						mapData[i][j] = Byte.valueOf(is.readUTF());
					}
				}
				isHasData = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public byte[][] getMapData() {
		return mapData;
	}

	public byte[][] getMapDataCopy() {
		if (isFight()) {
			return getMapDataCopyFight();
		}
		return getMapDataCopyCity();
	}

	public byte[][] getMapDataCopyFight() {
		// Same shape as the loaded grid with every cell 0, so fight scenes start from an open grid
		// instead of the loaded values; every row is sized from row 0.
		byte[][] mapCopy = new byte[mapData.length][mapData[0].length];
		for (int i = 0; i < mapCopy.length; i++) {
			for (int j = 0; j < mapCopy[0].length; j++) {
				mapCopy[i][j] = 0;
			}
		}
		return mapCopy;
	}

	public byte[][] getMapDataCopyCity() {
		byte[][] mapCopy = new byte[mapData.length][mapData[0].length];
		for (int i = 0; i < mapCopy.length; i++) {
			for (int j = 0; j < mapCopy[0].length; j++) {
				mapCopy[i][j] = mapData[i][j];
			}
		}
		return mapCopy;
	}

	public byte[][] getMapDataNpcMove(BuildBase butEx) {
		byte[][] mapCopy = getMapDataCopy();
		// Buildings are walked from the end of the list; only visible, living, non-bottom ones
		// other than butEx (null excludes none) get resetMapDataMove on the copy.
		for (int i = UnitManager.getInstance().getBuildList().size() - 1; i >= 0; i--) {
			BuildBase but = UnitManager.getInstance()
					.getBuildList().elementAt(i);
			if (butEx == null || but != butEx) {
				if (!but.isBottom() && but != butEx && but.isVisbel) {
					if (!but.isDie()) {
						but.resetMapDataMove(mapCopy);
					}
				}
			}
		}
		return mapCopy;
	}

	public byte[][] getMapDataBiuldDrag(BuildBase but) {
		byte[][] mapCopy = getMapDataCopy();
		for (int i = UnitManager.getInstance().getBuildList().size() - 1; i >= 0; i--) {
			BuildBase butTemp = UnitManager.getInstance().getBuildList().elementAt(i);
			if (butTemp != but) {
				if (butTemp.isVisbel) {
					if (!butTemp.isDie()) {
						butTemp.resetMapData(mapCopy);
					}
				}
			}
		}
		// 2为NPC出生点
		int[][] npcProd = FightMapData.getInstance().getPointProdList();
		if (npcProd != null) {
			for (int i = 0; i < npcProd.length; i++) {
				mapCopy[npcProd[i][1]][npcProd[i][0]] = TILE_TYPE_INIT;
			}
		}
		return mapCopy;
	}

	public boolean isCity() {
		return sceneType == MAP_TYPE_CITY;
	}

	public boolean isFight() {
		return sceneType == MAP_TYPE_FIGHT;
	}

	/**
	 * Pixel centre of a tile, e.g. tileX 3 gives 3*48 + 24 = 168, and getTileCenterY(2) gives 2*36
	 * + 18 = 90.
	 */
	public static int getTileCenterX(int tileX) {
		return tileX * TILE_W + TILE_W / 2;
	}

	public static int getTileCenterY(int tileY) {
		return tileY * TILE_H + TILE_H / 2;
	}

	public static int getTileRanX(int tileX) {
		// Random pixel between this tile's left edge and the next tile's, e.g. tileX 2 draws
		// between 96 and 144.
		return ToolGame.getInstance().getRandomNum(tileX * TILE_W, (tileX + 1)
				* TILE_W);
	}

	public static int getTileRanY(int tileY) {
		return ToolGame.getInstance().getRandomNum(tileY * TILE_H, (tileY + 1)
				* TILE_H);
	}

	/**
	 * Width comes from row length and height from row count, e.g. the defaults 33 and 78 give 1584
	 * by 2808 pixels.
	 */
	public static int getMapWidth() {
		return mapTilesH * TILE_W;
	}

	public static int getMapHeight() {
		return mapTilesV * TILE_H;
	}

	public static void resetClip(Drawer drawer) {
		// REPLACE discards any earlier clip, so drawing is limited to exactly the map rectangle.
		drawer.clipRect(0.0F, 0.0F, getMapWidth(), getMapHeight(), Region.Op.REPLACE);
	}

	public static void resetClip(MatrixBase matrix) {
		resetClip(matrix.getDrawer());
	}

	/**
	 * Clearing instance means the next getInstance builds a new object with isHasData false, so
	 * the file is read again.
	 */
	public void onRelease() {
		this.isHasData = false;
		mapData = null;
		instance = null;
	}
}
