/*
 * Draws a labelled strip of item tiles that scrolls sideways; each tile has its background, the
 * spell icon centred on it and an "Nx" count. The scroll range is recomputed from the list size on
 * every draw, and the scroll is also advanced during draw. onTouchEvent feeds horizontal drags
 * inside rect to the OffPoint.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.model.body.CodeNumBody;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.offy.OffPoint;

import java.util.Vector;

/** 魔法卷轴 */
public class CitySpellBottom{
	/**尺寸*/
	private Rect rect;
	/**记录尺寸*/
	private int itemW, itemH, allW, disW;
	/**偏移*/
	private OffPoint offPointBottom;
	/**底图*/
	private Bitmap bitBG;
	/**
	 * 构造
	 */
	public CitySpellBottom(Rect rect){
		this.rect = rect;
		//列表
		offPointBottom = new OffPoint();
		offPointBottom.setOffMax(0);
		offPointBottom.setOffMin(0);
		bitBG = ResourcesModel.getInstance().loadBitmap("game/head_bg_soldier.png");
		itemW = bitBG.getWidth();
		itemH = bitBG.getHeight();
		disW = 6;
	}
	/**
	 * Returns true when the drag was taken as a scroll; any exception returns false.
	 */
	public boolean onTouchEvent(MotionEvent event){
		try{
			if(offPointBottom.onTouchMoveH(event, rect.top, rect.bottom, rect.left, rect.right)){
				return true;
			}
		}catch(Exception e){e.printStackTrace();}
		return false;
	}
	public void onDrawListHave(Drawer g, Paint paint, 
			Vector<CodeNumBody> list){
		//绘制类型
		paint.setTextSize(18);
		ToolDrawer.getInstance().drawText(Tool.getResString(R.string.have_fuwen), 
				g, paint, rect.left+6, rect.top+20);
		if(list.size()>0){
			// Strip width with no trailing gap, e.g. 3 tiles of 80px give 3*86-6 = 252. With a
			// 200px rect, offMin is 200-252-12 = -64, so the strip can shift 64px left. The 12
			// covers the 6px insets on each side.
			allW = list.size()*(itemW+disW)-disW;
			offPointBottom.setOffMin(rect.width()-allW-12);
			// Clips to the rect minus 6px on each side, so scrolled tiles are cut at the insets.
			g.clipRect(rect.left+6, rect.top, rect.right-6, 
					rect.bottom, Region.Op.REPLACE);
			onDrawListHave(g, paint, list, rect.left+6, 
					rect.top+30, offPointBottom.getOffY());
			MapData.resetClip(g);
			// The scroll advances only while tiles exist, once per draw.
			offPointBottom.onLogic();
		}else{
			// An empty list fixes the range at zero.
			offPointBottom.setOffMin(0);
		}
	}
	private void onDrawListHave(Drawer g, Paint paint, 
			Vector<CodeNumBody> list, int left, int top, int offX){
		try{
			for(int i=0;i<list.size();i++){
				// Tile i sits at left+i*(itemW+disW); the OffPoint offset is used here as a
				// horizontal shift.
				onDrawListHave(g, paint, list.elementAt(i), 
						left+(itemW+disW)*i+offX, top);
			}
		}catch(Exception e){e.printStackTrace();}
	}
	private void onDrawListHave(Drawer g, Paint paint, 
			CodeNumBody body, int left, int top){
		try {
			g.drawBitmap(bitBG, left, top, paint);
			g.drawBitmapCenter(body.getModelSpell().getIcon(), 
					left+itemW/2, top+itemH/2, paint);
			paint.setTextSize(18);
			// The count is drawn at the tile's left edge, with baseline 20px below its top.
			ToolDrawer.getInstance().drawText(
					body.num+"x", g, paint, left, top+20);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
