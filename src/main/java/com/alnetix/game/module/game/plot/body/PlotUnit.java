/*
 * A named plot character built from a define order: it loads an NPC sprite, draws it with an
 * optional talk mark above it, and advances the plot script when a scripted move or action
 * finishes. setMove and setAction set the isMoveAction and isAction flags; moveFinish and the
 * sprite callback notifyActionFinish clear the matching flag and call plotInfo.dealScript, so each
 * flagged command advances the script once. While following, every move tick moves the plot screen
 * toward the unit.
 */
package com.alnetix.game.module.game.plot.body;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.astar.NodeInfoMove;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.plot.PlotInfo;
import com.alnetix.game.module.game.unit.npc.NpcBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteEvent;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteInfo;

/**
 * 剧情人物
 */
public class PlotUnit extends NpcBase implements XmlSpriteEvent {
    private PlotInfo plotInfo;

    private String name;

    private boolean isMoveAction;
    private boolean isAction;
    private boolean isFollow;

    private byte talkType;
    /**
     * Cache of the three talk-mark sprites, indexed by talkType and filled on first use.
     */
    private XmlSpriteInfo[] talkSprite;

    public PlotUnit(PlotInfo plotInfo, ScriptDefine script) {
        super(script.getX(), script.getY(), 1);
        this.plotInfo = plotInfo;
        name = script.getName();

        // Passing this as the sprite event listener is what routes notifyActionFinish back to this
        // unit.
        spriteInfo = ResourcesModel.getInstance().getXmlspriteInfo(this, "res/npc", script.getRes());

        // -1 means no talk mark; onDrawTalk draws only types 0 to 2.
        talkType = -1;
        setDirection(script.getFace());
    }

    /**
     * 获取名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取说话标记
     *
     * @param talkType byte
     */
    private XmlSpriteInfo getTalkSprite(byte talkType) {
        // Valid only for talkType 0 to 2, which onDrawTalk guarantees; each sprite is created on
        // first request and reused afterward.
        if (talkSprite == null) talkSprite = new XmlSpriteInfo[3];
        if (talkSprite[talkType] == null) {
            switch (talkType) {
                case 0:
                    talkSprite[0] = new XmlSpriteInfo("res/plot", "shenglvehao.dat");
                    break;
                case 1:
                    talkSprite[1] = new XmlSpriteInfo("res/plot", "tanhao.dat");
                    break;
                case 2:
                    talkSprite[2] = new XmlSpriteInfo("res/plot", "wenhao.dat");
                    break;
            }
        }
        return talkSprite[talkType];
    }

    /**
     * 设置移动目标
     */
    public void setMove(int tox, int toy, int sp, byte order) {
        setSpeed(sp);
        // Sets one move node toward (tox, toy), facing as ModelTool.getFace8 computes from the
        // current position.
        setCurrNode(new NodeInfoMove(tox, toy, ModelTool.getFace8(getX(), getY(), tox, toy)));
        // order 0 follows with the screen and advances the script on arrival; order 1 advances on
        // arrival without following; order 2 does neither.
        isMoveAction = order != 2;
        isFollow = order == 0;
    }

    public void setTalk(byte talkType) {
        this.talkType = talkType;
    }

    /**
     * 移动中，跟随时移动屏幕
     */
    @Override
    public void moveRun() {
        // The screen moves toward the unit's current position at twice the unit's speed.
        if (isFollow)
            plotInfo.setScreenMove(getX(), getY(), getSpeed() * 2, false);
    }

    @Override
    public void moveFinish() {
        // Base movement cleanup runs first; the script advances only if setMove flagged this move
        // with order 0 or 1.
        super.moveFinish();
        if (isMoveAction) {
            isMoveAction = false;
            plotInfo.dealScript();
        }
    }

    @Override
    public void setDie() {
        // Only changes the action state; isAction stays unset, so the end of this animation does
        // not advance the script.
        setActionState((byte) 4);
    }

    /**
     * 设置动作
     */
    public void setAction(ScriptAction body) {
        setDirection(body.getFace());
        setActionState(body.getActionType());
        // Makes the next notifyActionFinish return the unit to state 0 and advance the script
        // once.
        isAction = true;
    }

    @Override
    public void notifyActionFinish() {
        if (isAction) {
            isAction = false;
            setActionState((byte) 0);
            plotInfo.dealScript();
        }
    }

    @Override
    public void onDraw(Drawer canvas, Paint paint) {
        try {
            spriteInfo.onDraw(canvas, paint, getX(), getY(), actionId);
            onDrawTalk(canvas, paint);
        } catch (Exception e) {
            e.printStackTrace();
            // A drawing failure counts as the action ending, so a flagged action still advances
            // the script.
            notifyActionFinish();
        }
    }

    /**
     * 绘制角色说话
     */
    private void onDrawTalk(Drawer canvas, Paint paint) {
        try {
            switch (talkType) {
                case 0:
                case 1:
                case 2:
                    // The mark is drawn at the unit's y minus 70.
                    getTalkSprite(talkType).onDraw(canvas, paint, getX(), getY() - 70, 0);
                    break;
            }
        } catch (Exception e) {
            // Talk-mark failures are only printed, because the unit itself has already been drawn.
            e.printStackTrace();
        }
    }
}
