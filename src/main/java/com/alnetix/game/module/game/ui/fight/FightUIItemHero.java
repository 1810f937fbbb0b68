/*
 * Builds the fight screen's bottom bar with five hero slots, one per fight build, plus an
 * auto-fight toggle once the guide has unlocked it. Touches go to the toggle first and then to the
 * slot buttons, whose callbacks either toggle auto-fight, select a slot that is still waiting to
 * be placed, or fire a placed hero's skill. A later tap on the map through onTouchScene hands the
 * point to the selected slot and then moves the selection to the next slot still waiting. onLogic
 * fires skills automatically while auto-fight is on and points the guide highlight at the right
 * target each tick.
 */
package com.alnetix.game.module.game.ui.fight;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.FightMapData;
import com.alnetix.game.module.game.ui.common.CommonNpc;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteInfo;
import com.alnetix.game.module.role.FightBuild;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.set.ModelSet;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.matrix.draw.MatrixBase;
import com.alnetix.game.view.widget.button.ButtonImageBase;
import com.alnetix.game.view.widget.button.ButtonImageChoose;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

import java.util.Vector;

@SuppressLint("WrongCall") public class FightUIItemHero extends FightUIItemBase implements ButtonOwnerLisener {
    /**
     * bitBG is the bar drawn along the screen bottom; bitHeadBGHui is the greyed background for
     * empty slots, and its width also sets the slot spacing.
     */
    private Bitmap bitBG,bitHeadBGHui;
    /**
     * Slots past the end of the build list stay null, and drawing and button callbacks treat a
     * null slot as empty.
     */
    private FightUIItemHeroBody[] alertList;
    /**
     * Parallel to alertList: each button's callback code is its slot index.
     */
    protected ButtonImageBase[] btnList;
    private ButtonImageChoose btnAuto;
    private XmlSpriteInfo bitHeadFrame;
    /**
     * Index of the slot waiting for a map tap, or -1 when none; it starts at 0 so the first slot
     * is pre-selected.
     */
    private int currIndex;

    public FightUIItemHero(FightUIMenu fightUIMenu, int x, int y) {
        super(fightUIMenu);

        Bitmap bit = ResourcesModel.getInstance().loadBitmap("game/head_bg_soldier.png");
        bitHeadBGHui = ResourcesModel.getInstance().loadBitmap("game/head_bg_soldier_hui.png");
        bitBG = ResourcesModel.getInstance().loadBitmap("scene/fight_bottom.png");

        alertList = new FightUIItemHeroBody[5];
        Vector<FightBuild> list = RoleModel.getInstance().getFightBody().getBuildList();
        int len = list.size();
        for (int i = 0; i < len; i++) {
            alertList[i] = new FightUIItemHeroBody(list.elementAt(i));
        }

        // Slot i sits at x + i * (w + 16); with w = 80, slot 2 starts at x + 192.
        int w = bitHeadBGHui.getWidth();
        int offh = 16;// 间隔 16
        boolean isFight;
        btnList = new ButtonImageBase[alertList.length];
        for (int i = 0; i < btnList.length; i++) {
            // Only indexes below the build count get the hero's image; the rest get the
            // placeholder head.
            isFight = i < len;
            Bitmap btnBG = getBtnBG(bit, isFight ? list.elementAt(i).getHero() : null, isFight);
            btnList[i] = new ButtonImageBase(x + i * (w + offh), y, (byte) 0,
                    (byte) 0, btnBG, btnBG, this, i);
        }

        // Focus frame drawn around the selected slot's button.
        bitHeadFrame = new XmlSpriteInfo("res/action", "fightFrame");
        currIndex = 0;
        // 是否 开启了自动战斗
        if (GuideInfo.getInstance().isOpenAutoFight()) {
            // Code -10 keeps the toggle's callback apart from slot indexes 0 to 4.
            btnAuto = new ButtonImageChoose(AppData.VIEW_WIDTH - 20,
                    btnList[0].rect.top - 10, (byte) 2, (byte) 2,
                    "scene/btn_bg_4.png", "scene/btn_bg_2.png", this, -10);
            // The toggle starts in the state of the stored auto-fight setting.
            btnAuto.setDown(ModelSet.autoFight);
        }
    }

    /**
     * Renders into an offscreen ARGB bitmap the size of bgBit: bgBit plus a placeholder head
     * stretched to fill it when there is no hero or model, otherwise the background for the hero's
     * quality plus the hero icon scaled to fill it. Returns null if any step throws.
     */
    private Bitmap getBtnBG(Bitmap bgBit, HeroBody hero, boolean isHero) {
        try {
            int w = bgBit.getWidth();
            int h = bgBit.getHeight();

            MatrixBase matrix = new MatrixBase(w, h, Bitmap.Config.ARGB_8888);
            if (hero == null || hero.getModel() == null) {
                matrix.onDrawBitmap(bgBit, 0, 0);
                Bitmap bitHeroNull = ResourcesModel.getInstance().loadBitmap(
                        "head/H.png");
                matrix.getDrawer().drawBitmap(bitHeroNull, 0.0F, 0.0F, w, h,
                        matrix.getPaint());
            }else{
                matrix.onDrawBitmap(CommonNpc.getInstance().getHeroFightBG()[hero.getQuality()], 0, 0);
                matrix.getDrawer().drawBitmap(hero.getHeroNpc().getIcon(), 0.0F, 0.0F, w, h,matrix.getPaint());
            }
            bgBit = matrix.getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
            bgBit = null;
        }
        return bgBit;
    }

    /**
     * Reports whether a fight is in progress, not the stored auto-fight setting.
     */
    public boolean isAutoFight() {
        return FightMapData.getInstance().isFighting();
    }

    @Override
    public boolean onTouch(int x, int y, int action) {
        try {
            if (btnAuto != null) {
                if (btnAuto.onTouchEvent(x, y, action)) {
                    return true;
                }
            }
            for (int i = 0; i < btnList.length; i++) {
                if (btnList[i].onTouchEvent(x, y, action)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void onLogic() {
        try {
            // Each slot tries its own automatic skill release only while auto-fight is set; the
            // guide check runs every tick regardless.
            if (ModelSet.autoFight) {
                // 自动释放技能
                for (int i = 0; i < alertList.length; i++) {
                    if (alertList[i] != null) {
                        alertList[i].onLogic();
                    }
                }
            }

            checkGuide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void checkGuide(){
        // Guide steps in the first group highlight map tiles; step 160 highlights the auto-fight
        // toggle; any other step changes nothing.
        switch(GuideInfo.getInstance().checkWaitGuide()){
            case 20:
            case 30:
            case 110:
            case 120:
            case 130:
            case 140:
            case 150:
            case 450:
                GuideInfo.getInstance().setRectTile();
                break;
            case 160:
                GuideInfo.getInstance().setRect(btnAuto.rect);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDraw(Drawer canvas, Paint paint) {
        try {
            // The bar is anchored 102 pixels above the bottom of the view.
            canvas.drawBitmap(bitBG, 0.0F, AppData.VIEW_HEIGHT - 102, paint);

            for (int i = 0; i < alertList.length; i++) {
                onDrawHero(canvas, paint, alertList[i], btnList[i], i);
            }

            if (btnAuto != null) {
                btnAuto.onDraw(canvas, paint);
                // Two caption lines are centered on the toggle, at 4 pixels above and 18 pixels
                // below its center.
                paint.setTextSize(18);
                ToolDrawer.getInstance().drawTextAlign(Tool.getResString(R.string.auto_fight1), canvas,
                        paint, btnAuto.rect.centerX(), btnAuto.rect.centerY()- 4);
                ToolDrawer.getInstance().drawTextAlign(Tool.getResString(R.string.auto_fight2), canvas,
                        paint, btnAuto.rect.centerX(), btnAuto.rect.centerY()+ 18);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDrawHero(Drawer canvas, Paint paint, FightUIItemHeroBody hero,
                            ButtonImageBase btn, int index) {
        // A filled slot draws its troops, bars and button through the body, plus the focus frame
        // if selected; an empty slot draws only the greyed background and no button.
        if (hero != null) {
            //hp
            hero.onDrawBtn(canvas, paint, btn, btn.rect);
            //聚焦
            if (currIndex == index) {
                bitHeadFrame.onDraw(canvas, paint, btn.rect.centerX(), btn.rect.centerY(),
                        0);
            }
        } else {
            canvas.drawBitmap(bitHeadBGHui, btn.rect.left, btn.rect.top, paint);
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void resetTouch() {
        // Clearing the selection makes the next map tap do nothing.
        currIndex = -1;
    }

    @Override
    public void callButtonEvent(int code) {
        try {
            // Stores the toggle's current down state as the setting, then advances the guide if it
            // is on step 160.
            if (code == -10) {
                // 自动战斗
                ModelSet.setAutoFight(btnAuto.isDown);
                // 是否引导
                if (GuideInfo.getInstance().checkOpenGuide() == 160) {
                    GuideInfo.getInstance().nextGuide();
                }
            } else {
                FightUIItemHeroBody hero = alertList[code];
                if (hero != null) {
                    // 是否  初始状态
                    if(hero.isInit()){
                        currIndex = code;
                        // 设置聚焦
                        fightUIMenu.setFouceHero();
                        // 是否引导
                        if (GuideInfo.getInstance().checkOpenGuide() == 1435) {
                            GuideInfo.getInstance().nextGuide();
                            GuideInfo.getInstance().setRectTile();
                        }
                    }else if(hero.isHasHero()){
                        // 释放技能
                        hero.checkSkill(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTouchScene(int x,int y) {
        try {
            // With no slot selected, a map tap is ignored.
            if (currIndex != -1) {
                //初始状态
                alertList[currIndex].checkAction(x,y);
            } else {
                return;
            }

            // Selection moves to the lowest slot still waiting: with slots 0 and 1 waiting, a
            // valid tap for slot 0 moves it on and selects 1, while an invalid tap leaves slot 0
            // waiting, so it is selected again.
            currIndex = -1;
            // 其他代做准备状态的英雄
            for (int i = 0; i < alertList.length; i++) {
                if (alertList[i] != null && alertList[i].isInit()) {
                    currIndex = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
