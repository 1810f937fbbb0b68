/*
 * Single entry point for playing a plot. setPlot starts music 6 and loads plotId into one shared
 * PlotInfo; logic, touch and draw calls are then forwarded to it. setEnd releases the plot, then
 * picks by type: type 1 plays the fight-win sound. Any other type restores map music, the map
 * point, the fight countdown and guide logic.
 */
package com.alnetix.game.module.game.plot;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.control.ControlScene;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.FightMapData;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.music.SoundManager;

/** 剧情的显示*/
public class PlotView {
	
	/**
	 * Created on the first getInstance call and reused after that, so every plot shares one
	 * PlotInfo.
	 */
	private static PlotView instance=null;
    private PlotInfo plotInfo;//剧情信息
    
    public boolean isShow;
    private int type;//剧情的类型：  0普通剧情  1战斗结束播放剧情  
    
    private PlotView(){
    	plotInfo=new PlotInfo();
    }
    
    public static PlotView getInstance(){
    	if(instance==null)instance=new PlotView();
    	return instance;
    }

    public boolean setPlot(ControlScene controlScene,String plotId,int type){
    	// If loading throws, this returns false and type and isShow keep their old values.
    	boolean isResult=true;
        try{
            SoundManager.getInstance().playMusic(6);
            plotInfo.setPlot(controlScene, plotId);
            this.type=type;
            isShow=true;
        }catch(Exception e){
            e.printStackTrace();
            isResult=false;
        }
        return isResult;
    }
    
    public boolean isFightEndPlot(){
    	return type==1;
    }
    /**设置结束*/
    public void setEnd(){
    	isShow=false;
    	plotInfo.onRelease();
    	if(isFightEndPlot()){
    		SoundManager.getInstance().playerSoundFightWin();
    	}else{
    		GameInfo.getInstance().resetMusic();
    		GameInfo.getInstance().resetPveMapPoint();
    		FightMapData.getInstance().setFightStartDaoJiShi();
    		GuideInfo.getInstance().dealLogicMap(GameInfo.getInstance().getControlScene());
    	}
    }

    /**控制逻辑*/
    public void onLogic(){
    	plotInfo.onLogic();
    }
    public void onTouchEvent(MotionEvent event){
    	plotInfo.onTouchEvent(event);
    }

    /**画图*/
    public void onDraw(Drawer g,Paint paint){
        onDrawZoom(g,paint);
    }
    private void onDrawZoom(Drawer g,Paint paint){
    	// resetClip runs on both sides of plotInfo.onDraw so the plot starts from, and leaves
    	// behind, the clip state MapData sets.
    	MapData.resetClip(g);
        plotInfo.onDraw(g,paint);
        MapData.resetClip(g);
    }
}
