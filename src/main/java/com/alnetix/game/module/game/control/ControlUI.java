/*
 * Holds the UI layer above the scene: a replaceable current screen, either a city or fight UI,
 * plus the building and hero menus that ControlScene fills when a unit is selected. Touches go to
 * the hero menu, then the building menu, then the current UI. Drawing puts the current UI under
 * the menus and hides each menu while the matching static drag flag is set.
 */
package com.alnetix.game.module.game.control;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.ui.CityUI;
import com.alnetix.game.module.game.ui.FightUI;
import com.alnetix.game.module.game.ui.SceneBaseUI;
import com.alnetix.game.module.game.ui.city.CityBuildMenu;
import com.alnetix.game.module.game.ui.city.CityHeroMenu;

/**
 * ui层
 */
@SuppressLint("WrongCall")
public class ControlUI extends ControlBase {
    /**
     * Null until resetCity or resetFight; logic, touch and draw skip it while null.
     */
    public SceneBaseUI currUI;
    private CityBuildMenu buildMenu = new CityBuildMenu();
    private CityHeroMenu heroMenu = new CityHeroMenu();
    public ControlScene controlScene;

    /**
     * 获取建筑升级菜单
     */
    public CityBuildMenu getBuildMenu() {
        return buildMenu;
    }

    /**
     * 获取武将信息菜单
     */
    public CityHeroMenu getHeroMenu() {
        return heroMenu;
    }

    //重置城内ui
    public void resetCity() {
        // Each call builds a fresh CityUI, dropping any state of the previous one.
        currUI = new CityUI();
    }

    //重置战斗ui
    public void resetFight() {
        currUI = new FightUI();
    }

    public void setControlScene(ControlScene controlScene_) {
        controlScene = controlScene_;
    }

    @Override
    public void gameLogic() {
        if (currUI != null)
            currUI.onLogic();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The menus take priority; when the hero menu consumes a touch, the building menu is not
        // asked.
        if (heroMenu.onTouchEvent(event)
                || buildMenu.onTouchEvent(event)) {
            return true;
        }
        return currUI != null ? currUI.onTouchEvent(event) : false;
    }

    @Override
    public void onDrawGame(Drawer canvas, Paint paint) {
        try {
            if (currUI != null)
                currUI.onDraw(canvas, paint);

            // The static drag flags keep each menu hidden while its unit is being dragged.
            if (!BuildMove.isMoveing)
                // 绘制建筑菜单
                buildMenu.onDraw(canvas, paint);

            if (!NpcMove.isMoveing)
                // 绘制人物菜单
                heroMenu.onDraw(canvas, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRelease() {
    }
}
