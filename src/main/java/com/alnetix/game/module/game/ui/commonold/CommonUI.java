/*
 * Lazily created singleton that draws star ratings and unit health bars, using bitmaps loaded by
 * its field initialisers when the instance is first built. A health bar is a background strip,
 * then a coloured strip clipped to the remaining-health fraction, then a clip reset.
 */
package com.alnetix.game.module.game.ui.commonold;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.resources.ResourcesModel;

/**
 * 公共UI控件
 * */
public class CommonUI {
	private static CommonUI instance = null;
	//血条
	private Bitmap[] hpLine = ResourcesModel.getInstance().loadBitmap
			(new String[]{"game/hp_line_0.png", "game/hp_line_1.png", "game/hp_line_2.png", "game/hp_line_3.png"});
	private Bitmap levelBG = ResourcesModel.getInstance().loadBitmap("game/hp_line_level.png");
	private int hpLineW = hpLine[0].getWidth();
	private int hpLineH = hpLine[0].getHeight();
	//星星
	private Bitmap[] bitStar = ResourcesModel.getInstance().loadBitmap
			(new String[]{"game/fightstar0.png", "game/fightstar1.png"});
	
	private CommonUI(){
		
	}
	public static CommonUI getInstance(){
		if(null == instance){
			instance = new CommonUI();
		}
		return instance;
	}
	//星星
	public void onDrawStarAlign(Drawer canvas, Paint paint, 
			int id, int numMax, int x, int y, int table) {
		for(int i=0; i<numMax;i++){
			// Image 0 is used for the first id stars and image 1 for the rest; star i starts at
			// x-15+(i-1)*table, so star 0 sits one step left of x-15.
			canvas.drawBitmap(bitStar[i<id?0:1], x-15 + (i-1)*table, y, paint);
		}
	}
	//NPC血条
	public void onDrawNpcHpAlign(Drawer canvas, Paint paint, 
			long npcHp, long npcHpFull, int x, int y, boolean isDef) {
		// Passes isHero as false, so no level badge is drawn.
		onDrawNpcHpAlign(canvas, paint, npcHp, npcHpFull, x, y, isDef,
				false, 0);
	}
	
	//NPC血条
	public void onDrawNpcHpAlign(Drawer canvas, Paint paint, 
			long npcHp, long npcHpFull, int x, int y, boolean isDef,
			boolean isHero, int level) {
		try {
			x = x - hpLineW/2;
			canvas.drawBitmap(hpLine[0], x, y, paint);
			// The multiply runs in long before the divide: width 60 with hp 50 of 200 gives a
			// visible strip 15 pixels wide.
			canvas.clipRect(x, y, x + hpLineW * npcHp / npcHpFull, y + hpLineH, Region.Op.REPLACE);
			if(isDef){
				canvas.drawBitmap(hpLine[3], x, y, paint);
			}else if(npcHp < npcHpFull/3){
				canvas.drawBitmap(hpLine[1], x, y, paint);
			}else{
				canvas.drawBitmap(hpLine[2], x, y, paint);
			}
			MapData.resetClip(canvas);
			if(isHero){
				canvas.drawBitmap(levelBG, x-18, y-5, paint);
				// Leaves the paint's text size at 10 for later callers.
				paint.setTextSize(10f);
				ToolDrawer.getInstance().drawTextAlign(String.valueOf(level), canvas, paint,
						x-9, y+7);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
