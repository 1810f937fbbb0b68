/*
 * Base for plot dialogue text. setText starts a typewriter reveal that adds one character per 100
 * ms of AppContext.getTime, checked each time onDraw runs. A first touch shows the whole text. A
 * touch once the text is complete hides the box and calls plotInfo.dealScript to continue the
 * plot. Subclasses place the text with setRect.
 */
package com.alnetix.game.module.game.plot;

import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.Painter;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.tool.RectTextInfo;

/** 剧情中的交流气泡*/
public abstract class PlotTalkBase {
    protected PlotInfo plotInfo;
    
    public final static int fontSize=24;
    
    public final static int lineH=136;//文字框的高度
    public final static int iconW=288;//图标的宽度
    public final static int iconH=352;//图标长度
    

    public boolean isShow;
    
    private String text;
    private int index;//现在显示了多少文字
    protected boolean isFull;
    private long time;
    private final static int timeUpdata=100;//每100毫秒多显示一个字
    
    private Rect rect;
    /**
     * This own paint carries the dialogue font size, apart from the paint passed into onDraw.
     */
    private Paint paint;
    
    public PlotTalkBase(PlotInfo p){
    	plotInfo=p;
    	rect=new Rect();
    	paint=Painter.getPaintNew();
    	paint.setTextSize(fontSize);
    }
    public void setRect(Rect r){
    	// This keeps the caller's Rect itself, so a later setRect with four ints changes that
    	// object.
    	rect=r;
    }
    public void setRect(int l,int t,int r,int b){
    	rect.set(l,t,r,b);
    }
    public void setText(String str){
        text=str;
        index=0;
        isFull=false;
        time=AppContext.getTime();
        isShow=true;
    }
    public int getFontWidth(String str){
    	return (int)paint.measureText(str);
    }
    /**每次的文字显示变化*/
    private void updata(){
    	if(!isFull){//文字还没有显示完全
            // time is the earliest moment the next character may appear; even after a long frame,
            // only one character is added per call.
            if(AppContext.getTime()>time){
                time=AppContext.getTime()+timeUpdata;
                index++;
                if(index>=text.length())isFull=true;
            }
        }
    }
    private void setFull(){
    	index=text.length();
    	isFull=true;
    }
    public void onTouch(){
    	try {
			if(isShow){
	    		if(isFull){//看看是否需要处理脚本
	    			isShow=false;
	    			plotInfo.dealScript();
	    		}else{
	    			setFull();
	    		}
	    	}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    }
    public void onDraw(Drawer g,Paint paint){
        if(isShow){
            try{
                // Only the first index characters are drawn; updata runs after drawing, so a new
                // character shows on the next frame.
                onDrawText(g,text.substring(0,index));
                updata();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    private void onDrawText(Drawer g,String str){//画文字
        RectTextInfo.getInstance().onDraw(str, g, this.paint,
        		rect.left,rect.top,rect.right,rect.bottom, 0, 4,0xFFFFFFFF, 0xFF000000);
    }
}
