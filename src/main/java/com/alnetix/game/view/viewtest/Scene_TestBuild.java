/*
 * Draws a yellow grid of 80-pixel cells across the view. Vertical lines are spaced along the width
 * and horizontal lines down the height.
 */
package com.alnetix.game.view.viewtest;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.view.BaseView;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * 建筑测试
 */
public class Scene_TestBuild extends BaseView implements ButtonOwnerLisener {
	private final byte tileW=80;
	private final byte tileH=80;
	/**
	 * Integer division, so a width of 800 gives 10 lines at x=0 through 720. No line is drawn on
	 * the right edge itself.
	 */
	private final int lineNumW=AppData.VIEW_WIDTH/tileW;
	private final int lineNumH=AppData.VIEW_HEIGHT/tileH;
	

	@Override
	public void onInit() {

	}

	@Override
	public void onDraw(Drawer canvas, Paint paint) {
		paint.setColor(Color.YELLOW);
		for(int i=0;i<lineNumW;i++){
			canvas.drawLine(i*tileW, 0, i*tileW,  AppData.VIEW_HEIGHT, paint);
		}
		for(int i=0;i<lineNumH;i++){
			canvas.drawLine(0,i*tileH,  AppData.VIEW_WIDTH,i*tileH, paint);
		}
		// Leaves the paint set to FILL for whatever draws with it next.
		paint.setStyle(Style.FILL);
	}

	@Override
	public void onRelease() {
		
	}

	@Override
	public void callButtonEvent(int key) {
		
	}

}
