package com.alnetix.game.module.game.plot;

import com.alnetix.game.app.AppData;

/** 剧情中在屏幕中间的对话框*/
public class PlotTalkCenter extends PlotTalkBase {
    public PlotTalkCenter(PlotInfo p) {
		super(p);
	}
    
    @Override
	public void setText(String str) {
		super.setText(str);
    	// >> binds looser than -, so this is (width - textWidth) / 2. Example: 800 and 200 give
    	// 300, which centres the line.
    	int l=AppData.VIEW_WIDTH-getFontWidth(str)>>1;
    	setRect(l, 250, AppData.VIEW_WIDTH,280);
	}
}
