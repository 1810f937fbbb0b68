/*
 * Holds one item of the city hero menu: a scaled image button whose press reports the item's type
 * to the owning menu, with an icon and name drawn over it. On each draw the revive item removes
 * itself from the menu once the hero is no longer dead.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonImageMatrixScale;

/**
 * 城内英雄菜单的选项
 */
public class CityHeroMenuBody {

    private CityHeroMenu cityHeroMenu;// 英雄菜单
    private byte type;// 菜单类型
    public ButtonImageMatrixScale button;// 按钮
    private Bitmap icon;// 菜单图标
    private String menuName;// 菜单名称
    private int offX;// 图标横向偏移

    /**
     * 
     * @param cityHeroMenu 英雄菜单
     * @param type 依次为MENU_HERO_INFO、MENU_HERO_UP、MENU_HERO_REMOVE、
     *            MENU_HERO_RESET
     * @param iconUrl icon路径
     * @param menuId 菜单名称id
     */
    public CityHeroMenuBody(CityHeroMenu cityHeroMenu, byte type, String iconUrl, int menuId) {
        this.cityHeroMenu = cityHeroMenu;
        this.type = type;
        // The type doubles as the button index and the menu as its listener, so a press calls
        // CityHeroMenu.callButtonEvent with this type.
        button = new ButtonImageMatrixScale("game/menu_icon_bg.png", "game/menu_icon_bg.png", cityHeroMenu, type);
        icon = ResourcesModel.getInstance().loadBitmap(iconUrl);
        menuName = Tool.getResString(menuId);
        // Centres the icon horizontally: a button 80 px wide with a 60 px icon gives offX 10.
        offX = (button.rect.width() - icon.getWidth()) / 2;
    }

    /**
     * 特殊需要检查的按钮
     * 
     * @return true需要检查的
     */
    private boolean isCheck() {
        return type == CityHeroMenu.MENU_HERO_RESET;
    }

    /**
     * 检查逻辑是否显示本按钮
     */
    public void checkLogic() {
        // Only the revive item is checked; it reads the menu's hero, which CityHeroMenu.onDraw
        // ensures is set before drawing items.
        if (isCheck()) {
            if (!cityHeroMenu.hero.isDie()) {
                cityHeroMenu.removeMenu(this);
            }
        }
    }

    public void resetRect(int x, int y) {
        button.setRect(x, y);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return button.onTouchEvent(event);
    }

    public void onDraw(Drawer g, Paint paint) {
        try {
            // Visibility is checked every frame before the button is drawn.
            checkLogic();
            button.onDraw(g, paint);
            g.drawBitmap(icon, button.rect.left + offX, button.rect.top + 2, paint);
            paint.setTextSize(14f);
            // The name is centred on the button 10 px above its bottom edge.
            ToolDrawer.getInstance().drawTextAlign(menuName, g, paint, button.rect.centerX(), button.rect.bottom - 10,
                    Color.WHITE, Color.rgb(43, 50, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
