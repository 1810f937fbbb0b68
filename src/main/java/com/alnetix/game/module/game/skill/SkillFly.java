/*
 * Moves one skill projectile from a start point toward a target unit and reports the hit. The
 * constructor looks up the fly model and picks a sprite by line type: 0 and 1 move a looping
 * animation step by step, while 2 draws a stretched line whose last frame ends the flight. onLogic
 * refreshes the end point, onDraw moves and draws each frame, and flyFinish marks arrival and
 * passes the target to SkillBody.dealSkillEvent.
 */
package com.alnetix.game.module.game.skill;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.module.game.model.FlyBodyModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.unit.npc.TargetBase;
import com.alnetix.game.module.music.SoundManager;

/*
技能飞行弹道
 */
public class SkillFly implements SpriteFlyListener {
    /** 技能本体 */
    private SkillBody skill;
    /** 弹道配置 */
    private FlyBodyModel model;
    /** 弹道的目标 */
    private TargetBase target;
    /** 弹道的x,y */
    private int x, y;
    /** 弹道的目标 x,y */
    private int tox, toy;
    /** 是否到达，是否跟踪 */
    private boolean isArrive,isFollow;

    /** 帧动画 */
    private SpriteBitmapMove spriteMove;
    /** 帧动画 */
    private SpriteBitmapLine spriteLine;

    /**
     * @param skill
     *            技能本体
     * @param target
     *            弹道的目标
     * @param x
     * @param y
     *            弹道的x,y
     */
    public SkillFly(SkillBody skill,TargetBase target,int x, int y) {
        // The fly model is read once here, so a later SkillBody.setSkillModel does not change this
        // projectile.
        this.model = ModelManager.getInstance().getModelFlyBody(skill.getModel().getFlyId());
        this.skill = skill;
        this.target = target;
        this.tox = target.getX();
        this.toy = target.getY();
        this.x = x;
        this.y = y;
        isArrive = false;
        isFollow = true;
        // For any other line type neither sprite is built, and onDraw then does nothing for this
        // projectile.
        switch(model.getLineType()){
            case 0:
            case 1:
                spriteMove = new SpriteBitmapMove(model.getRes());
                break;
            case 2:
                spriteLine = new SpriteBitmapLine(this,model.getRes(),model.getSpeed());
                break;
        }
    }

    /** 设置弹道的x */
    public void setX(int x) {
        this.x = x;
    }

    /** 设置弹道的y */
    public void setY(int y) {
        this.y = y;
    }

    /** 是否到达 */
    public boolean isArrive() {
        return isArrive;
    }

    /** 播放音效 */
    public void playSound(){
        SoundManager.getInstance().play(model.getSound());
    }

    /** 更新位置 */
    public void onLogic(){
        // Tracking stops once arrived; isFollow is set true in the constructor and not changed in
        // this class, so until then the end point follows the target on every call.
        if(!isArrive){
            if(isFollow){
                tox = target.getX();
                toy = target.getY();
            }
        }
    }

    private int disW, disH, stepCount, movex, movey;

    /**
     * 弹道移动
     *
     * @param sp
     *            移动速度
     * @param endx
     *            目标的x
     * @param endy
     *            目标的y
     */
    private void checkMove(int sp, int endx, int endy) {
        // An sp of 0 makes the step division throw; the exception is printed and the projectile
        // does not move that frame.
        try {
            disW = endx - x;
            if (Math.abs(disW) < sp) { // 比要移动的小，一次就瞬移到位
                setX(endx);
                disW = 0;
            }
            disH = endy - y;
            if (Math.abs(disH) < sp) { // 比要移动的小，一次就瞬移到位
                setY(endy);
                disH = 0;
            }
            // Example with x,y at 0,0, end at 100,30 and sp 20: both gaps stay, stepCount is
            // 100/20 = 5, and the step is 20,6. Integer division splits the gap evenly, so 110
            // over 5 steps moves 22.
            stepCount = Math.max(Math.abs(disW), Math.abs(disH)) / sp;
            if (stepCount == 0) { // 不用移动
                flyFinish();
            } else {
                movex = disW / stepCount;
                movey = disH / stepCount;
                if (movex != 0 || movey != 0) {
                    setX(x + movex);
                    setY(y + movey);
                    // Arrival counts once within one frame width of the end point; otherwise the
                    // sprite is turned toward the tracked target.
                    if(ToolGame.getInstance().getPointDis(x, y, endx, endy) < spriteMove.getBitW()){
                        flyFinish();
                    }else{
                        spriteMove.checkFace(x, y, tox, toy);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 飞行结束
    @Override
    public void flyFinish() {
        isArrive = true;
        if(skill != null){
            skill.dealSkillEvent(target);
        }
    }

    /** 动画的绘制 */
    public void onDraw(Drawer canvas, Paint paint) {
        if (!isArrive) {
            try{
                switch(model.getLineType()){
                    case 0:
                    case 1:
                        checkMove(model.getSpeed(), tox, toy);
                        spriteMove.onDraw(canvas, paint, x, y, tox, toy);
                        break;
                    case 2:
                        spriteLine.onDraw(canvas, paint, x, y, tox, toy);
                        break;
                }
            }catch(Exception e){
                e.printStackTrace();
                // A drawing failure also ends the flight, so the skill event still fires rather
                // than the projectile staying in flight.
                flyFinish();
            }
        }
    }
}
