/*
 * Bottom-of-screen dialogue with a background frame and an optional portrait. setTextLeft puts the
 * portrait on the left and the text in rectLeft. setTextRight mirrors both with drawBitmapFlipx
 * and uses rectRight. When a touch closes finished text, the speaking PlotUnit set by setUnit gets
 * setTalk(-1) before the base class hands control to the script.
 */
package com.alnetix.game.module.game.plot;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.plot.body.PlotUnit;
import com.alnetix.game.module.resources.ResourcesModel;

/** 剧情中在底线的对话框*/
public class PlotTalkLine extends PlotTalkBase {
    private Bitmap bitFrame;//对话框的背景
    private Bitmap bitIcon;//弹出的头像
    private PlotUnit unit;//说话的角色
    private boolean isRight;//是否为右边显示
    
    /**
     * Both boxes are 114 high and end at plotInfo.getBottom(). Each leaves 220 pixels on the
     * portrait side and a 14 pixel margin on the other.
     */
    private Rect rectLeft,rectRight;//左右的范围
    
    public PlotTalkLine(PlotInfo p) {
    	super(p);
        bitFrame=ResourcesModel.getInstance().loadBitmap("plot/talkbg.png");
        rectLeft=new Rect(220,plotInfo.getBottom()-114,AppData.VIEW_WIDTH-14 , plotInfo.getBottom());
        rectRight=new Rect(14,plotInfo.getBottom()-114,AppData.VIEW_WIDTH-220, plotInfo.getBottom());
    }
    private void setBit(String name){
    	// An empty name clears the portrait, so the previous speaker's picture is not kept.
    	if(ModelTool.isEmptyValue(name)){
    		bitIcon=null;
    	}else{
    		bitIcon=ResourcesModel.getInstance().loadBitmap("plot/"+name+".png");
    	}
    }
    public void setTextLeft(String name,String str){
    	setBit(name);
    	isRight=false;
    	setRect(rectLeft);
        setText(str);
    }
    public void setTextRight(String name,String str){
    	setBit(name);
    	isRight=true;
    	setRect(rectRight);
        setText(str);
    }

    public PlotUnit getUnit() {
        return unit;
    }

    public void setUnit(PlotUnit u) {
        unit=u;
    }

    @Override
    public void onTouch() {
    	try {
			// This is checked before super.onTouch, which clears isShow. A unit must be set
			// whenever finished text is touched.
			if(isShow&&isFull){
				unit.setTalk((byte)-1);
			}
			super.onTouch();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    @Override
    public void onDraw(Drawer g, Paint paint) {
        if(isShow){
        	// The background is drawn before the text so the text sits on top.
        	onDrawBG(g,paint);
        	super.onDraw(g,paint);
        }
    }
    
    private void onDrawBG(Drawer g,Paint paint){//画背景图
        try{
            if(isRight){
                // The frame's top is lineH (136) above the bottom and the portrait's top is iconH
                // (352) above it. On the right, the portrait starts at VIEW_WIDTH-iconW so its
                // edge meets the screen edge.
                g.drawBitmapFlipx(bitFrame, 0, plotInfo.getBottom()-lineH);
                if(bitIcon!=null){
                    g.drawBitmapFlipx(bitIcon,AppData.VIEW_WIDTH-iconW,plotInfo.getBottom()-iconH);
                }
            }else{
                g.drawBitmap(bitFrame, 0, plotInfo.getBottom()-lineH,paint);
                if(bitIcon!=null){
                    g.drawBitmap(bitIcon,0,plotInfo.getBottom()-iconH,paint);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
