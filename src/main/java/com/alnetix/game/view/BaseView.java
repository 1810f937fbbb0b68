/*
 * Base screen that plays a music track when it starts and can host one BaseUI, passing touches and
 * drawing to it on request while leaving its own logic and touch handling empty for subclasses.
 */
package com.alnetix.game.view;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.music.SoundManager;

abstract public class BaseView implements ViewUnit{
    //当前显示的UI
    private BaseUI ui;

    @Override
    public void onStar(){
        resetMusic();
    }
    public void resetMusic(){
        SoundManager.getInstance().playMusic(5);
    }
    //设置UI元素
    public void setUI(BaseUI ui){
        // The UI replaces the current one only if its onInit returns true; otherwise the old UI
        // stays in place.
        if(ui.onInit()){
            this.ui=ui;
            this.ui.onStart();
        }
    }
    public void closeUI(){
        ui=null;
    }
    @Override
    public void gameLogic(){
    }
    //触摸事件
    public boolean onTouchUI(MotionEvent e){
        if(ui!=null){
            return ui.onTouchEvent(e);
        }
        return false;
    }
    @Override
    public void onTouchEvent(MotionEvent e){
    }
    public void onDrawUI(Drawer canvas, Paint paint){
        if(ui!=null){
            ui.onDraw(canvas,paint);
        }
    }
}
