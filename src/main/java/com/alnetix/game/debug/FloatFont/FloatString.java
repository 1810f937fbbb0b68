/*
 * Floating text label drawn at text size 20, with white and black passed to drawTextAlign and the
 * base fade alpha applied; a null value draws nothing.
 */
package com.alnetix.game.debug.FloatFont;

import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;

public class FloatString extends FloatBase{
	/**内容*/
	private String value;
	
	public FloatString(int x, int y,String value) {
		super(x, y);
		this.value=value;
	}
	@Override
	public void onDrawFloat(Drawer g, Paint p, int xx, int yy) {
		try {
			if(value!=null){
				p.setTextSize(20);
				ToolDrawer.getInstance().drawTextAlign(value, g, p, xx, yy, getAlpha(), Color.WHITE, Color.BLACK);	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Release() {
		value=null;
	}
}
