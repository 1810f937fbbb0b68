/*
 * Moves and draws a plot projectile from a start point to a target, then advances the plot script
 * once when it lands. Either constructor looks up the flight model from a resource id and, by its
 * line type, creates a move sprite (types 0 and 1) or a line sprite (type 2). onDraw runs each
 * frame: for move types it first steps the position with checkMove and then draws, while the line
 * sprite is given this object as its listener so that its flyFinish ends the flight. moveFinish
 * hides the flyer and calls plotInfo.dealScript only on its first call.
 */
package com.alnetix.game.module.game.plot.body;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.module.game.model.FlyBodyModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.plot.PlotInfo;
import com.alnetix.game.module.game.skill.SpriteBitmapLine;
import com.alnetix.game.module.game.skill.SpriteBitmapMove;
import com.alnetix.game.module.game.skill.SpriteFlyListener;
import com.alnetix.game.module.music.SoundManager;

/**
 * 剧情飞行物
 */
public class PlotFly implements SpriteFlyListener {
    private PlotInfo plotInfo;

    private FlyBodyModel model;
    private SpriteBitmapMove spriteMove;
    private SpriteBitmapLine spriteLine;
    /**
     * Pixels per step; checkMove also uses it as the distance under which an axis snaps to the
     * end.
     */
    private int sp;

    private boolean isShow;
    private int x;
    private int y;
    /**
     * steps, disW, disH, movex and movey are scratch values that every checkMove call recomputes
     * from scratch.
     */
    private int steps;
    private int disW;
    private int disH;
    private int movex;
    private int movey;
    private int tox;
    private int toy;

    public PlotFly(PlotInfo plotInfo, ScriptFly body) {
        this.plotInfo = plotInfo;
        x = body.getX();
        y = body.getY();
        tox = body.getTox();
        toy = body.getToy();
        sp = body.getSp();

        model = ModelManager.getInstance().getModelFlyBody(body.getRes());
        switch (model.getLineType()) {
            case 0:
            case 1:
                spriteMove = new SpriteBitmapMove(model.getRes());
                break;
            case 2:
                spriteLine = new SpriteBitmapLine(this, model.getRes(), model.getSpeed());
                break;
        }

        isShow = true;
    }

    /**
     * Start and end are the sender's and target's positions at construction time, so later
     * movement of either unit does not redirect the flyer.
     */
    public PlotFly(PlotInfo plotInfo, PlotUnit senter, PlotUnit target, ScriptFlyNpc body) {
        this.plotInfo = plotInfo;
        x = senter.getX();
        y = senter.getY();
        tox = target.getX();
        toy = target.getY();
        sp = body.getSp();

        model = ModelManager.getInstance().getModelFlyBody(body.getRes());
        switch (model.getLineType()) {
            case 0:
            case 1:
                spriteMove = new SpriteBitmapMove(model.getRes());
                break;
            case 2:
                spriteLine = new SpriteBitmapLine(this, model.getRes(), model.getSpeed());
                break;
        }

        isShow = true;
    }

    /**
     * 播放飞行音效
     */
    public void playSound() {
        SoundManager.getInstance().play(model.getSound());
    }

    /**
     * 计算移动坐标
     */
    private void checkMove(int sp, int endx, int endy) {
        try {
            // Each call advances x and y by one step toward (endx, endy); an axis already closer
            // than sp snaps straight to its end value and stops moving.
            disW = endx - x;
            if (Math.abs(disW) < sp) {
                x = endx;
                disW = 0;
            }
            disH = endy - y;
            if (Math.abs(disH) < sp) {
                y = endy;
                disH = 0;
            }

            // Example: from (0,0) to (100,40) with sp 10, steps = 100 / 10 = 10, so movex is 10,
            // movey is 4 and the flyer lands at (10,4); once both axes have snapped, steps is 0
            // and the flight ends.
            steps = Math.max(Math.abs(disW), Math.abs(disH)) / sp;
            if (steps == 0) {
                flyFinish();
                return;
            }

            // Integer division truncates, so disW 25 with sp 10 gives steps 2 and movex 12.
            movex = disW / steps;
            movey = disH / steps;
            if (movex == 0 && movey == 0) {
                return;
            }

            x += movex;
            y += movey;

            // Ends early once the remaining distance is under the bitmap width; at (10,4) the
            // distance to (100,40) is about 96, so the flight continues unless the sprite is wider
            // than that.
            int length = (int) ToolGame.getInstance().getPointDis(x, y, endx, endy);
            if (length < spriteMove.getBitW()) {
                flyFinish();
                return;
            }

            // Turns the sprite to face the final target from the new position.
            spriteMove.checkFace(x, y, tox, toy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void flyFinish() {
        moveFinish();
    }

    public void moveFinish() {
        // isShow ensures dealScript runs once even when more than one path ends the flight.
        if (isShow) {
            isShow = false;
            plotInfo.dealScript();
        }
    }

    /**
     * 绘制飞行物，返回是否仍在显示
     */
    public boolean onDraw(Drawer canvas, Paint paint) {
        if (isShow) {
            try {
                switch (model.getLineType()) {
                    case 0:
                    case 1:
                        checkMove(sp, tox, toy);
                        spriteMove.onDraw(canvas, paint, x, y, tox, toy);
                        break;
                    case 2:
                        spriteLine.onDraw(canvas, paint, x, y, tox, toy);
                        break;
                }

            } catch (Exception e) {
                // A movement or drawing failure ends the flight and advances the script rather
                // than leaving the flyer shown.
                e.printStackTrace();
                moveFinish();
            }
        }
        // Returns false from the frame on which the flight ends onward.
        return isShow;
    }
}
