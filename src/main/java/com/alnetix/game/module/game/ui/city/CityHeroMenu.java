/*
 * Builds and lays out the row of action buttons shown for a selected city hero, and turns a press
 * into the matching screen or dialog. setHero picks which of the five prebuilt items are visible
 * from the hero's state and positions them; a null hero clears the row. Each item's button reports
 * its type to callButtonEvent, which opens the screen for the hero and then clears both the
 * selected NPC in the hero mover and this menu. Items may remove themselves while being drawn,
 * which removeMenu and the backward draw loop allow for.
 */
package com.alnetix.game.module.game.ui.city;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.ui.alert.AlertCancelOk;
import com.alnetix.game.module.game.unit.npc.NpcHero;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.dialog.DialogButtonListener;

import java.util.Vector;

/**
 * 城内英雄菜单
 */
@SuppressLint("WrongCall")
public class CityHeroMenu implements ButtonOwnerLisener {
    /**
     * Each value is an index into menuListAll, menuIdList and iconList and is also the button
     * index sent back to callButtonEvent, so the three must stay in the same order.
     */
    public static final byte MENU_HERO_INFO = 0;// 信息
    public static final byte MENU_HERO_UP = 1;// 升级
    public static final byte MENU_HERO_REMOVE = 2;// 解雇
    public static final byte MENU_HERO_RESET = 3;// 复活
    public static final byte MENU_HERO_RAISE = 4;// 进阶

    private CityHeroMenuBody[] menuListAll;// 所有菜单
    private Vector<CityHeroMenuBody> menuList;// 当前显示菜单

    protected HeroBody hero;

    private static final int[] menuIdList = {// 菜单文字ID
            R.string.menu_info,// 信息
            R.string.levelup,// 升级
            R.string.menu_jiegu,// 解雇
            R.string.menu_fuhuo,// 复活
            R.string.menu_jinjie// 进阶
    };
    private static final String[] iconList = {// 菜单图标
            "game/menu_icon_info.png",// 信息
            "game/menu_icon_hero_up.png",// 升级
            "game/menu_icon_hero_remove.png",// 解雇
            "game/menu_icon_fuhuo.png",// 复活
            "game/menu_icon_hero_raise.png"// 进阶
    };

    public CityHeroMenu() {
        // All items are built once. menuList holds the subset that is shown.
        menuListAll = new CityHeroMenuBody[5];
        // The loop index becomes the item type, so item i gets the i-th icon and name.
        for (byte i = 0; i < menuListAll.length; i++) {
            menuListAll[i] = new CityHeroMenuBody(this, i, iconList[i], menuIdList[i]);
        }
        menuList = new Vector<CityHeroMenuBody>();
    }

    // 设置英雄，设置后菜单会自动设置，不设置则不显示
    public void setHero(NpcHero npcHero) {
        if (npcHero != null) {
            hero = npcHero.getHero();
            // 添加菜单
            menuList.removeAllElements();
            addMenu(MENU_HERO_INFO);
            if (!hero.isMaxLevel()) {
                addMenu(MENU_HERO_UP);
            }
            addMenu(MENU_HERO_REMOVE);
            addMenu(MENU_HERO_RAISE);
            if (hero.isDie()) {
                addMenu(MENU_HERO_RESET);// 复活
            }
            // 坐标设置
            resetPoint();
            // Runs after positions are set, because the guide highlight takes the upgrade button's
            // rectangle.
            checkGuide();
        } else {
            menuList.removeAllElements();
            hero = null;
        }
    }

    private void checkGuide() {
        switch (GuideInfo.getInstance().getCurrGuide()) {
            case 2010:
                GuideInfo.getInstance().nextGuide();
                GuideInfo.getInstance().setRect(menuListAll[MENU_HERO_UP].button.rect);
                break;
        }
    }

    private void addMenu(byte index) {
        menuList.addElement(menuListAll[index]);
    }

    /**
     * 删除选项
     *
     * @param childMenu 菜单
     */
    protected void removeMenu(CityHeroMenuBody childMenu) {
        // Re-lays out the remaining items so the row closes the gap.
        menuList.removeElement(childMenu);
        resetPoint();
    }

    private void resetPoint() {
        // Positions come from CityBuildMenu helpers given the item count and each index, all on
        // the row at CityBuildMenu.top.
        int totalWidth = CityBuildMenu.getLeft(menuList.size());
        for (int i = 0; i < menuList.size(); i++) {
            menuList.elementAt(i).resetRect(
                    CityBuildMenu.getMenuLeft(totalWidth, i), CityBuildMenu.top);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Checked from last to first; the first item that consumes the touch ends the search,
            // and false means no item took it.
            for (int i = menuList.size() - 1; i >= 0; i--) {
                if (menuList.elementAt(i).onTouchEvent(event)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void onDraw(Drawer g, Paint paint) {
        try {
            if (hero != null) {
                // Backwards because an item's onDraw may remove it from menuList; removing index i
                // only shifts items that were already drawn.
                for (int i = menuList.size() - 1; i >= 0; i--) {
                    menuList.elementAt(i).onDraw(g, paint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 菜单点击处理，交给其他模块执行逻辑
     */
    @Override
    public void callButtonEvent(int index) {
        if (hero != null) {
            // Local copy for the dialog callback, because the field is set to null at the end of
            // this method before the user answers.
            final HeroBody hero = this.hero;
            switch (index) {
                case MENU_HERO_INFO:// 信息查看
                    GameInfo.getInstance().addUI(new CityHeroInfo(null, hero));
                    break;
                case MENU_HERO_UP:// 升级
                    GameInfo.getInstance().addUI(new CityHeroLevelup(hero));
                    break;
                case MENU_HERO_REMOVE:// 解雇
                    GameInfo.getInstance().addUI(new CityHeroFire(hero));
                    break;
                case MENU_HERO_RAISE:// 进阶
                    // Raise opens only when the hero allows it; otherwise the press just closes
                    // the menu.
                    if (hero.isCanRaise()) {
                        GameInfo.getInstance().addUI(new CityHeroRaise(hero));
                    }
                    break;
                case MENU_HERO_RESET:// 复活
                    // The same amount 5 is put into the message in place of "@" and checked by
                    // isResEnough below; "#" becomes the hero's name.
                    GameInfo.getInstance().addUI(new AlertCancelOk(Tool.getResString(R.string.title_hero_reset),
                            Tool.getResString(R.string.alert_hero_fuhuo)
                                    .replace("@", String.valueOf(5))
                                    .replace("#", hero.getModel().getName()), new DialogButtonListener() {
                        @Override
                        public void callBackRight() {
                            // Confirm revives the hero when the resource is enough and opens the
                            // pay screen otherwise; cancel does nothing.
                            if (ModelTool.isResEnough(4, 5)) {
                                hero.setHeroREebirth();
                            } else {
                                GameInfo.getInstance().checkPayUI(0);
                            }
                        }

                        @Override
                        public void callBackLeft() {

                        }
                    }));

                    break;
            }
        }
        // Runs for every press, even with no hero set, clearing the selected NPC and hiding the
        // menu.
        GameInfo.getInstance().getHeroMove().setNpcEmpty();
        setHero(null);
    }

}
