/*
 * Loads a binary sprite file into parallel arrays that describe image modules, frames and actions,
 * then draws one frame of an action onto a Drawer. The constructor reads four sections in order:
 * bitmap names, module rectangles, frames (two boxes plus a list of placed modules each), and
 * actions (frame ids with durations). Drawing follows a chain of lookups: action, then frame id,
 * then each placed module, then its rectangle, then its bitmap. The flip flags and the working
 * draw values are instance fields, and every module drawn overwrites them. ReleaseActcion drops
 * the loaded arrays.
 */
package com.alnetix.game.module.resources.sprite.spritexml;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Region;
import android.util.Log;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.frame.tool.ToolSystem;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.resources.ResourcesModel;

import java.io.DataInputStream;

public class XmlSprite{
	public String[] bitmapName = null;//图片路径
	/**
	 * Loaded bitmaps, indexed like bitmapName; a slot stays null when its load fails, and both
	 * draw methods skip null slots.
	 */
	Bitmap[] bitMap = null;
	
	/**
	 * Per-module index into bitMap, read as a signed byte.
	 */
	byte[] image_ID = null;
	/**
	 * Module rectangle inside its bitmap: X/Y give the source origin and W/H the size; all five
	 * module arrays share one module index.
	 */
	short[] module_X = null;
	short[] module_Y = null;
	short[] module_W = null;
	short[] module_H = null;
	
	/**
	 * Per-frame boxes in two sets of four (A: AB, AL, AR, AT and C: CB, CL, CR, CT), all indexed
	 * by the frame ids stored in sequence_ID.
	 */
	short[] frame_AB = null;
	short[] frame_AL = null;
	short[] frame_AR = null;
	short[] frame_AT = null;
	short[] frame_CB = null;
	short[] frame_CL = null;
	short[] frame_CR = null;
	short[] frame_CT = null;
	/**
	 * Placed-module count per frame; sprite_ID/Flag/X/Y are indexed [frame][placement], where
	 * sprite_ID names a module, flag bit 1 flips it horizontally, bit 2 flips it vertically, and
	 * X/Y offset it from the draw point.
	 */
	short[] sprite_Size = null;
	short[][] sprite_ID = null;
	byte[][] sprite_Flag = null;
	short[][] sprite_X = null;
	short[][] sprite_Y = null;
	
	/**
	 * Action count; isDataEmpty rejects action indexes outside 0..action_Size-1.
	 */
	short action_Size = 0;
	/**
	 * Per action: its frame count, then sequence_ID[action][i] as a frame index with
	 * sequence_Duration[action][i] as the matching duration.
	 */
	short[] sequence_Size = null;
	short[][] sequence_ID = null;
	short[][] sequence_Duration = null;
	
	// 绘画序列帧
	short frameId;
	/**
	 * Scratch values for the module currently being drawn, rewritten on each pass of the draw
	 * loops.
	 */
	int posX, posY;
	int flag, modID, imgID, modX, modY, modW, modH;
	boolean flipX, flipY, flipXs, flipYs;

	int dgflag = 0;
	
	//加载进来的资源名称 调试用
	String name;

	// 释放动作资源
	public void ReleaseActcion() {
		// Clears each bitmap slot and every array reference and sets action_Size to 0, so
		// isDataEmpty rejects any later draw (action > -1 holds for every non-negative action).
		try {
			if (bitMap != null) {
				int size = bitMap.length;
				for (int i = size - 1; i >= 0; i--) {
					if (bitMap[i] != null) {
						bitMap[i] = null;
					}
				}
			}
			bitmapName = null;
			if (image_ID != null) {
				image_ID = null;
			}
			if (module_X != null) {
				module_X = null;
			}
			if (module_Y != null) {
				module_Y = null;
			}
			if (module_W != null) {
				module_W = null;
			}
			if (module_H != null) {
				module_H = null;
			}
			if (frame_AB != null) {
				frame_AB = null;
			}
			if (frame_AL != null) {
				frame_AL = null;
			}
			if (frame_AR != null) {
				frame_AR = null;
			}
			if (frame_AT != null) {
				frame_AT = null;
			}
			if (frame_CB != null) {
				frame_CB = null;
			}
			if (frame_CL != null) {
				frame_CL = null;
			}
			if (frame_CR != null) {
				frame_CR = null;
			}
			if (frame_CT != null) {
				frame_CT = null;
			}

			if (sprite_Size != null) {
				sprite_Size = null;
			}
			if (sprite_ID != null) {
				sprite_ID = null;
			}
			if (sprite_Flag != null) {
				sprite_Flag = null;
			}
			if (sprite_X != null) {
				sprite_X = null;
			}
			if (sprite_Y != null) {
				sprite_Y = null;
			}
			action_Size = 0;

			if (sequence_Size != null) {
				sequence_Size = null;
			}
			if (sequence_ID != null) {
				sequence_ID = null;
			}
			if (sequence_Duration != null) {
				sequence_Duration = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 读取动作文件
	public XmlSprite(String strUrl, String strSpriteName) throws Exception {

		this.name=strSpriteName;//记录名称 调试用
		DataInputStream dis = null;
		if (strSpriteName != null) {
			try {
				// When both url and name are "0", the object is left empty: no file is read and
				// InitAction is not called.
				if(strUrl.equalsIgnoreCase("0")&&strSpriteName.equalsIgnoreCase("0")){
					return ;
				}
				// ".dat" is appended only when the name does not already end with ".dat".
				if(!strSpriteName.endsWith(".dat")){//检查是否有.dat
					strSpriteName+=".dat";
				}
				// The file is opened at url/name, so url "a" with name "b" reads "a/b.dat".
				dis= new DataInputStream(ToolSystem.getInstance().getInputStream(AppContext.getActivity(), strUrl+"/"+strSpriteName));
				// The first byte is the bitmap count; a count of zero or less skips every
				// remaining section, leaving all arrays null.
				int size = dis.readByte();
				if (size > 0) {
					// Bitmap Infomation
					if(bitMap != null){
						for(int i = 0; i <bitMap.length ;i++){
							bitMap[i] = null;
						}
						bitMap = null;
					}
					bitMap = new Bitmap[size];
					bitmapName = new String[size];
					for (int i = 0; i < size; i++) {
						String strMsg=dis.readUTF();
						// Keeps only the text after the last backslash, so a stored path like
						// dir\img.png is resolved as strUrl/img.png.
						strMsg=strMsg.substring(strMsg.lastIndexOf('\\')+1);
						bitmapName[i]=strUrl+"/"+strMsg;
						bitMap[i] = ResourcesModel.getInstance().loadBitmapSprite(bitmapName[i]);
						if(bitMap[i] == null){
							LogInfo.println("null Bitmap:"+strUrl+"/"+strSpriteName);
						}
						
					}

					// Module Information
					short module_Size = dis.readShort();
					// Each module record is one byte followed by four shorts, big-endian as
					// DataInputStream reads them.
					if (module_Size > 0) {
						image_ID = new byte[module_Size];
						module_X = new short[module_Size];
						module_Y = new short[module_Size];
						module_W = new short[module_Size];
						module_H = new short[module_Size];
						for (int i = 0; i < module_Size; i++) {
							image_ID[i] = dis.readByte();
							module_X[i] = dis.readShort();
							module_Y[i] = dis.readShort();
							module_W[i] = dis.readShort();
							module_H[i] = dis.readShort();
						}
					}
					// Frame Information
					short frame_Size = dis.readShort();
					// Each frame record is eight box shorts and a placement count, then that many
					// records of short id, byte flag, short x, short y. The sections carry no
					// markers, so this read order must match the file layout exactly.
					if (frame_Size > 0) {
						frame_AB = new short[frame_Size];
						frame_AL = new short[frame_Size];
						frame_AR = new short[frame_Size];
						frame_AT = new short[frame_Size];
						frame_CB = new short[frame_Size];
						frame_CL = new short[frame_Size];
						frame_CR = new short[frame_Size];
						frame_CT = new short[frame_Size];
						sprite_Size = new short[frame_Size];
						sprite_ID = new short[frame_Size][];
						sprite_Flag = new byte[frame_Size][];
						sprite_X = new short[frame_Size][];
						sprite_Y = new short[frame_Size][];
						for (int i = 0; i < frame_Size; i++) {
							frame_AB[i] = dis.readShort();
							frame_AL[i] = dis.readShort();
							frame_AR[i] = dis.readShort();
							frame_AT[i] = dis.readShort();
							frame_CB[i] = dis.readShort();
							frame_CL[i] = dis.readShort();
							frame_CR[i] = dis.readShort();
							frame_CT[i] = dis.readShort();
							sprite_Size[i] = dis.readShort();
							sprite_ID[i] = new short[sprite_Size[i]];
							sprite_Flag[i] = new byte[sprite_Size[i]];
							sprite_X[i] = new short[sprite_Size[i]];
							sprite_Y[i] = new short[sprite_Size[i]];

							for (int j = 0; j < sprite_Size[i]; j++) {
								sprite_ID[i][j] = dis.readShort();
								sprite_Flag[i][j] = dis.readByte();
								sprite_X[i][j] = dis.readShort();
								sprite_Y[i][j] = dis.readShort();
							}
						}
					}
					// Action(Sequence) Information
					action_Size = dis.readShort();
					// Each action is a short frame count followed by that many (frame id,
					// duration) short pairs.
					if (action_Size > 0) {
						sequence_Size = new short[action_Size];
						sequence_ID = new short[action_Size][];
						sequence_Duration = new short[action_Size][];

						for (int i = 0; i < action_Size; i++) {
							sequence_Size[i] = dis.readShort();
							sequence_ID[i] = new short[sequence_Size[i]];
							sequence_Duration[i] = new short[sequence_Size[i]];
							for (int j = 0; j < sequence_Size[i]; j++) {
								sequence_ID[i][j] = dis.readShort();
								sequence_Duration[i][j] = dis.readShort();
							}
						}
					}
				}
				// Reached only if no section read throws; any exception skips it, logs url/name,
				// and leaves the arrays filled only up to the point of failure.
				InitAction();
			} catch (Exception e) {
				Log.v("sprite", "new xmlsprite() - error - "+strUrl+"/"+strSpriteName );
				e.printStackTrace();
			} finally{
				// Closes the stream whether reading succeeded or failed.
				try {
					//使用完成关闭软件都要该关闭流或者关闭文件来保存状态 不然会文件泄露的
					if(dis!=null){
						dis.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 初始化动作
	public void InitAction() {

	}

	// 获取动作帧数
	public int getCountFrameofAction(int action) {
		// Returns -1 when no action section was loaded; an action index outside the array throws.
		if (sequence_Size != null) {
			return sequence_Size[action];
		}
		return -1;
	}

	public short getActionCount() {
		return action_Size;
	}

	// 获取帧显示时间
	public int getFrameDuration(int action, int index) {
		// Performs no range checks, so both indexes must be valid for the loaded sequences.
		return sequence_Duration[action][index];
	}

	/** 是否存在攻击块 */
	public boolean isHaveBlockAL(int actionID, int frameIndex) {
		// The frame id indexes the A box array directly, without narrowing.
		return (frame_AL[sequence_ID[actionID][frameIndex]] != 0);
	}

	/**
	 * The A-box getters take a frame index directly, not an action/frame pair, and throw on a bad
	 * index.
	 */
	public short getBlockAL(byte id) {
		return frame_AL[id];
	}

	public short getBlockAT(byte id) {
		return frame_AT[id];
	}

	public short getBlockAR(byte id) {
		return frame_AR[id];
	}

	public short getBlockAB(byte id) {
		return frame_AB[id];
	}

	/**
	 * The C-box getters return 0 instead of throwing when the index is out of range or no frame
	 * section was loaded.
	 */
	public short getBlockCT(byte id) {
		try {
			return frame_CT[id];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public short getBlockCL(byte id) {
		try {
			return frame_CL[id];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public short getBlockCR(byte id) {
		try {
			return frame_CR[id];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public short getBlockCB(byte id) {
		try {
			return frame_CB[id];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * The flip flags persist across draws; XmlSpriteInfo sets flipX before each of its draws.
	 */
	public void setFlipX(boolean b) {
		flipX = b;
	}

	public void setFlipY(boolean b) {
		flipY = b;
	}

	public boolean onDraw(Drawer canvas, Paint paint, int x, int y, int action,int frame) {
		// Returns false without drawing for a bad action or missing bitmaps; a frame index out of
		// range throws inside the try, is logged, and also returns false.
		if(isDataEmpty(action,frame)){
			return false;
		}
		try {
			 drawFrameOfAction(canvas, paint,bitMap, x, y, flipX, flipY, action,frame);
			// Runs after drawing because drawFrameOfAction leaves the clip set to the last
			// module's rectangle.
			MapData.resetClip(canvas);
			return true;
		} catch (Exception e) {
			LogInfo.println("XmlSprite - draw - action = " + action
					+ ", frameIndex = " + frame + ",  name = "+name);
			e.printStackTrace();
		}
		return false;
	}
	//判断数据是否为空
	private boolean isDataEmpty(int action,int frame){
		// With action_Size 3, actions 0..2 pass, while -1 and 3 are rejected.
		if(action<0|| action>action_Size-1 || bitMap==null){
			return true;
		}
		return false;
	}

	public boolean onDrawRect(Drawer canvas, Paint paint, int x, int y,
			int action, int frame) {
		if(isDataEmpty(action,frame)){
			return false;
		}
		try {
			// Unlike onDraw, this returns true even if drawing throws; the rectangle variant
			// restores the clip itself.
			drawFrameOfActionRect(canvas, paint,bitMap, x, y, flipX, flipY, action,
					frame);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	// 绘画单帧图像
	void drawFrameOfActionRect(Drawer canvas, Paint paint,  Bitmap[] image, int x, int y,
			boolean flipX, boolean flipY, int action, int index) {
		if (sequence_ID != null) {
			frameId = sequence_ID[action][index];
			int spriteSize = sprite_Size[frameId];
			// Saves the caller's clip so each module can be intersected with it and the clip
			// restored after the loop.
			int clipx = canvas.getClip().left;
			int clipy = canvas.getClip().top;
			int clipr = canvas.getClip().right;
			int clipb = canvas.getClip().bottom;
			for (int i = 0; i < spriteSize; i++) {
				flag = sprite_Flag[frameId][i];
				modID = sprite_ID[frameId][i];
				imgID = image_ID[modID];
				modX = module_X[modID];
				modY = module_Y[modID];
				modW = module_W[modID];
				modH = module_H[modID];
				// A module's flip is its file flag XOR the sprite flip, so a module flagged with
				// bit 1 and drawn with flipX true ends up unflipped.
				flipXs = (((flag & 1) != 0) ^ flipX);
				flipYs = (((flag & 2) != 0) ^ flipY);
				posX = x;
				posY = y;
					// The sprite flip mirrors the offset about the draw point: offset 10 at x 100
					// gives 110, or 90 when flipped.
					if (flipX) {
						posX -=sprite_X[frameId][i];
					} else {
						posX += sprite_X[frameId][i];
					}
					if (flipY) {
						posY -= sprite_Y[frameId][i];
					} else {
						posY += sprite_Y[frameId][i];
					}
				// A flipped module is shifted back by its own size so it lies on the far side;
				// posX 90 with width 20 covers 70..90.
				posX -= flipXs ? modW : 0;
				posY -= flipYs ? modH : 0;

				dgflag = trans(flipXs, flipYs);
				// Draws only when the module overlaps the saved clip horizontally, with the clip
				// set to the intersection of the module and the saved clip.
				if(Math.max(posX, clipx) < Math.min(posX + modW, clipr)){
					canvas.clipRect(
						Math.max(posX, clipx), Math.max(posY, clipy),
						Math.min(posX + modW, clipr),
						Math.min(posY + modH, clipb), Region.Op.REPLACE);
					if (image[imgID] != null) {
						if (dgflag == 0) {// 正常绘画
							// The whole bitmap is offset so the module's source origin lands at
							// posX,posY, and the clip keeps only the module area.
							canvas.drawBitmap(image[imgID], posX - modX, posY - modY, paint);
						} else {// 翻转绘画左右,上下,左右上下
							// Flipped modules are drawn through drawRegion, using the source
							// rectangle and the trans() mode.
							ToolDrawer.getInstance().drawRegion(canvas, image[imgID], modX, modY,
									modW, modH, dgflag, posX, posY, paint);
						}
					}
				}
			}
			// Puts back the clip that was saved before the loop.
			canvas.clipRect(clipx, clipy, clipr, clipb, Region.Op.REPLACE);
		}
	}

	// 绘画单帧图像
	void drawFrameOfAction(Drawer canvas, Paint paint, Bitmap[] image, int x, int y,
			boolean flipX, boolean flipY, int action, int index) {
		if (sequence_ID != null) {
			frameId = sequence_ID[action][index];
			int spriteSize = sprite_Size[frameId];
			for (int i = 0; i < spriteSize; i++) {
				flag = sprite_Flag[frameId][i];
				modID = sprite_ID[frameId][i];
				imgID = image_ID[modID];
				modX = module_X[modID];
				modY = module_Y[modID];
				modW = module_W[modID];
				modH = module_H[modID];
				flipXs = (((flag & 1) != 0) ^ flipX);
				flipYs = (((flag & 2) != 0) ^ flipY);
				posX = x;
				posY = y;
					if (flipX) {
						posX -=sprite_X[frameId][i];
					} else {
						posX += sprite_X[frameId][i];
					}
					if (flipY) {
						posY -= sprite_Y[frameId][i];
					} else {
						posY += sprite_Y[frameId][i];
					}
				posX -= flipXs ? modW : 0;
				posY -= flipYs ? modH : 0;

				dgflag = trans(flipXs, flipYs);

				// The module rectangle replaces any existing clip rather than intersecting with
				// it; onDraw calls MapData.resetClip afterwards.
				canvas.clipRect(posX, posY, posX + modW, posY + modH, Region.Op.REPLACE);
				if (dgflag == 0) {// 正常绘画
					if (image[imgID] != null) {
						canvas.drawBitmap(image[imgID], posX - modX, posY - modY, paint);
					}
				} else {// 翻转绘画左右,上下,左右上下
					if (image[imgID] != null) {
						ToolDrawer.getInstance().drawRegion(canvas, image[imgID], modX, modY, 
								modW, modH, dgflag, posX, posY, paint);
					}
				}

			}
		}
	}

	// 判断两个块是否碰撞
	public boolean collideRect(int rect1[], int idx1, int rect2[], int idx2) {
		// Each rectangle is x, y, w, h starting at its idx, and overlap is strict: [0,0,10,10] and
		// [10,0,5,5] only touch, so they do not collide.
		if ((rect1[idx1] > rect2[idx2] - rect1[idx1 + 2])
				&& (rect1[idx1] < rect2[idx2] + rect2[idx2 + 2])) {
			if ((rect1[idx1 + 1] > rect2[idx2 + 1] - rect1[idx1 + 3])
					&& (rect1[idx1 + 1] < rect2[idx2 + 1] + rect2[idx2 + 3])) {
				return true;
			}
		}
		return false;
	}

	// 翻转方式: 0 不翻转, 2 左右, 1 上下, 3 左右上下
	int trans(boolean f1, boolean f2) {
		if (!f1 && !f2) {
			return 0;
		} else if (f1 && !f2) {
			return 2;
		} else if (!f1 && f2) {
			return 1;
		}
		return 3;
	}

}
