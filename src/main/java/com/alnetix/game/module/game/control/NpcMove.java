/*
 * Lets the player pick up a hero in the city and drag it, checking each new tile against a
 * blocking grid. setNpc selects the hero and records its start point. isTouchHeroMove then drives
 * down, move and up, and setNpcEmpty drops the hero, moving it back to the start point if the last
 * checked tile was blocked. isCheck tells ControlScene to skip pan and zoom, and the static
 * isMoveing tells ControlUI to hide the hero menu.
 */
package com.alnetix.game.module.game.control;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.unit.npc.NpcHero;
import com.alnetix.game.module.music.SoundManager;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteInfo;

/**
 * 移动武将
 */
public class NpcMove {

    private XmlSpriteInfo spriteTop = new XmlSpriteInfo("res/common", "xuanzhong");
    private NpcHero npc;

    /**
     * Tiles are 48 by 36 pixels; tileX and tileY hold the start tile, tempX and tempY the finger's
     * tile.
     */
    private int tileX, tileY, tempX, tempY, startX, startY;
    private boolean isCanSet;//是否可以设置

    /**
     * Loaded on the first tile change and kept; nothing in this class clears it.
     */
    private byte[][] mapData;
    public static boolean isMoveing;
    public boolean isCheck;//是否在选择武将

    //是否有数据
    public boolean isMove() {
        return npc != null;
    }

    /**
     * 获取武将
     */
    public NpcHero getNpc() {
        return npc;
    }

    //设置武将
    public void setNpc(NpcHero npc_) {
        SoundManager.getInstance().playerSoundSelectHero();
        npc_.moveStop();
        if (npc_.getHero().isDie())
            npc_.setActionState((byte) 4);
        npc = npc_;
        // Starting with isCanSet true means dropping the hero before any move leaves it where it
        // is.
        this.isCanSet = true;
        this.isMoveing = false;
        npc.setIsMove(true);
        resetStart();
    }

    //重置起始坐标
    private void resetStart() {
        startX = npc.getX();
        startY = npc.getY();
        // A hero at pixel (100,80) starts on tile (2,2).
        tileX = startX / 48;
        tileY = startY / 36;
    }

    private void setHeroPoint(int x, int y) {
        npc.setX(x);
        npc.setY(y);
    }

    /**
     * 设置武将为空
     */
    public void setNpcEmpty() {
        if (npc != null) {
            // If the last checked tile was blocked, the hero snaps back to where the drag started.
            if (!isCanSet)
                setHeroPoint(startX, startY);

            this.isMoveing = false;
            npc.setIsMove(false);
            npc = null;
        }
    }

    /**
     * 移动武将
     */
    public boolean isTouchHeroMove(int x, int y, int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (npc != null && npc.isTouch(x, y)) {
                    // Keep the last valid start while the hero sits on a blocked tile.
                    if (isCanSet)
                        resetStart();
                    // A drag is armed only by pressing on the selected hero, and not when isUpHero
                    // is true.
                    if (!npc.getHero().isUpHero())
                        this.isCheck = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isCheck) {
                    isCheck = false;
                    // A finished drag consumes the release. If it ends on a blocked tile,
                    // isMoveing stays true, keeping the hero menu hidden.
                    if (isMoveing) {
                        //是否落点
                        if (isCanSet) {
                            isMoveing = false;
                        }
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isCheck) {
                    isMoveing = true;
                    tempX = x / 48;
                    tempY = y / 36;

                    // Compared with the start tile, so the check runs on every move while the
                    // finger is off that tile.
                    if (tempX != tileX || tempY != tileY) {
                        if (mapData == null) {
                            mapData = MapData.getInstance().getMapDataNpcMove(null);
                        }
                        checkCanSet();
                    }
                    // The hero follows the finger pixel by pixel, even over blocked tiles.
                    setHeroPoint(x, y);// 更新武将坐标
                }
                break;
        }
        return false;
    }

    // 监测能否设置
    private void checkCanSet() {
        try {
            if (mapData != null) {
                // A value of 1 marks a blocked tile. An out-of-range tile is caught and counts as
                // blocked.
                isCanSet = mapData[tempY][tempX] == 1 ? false : true;
            }
        } catch (Exception e) {
            isCanSet = false;
            e.printStackTrace();
        }
    }

    /**
     * 绘制移动武将
     */
    public void onDraw(Drawer canvas, Paint paint) {
        try {
            if (npc != null) {
                // The selection marker is drawn above the hero, offset by its top value.
                npc.onDrawSprite(canvas, paint);
                spriteTop.onDraw(canvas, paint, npc.getX(), npc.getY() + npc.getTop(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
