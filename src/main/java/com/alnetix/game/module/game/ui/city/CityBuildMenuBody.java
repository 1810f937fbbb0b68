/*
 * Builds a menu button's image once, by stacking a shared background, the menu's icon, its text
 * label and, for three menu types, a corner badge. It wraps that image in a ButtonImageMatrix that
 * reports presses to the owner with the menu type. The owning menu places the button with setRect,
 * sends it touches and draws it each frame.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.matrix.draw.MatrixBase;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * <p>
 * 一个按钮
 * <p/>
 */
public class CityBuildMenuBody
{
    /** 普通按钮  */
    public ButtonImageMatrix button;

    /** 按钮不可用  */
	private boolean isHui;

	/**
	 * The composite bitmap is passed for both image arguments, and the rect starts at 0,0 until
	 * setRect places it.
	 */
	public CityBuildMenuBody(ButtonOwnerLisener widget, String iconUrl, byte menuType, int menuNameId) {
		Bitmap bit = getBtnBit(iconUrl, menuNameId, menuType);
		button = new ButtonImageMatrix(0, 0, (byte) 0, (byte) 0, bit, bit,
				widget, menuType);
	}

	/**
     * 拿到按钮
     * @param iconUrl 媒体路径
     * @param menuNameId 菜单名称ID
     * @param type 模式
     * @return  bitmap
     */
	private Bitmap getBtnBit(String iconUrl, int menuNameId, byte type) {
		// The background's size sets the size of the whole button. The icon is centred
		// horizontally 2 pixels from the top, and the 14-pixel label is centred 10 pixels above
		// the bottom edge.
		Bitmap bit = ResourcesModel.getInstance().loadBitmap(
				"game/menu_icon_bg.png");
		int w = bit.getWidth();
		int h = bit.getHeight();
		MatrixBase matrix = new MatrixBase(w, h, Bitmap.Config.ARGB_8888);
		matrix.onDrawBitmap(bit, 0, 0);

		String menuName = Tool.getResString(menuNameId);
		Bitmap icon = ResourcesModel.getInstance().loadBitmap(iconUrl);
		int offX = (w - icon.getWidth()) / 2;
		matrix.onDrawBitmap(icon, offX, 2);

		matrix.getPaint().setTextSize(14);
		ToolDrawer.getInstance().drawTextAlign(menuName, matrix.getDrawer(),
				matrix.getPaint(), w / 2, h - 10, Color.WHITE,
				Color.rgb(43, 50, 0));

		// Farmer-add and inscription buttons get an add badge, and farmer-remove a remove badge,
		// in the top-right corner.
		if (type == CityBuildMenu.MENU_NM_ADD || type == CityBuildMenu.MENU_FU) {
			bit = ResourcesModel.getInstance()
					.loadBitmap("scene/icon_add.png");
			matrix.getDrawer().drawBitmap(bit, w - bit.getWidth(), 0,
					matrix.getPaint());
		} else if (type == CityBuildMenu.MENU_NM_REMOVE) {
			bit = ResourcesModel.getInstance().loadBitmap(
					"scene/icon_remove.png");
			matrix.getDrawer().drawBitmap(bit, w - bit.getWidth(), 0,
					matrix.getPaint());
		}
		return matrix.getBitmap();
	}

	/**
     * 设置位置，只需要传进位置就行
     * @param left &nbsp;
     * @param top &nbsp;
     */
	public void setRect(int left, int top) {
		button.setRect(left, top);
	}

	/**
     * 是否不可用（不可用时，变灰）
     * @return 是否变灰
     */
	public boolean isHui() {
		return this.isHui;
	}

	/**
     * 是否触发
     * @param event &nbsp;
     * @return  boolean
     */
	public boolean onTouchEvent(MotionEvent event) {
		return button.onTouchEvent(event);
	}

	/**
     * 每次只画自己的一个按钮，刷新就刷新一下子
     * @param canvas  &nbsp;
     * @param paint &nbsp;
     * @param build  单位类
     */
	public void onDraw(Drawer canvas, Paint paint, BuildBase build) {
		// Errors are caught per button, so one failing button does not stop the rest of the menu
		// from drawing.
		try {
			button.onDraw(canvas, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
