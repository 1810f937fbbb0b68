/*
 * Draws a full-screen black fade between plot scenes: setStart fades from clear to opaque and
 * setEnd from opaque to clear. The alpha changes by 25 each drawn frame. When the fade completes,
 * the screen hides itself and calls plotInfo.dealScript once so the plot goes on.
 */
package com.alnetix.game.module.game.plot;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppData;

/** 剧情中转换的屏幕*/
public class PlotScreen {
    private PlotInfo plotInfo;
    
    public boolean isShow;
    
    private short alpha;//当前的透明度
    /**
     * 0 fades in, 1 fades out, -1 is idle.
     */
    private byte alphaType;
    private final byte control=25;//每次透明度的变化
    
    private final int color=0xFF000000;
    
    public PlotScreen(PlotInfo p){
    	plotInfo=p;
    }

    public void setStart(){
        alpha=0;
        alphaType=0;
        isShow=true;
    }
    public void setEnd(){
        alpha=255;
        alphaType=1;
        isShow=true;
    }
    
    private void onLogic(){
        switch(alphaType){
        case 0:
            // From 0 the values run 25, 50 … 250, 275; the overshoot is clamped to 255 on the
            // eleventh frame.
            alpha+=control;
            if(alpha>=255){
                alpha=255;
                alphaType=-1;
                isShow=false;
                plotInfo.dealScript();
            }
            break;
        case 1:
            alpha-=control;
            if(alpha<=0){
                alpha=0;
                alphaType=-1;
                isShow=false;
                plotInfo.dealScript();
            }
            break;
        }
    }
    public void onDraw(Drawer g,Paint paint){
        if(isShow){
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            paint.setAlpha(alpha);
            g.drawRect(0, 0, AppData.VIEW_WIDTH,AppData.VIEW_HEIGHT, paint);
            // The shared paint's alpha is restored so later drawing is not faded.
            paint.setAlpha(255);
            // The fade only advances while it is being drawn.
            onLogic();
        }
    }
}
