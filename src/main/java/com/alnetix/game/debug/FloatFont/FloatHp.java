/*
 * Floating damage or heal number drawn from a digit bitmap whose colour is picked at construction:
 * green for positive values, yellow for the player's own non-positive values, and red otherwise.
 */
package com.alnetix.game.debug.FloatFont;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.module.game.ui.UITool;

/**
 * 飘血
 */
public class FloatHp extends FloatBase{
	/**飘血颜色*/
	private Bitmap bit;
	/**数值*/
	private int hp;
	
	public FloatHp(int x, int y,int hp) {
		this(x, y,hp, false);
	}
	public FloatHp(int x, int y,int hp,boolean own) {
		super(x, y);
		this.hp=hp;
		if(hp>0){
			bit=UITool.bitNumGreen;
		}else if(own){
			bit=UITool.bitNumYellow;
		}else{
			bit=UITool.bitNumRed;
		}
	}
	
	@Override
	public void onDrawFloat(Drawer g, Paint p, int xx, int yy) {
		try {
			p.setAlpha(getAlpha());
			ToolDrawer.getInstance().drawNumImageAlign(g, p, bit, hp, xx, yy);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reset so the shared Paint is not left translucent for later draws.
		p.setAlpha(255);
	}
	@Override
	public void Release() {
		bit=null;
	}
}
