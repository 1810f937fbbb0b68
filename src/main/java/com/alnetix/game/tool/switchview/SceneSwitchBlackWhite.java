/*
 * Fades a full-view black overlay in and back out as a scene transition, with isFinish acting as
 * the per-frame step. Alpha rises by 15 per call until it reaches 255, when dealEvent runs once so
 * the subclass can swap content behind full black, then falls by 15 until 0 and reports finished;
 * each leg takes 17 calls.
 */
package com.alnetix.game.tool.switchview;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppData;

/**
 * 黑屏切换动画
 */
public abstract class SceneSwitchBlackWhite extends ViewSwitchBase{
    //颜色透明度
    private short alpha;
    private final byte control=15;
    private byte alphaType;
    private SwitchListener listener;
    public boolean isShow;
    public SceneSwitchBlackWhite(SwitchListener listener) {
        // The listener may be null, in which case onStart does not register the transition
        // anywhere.
        this.listener=listener;
    }
    @Override
    public void onStart(){
        alphaType=0;
        alpha=0;
        if(listener!=null){
            listener.addSwitchBody(this);
        }
    }
    @Override
    public boolean isFinish(){
        boolean isfinish=false;
        switch(alphaType){
            case 0:
                //从0到255
                alpha+=control;
                if(alpha>=255){
                    alpha=255;
                    alphaType=1;
                    dealEvent();
                }
                break;
            case 1:
                //从255到0
                alpha-=control;
                if(alpha<=0){
                    alpha=0;
                    isfinish=true;
                }
                break;
        }
        return isfinish;
    }

    @Override
    public void onDraw(Drawer canvas, Paint paint) {
        paint.setStyle(Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setAlpha(alpha);
        canvas.drawRect(0, 0, AppData.VIEW_WIDTH,AppData.VIEW_HEIGHT, paint);
    }

    @Override
    public void onRelease() {
        listener=null;
    }
}
