/*
 * Tracks which building types exist for the current player's race and how many instances can still
 * be built, along with a combined power score and a list of buildings for which isBingYing is
 * true. The constructor sizes a slot array by BuildBase.maxBuildLevel.length and fills it from
 * every building model whose race matches the role's race, grouping them by BuildModel code.
 * checkBuildedList must run after the placed-unit list changes. It recomputes the power score,
 * resets each slot, marks placed buildings as built, and then recounts the buildable instances.
 * The remaining members hold references to special buildings and a pending rune-build id.
 */
package com.alnetix.game.module.role;

import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.model.BuildAllModel;
import com.alnetix.game.module.game.model.BuildModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.SkillActiveModel;
import com.alnetix.game.module.game.model.SoldierModel;
import com.alnetix.game.module.game.unit.build.BuildBase;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**主城、建筑物列表**/
public class BuildBody {

    /**可建造建筑数量**/
    private int buildNum;
    /**能创建建筑列表**/
    private BuildOpenBody[] buildOpenBodyList;
    /**建筑物战斗力**/
    private int attValue;
    /**祭坛列表**/
    private Vector<BuildBase> altarList;

    private BuildBase buildJiuGuan;
    private BuildBase buildZhuDian;
    /**科技**/
    private BuildBase buildScience;

    /**正在组合着创建的符文建筑id**/
    private String spellBuildID;

    public BuildBody() {
        // Slots are indexed by BuildModel code, so every code must be below maxBuildLevel.length,
        // or addBuildOpen and checkBuildedList throw ArrayIndexOutOfBoundsException.
        buildOpenBodyList= new BuildOpenBody[BuildBase.maxBuildLevel.length];
        altarList = new Vector<>();//初始化祭坛列表
        // RoleModel's role body must already hold the race, because initBuildList reads it.
        initBuildList(ModelManager.getInstance().getModelBuildAll());
    }

    //------------------------建筑，能开启的建筑列表及建造数量----------------------------------------
    /**总共的建筑物种类**/
    public void initBuildList(Map<String, BuildAllModel> buildList) {
        buildNum=0;
        Iterator<String> itr = buildList.keySet().iterator();
        BuildAllModel build;
        // Models of other races are skipped. Repeated calls append to existing slots rather than
        // replacing them, since addBuildOpen only creates a slot when it is empty.
        byte race=RoleModel.getInstance().getRoleBody().getRoleRace();
        while (itr.hasNext()) {
            build = buildList.get(itr.next());
            if(race!=build.getRace()){
                continue;
            }
            addBuildOpen(build);
        }
    }

    /**获取建筑列表**/
    public BuildOpenBody[] getBuildList() {
        /**所有能创建的建筑实例**/
        return buildOpenBodyList;
    }
    /**获取除主城外的建筑列表**/
    public Vector<BuildOpenBody> getBuildListHas() {
        // A new Vector is built on each call, leaving out empty slots and any slot whose model
        // isZhuDian.
        Vector<BuildOpenBody> tempList=new Vector<>();
        /**所有能创建的建筑实例**/
        for(int i=0;i<buildOpenBodyList.length;i++){
            if(buildOpenBodyList[i]!=null && !buildOpenBodyList[i].getModel().isZhuDian()){
                tempList.addElement(buildOpenBodyList[i]);
            }
        }
        return tempList;
    }
    /**添加建筑物**/
    private void addBuildOpen(BuildAllModel build){
        if(build==null){
            return;
        }
        // Each BuildAllModel is one placeable instance. Its getModelId selects the BuildModel
        // whose code picks the slot, so several instances share one BuildOpenBody.
        BuildModel modelOpen=ModelManager.getInstance().getModelBuild(build.getModelId());

        if (buildOpenBodyList[modelOpen.getCode()] == null) {
            buildOpenBodyList[modelOpen.getCode()] = new BuildOpenBody(modelOpen);
        }
        buildOpenBodyList[modelOpen.getCode()].addBuildSceneId(build);
    }
    /**计算建筑状态及可建造数量**/
    public void checkBuildedList() {
        try{
            checkAttValue();
            int i;
            // Every slot is cleared before built ones are marked, so buildings removed since the
            // last check are not still counted as built.
            for (i = 0; i < buildOpenBodyList.length; i++) {
                if (buildOpenBodyList[i] != null) {
                    buildOpenBodyList[i].reset();
                }
            }

            BuildBase buildTemp;
            Vector<BuildBase> buildList = UnitManager.getInstance().getBuildList();
            for(i=buildList.size()-1;i>=0;i--){
                buildTemp = buildList.elementAt(i);
                // A placed building whose code has no slot raises an exception here. The catch
                // below logs it, and buildNum keeps its previous value.
                buildOpenBodyList[buildTemp.getModel().getCode()].setBuldedBuild(buildTemp);
            }

            // buildNum ends as the total, across all slots, of instances that checkBuildType marks
            // as buildable but not yet built.
            buildNum=0;
            for(i=0;i<buildOpenBodyList.length;i++){
                if (buildOpenBodyList[i] != null) {
                    buildOpenBodyList[i].checkBuildType();
                    buildNum+=buildOpenBodyList[i].getOpenList().size();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**获取建筑物战斗力**/
    private void checkAttValue() {
        int value=0;
        Vector<BuildBase> listTemp = UnitManager.getInstance().getBuildList();
        for(int i=listTemp.size()-1;i>=0;i--){
            BuildBase build = listTemp.elementAt(i);
            // Buildings with isJiZuo contribute nothing to power.
            if(build.isJiZuo()){
                continue;
            }
            if(build.isZhuDian()){
                // At level 3, an isZhuDian building adds 100 + 2*50 = 200, an isBingYing or
                // isFightUnit building adds 30, and any other building adds 15.
                value+=100+(build.getLevel()-1)*50;
            }else if(build.isBingYing()||build.isFightUnit()){
                value += build.getLevel()*10;
            }else{
                value += build.getLevel()*5;
            }
        }
        //英雄战斗力
        SkillActiveModel skill;
        HeroBody hero;
        Vector<HeroBody> herolist = RoleModel.getInstance().getRoleBody().getHeroList();
        int valueH,valueS;
        for(int i=herolist.size()-1;i>=0;i--){
            hero=herolist.elementAt(i);
            skill=ModelManager.getInstance().getModelSkillActive(hero.getSkillId());
            valueH=0;
            valueS=0;
            // Hero power is a quality base plus 2 per hero level, and the skill part scales by
            // 19.5, 39 or 58.5 per skill level. For example, quality 3, hero level 4 and skill
            // level 3 give 5+8 + (int)175.5 = 188. Other qualities add nothing.
            switch (hero.getModel().getQuality()){
                case 1:
                    valueH=2+2*hero.getLevel();
                    if (skill!=null){
                        valueS=(int)(skill.getLevel()*19.5);
                    }
                    break;
                case 2:
                    valueH=4+2*hero.getLevel();
                    if (skill!=null){
                        valueS=39*skill.getLevel();
                    }
                    break;
                case 3:
                    valueH=5+2*hero.getLevel();
                    if (skill!=null){
                        valueS=(int)(skill.getLevel()*58.5);
                    }
                    break;
            }
            value+=valueH+valueS;
        }
        //兵营战斗力
        SoldierModel soldierModel;
        ScienceKeyBody[] keyBodies = ScienceBody.getInstance().getScienceSoldier();
        for(int i=0;i<keyBodies.length;i++){
            if(keyBodies[i]!=null){
                soldierModel=ModelManager.getInstance().getModelSoldier(keyBodies[i].getModel().getModelCode());
                // Only soldier types whose required building level is at most getBingYingLevel
                // count, each adding 5 * level * population. For example, level 2 with population
                // 3 adds 30.
                if(soldierModel.getBuildLevel()<=BuildBase.getBingYingLevel()){
                    value+=5*soldierModel.getLevel()*soldierModel.getPopulation();
                }
            }
        }
        attValue = value;
    }

    /**返回战斗力**/
    public int getAttValue() {
        return attValue;
    }
    /**返回可建造建筑数量**/
    public int getBuildNum() {
        return buildNum;
    }

    //------------------------祭坛者列表--------------------------------

    /**返回祭坛**/
    public Vector<BuildBase> getAltarList() {
        return altarList;
    }

    /**添加至战斗单位**/
    public void addAltar(BuildBase build) {
        // Buildings without isBingYing are ignored.
        if (build.isBingYing()){
            altarList.addElement(build);
        }
    }

    /**移出战斗单位列表**/
    public void removeAltar(BuildBase build) {
        altarList.removeElement(build);
    }
    /**移出战斗单位列表**/
    public void removeAltarAll() {
        altarList.removeAllElements();
    }
    //------------------------符文建造数据---------------------------------
    public String getSpellBuildID() {
        return spellBuildID;
    }
    public void setSpellBuildID(String spellBuildID) {
        this.spellBuildID = spellBuildID;
    }
    //------------------------主城、酒馆------------------------------------
    public BuildBase getBuildJiuGuan() {
        return buildJiuGuan;
    }
    public void setBuildJiuGuan(BuildBase buildJiuGuan) {
        this.buildJiuGuan=buildJiuGuan;
    }
    public BuildBase getBuildZhuDian() {
        return buildZhuDian;
    }
    public void setBuildZhuDian(BuildBase buildZhuDian) {
        this.buildZhuDian=buildZhuDian;
    }
    //----------------------------科技----------------------------
    public BuildBase getBuildScience() {
        return buildScience;
    }

    public void setBuildScience(BuildBase buildScience) {
        this.buildScience = buildScience;
    }
}
