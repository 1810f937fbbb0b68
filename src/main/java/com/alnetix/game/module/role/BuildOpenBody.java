/*
 * For one building type, holds every placeable instance and sorts each into not yet available,
 * buildable or built. Instances are added once through addBuildSceneId. Each check cycle then
 * calls reset, setBuldedBuild for each placed building, and checkBuildType, in that order. After
 * that, the open and built lists, the lowest locked level and the alert text reflect the current
 * state. Availability compares an instance's level with BuildBase.getZhuDianLevel().
 */
package com.alnetix.game.module.role;

import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.BuildAllModel;
import com.alnetix.game.module.game.model.BuildModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.tool.Tool;

import java.util.Vector;

/**某种建筑创建数据**/
public class BuildOpenBody {
    //数据
    private BuildModel model;
    /**场景建筑总数**/
    private byte numMax;
    /**场景建筑列表**/
    private Vector<Body> buildSceneIdList;
    /**建造完成的**/
    private Vector<Body> buildedList;
    /**还没建造的**/
    private Vector<Body> openList;
    /**未开启建筑的最小等级**/
    private int unopenLevelMin;

    public BuildOpenBody(BuildModel model) {
        // The stored model is the one named by the passed model's getNextID, not the passed model
        // itself, so getModel and getCode report that next model.
        this.model = ModelManager.getInstance().getModelBuild(model.getNextID());
        numMax=0;
        buildSceneIdList=new Vector<>();
        buildedList=new Vector<>();
        openList=new Vector<>();
    }
    /**获取实例**/
    public BuildModel getModel() {
        return model;
    }
    /**获取建筑物ID**/
    public int getCode() {
        return model.getCode();
    }
    /**添加对应场景建筑物**/
    public void addBuildSceneId(BuildAllModel buildAll) {
        buildSceneIdList.addElement(new Body(buildAll));
        // numMax mirrors the list size but is a byte, so the loops that use it assume at most 127
        // instances.
        numMax=(byte) (buildSceneIdList.size());
    }
//---------------建造、开启列表--------------------------
    /**重置**/
    public void reset() {
        buildedList.removeAllElements();
        openList.removeAllElements();
        // 1000 stands for "no locked instance" until checkBuildType lowers it.
        unopenLevelMin=1000;
        for(int i=numMax-1;i>=0;i--){
            // Setting every type back to 0 is needed because checkType keeps type 2 permanently;
            // without it, a building no longer placed would stay marked as built.
            buildSceneIdList.elementAt(i).type=0;
        }
    }
    /**计算类型**/
    public void checkBuildType() {
        Body body;
        for(int i=numMax-1;i>=0;i--){
            body=buildSceneIdList.elementAt(i);
            // This runs after setBuldedBuild, so built instances keep type 2 and the rest become 1
            // or 0 by level.
            body.checkType();
            switch (body.getType()){
                case 0:
                    unopenLevelMin=Math.min(unopenLevelMin, body.model.getLevel());
                    break;
                case 1:
                    openList.addElement(body);
                    break;
                case 2:
                    buildedList.addElement(body);
                    break;
            }
        }
    }
    /**设置已建造**/
    public void setBuldedBuild(BuildBase build) {
        // Matches the placed building's id against each instance's BuildAllModel ID. An unmatched
        // id is ignored.
        Body body=getBody(build.getId());
        if(body!=null){
            body.setBuilded();
        }
    }

    private Body getBody(String buildID) {
        for(int i=numMax-1;i>=0;i--){
            if(buildSceneIdList.elementAt(i).model.getID().equals(buildID)){
                return buildSceneIdList.elementAt(i);
            }
        }
        return null;
    }

    /**获取建筑文字**/
    public String getNumStr() {
        // Gives built over built-plus-open; for example, 2 built and 1 open gives "2/3". Locked
        // instances are not counted.
        return new StringBuilder(String.valueOf(buildedList.size())).append("/").append(buildedList.size()+openList.size()).toString();
    }
    /**获取未开启建筑的最小等级**/
    public int getUnopenLevelMin() {
        return unopenLevelMin;
    }
    /**获取提示,可开启则返回null**/
    public String getAlertOpen() {
        //主城限制
        if(openList.size()==0){
            // With nothing open, all built gives the max alert, none built gives the limit1 text,
            // and otherwise the limit text is used. In both limit texts, '#' becomes the lowest
            // locked level.
            if(isMax()){
                return Tool.getResString(R.string.alert_build_max);
            }else if(buildedList.size()==0){
                return Tool.getResString(R.string.alert_zhudian_limit1).replace("#", String.valueOf(unopenLevelMin));
            }
            return Tool.getResString(R.string.alert_zhudian_limit).replace("#", String.valueOf(unopenLevelMin));
        }
        return null;
    }
    //-------------------------创建/回收控制------------------
    /**获取未建造的建筑实例**/
    public Vector<Body> getOpenList() {
        return openList;
    }
    /**是否有可创建的建筑**/
    public boolean isCanCreate() {
        return openList.size()>0;
    }

    /**获取类型,-1 可创建 0 无已建造 1 有已建造**/
    public int getHuiType() {
        // Returns -1 while any instance is buildable. Otherwise it returns 0 when none is built
        // and 1 when at least one is built.
        if(isCanCreate()){
            return -1;
        }
        return buildedList.size()==0?0:1;
    }


    /**获取是否达到上限**/
    public boolean isMax() {
        // Compares against the full instance list, so any locked or open instance keeps this
        // false.
        return buildedList.size()==buildSceneIdList.size();
    }

    /**获取当前能创建的建筑实例**/
    public BuildAllModel getBuildAllModel() {
        if(isCanCreate()){
            // Picks the first open instance. checkBuildType walks from the end of the list, so
            // this is the last-added buildable instance.
            return openList.elementAt(0).model;
        }
        return null;
    }

    //------------分类
    public class Body{
        BuildAllModel model;
        /**
         * 0: 不可创建 1 可创建 2 已创建
         */
        byte type;
        public Body(BuildAllModel model) {
            this.model = model;
        }
        public byte getType() {
            return type;
        }
        public void checkType() {
            // Type 2 is sticky: only reset clears it, so a built instance is never downgraded by
            // the level check.
            if(type==2){
                return;
            }
            // An instance unlocks once its level is at most getZhuDianLevel; for example, level 3
            // with getZhuDianLevel 2 stays at 0.
            if(model.getLevel()<=BuildBase.getZhuDianLevel()){
                type=1;
            }else{
                type=0;
            }
        }
        public void setBuilded() {
            type = 2;
        }
    }
}
