/*
 * Runs a step-by-step tutorial. A map of step records keyed by id is installed first, then
 * initCurrGuide picks the starting step, and setGuide or nextGuide walks the chain through each
 * record's next id. The tutorial closes completely when the id is -1 or missing from the map. Each
 * step's type picks which presenter is current, the talk one or the button one, while isOpen
 * decides whether that presenter draws and gets touches; every open and close is also sent to the
 * fight map during a fight. Draw and touch calls are split into a UI layer and a map layer by the
 * record's draw type, and several feature gates compare the current step id against fixed
 * thresholds.
 */
package com.alnetix.game.module.game.guide;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.message.request.TaskGuideReq;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.control.ControlScene;
import com.alnetix.game.module.game.map.FightMapData;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.model.dto.GuideDto;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.game.unit.npc.NpcHero;

import java.util.Map;

/**
 * 新手引导管理者
 */
@SuppressLint("UseSparseArrays")
public class GuideInfo {
    /**
     * 单例模式，确保唯一
     */
    private static GuideInfo instance = null;

    /**
     * Creates the single instance on the first call, with no locking.
     */
    public static GuideInfo getInstance() {
        if (null == instance) {
            instance = new GuideInfo();
        }
        return instance;
    }

    private GuideInfo() {

    }


    /**
     * 公共属性声明与管理
     */
    private Map<Integer, GuideDto> guideDtoMap = null;
    //当前引导
    private GuideBase currGuide;
    //按钮
    private GuideButton guideButton;
    //对话
    private GuideTalk guideTalk;
    //当前引导
    private GuideDto currDto;
    //是否开启引导
    private boolean isOpen;
    /**
     * Global switch read only by initCurrGuide; when it is false that method returns without
     * starting or closing anything.
     */
    public static boolean isOpenGuide=true;
    //引导锁屏解锁时间
    private long timeEnd;

    //初始化引导列表
    public void setGuideMap(Map<Integer, GuideDto> guideDtoMap) {
        // Must be called before setGuide gets any id other than -1, because setGuide reads this
        // map with no null check; closeGuide clears it and drops it.
        this.guideDtoMap = guideDtoMap;
    }

    //初始化开始引导
    public void initCurrGuide(int currGuide) {
        try {
            LogInfo.println("initGuide: "+currGuide);
            if(!isOpenGuide){
                return;
            }
            // -1 means there is no step to run, so all state is reset instead.
            if (currGuide == -1) {
                closeGuide();
            } else {
                //结束服务端引导
                sendSaveGuide();
                //初始化
                guideButton = new GuideButton(this);
                guideTalk = new GuideTalk(this);
                // setGuide compares currGuide with these new instances, so a talk presenter left
                // from an earlier run never matches, and a first talk step is only assigned and
                // shown later by isLogicTalk.
                setGuide(currGuide);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //结束引导，所有标志位都要处理
    private void closeGuide() {
        // Called while currDto is still set, so the fight map is told to close; the resets that
        // follow make isHasGuide false, which opens every feature gate below.
        setGuideEnd();
        timeEnd = 0;
        currGuide = null;
        guideButton = null;
        guideTalk = null;
        currDto = null;
        if (null != guideDtoMap) {
            guideDtoMap.clear();
            guideDtoMap = null;
        }
    }

    private void sendSaveGuide() {
        // Sends "-1" as the guide value to the server.
        TaskGuideReq req = new TaskGuideReq("-1");
        AppContext.getInstance().sendMessage(req);
    }

    public boolean isOpenAutoFight(){
        // Open when no step is active or the step id is at least 100; for example step 50 gives
        // false and step 150 gives true.
        return !isHasGuide()||getCurrGuide()>=100;
    }

    public boolean isOpenExitFight(){
        // Same pattern with a threshold of 1500.
        return !isHasGuide()||getCurrGuide()>=1500;
    }

    public boolean isOpenMapCity(){
        // Same pattern with a threshold of 200.
        return !isHasGuide()||getInstance().getCurrGuide()>= 200;
    }
    public boolean isOpenNotice(){
        // Open only when no step is active at all.
        return !isHasGuide();
    }
    public boolean isGuideBuild(){
        // Type 2 marks a step that points at a city building.
        return isHasGuide()&&currDto.getType()==2;
    }

    //引导是否开启，中断其他逻辑
    public boolean isOpen() {
        return isOpen;
    }
    //下一步
    public void nextGuide() {
        if (null != currDto) {
            // Follows the record's next id; it does nothing when no step is active.
            setGuide(currDto.getNextId());
        }
    }
    //设置当前引导
    public void setGuide(int guideId) {

        // -1 ends the whole tutorial.
        if (guideId == -1) {
            closeGuide();
        } else {
            //不管如何，先停止，更新数据，再开启
            setGuideEnd();
            //判断是否还有引导
            currDto = guideDtoMap.get(guideId);
            // An id that is not in the map ends the tutorial, the same as -1.
            if (null != currDto) {
                //解锁时间
                timeEnd = AppContext.getTime() + 300;
                //针对不同类型处理
                switch (currDto.getType()) {
                    // Talk step: if the talk presenter is already current, the new message is
                    // shown at once; otherwise it is only assigned and stays closed until
                    // isLogicTalk or setTalk runs.
                    case 1:
                        //对话类还是停留在本界面处理
                        if (currGuide == guideTalk) {
                            setTalk();
                        } else {
                            currGuide = guideTalk;
                        }
                        break;
                    // Building step: the highlight is placed and opened right away when the
                    // building can be found in the city.
                    case 2:
                        //按钮类
                        currGuide = guideButton;
                        setButtonBuild();
                        break;
                    // These types assign the button presenter but leave it closed, so it only
                    // opens when a setRect overload or setButtonHero is called for this step.
                    case 3:
                    case 4:
                    case 5:
                        //按钮类
                        currGuide = guideButton;
                        break;
                    // Other types, such as 6 (map move) and 8 (enter PVE), have no presenter and
                    // are detected through isLogicMoveMap and isLogicEnterPVE.
                    default:
                        currGuide = null;
                        break;
                }
            } else {
                //没有下一步了
                closeGuide();
            }
        }
    }
    //开启引导，战斗中通知战斗地图
    private void setGuideStart() {
        // isOpen is the flag that lets the draw and touch handlers reach the presenter.
        isOpen = true;
        if (MapData.getInstance().isFight()) {
            FightMapData.getInstance().setGuideOpen();
        }
    }
    //关闭引导，战斗中通知战斗地图
    private void setGuideEnd() {
        // Called at every step change, so a presenter never stays visible across steps.
        isOpen = false;
        if (MapData.getInstance().isFight()) {
            FightMapData.getInstance().setGuideClose();
        }
    }
    /**
     * 各种设置
     */
    //设置文字
    public void setTalk() {
        // Does nothing unless the talk presenter is current, so calling it during a button step
        // does not open the guide.
        if (currGuide == guideTalk) {
            guideTalk.setTalk(currDto.getMessage());
            setGuideStart();
        }
    }

    //设置位置
    public void setRect(BuildBase build) {
        // Same guard; the map is centered on the building before the guide opens.
        if (currGuide == guideButton) {
            guideButton.setRect(build);
            //让地图定位该位置
            GameInfo.getInstance().getMatrixZoom().setPoint(build.getX(), build.getY());
            setGuideStart();
        }
    }
    //设置位置
    public void setRect(NpcHero hero) {
        if (currGuide == guideButton) {
            guideButton.setRect(hero);
            //让地图定位该位置
            GameInfo.getInstance().getMatrixZoom().setPoint(hero.getX(), hero.getY());
            setGuideStart();
        }
    }

    /**
     * A screen-space rectangle, so unlike the other overloads it does not move the map.
     */
    public void setRect(Rect rect) {
        if (currGuide == guideButton) {
            guideButton.setRect(rect);
            setGuideStart();
        }
    }

    //设置普通位置
    public void setRectTile() {
        try {
            if(isHasGuide()){
                // The message holds "tileX,tileY", and the result is a 96×72 region around the
                // tile center; a center of (500,300) gives Rect(452,264,548,336). A malformed
                // message is caught and printed, and nothing opens.
                String [] modelId=currDto.getMessage().split(",");
                int cenx=MapData.getTileCenterX(Integer.valueOf(modelId[0]));
                int ceny=MapData.getTileCenterY(Integer.valueOf(modelId[1]));
                //以格子中心为准的区域
                setRect(new Rect(cenx-48,ceny-36,cenx+48,ceny+36));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only for type 2 steps on the city map. The building is looked up by the model id in the
     * message; if it is missing, the step is logged and stays closed.
     */
    public void setButtonBuild() {
        //如果该按钮在城池，且存在
        if (MapData.getInstance().isCity() && currDto.getType() == 2
                && currGuide == guideButton) {
            BuildBase build = UnitManager.getInstance().getBuildToModel(currDto.getMessage());
            if (null != build) {
                setRect(build);
            } else {
                LogInfo.println("guide - setButtonBuild - build is null: guideId = " + currDto.getId()
                        + ", modelId = " + currDto.getMessage());
            }
        }
    }

    /**
     * Type 3 hero step; there is no currGuide check here, but setRect(hero) still requires the
     * button presenter.
     */
    public void setButtonHero() {
        //如果该按钮在城池，且存在
        if (MapData.getInstance().isCity() && currDto.getType() == 3) {
            NpcHero hero = UnitManager.getInstance().getNpcHero(currDto.getMessage());
            if (null != hero) {
                setRect(hero);
            } else {
                LogInfo.println("guide - setButtonHero - hero is null: guideId = " + currDto.getId()
                        + ", modelId = " + currDto.getMessage());
            }
        }
    }

    //引导未开启时，按当前引导类型重新触发；900号引导只在城池地图开始
    private void isLogicTalk() {
        // Acts only when a step is active but closed; step 900 waits until the city map is shown.
        if (!isOpen&&isHasGuide()) {
            if(currDto.getId()==900){
                if(MapData.getInstance().isCity()){
                    currGuide = guideTalk;
                    setTalk();
                }
            }else{
                if (guideTalk == currGuide) {
                    setTalk();
                } else if (guideButton == currGuide) {
                    setButtonBuild();
                }
            }
        }
    }

    public boolean isLogicMoveMap(){
        // Type 6 marks a camera-move step.
        return isHasGuide()&&currDto.getType()== 6;
    }
    //地图移动处理
    public void dealLogicMap(ControlScene control){
        try {
            if(isLogicMoveMap()){
                // The message holds "tileX,tileY,scale"; the view is reset, centered and scaled,
                // then the tutorial moves on and checkGuide may open the next step.
                String [] modelId=currDto.getMessage().split(",");
                control.resetMatrixZoomPlot();
                //设置中心点
                control.getMatrixZoom().setPoint(
                        MapData.getTileCenterX(Integer.valueOf(modelId[0])),
                        MapData.getTileCenterY(Integer.valueOf(modelId[1])));
                //设置缩放值
                control.getMatrixZoom().setScale(Float.valueOf(modelId[2]));

                nextGuide();
                checkGuide();
            }else{
                isLogicTalk();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地图移动后，处理等待中的引导
     * */
    private void checkGuide(){
        // Runs right after nextGuide, while the new step is still closed, so step 440 gets its
        // talk shown at once.
        switch (checkWaitGuide()){
            case 440:
                setTalk();
                break;
            default:
                break;
        }
    }

    public boolean isLogicEnterPVE(){
        // Type 8 marks an enter-PVE step.
        return isHasGuide()&&currDto.getType()==8;
    }

    //判断当前是否有引导步骤，如果有，中断逻辑
    public int checkWaitGuide() {
        // Returns the id only while a step is active but not yet open, and -1 otherwise.
        return !isOpen&&isHasGuide()?currDto.getId():-1;
    }

    public int checkOpenGuide(){
        // The reverse case: returns the id only while the step is open.
        return isOpen&&isHasGuide()?currDto.getId():-1;
    }

    public boolean isHasGuide(){
        return null!=currDto;
    }

    public int getCurrGuide(){
        // -1 when nothing is active, the same sentinel that setGuide treats as the end.
        return currDto==null?-1:currDto.getId();
    }

    //UI类型处理
    public boolean isEventUI() {
        // Draw type 0 is the UI layer and 1 is the map layer; the same test guards onDrawUI.
        return isOpen &&currGuide!= null && currDto.getDrawType() == 0;
    }
    //地图类型处理
    public boolean isEventMap() {
        return isOpen &&currGuide!= null && currDto.getDrawType() == 1;
    }
    //是否锁屏
    private boolean isLockScreen(){
        // Locks when a step is active and either less than 300 AppContext.getTime units have
        // passed since setGuide ran, or the step id is 0 or 6, whether or not the guide is open.
        return isHasGuide()
                &&(AppContext.getTime()<timeEnd||currDto.getId()==0||currDto.getId()== 6);
    }
    //触屏事件
    public boolean onTouchEventUI(MotionEvent e) {
        // While locked, every UI touch is consumed even if no presenter is shown; otherwise an
        // open UI-layer presenter decides.
        return isLockScreen()?true:(isEventUI() ? currGuide.onTouchEvent(e) : false);
    }
    //触屏事件
    public boolean onTouchEventMap(MotionEvent e) {
        // Map touches ignore the lock.
        return isEventMap() ? currGuide.onTouchEvent(e) : false;
    }

    //绘画UI
    public void onDrawUI(Drawer canvas, Paint paint) {
        try {
            if (isOpen &&currGuide!= null && currDto.getDrawType() == 0) {
                currGuide.onDraw(canvas, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //绘画地图
    public void onDrawMap(Drawer canvas, Paint paint) {
        try {
            // Same condition as isEventMap.
            if (isOpen &&currGuide!= null && currDto.getDrawType() == 1) {
                currGuide.onDraw(canvas, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
