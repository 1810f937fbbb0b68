/*
 * Shows a modal, scrollable notice dialog built from message lines. The constructor splits each
 * line on '&' into parts. onInit returns false when no line has a first part other than "0";
 * otherwise it builds the back panel, text frame, OK button and scroll state. Each draw paints the
 * panel, then the text clipped to the frame and shifted by the scroll offset. The first draw also
 * measures the text height to set the scroll limit. Pressing OK exits.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.RectTextInfo;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.offy.OffPoint;

/**
 * 公告界面
 *
 */
public class CityNoticeUI  extends BaseUI implements ButtonOwnerLisener {
	private UIBack uiBack;
	private Rect rectFrame;
	private ButtonImageMatrix btnOk;

	/**
	 * One row per message line, each holding that line's '&'-separated parts.
	 */
	private String[][] textList;

	private OffPoint offPoint;
	/**
	 * Set once the first draw has measured the text height, so the scroll limit is computed only
	 * once.
	 */
	private boolean isInitOffPoint;

	/**
	 * 公告信息, &链接,不同行用数组
	 */
	public CityNoticeUI(String[] msg) {
		// msg must be non-null. String.split drops trailing empty parts, so "a&b&" gives
		// {"a","b"}.
		textList = new String[msg.length][];
		for (int i = 0; i < msg.length; i++) {
			textList[i] = msg[i].split("&");
		}
	}

	/**
	 * Returns true when there is nothing to show: a null list, or every row empty or starting with
	 * "0". For example, {"0&x"} returns true and {"0","hi"} returns false. An exception also ends
	 * in true.
	 */
	private boolean isHasTextNull() {
		try {
			if (textList != null) {
				for (int i = 0; i < textList.length; i++) {
					if (textList[i] != null
							&& textList[i].length > 0
							&& !"0".equals(textList[i][0])) {
						return false;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public boolean onInit() {
		try {
			if(isHasTextNull()){
				return false;
			}
			// The text frame is inset 20px on each side, 60px from the top and 100px from the
			// bottom of the back panel.
			uiBack = new UIBack(480, 680, 0);
			Rect rect = uiBack.getRectBG();
			rectFrame = new Rect(rect.left + 20, rect.top + 60, rect.right - 20, rect.bottom - 100);

			// The id -1 is never checked, since callButtonEvent exits for any id.
			btnOk = new ButtonImageMatrix(rectFrame.centerX(), rect.bottom - 20, (byte) 1, (byte) 2, "scene/btn_1.png", this, -1);

			offPoint = new OffPoint();
			isInitOffPoint = false;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onLogic() {
		offPoint.onLogic();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches the OK button does not take scroll the text vertically within the frame.
		// Returning true always consumes the event, which keeps the dialog modal.
		if (!btnOk.onTouchEvent(event)) {
			offPoint.onTouchMoveV(event, rectFrame.top, rectFrame.bottom);
		}
		return true;
	}

	@Override
	public void onDraw(Drawer canvas, Paint paint) {
		onDrawBG(canvas, paint);
		onDrawText(canvas, paint, offPoint.getOffY());
	}

	/**
	 * 画公告内容
	 */
	private void onDrawText(Drawer canvas, Paint paint, int offY) {
		try {
			if (textList == null) {
				return;
			}
			paint.setTextSize(18f);
			paint.setColor(ColorConstant.color_ui_desc);

			// The first row starts 20px below the frame top, moved by the scroll offset.
			int top = rectFrame.top + 20 + offY;

			// REPLACE clips drawing to the frame alone. MapData.resetClip runs after the try, so
			// the clip is undone even on failure.
			canvas.clipRect(rectFrame.left, rectFrame.top, rectFrame.right, rectFrame.bottom, Region.Op.REPLACE);
			for (int i = 0; i < textList.length; i++) {
				top = onDrawText(canvas, paint, textList[i], rectFrame.left + 20, top, rectFrame.right - 20);
				top += 10;
			}

			if(!isInitOffPoint){
				isInitOffPoint = true;
				// The lowest offset equals the visible height minus 20 minus the text height,
				// measured from the frame top plus 10. For a 500px frame and a measured height of
				// 610, the limit is 500-20-610 = -130, allowing 130px of scrolling.
				offPoint.setOffMin(rectFrame.height() - 20 - (top - (rectFrame.top + 10 + offY)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		MapData.resetClip(canvas);
	}

	/**
	 * 画一条公告, 返回画完后的底部位置
	 */
	private int onDrawText(Drawer canvas, Paint paint, String[] text, int left, int top, int right) {
		try {
			for (int i = 0; i < text.length; i++) {
				// Each part is wrapped between left and right, with a height cap of 10000.
				RectTextInfo.getInstance().onDraw(text[i], canvas, paint, left, top, right, 10000, 0, 2);
				// The next part starts 4px below where RectTextInfo reports the last one ended.
				top = RectTextInfo.getInstance().getRectBottom() + 4;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return top;
	}

	/**
	 * 画背景
	 */
	private void onDrawBG(Drawer canvas, Paint paint) {
		try {
			uiBack.onDraw(canvas, paint, Tool.getResString(R.string.title_notice));
			CommonUIRect.getInstance().onDrawRect21(canvas, paint, rectFrame);

			btnOk.onDraw(canvas, paint);
			// The label shrinks from 18px to 17px while the button is held down.
			btnOk.onDrawRectString(canvas, paint, Tool.getResString(R.string.btn_notice_ok), btnOk.isDown?17:18);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void callButtonEvent(int id) {
		exit();
	}

	@Override
	public void onRelease() {

	}
}
