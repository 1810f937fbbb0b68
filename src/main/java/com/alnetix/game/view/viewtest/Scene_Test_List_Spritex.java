/*
 * Tests a vertical ScrollViewInfo whose items select a frame or an action of a SpriteX, and keeps
 * a timing path for logos shown before settings load. onInit builds the list items and the sprite,
 * then either starts the logo timer or loads settings at once; gameLogic steps through the logos
 * every 3000 ms and calls intoGame after the last one. The item callbacks share currBitmap and
 * currIndex with the drawing code, which highlights the selected item.
 */
package com.alnetix.game.view.viewtest;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.resources.sprite.spritex.SpriteX;
import com.alnetix.game.module.set.ModelSet;
import com.alnetix.game.view.BaseView;
import com.alnetix.game.view.widget.scrollview.ScrollViewInfo;
import com.alnetix.game.view.widget.scrollview.ScrollViewItem;

/**
 * 测试ScrollView
 * 
 */
public class Scene_Test_List_Spritex extends BaseView {
	private Bitmap[] bitList;
	private byte index;
	private long endTime;

	ScrollViewInfo svi;
	SpriteX sprite;
	private int currBitmap;
	int currIndex;

	@Override
	public void onInit() {
		// Any exception is printed and swallowed, so fields set after the failing step, such as
		// svi or sprite, stay null.
		try {
			
			currBitmap = 0;
			currIndex = 0;
			Bitmap bit0 = ResourcesModel.getInstance().loadBitmap("public/button0.png");
			Bitmap bit1 = ResourcesModel.getInstance().loadBitmap("public/button1.png");
			final int itemW = bit0.getWidth();
			final int itemH = bit0.getHeight();

			final String[] list = { "史蒂夫", "更合适的", "热歌", "啊啊的", "监护人", "木方", "分隔符", "防水层", "费地方" };

			// The viewport is one item wide (itemW, offset by 10) and runs from y 20 to 460.
			svi = new ScrollViewInfo(AppContext.getActivity(), new Rect(10, 20, itemW + 10, 460));
			// 纵向排列
			svi.setOrientation((byte) 1);

			for (int i = 0; i < list.length; i++) {
				ScrollViewItem item = new ScrollViewItem(i) {
					@Override
					public void onDraw(Drawer g, Paint p, int index, float x, float y) {
						// The index argument picks the label from list and decides the highlight:
						// only the item equal to currBitmap uses the second image.
						if (index == currBitmap) {
							g.drawBitmap(bit1, x, y, p);
						} else {
							g.drawBitmap(bit0, x, y, p);
						}
						ToolDrawer.getInstance().drawRectString(index+"-"+list[index], 
								x, y, width, height, g, p, 0xffffff00, 0xffffffff);
					}

					@Override
					public void onLongPress(int i) {
						System.out.println("长按 - "+list[i]);
						// Long press changes the highlight and, only when the index is below the
						// action count, the sprite action; with 3 actions, pressing item 5
						// highlights it and leaves the action unchanged.
						currBitmap = i;
						currIndex = i;
						if(sprite != null){
							System.out.println(currIndex + "/" + sprite.getActionCount());
							if(currBitmap < sprite.getActionCount()){
								sprite.setAction(currIndex);
							}
						}
						
					}

					@Override
					public void onSingleTapUp(int i) {
						System.out.println("点击 - "+list[i]);
						// A tap changes only the highlight and the frame; currIndex keeps the last
						// long-pressed item, and the frame changes only if the index is below the
						// sequence length.
						currBitmap = i;
						if(sprite != null){
							System.out.println(currBitmap + "/" + sprite.getSequenceLength());
							if(currBitmap < sprite.getSequenceLength()){
								sprite.setFrame(currBitmap);
							}
						}
						
						
					}

					@Override
					public void onDown(int i) {
						System.out.println("按下 - "+list[i]);
					}
				};
				item.setWidth(itemW);
				item.setHeight(itemH);
				svi.addView(item);
			}
			
			sprite = new SpriteX("spritex/test.sprite", "spritex/test.png");
			

			// initSdkLogo reports whether a logo list is present; when it is, the first logo
			// starts with a 3000 ms timer, otherwise settings are read straight away.
			if (initSdkLogo()) {
				// 初始化LOGO
				index = 0;
				initEndTime();
			} else {
				// 不初始化LOGO
				intoGame();
			}
			
			ModelSet.readSetDataAll();
			ModelSet.writeSetDataAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initEndTime() {
		endTime = AppContext.getTime() + 3000;
	}

	@Override
	public void gameLogic() {
		try {
			// Nothing happens until a logo list exists and its timer has passed; each expiry moves
			// to the next logo and restarts the timer or, on the last logo, calls intoGame. With
			// three logos that is index 0, 1 and 2 at 3000 ms each, then intoGame.
			if (bitList != null && endTime < AppContext.getTime()) {
				// 当前图片显示时间结束
				if (index + 1 < bitList.length) {
					index++;
					initEndTime();
				} else {
					// 游戏初始化
					intoGame();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void intoGame() {
		ModelSet.readSetDataAll();
	}

	private boolean initSdkLogo() {

		return bitList != null;
	}

	@Override
	public void onDraw(Drawer g, Paint p) {
		try {
			

			if (bitList != null) {
				if (bitList[index] != null) {
					onDrawLogo(g, p, bitList[index]);
				}
			}
			
			svi.onDraw(g, p);
			
			sprite.onDraw(g, p, 400, 200, false);
			
			// The text size stays set on the shared Paint after this call returns.
			p.setTextSize(34);
			ToolDrawer.getInstance().drawTextAlign("logo", g, p, 400, 240, 0xffffffff, 0xffffff00);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawLogo(Drawer g, Paint p, Bitmap bit) {
		if (bit != null) {
			// Centres the logo: a 200-pixel-wide bitmap on an 800-pixel view starts at x 300.
			int x = (AppData.VIEW_WIDTH - bit.getWidth()) / 2;
			int y = (AppData.VIEW_HEIGHT - bit.getHeight()) / 2;
			g.drawBitmap(bit, x, y, p);
		}
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		svi.onTouchEvent(e);
		
	}

	@Override
	public void onRelease() {
		// With the logo list gone, gameLogic and onDraw skip all logo handling.
		bitList = null;
	}

}
