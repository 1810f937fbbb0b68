/*
 * Prepares the player's side of a battle and starts it. For normal PVE and PVP, sendFightData
 * sends spell, soldier and hero list requests. Their replies feed resetSpellList, resetSoldierList
 * and resetHeroList, which fill vFightBuild with one FightBuild per building for which isBingYing
 * is true and set isCanFight. The array form of resetHeroList then calls intoFight, which enters
 * the PVE map or requests a PVP opponent using whatever soldier data has arrived by then. PVE
 * stages with scripted fighters skip the requests and build vFightBuild from scene strings.
 */
package com.alnetix.game.module.role;

import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.main.R;
import com.alnetix.game.message.body.FightingUnitListBody;
import com.alnetix.game.message.body.HeroListBody;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.map.FightMapData;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.body.CodeNumBody;
import com.alnetix.game.module.game.model.dto.PlotListDto;
import com.alnetix.game.module.game.model.dto.PveSceneDto;
import com.alnetix.game.module.game.ui.alert.AlertCancelOk;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.widget.dialog.DialogButtonListener;

import java.util.Vector;

public class FightBody {
    /**符文列表**/
    private CodeNumBody[] codeNumBody;
    /**参战建筑列表**/
    private Vector<FightBuild> vFightBuild;
    /**
     * True while a preparation is in progress; sendFightData does nothing while it is set.
     */
    public boolean isFight;
    /**
     * Becomes true once any soldier group or living hero attaches to a building; intoFight refuses
     * to start without it.
     */
    private boolean isCanFight;

    /**
     * A non-null value selects the PVE path in intoFight; null means PVP.
     */
    private PVEBall pveBall;

    public FightBody(){
        vFightBuild=new Vector<>();
    }
    public Vector<FightBuild> getBuildList() {
        return vFightBuild;
    }

    public CodeNumBody[] getCodeNumBody() {
        return codeNumBody;
    }

    /**
     * 请求符文、士兵、英雄数据，准备战斗
     */
    public void sendFightData() {
        if (isFight == false) {
            // Clears the previous preparation's results so a stale spell list or isCanFight cannot
            // carry into this battle.
            codeNumBody=null;
            isCanFight=false;
            isFight = true;//设置正在战斗
            FightMapData.getInstance().isScriptFighter=false;
            // Battle entry waits for the hero list reply, which is handled by
            // resetHeroList(HeroListBody[]).
            GameProtocol.getInstance().sendSpellListReq(UnitManager.getInstance().getFuWenBuildId());
            GameProtocol.getInstance().sendSoldierListReq();
            GameProtocol.getInstance().sendHeroListReq();
        }
    }

    private FightBuild getFightBuild(String buildID) {
        FightBuild fightBuild;
        //查找已存在
        for (int i = vFightBuild.size() - 1; i >= 0; i--) {
            fightBuild = vFightBuild.elementAt(i);
            if (fightBuild.getId().equals(buildID)) {
                return fightBuild;
            }
        }
        BuildBase build=UnitManager.getInstance().getBuild(buildID);
        // Unknown building ids and buildings without isBingYing get no entry, so their heroes and
        // soldiers are dropped.
        if(build==null||!build.isBingYing()){
            return null;
        }
        //创建新的
        fightBuild=new FightBuild(build);
        vFightBuild.addElement(fightBuild);
        return fightBuild;
    }

    //------------------------------重置数据--------------------------------

    public void resetHeroList(HeroListBody[] body) {
        if(body!=null){
            for(int i=0;i<body.length;i++){
                resetHeroList(body[i]);
            }
        }
        // Runs even when body is null, so the battle still starts, or shows its alert, without
        // heroes.
        intoFight();
    }
    public void resetSpellList(CodeNumBody[] codeNumBody) {
        this.codeNumBody=codeNumBody;
    }
    public void resetHeroList(HeroListBody body) {
        // Skips heroes with a non-zero dead state or an empty building id.
        if (body == null || body.getDeadState() != 0 || body.getBuildID().length() <= 0) {//英雄死亡不能上阵
            return;
        }
        FightBuild build=getFightBuild(body.getBuildID());
        if(build!=null){
            build.setHero(body);
            if(isCanFight==false&&body.getDeadState()==0){
                isCanFight=true;
            }
        }
    }
    public void resetSoldierList(FightingUnitListBody[] body) {
        if (body != null) {
            for (int i = 0; i < body.length; i++) {
                resetSoldierList(body[i]);
            }
            return;
        }
    }
    private void resetSoldierList(FightingUnitListBody body) {
        FightBuild build=getFightBuild(body.getBuildId());
        if (build != null) {
            // Any soldier group on a valid building is enough to allow fighting, even with no
            // heroes.
            isCanFight=true;
            build.setSoldier(body.getSoldierList());
        }
    }

    //-------------------------------进攻--------------------------------
    /**进攻pve主线任务**/
    public void gotoFightPVE() {
        PlotListDto plotList = RoleModel.getInstance().getCurrPve();
        if(plotList!=null){
            gotoFightPVE(new PVEBall(plotList));
        }
    }
    /**
     * PVE闯关请求
     */
    public void gotoFightPVE(PVEBall pveBall) {
        try{
            // Entries from the previous battle are discarded before either path fills the list
            // again.
            vFightBuild.removeAllElements();
            this.pveBall=pveBall;
            if(pveBall==null){
                return;
            }
            // Scripted stages skip the requests and the dead-hero prompt and enter the map at
            // once, with fighters built from the scene strings.
            if(pveBall.getScene().isHasFighter()){
                //存在脚本战斗,不需要检查是否 英雄死亡
                FightMapData.getInstance().isScriptFighter=true;
                setFighterScripts(pveBall.getScene());
                intoFightPVE(pveBall);
            }else{
                // Non-scripted stages send the normal requests directly, or only after the
                // dialog's right button when an altar hero is dead. The left button does nothing.
                checkHeroDie(new DialogButtonListener() {
                    @Override
                    public void callBackRight() {
                        sendFightData();
                    }
                    @Override
                    public void callBackLeft() {}
                });
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void setFighterScripts(PveSceneDto scene) {
        vFightBuild.removeAllElements();
        isFight=true;
        // Up to five fighter strings are read. Empty ones are skipped, and all of them share the
        // scene's level logic value.
        setFighterScript(scene.getFighter1(), scene.getFightLevelLogic());
        setFighterScript(scene.getFighter2(), scene.getFightLevelLogic());
        setFighterScript(scene.getFighter3(), scene.getFightLevelLogic());
        setFighterScript(scene.getFighter4(), scene.getFightLevelLogic());
        setFighterScript(scene.getFighter5(), scene.getFightLevelLogic());
    }

    private void setFighterScript(String fightScript, int fightLevelLogic) {
        if(!ModelTool.isEmptyValue(fightScript)){
            FightBuild fightBuild=FightBuild.getFightBuild(fightScript,fightLevelLogic);
            if(fightBuild!=null){
                vFightBuild.addElement(fightBuild);
            }else{
                LogInfo.println("createFightBuild - error: "+fightScript);
            }
        }
    }

    /**pvp进攻**/
    public void gotoFightPVP() {
        checkHeroDie(new DialogButtonListener() {
            @Override
            public void callBackRight() {
                gotoFightPVPGo();
            }
            @Override
            public void callBackLeft() {}
        });
    }

    private void gotoFightPVPGo() {
        // Clearing pveBall makes intoFight take the PVP path.
        pveBall=null;
        vFightBuild.removeAllElements();
        sendFightData();
    }

    /**pvp第二次战斗**/
    public void gotoFightPVPNext() {
        // Reuses the buildings and isCanFight from the previous preparation without sending new
        // requests.
        intoFight();
    }

    private void checkHeroDie(DialogButtonListener listener) {
        if(isHasHeroDie()){
            GameInfo.getInstance().addUI(new AlertCancelOk(null, Tool.getResString(R.string.alert_fight2), listener));
        }else{
            listener.callBackRight();
        }
    }
    private boolean isHasHeroDie(){
        Vector<BuildBase> list = RoleModel.getInstance().getBuildBody().getAltarList();
        for(int i=list.size()-1;i>=0;i--){
            // Only heroes attached to buildings in BuildBody's altar list are checked.
            if(list.elementAt(i).getHero()!=null&&list.elementAt(i).getHero().isDie()){
                return true;
            }
        }
        return false;
    }
    /**进行战斗**/
    private void intoFight() {
        if(isCanFight){
            // The map is reset before either path, so old units are removed before the new battle.
            GameInfo.getInstance().resetMapInfo();//重置地图,删除之前单位并创建部分建筑
            if(pveBall!=null){
                intoFightPVE(pveBall);
            }else{
                intoFightPVP();
            }
        }else{
            AlertGame.getInstance().addText(R.string.alert_fight1);
        }
        // Cleared on both the start path and the refusal path so a later sendFightData can run.
        isFight=false;
    }

    /**进攻pve**/
    private void intoFightPVE(PVEBall pveBall) {
        GameInfo.getInstance().enterMapPVE(pveBall);
    }

    /**进攻pvp**/
    private void intoFightPVP() {
        GameProtocol.getInstance().sendPVPFindRoleReq();
    }
}
