/*
 * Loads the same tile file as a singleton with 50 by 36 pixel tiles, keeping each cell both as a
 * full int (nMapData) and as its low byte (mapData). Each int cell packs two layers: the low 8
 * bits are a ground tile that InitData hands to LayerDrawer, and bits 8 to 15 index the object
 * table that initMapLayer2 draws. The grid-copy methods copy the byte grid and pass it to
 * qualifying buildings from UnitManager for NPC movement or drag checks. rectList answers
 * point-in-rectangle queries. mapLoadFinish drops the drawing tables once layers are built, and
 * onRelease drops the rest along with the singleton.
 */
package com.alnetix.game.module.game.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.frame.tool.ToolSystem;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.view.matrix.draw.MatrixBase;

import java.io.DataInputStream;
import java.io.InputStream;

// 地图基础数据
public class MapDataCopy {
	private Rect[] rectList;
	public short nDrawPos[][];
	public int nMapData[][];

	public short npcItem[][][][]; // npc参数表
	public String npcName[]; // npc名称表

	/**
	 * Object tables are read by initMapLayer2 and cleared by mapLoadFinish, so they are only
	 * usable in between.
	 */
	public short objItem[][][]; // 地图物件表
	public String objItemName[]; // 地图物件名称表

	public String mapID;// 地图ID
	public String sceneID;// 场景ID
	public String mapName;// 地图名称
	
	public static final byte TILE_H = 36;
	public static final byte TILE_W = 50;

	public static final byte MAP_TYPE_CITY = 0;// 大城市地图 game
	public static final byte MAP_TYPE_FIGHT = 1;// 战斗地图
	
	public static final byte TILE_TYPE_BLOCK = 1;// 阻挡格子
	public static final byte TILE_TYPE_INIT = 2;// 出生格子  npc
	public static final byte TILE_TYPE_FIGHT = 3;
	public static final byte TILE_TYPE_NODE = 4;
	public static final byte TILE_TYPE_FIGHT_START = 5;

	private static final String path = "res/";
	private static final String file = "map/";

	/**
	 * Defaults until loadMapData or InitData sets them from row 0's length and the row count.
	 */
	public static int mapTilesV = 50;
	public static int mapTilesH = 30;
	private byte[][] mapData = null;
	private static MapDataCopy instance = null;
	private boolean isHasData;
	private byte sceneType;

	Bitmap image[] = null;

	public static MapDataCopy getInstance() {
		if (instance == null) {
			instance = new MapDataCopy();
		}
		return instance;
	}

	// 加载地图信息
	public void loadMapData(Context context, byte type) {
		// Setting sceneType and resetting the fight map also sit inside this check, so once data
		// is loaded a later call with another type leaves the scene type unchanged.
		if (!isHasData) {
			InputStream inputStream = null;
			try {
				sceneType = type;
				if (type == MAP_TYPE_FIGHT) {// 加载战斗相关数据
					FightMapData.getInstance().resetFightMap();
				}
				inputStream = ToolSystem.getInstance()
						.getInputStream(context, path + file + "mapbase.mp");
				DataInputStream is = new DataInputStream(inputStream);

				nMapData = new int[is.readShort()][];
				mapData = new byte[nMapData.length][];
				for (int i = 0; i < nMapData.length; i++) {
					nMapData[i] = new int[is.readShort()];
					mapData[i] = new byte[nMapData[i].length];

					for (int j = 0; j < nMapData[i].length; j++) {
						// Each UTF string is parsed as an int, and the byte grid keeps only its
						// low 8 bits through the cast, e.g. 0x0305 stores 5.
						nMapData[i][j] = Integer.valueOf(is.readUTF());
						mapData[i][j] = (byte) nMapData[i][j];
					}
				}
				// Counts come from the first row's length and the number of rows, so rows are
				// taken as equal length.
				mapTilesH = (short) nMapData[0].length;
				mapTilesV = (short) nMapData.length;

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
	/**
	 * Ground data keeps bits 0 to 7 of each cell as an unsigned value from 0 to 255, e.g. a cell
	 * of 0x0305 gives tile 5; the tile table nMapItem goes to the same LayerDrawer ground info.
	 */
	public void InitData(Bitmap nImages[],short nDrawPos[][], int nMapData[][], short nMapItem[],
			short objItem[][][], short npcItem[][][][],String nNpcItemName[], int pid[], int objPid[]) {
		mapTilesH = (short) nMapData[0].length;
		mapTilesV = (short) nMapData.length;

		LayerDrawer.getGroundInfo().setTileData(nMapItem);

		short[][] mapdata = new short[nMapData.length][nMapData[0].length];
		for (int i = 0; i < mapdata.length; i++) {
			for (int j = 0; j < mapdata[i].length; j++) {
				mapdata[i][j]=(short) (nMapData[i][j] & 0xFF); 
			}
		}
		LayerDrawer.getGroundInfo().setMapData(mapdata);
	}

	public byte[][] getMapData() {
		return mapData;
	}
	
	public byte[][] getMapDataCopy() {
		byte[][] res = getMapData();
		// Requires a loaded map; every row is sized from row 0, and the copy is fresh so callers
		// can mark it without changing mapData.
		byte[][] mapCopy = new byte[res.length][res[0].length];
		for (int i = 0; i < mapCopy.length; i++) {
			for (int j = 0; j < mapCopy[0].length; j++) {
				mapCopy[i][j] = res[i][j];
			}
		}
		return mapCopy;
	}

	public byte[][] getMapDataNpcMove(BuildBase butEx) {
		byte[][] mapCopy = getMapDataCopy();
		// Walks buildings from the end; only visible, living, non-bottom buildings other than
		// butEx call resetMapData on the copy.
		for (int i = UnitManager.getInstance().getBuildList().size() - 1; i >= 0; i--) {
			BuildBase but = UnitManager.getInstance().getBuildList().elementAt(i);
			if (butEx != but) {
				if (!but.isBottom() && but != butEx && but.isVisbel) {
					if (!but.isDie()) {
						but.resetMapData(mapCopy);
					}
				}
			}
		}
		return mapCopy;
	}


	public byte[][] getMapDataBiuldDrag(BuildBase but) {
		byte[][] mapCopy = getMapDataCopy();
		// Unlike the NPC-move grid, this one includes bottom buildings and excludes only the
		// dragged building and invisible or dead ones.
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
		return mapCopy;
	}

	public boolean isCity() {
		return sceneType == MAP_TYPE_CITY;
	}

	public boolean isFight() {
		return sceneType == MAP_TYPE_FIGHT;
	}
	/**
	 * Takes bits 8 to 15 of each cell as the object index, e.g. 0x0305 gives 3; 0 means no object,
	 * and the byte cast turns values above 127 negative.
	 */
	private byte[][] getMapDataObj() {
		byte[][] data = new byte[nMapData.length][nMapData[0].length];
		for (int i = 0; i < nMapData.length; i++) {
			for (int j = 0; j < nMapData[i].length; j++) {
				int temp = nMapData[i][j];
				temp = (temp >> 8) & 0x000000FF;
				data[i][j] = (byte) temp;
			}
		}
		return data;
	}
	
	public Rect[] getRect() {
		return rectList;
	}

	public Rect getRect(int x, int y) {
		// Returns the first rectangle that contains the point, or null when none does or rectList
		// is unset.
		for (int i = 0; rectList != null && i < rectList.length; i++) {
			if (rectList[i].contains(x, y)) {
				return rectList[i];
			}
		}
		return null;
	}

	public boolean isBuZhen(int x, int y) {
		return getRect(x, y) != null;
	}

	public int getImageIndex(int nDrawPosIndex) {
		// Column 0 of a draw-position entry holds the image index.
		return nDrawPos[nDrawPosIndex][0];
	}
	/**
	 * Example: tileX 3 gives 3*50 + 25 = 175, while Y uses 36, so getTileCenterY(2) gives 90.
	 */
	public static int getTileCenterX(int tileX) {
		return tileX * TILE_W + TILE_W / 2;
	}

	public static int getTileCenterY(int tileY) {
		return tileY * TILE_H + TILE_H / 2;
	}

	public static int getTileRanX(int tileX) {
		return ToolGame.getInstance().getRandomNum(tileX * TILE_W, (tileX + 1)
				* TILE_W);
	}

	public static int getTileRanY(int tileY) {
		return ToolGame.getInstance().getRandomNum(tileY * TILE_H, (tileY + 1)
				* TILE_H);
	}

	/**
	 * Example: the defaults of 30 by 50 tiles give 1500 by 1800 pixels.
	 */
	public static int getMapWidth() {
		return mapTilesH * TILE_W;
	}

	public static int getMapHeight() {
		return mapTilesV * TILE_H;
	}

	public static void resetClip(Drawer drawer) {
		drawer.clipRect(0.0F, 0.0F, getMapWidth(), getMapHeight(), Region.Op.REPLACE);
	}

	public static void resetClip(MatrixBase matrix) {
		resetClip(matrix.getDrawer());
	}
	public void initMapLayer1(MatrixBase matrix) {

		try {
				// Failures are logged and swallowed, and the clip is reset to the map rectangle
				// either way.
				LayerDrawer.getGroundInfo().initLayer1(matrix.getDrawer(),matrix.getPaint());
		} catch (Exception e) {
			e.printStackTrace();
			LogInfo.println("创建底图1出错");
		}
		resetClip(matrix);
	}

	public void initMapLayer2(MatrixBase matrix) {
		try {
			byte objData[][] = getMapDataObj();
			for (int i = 0; i < objData.length; i++) {
				for (int j = 0; j < objData[i].length; j++) {
					if (objData[i][j] > 0) {
						// Object index n maps to objItem[n - 1]; its first entry gives the
						// draw-position index in item[0] and pixel offsets from the tile centre in
						// item[1] and item[2]. The literals 50 and 36 match the tile size, e.g.
						// row 2, column 3 with zero offsets draws at (175, 90).
						short[] item = objItem[objData[i][j] - 1][0];
						LayerDrawer.getGroundInfo().initLayer2(matrix.getDrawer(), matrix.getPaint(),
								j * 50 + 25 + item[1], i * 36 + 18 + item[2],
								nDrawPos[item[0]], image, objItemName[objData[i][j] - 1]);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogInfo.println("创建底图2出错:");
		}

		resetClip(matrix);
	}

	/**
	 * Must run after initMapLayer2, which reads objItem, nDrawPos, image and objItemName that this
	 * clears.
	 */
	public void mapLoadFinish() {
		objItemName = null;
		objItem = null;
		npcItem = null;
		image = null;
		nDrawPos = null;
	}

	public void onRelease() {
		// Each image slot is cleared before the array is dropped, and nulling instance makes the
		// next getInstance return a new, unloaded object.
		if (image != null) {
			for (int i = 0; i < image.length; i++) {
				image[i] = null;
			}
			image = null;
		}
		nDrawPos = null;
		objItem = null;
		npcItem = null;
		nMapData = null;
		mapName = null;
		instance = null;
	}
	


}
