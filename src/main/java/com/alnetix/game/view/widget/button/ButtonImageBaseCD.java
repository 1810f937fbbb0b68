/*
 * Image button with a cooldown. The owner's button event, and the click sound played with it, fire
 * at most once per disTime interval, measured by AppContext.getTime. The press-down listener is
 * not affected.
 */
package com.alnetix.game.view.widget.button;

import android.graphics.Bitmap;

import com.alnetix.game.app.AppContext;

/** 用图片做按钮，可以单张图片，带冷却时间 */
public class ButtonImageBaseCD extends ButtonImageBase {
	/** 上次使用时间 */
	public long endTime;
	/** 冷却时间  毫秒*/
	public long disTime;
	
	
	/** 
	 * 通用按钮，用图片做按钮，可以单张图片
	 * @param disTime 冷却时间
	 * @param anchorW 横向对齐方式
	 * @param anchorH 纵向对齐方式
	 */
	public ButtonImageBaseCD(int x, int y, byte anchorW, byte anchorH, Bitmap bitNone, Bitmap bitDown, ButtonOwnerLisener lisener, int type, long disTime){
		super(x, y, anchorW, anchorH, bitNone, bitDown, lisener, type);
		this.disTime = disTime;
	}
	
	public ButtonImageBaseCD(int x, int y, byte anchorW, byte anchorH, String bitNone, String bitDown, ButtonOwnerLisener lisener, int type, long disTime){
		super(x, y, anchorW, anchorH, bitNone, bitDown, lisener, type);
		this.disTime = disTime;
	}
	
	public ButtonImageBaseCD(int x, int y, byte anchorW, byte anchorH, String bitnone, String bitDown, String bitTitleNone, String bitTitleDown, ButtonOwnerLisener lisener, int type, long disTime){
		super(x, y, anchorW, anchorH, bitnone, bitDown, bitTitleNone, bitTitleDown, lisener, type);
		this.disTime = disTime;
	}
	public ButtonImageBaseCD(Bitmap bitnone, Bitmap bitDown, ButtonOwnerLisener lisener, int type, long disTime){
		super(bitnone, bitDown, lisener, type);
		this.disTime = disTime;
	}
	public ButtonImageBaseCD(String bitnone, String bitDown, ButtonOwnerLisener lisener, int type, long disTime){
		super(bitnone, bitDown, lisener, type);
		this.disTime = disTime;
	}
	public ButtonImageBaseCD(int x, int y, Bitmap bitnone, Bitmap bitDown, ButtonOwnerLisener lisener, int type, long disTime){
		super(x, y, bitnone, bitDown, lisener, type);
		this.disTime = disTime;
	}
	public ButtonImageBaseCD(int x, int y, String bitnone, String bitDown, ButtonOwnerLisener lisener, int type, long disTime){
		super(x, y, bitnone, bitDown, lisener, type);
		this.disTime = disTime;
	}
	
	/** 触屏事件,和disTime有关，disTime时间内不触发 */
	@Override
	public void dealButtonEvent() {
		// Fires only when more than disTime has passed since endTime. With disTime 500 and a fire
		// at 1000, a release at 1400 is dropped (900 is not above 1000) and one at 1600 fires.
		// endTime starts at 0, so the first click passes once the clock exceeds disTime.
		if(AppContext.getTime()-disTime>endTime){
			// The timestamp is taken only for accepted clicks, so dropped clicks do not extend the
			// cooldown.
			endTime = AppContext.getTime();
			super.dealButtonEvent();
		}
	}
}
