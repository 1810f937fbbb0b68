/*
 * Manages one hero slot through its deployment: it waits for placement, then plays a teleport
 * animation at the tapped point, then spawns the hero and the build's soldiers into the fight.
 * checkAction stores a valid spawn point and starts the teleport; the sprite's finish callback
 * moves to production, and setStatus then calls checkProd, which adds the living hero and each
 * soldier around the point and starts the fight. After that, skills fire through onLogic when
 * automatic or checkSkill when manual, while onDrawBtn draws the slot's button with troops, hp,
 * skill cooldown and star effect, and onDrawBuild draws the teleport sprite on the map.
 */
package com.alnetix.game.module.game.ui.fight;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.FightMapData;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.SoldierModel;
import com.alnetix.game.module.game.model.body.CodeNumBody;
import com.alnetix.game.module.game.skill.body.SkillInfo;
import com.alnetix.game.module.game.skill.common.SkillCommonUI;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.game.unit.npc.NpcHero;
import com.alnetix.game.module.game.unit.npc.NpcSoldier;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteEvent;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteInfo;
import com.alnetix.game.module.role.FightBuild;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.view.widget.button.ButtonImageBase;

import java.util.Vector;

@SuppressLint("WrongCall")
public class FightUIItemHeroBody implements XmlSpriteEvent {
    /**
     * Slot states: waiting for placement, teleport playing, producing units, and done.
     */
    private static final byte TYPE_INIT = 0;
    private static final byte TYPE_ACTION = 1;
    private static final byte TYPE_PROD = 2;
    private static final byte TYPE_NONE = 3;

    /**
     * Overlay drawn on the button once the hero has died.
     */
    private Bitmap bitDie;
    private byte status;
    /**
     * Set only by checkProd, so before production isHasHero is false and onLogic and checkSkill do
     * nothing.
     */
    private HeroBody hero;
    private FightBuild build;// 基础数据

    /**
     * Spawn point from the player's tap, used for the hero, as the base for soldier offsets and
     * for the teleport sprite.
     */
    private int x, y;// 出生点
    private XmlSpriteInfo buildSprite;
    private XmlSpriteInfo skillFrame;
    private FightUIItemHeroBodyStar skillStar;// 技能动画

    public FightUIItemHeroBody(FightBuild build) {
        this.build = build;
        // Passes this object as the sprite listener so notifyActionFinish is called when the
        // teleport ends.
        buildSprite = new XmlSpriteInfo(this, "res/common", getFightProdPoint(build));
        skillFrame = new XmlSpriteInfo("res/action", "skillframe");
        skillFrame.setFrameCount(0);
        skillStar = new FightUIItemHeroBodyStar();
        bitDie = ResourcesModel.getInstance().loadBitmap("scene/fight_die.png");
        setStatus(TYPE_INIT);

        // Registers this slot with the fight map data as soon as it is created.
        FightMapData.getInstance().addFightBuildItem(this);
    }

    /**
     * Ignores the build and always picks the same teleport sprite.
     */
    private String getFightProdPoint(FightBuild build){
        // 传送点
        return "chuansong";
    }

    public byte getStatus() {
        return status;
    }
    public boolean isInit(){
        return status == TYPE_INIT;
    }
    public boolean isAction(){
        return status == TYPE_ACTION;
    }
    public boolean isProd(){
        return status == TYPE_PROD;
    }
    public boolean isNone(){
        return status == TYPE_NONE;
    }

    /**
     * The animation is set up before the status is stored: the action state restarts the sprite
     * with time 100 and frame count 0, while the production state uses time 200 and frame count 1
     * and spawns the units at once through checkProd.
     */
    public void setStatus(byte status) {
        // 处理动画
        switch (status) {
            case TYPE_INIT:
                break;
            case TYPE_ACTION:
                // 传送，上一帧就是创建npc
                buildSprite.setTime(100);
                buildSprite.setFrameCount(0);
                break;
            case TYPE_PROD:
                buildSprite.setTime(200);
                buildSprite.setFrameCount(1);
                // 传送，创建npc
                checkProd();
                break;
            case TYPE_NONE:
                break;
        }
        this.status = status;
    }
    public boolean isHasHero(){
        return hero != null;
    }
    public HeroBody getHero(){
        return build.getHero();
    }
    public Vector<CodeNumBody> getSoldierList(){
        return build.getSoldierList();
    }

    public void checkAction(int x,int y){
        // Taps outside a valid production spot, or on a slot that has already left its waiting
        // state, are ignored.
        if(isInit() && FightMapData.getInstance().isProdFight(x, y)){
            this.x = x;
            this.y = y;

            setStatus(TYPE_ACTION);
            // 是否引导
            checkGuideFight();
        }
    }

    private void checkGuideFight(){
        // 是否引导
        switch(GuideInfo.getInstance().checkOpenGuide()){
            case 20:
            case 110:
            case 120:
            case 130:
            case 140:
            case 1440:
                GuideInfo.getInstance().nextGuide();
                GuideInfo.getInstance().setRectTile();
                break;
            case 30:
            case 150:
            case 450:
            case 1450:
                GuideInfo.getInstance().nextGuide();
                break;
            default:
                break;
        }
    }

    public void onLogic() {
        try {
            // Fires automatically only for a produced hero that is fighting, whose skill is not
            // already active and whose cooldown has finished; it plays the star and marks the
            // skill used.
            if(hero != null){
                if(hero.getHeroNpc().isFighting() ){
                    if(!hero.getHeroNpc().isSkillMagic() && hero.getHeroNpc().getSkillMagic().isFinish()){
                        // 技能准备释放
                        skillStar.setStar();
                        hero.getHeroNpc().setUsedSkill();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 开始生产 */
    public void checkProd(){
        try{
            // The hero is read from the build at production time; a dead hero is not added, but
            // its soldiers still spawn.
            hero = getHero();
            if(hero != null && !hero.isDie()){
                // 英雄存活，加入战斗
                hero.setX(x);
                hero.setY(y);
                hero.getHeroNpc().readyFight();
                FightMapData.getInstance().addHeroFight(hero, (byte) 0);
            }

            Vector<CodeNumBody> list = getSoldierList();
            SoldierModel model;
            int allIndex = 0;
            int offX,offY;
            boolean isRan;
            byte[] npcP;
            CodeNumBody body;
            NpcSoldier npc;
            // Entries are walked from last to first, and allIndex counts soldiers across all
            // entries to pick formation points.
            for(int i=list.size()-1;i>=0;i--){
                body = list.elementAt(i);
                model = body.getModelSoldier();
                // Script builds swap in the same soldier code at a PVE level derived from the
                // build's fight level.
                if(build.isScript()){
                    model = ModelManager.getInstance().getModelSoldier(model.getCode(), ModelTool
                    .getPVESoldierLevel(build.getFightLevel()));
                }

                //加入场景
                for(int index=0;index<body.num;index++){
                    // The first cityPoint.length soldiers take formation points in order; any
                    // further soldier reuses a randomly chosen point.
                    isRan = allIndex>= BuildBase.cityPoint.length;
                    if(isRan){
                        npcP = BuildBase.cityPoint[ToolGame.getInstance().getRandomNum(
                                0,BuildBase.cityPoint.length)];
                    }else{
                        npcP = BuildBase.cityPoint[allIndex];
                    }

                    // Formation points are scaled by 6: a point of {2, -1} puts the soldier at (x
                    // + 12, y - 6).
                    offX = npcP[0]*6;
                    offY = npcP[1]*6;
                    npc = new NpcSoldier(model,x + offX,y + offY);
                    npc.setBuild(build.getBuild());
                    FightMapData.getInstance().addSoldierFight(npc, (byte) 0);
                    allIndex++;
                }
            }
            // 开始战斗
            FightMapData.getInstance().setFightStart();
            setStatus(TYPE_NONE);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /** 手动 放技能 */
    public void checkSkill(boolean isStar){
        try{
            // Same readiness rule as onLogic except the active-skill check; isStar chooses whether
            // the star effect plays, and on guide step 40 the guide is closed and advanced.
            if(hero != null && hero.getHeroNpc().isFighting() && hero.getHeroNpc().getSkillMagic().isFinish()){
                // 技能准备释放
                if(isStar){
                    skillStar.setStar();
                }
                hero.getHeroNpc().setUsedSkill();
                if (GuideInfo.getInstance().checkOpenGuide() == 40) {
                    FightMapData.getInstance().setGuideClose();
                    GuideInfo.getInstance().nextGuide();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Draws with the build's hero rather than the produced one, so the portrait, death overlay and
     * status appear before production.
     */
    public boolean onDrawBtn(Drawer canvas, Paint paint, ButtonImageBase btn, Rect rect) {
        return onDrawBtn(canvas, paint,getHero(),btn,rect);
    }
    /** 绘制 按钮 */
    public boolean onDrawBtn(Drawer canvas, Paint paint,HeroBody hero, ButtonImageBase btn, Rect rect) {
        try{
            // 部队
            if(isInit()){
                onDrawSoldierList(canvas,paint,build.getSoldierList(),rect.left,rect.bottom+2);
            }
            if(hero != null){
                // While fighting, the hp bar sits 8 pixels and the cooldown bar 32 pixels below
                // the button's bottom edge, both indented 8 pixels.
                if(hero.getHeroNpc().isFighting()){
                    onDrawHp(canvas,paint,hero.getHeroNpc(),rect.left+8,rect.bottom+8,rect);// 读条 hp
                    onDrawCD(canvas,paint,hero.getHeroNpc().getSkillMagic(),rect.left+8,rect.bottom+32,btn,rect);// CD
                    skillStar.checkSkillOndraw(canvas,paint,rect);// 释放技能效果
                }

                btn.onDraw(canvas,paint);
                if(hero.getHeroNpc().isDie() || hero.isDie()){
                    canvas.drawBitmap(bitDie, rect.left,rect.top, paint);
                }
                // Returns true when a hero was drawn; with no hero, or after an exception, it
                // draws the plain button and returns false.
                return true;
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        btn.onDraw(canvas, paint);
        return false;
    }
    /** 绘制 部队 */
    private void onDrawSoldierList(Drawer canvas, Paint paint,Vector<CodeNumBody> list,int x,int y){
        try{
            if(list != null){
                // At most six heads, three per row on a 32-pixel grid, drawn from last to first:
                // head 4 lands at (x + 32, y + 32).
                int len = Math.min(list.size(), 6);
                for(int i=len-1;i>=0;i--) {
                    canvas.drawBitmap(list.elementAt(i).getModelSoldier().getHeadx(), x+i%3*32,y+i/3*32,paint);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /** 绘制 CD */
    private void onDrawCD(Drawer canvas, Paint paint,SkillInfo skill,int x,int y,ButtonImageBase btn,Rect rect){
        SkillCommonUI.getInstance().onDrawSkillCDLine(canvas, paint, skill, x, y);
        // Once the cooldown is done, the frame shows a single frame while the skill is active and
        // animates otherwise, the star is triggered, and on guide step 40 the guide highlights
        // this button.
        if(skill.isFinish()){
            if(hero.getHeroNpc().isSkillMagic()){
                skillFrame.onDrawFrame(canvas, paint, rect.centerX(), rect.centerY(),0,0);
            }else{
                skillFrame.onDraw(canvas, paint, rect.centerX(), rect.centerY(),0);
            }
            // CD 是否 播放动画
            skillStar.checkSkillFinish();
            // 是否 引导 放技能
            if (GuideInfo.getInstance().checkWaitGuide() == 40) {
                GuideInfo.getInstance().setRect(btn.rect);
            }
        }
    }
    /** 绘制 血条 */
    private void onDrawHp(Drawer canvas, Paint paint,NpcHero hero,int x,int y,Rect rect){
        SkillCommonUI.getInstance().onDrawFightHpLine(canvas, paint, hero, x, y);
    }
    // -----------------------生产的时候，播放动画

    /** 绘制建筑 */
    public void onDrawBuild(Drawer canvas, Paint paint){
        // Nothing is drawn while waiting; the action state draws sprite index 0, and the
        // production and done states draw index 1.
        if(!isInit() && buildSprite != null){
            switch(status){
                case TYPE_ACTION:
                    buildSprite.onDraw(canvas, paint, x, y,0);
                    break;
                case TYPE_PROD:
                case TYPE_NONE:
                    buildSprite.onDraw(canvas, paint, x, y,1);
                    break;
            }
        }
    }
    @Override
    public void notifyActionFinish() {
        // Only the teleport's end moves the slot on to production; finishes in any other state are
        // ignored.
        if(isAction()){
            setStatus(TYPE_PROD);
        }
    }
}
