/*
 * Holds the camera position and the NPCs, effects and flying objects of a plot scene, on top of a
 * ControlScene that draws the map. setControlScene must be called first, because setMap, onLogic,
 * onDraw and onRelease all use controlScene. Each frame, onLogic moves the camera one step toward
 * a target set by setMapMove and then runs NPC logic. When the move lands and a script was
 * requested, it calls plotInfo.dealScript. onDrawUnit paints NPCs, then effects, then flies, and
 * drops any effect or fly whose onDraw returns false.
 */
package com.alnetix.game.module.game.plot;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.control.ControlScene;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.plot.body.PlotFly;
import com.alnetix.game.module.game.plot.body.PlotUnit;
import com.alnetix.game.module.game.plot.body.ScriptEffect;

import java.util.Vector;

/** 剧情的地图*/
public class PlotMap {
    private PlotInfo plotInfo;
    
    private ControlScene controlScene;
    
    /**
     * addNpc keeps this list sorted by ascending y, so drawing in list order paints units lower on
     * the map over those above them.
     */
    private Vector<PlotUnit>npcList;
    private Vector<PlotEffect> effectList;
    private Vector<PlotFly>flyList;

    
    /**
     * mapX and mapY are the current camera point sent to controlScene; toX and toY are the target
     * of the pending move.
     */
    private int mapX, mapY,toX,toY;
    /**
     * isMove stays true until mapMove reaches the target; isScript asks moveFinish to call
     * dealScript once on arrival.
     */
    private boolean isMove,isScript;
    private int step,movex, movey,disW, disH, stepCount;
    
    public PlotMap(PlotInfo info){
    	plotInfo=info;
    	npcList=new Vector<PlotUnit>();
        effectList=new Vector<PlotEffect>();
        flyList=new Vector<PlotFly>();
    }

    /**设置场景*/
    public void setControlScene(ControlScene control) {
    	controlScene=control;
    	controlScene.resetMatrixZoomPlot();
    	npcList.removeAllElements();
    	effectList.removeAllElements();
    	flyList.removeAllElements();
    	
    	// A new scene starts with the camera at the centre of the map.
    	mapX=MapData.getMapWidth()/2;
    	mapY=MapData.getMapHeight()/2;
        setMap(mapX, mapY);
    }
    /**移动地图*/
    public void setMap(int x, int y) {
        mapX=x;
        mapY=y;
        controlScene.setPointPlot(x,y);
    }
    /**设置地图移动*/
    public void setMapMove(int tox, int toy, int sp, boolean script){
    	toX=tox;
    	toY=toy;
    	step=sp;
    	isMove=true;
    	// Once set, a later call with script false does not clear the flag, so a requested script
    	// still runs when the newest move ends.
    	if(!isScript)isScript=script;
    }
    /**添加NPC*/
    public void addNpc(PlotUnit model){
    	// A model already in the list is ignored. Otherwise it is inserted before the first unit
    	// with a strictly larger y, so equal y goes after existing units; with ys 10 and 30,
    	// adding 20 lands at index 1 and adding 30 lands at the end.
    	if(!npcList.contains(model)){
    		int tempSize=npcList.size();
            for(int i=0;i<tempSize;i++){
                if(model.getY()<(npcList.elementAt(i)).getY()){//按照y轴的顺序进行插入
                	npcList.insertElementAt(model, i);
                    return;
                }
            }
            npcList.addElement(model);
    	}
    }
    /**获取NPC*/
    public PlotUnit getUnit(String name){
        // The search runs from the end, so with duplicate names the last match (largest y) is
        // returned; null when none matches.
        for(int i=npcList.size()-1;i>=0;i--){
            if((npcList.elementAt(i)).getName().equals(name)){
                return npcList.elementAt(i);
            }
        }
        return null;
    }
    /**删除*/
    public void removeUnit(String name){
        // Only the last unit with that name is removed.
        for(int i=npcList.size()-1;i>=0;i--){
            if((npcList.elementAt(i)).getName().equals(name)){
            	npcList.removeElementAt(i);
                return;
            }
        }
    }
        
    public void addFly(PlotFly fly){
    	flyList.addElement(fly);
    	fly.playSound();
    }
    public void resetTouchEvent(MotionEvent event){
    	controlScene.getMatrixZoom().resetMotionEvent(event);
    }
    /**逻辑*/
    public void onLogic(){
        try{
        	// The camera moves before NPC logic runs, so units act against this frame's camera
        	// position.
        	if(isMove){
        		mapMove(step,toX,toY);
        	}
            int i;
            for(i=npcList.size()-1;i>=0;i--){
              (npcList.elementAt(i)).onLogic();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * sp must be positive. An axis snaps to the target once its remaining distance is under sp,
     * and steps = larger distance / sp. Each call moves distance/steps: from (0,0) to (100,30)
     * with sp 20 gives 5 steps, moving 20 and 6.
     */
    private void mapMove(int sp,int endx,int endy){//地图的移动
        try{
        	disW=endx-mapX;
            if(Math.abs(disW)<sp){
                mapX=endx;
                disW=0;
            }
            disH=endy-mapY;
            if(Math.abs(disH)<sp){
                mapY=endy;
                disH=0;
            }
            stepCount=Math.max(Math.abs(disW), Math.abs(disH))/sp;//计算步数
            // Zero steps means both axes have snapped, so the final point is applied and the move
            // ends.
            if(stepCount==0){
                setMap(mapX, mapY);
                moveFinish();
            }else{
            	movex=disW/stepCount;
            	movey=disH/stepCount;
                if(movex!=0||movey!=0){//可以移动
                    //移动地图
                    mapX+=movex;
                    mapY+=movey;
                    setMap(mapX, mapY);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**移动完成*/
    private void moveFinish(){
        isMove=false;
        if(isScript){//看看是否需要处理脚本
            // The flag is cleared before dealScript so the script can start a new scripted move.
            isScript=false;
            plotInfo.dealScript();
        }
    }
    
    public void addEffect(ScriptEffect body){
    	effectList.addElement(new PlotEffect(plotInfo,body.getRes(),body.getX(),body.getY(),body.getCount()));
    }
    
    public void onDraw(Drawer g,Paint paint){
        try{
            // controlScene draws the map and is given this object to draw the units.
            controlScene.onDrawPlot(g, paint, this);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public void onDrawUnit(Drawer g,Paint paint){
        onDrawNpc(g,paint);
        onDrawEffect(g,paint);
        onDrawFly(g,paint);
    }
    
    private void onDrawNpc(Drawer g,Paint paint){
        try{
            for(int i=0;i<npcList.size();i++){
            	npcList.elementAt(i).onDraw(g, paint);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    private void onDrawFly(Drawer g,Paint paint){
        try{
            // The index advances only when the item is kept; after a removal the next item shifts
            // into slot i.
            for(int i=0;i<flyList.size();){
                if(flyList.elementAt(i).onDraw(g, paint)){
                    i++;
                }else{
                	flyList.removeElementAt(i);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    private void onDrawEffect(Drawer g,Paint paint){
        try{
            for(int i=0;i<effectList.size();){
                if(effectList.elementAt(i).onDraw(g, paint)){
                    i++;
                }else{
                	effectList.removeElementAt(i);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void onRelease(){
    	npcList.removeAllElements();
    	effectList.removeAllElements();
    	// Only the lists and zoom are reset; the camera fields keep their values until
    	// setControlScene runs again.
    	controlScene.resetMatrixZoom();
    	flyList.removeAllElements();
    }
}
