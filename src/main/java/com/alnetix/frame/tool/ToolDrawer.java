package com.alnetix.frame.tool;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * Singleton of drawing helpers. Methods change the Paint passed in and afterwards set alignment,
 * alpha, style or stroke to fixed defaults (LEFT, 255, FILL, 0), not to the caller's previous
 * values. rectF and the clip fields are scratch storage shared by every call.
 */
public class ToolDrawer {
	/**
	 * Layout of number strip images: 12 equal cells in this order, cell width = image width / 12.
	 * A 240 px strip gives 20 px cells with '+' at x 200; any remainder columns are ignored.
	 */
	public final static String NUMBER_RELATIVE_STRING = "0123456789+-";
	public final static int TRANS_NONE = 0;
	public final static int TRANS_MIRROR_ROT180 = 1;
	public final static int TRANS_MIRROR = 2;
	public final static int TRANS_ROT180 = 3;
	public final static int TRANS_MIRROR_ROT270 = 4;
	public final static int TRANS_ROT90 = 5;
	public final static int TRANS_ROT270 = 6;
	public final static int TRANS_MIRROR_ROT90 = 7;

	public final static String NUMBER_RELATIVE_STRING_T = "0123456789+-";
	private static ToolDrawer instance = null;
	//通用窗体高宽
	public static int VIEW_WIDTH			= 480;
	/**
	 * Defaults to 480x800 until setViewWidth is called. drawClipImg and drawRegion reset the clip
	 * to this area, so a value smaller than the surface cuts off later drawing.
	 */
	public static int VIEW_HEIGHT			= 800;
	
	private RectF				rectF			= null;
	/**
	 * Copy of the clip bounds, used only inside drawClipRectImg.
	 */
	private int clipx;
	private int clipy;
	private int clipr;
	private int clipb;
	
	private ToolDrawer(){
		rectF = new RectF();
	}

	/**
	 * Lazily created, with no locking.
	 */
	public static ToolDrawer getInstance() {
		if (instance == null) {
			instance = new ToolDrawer();
		}
		return instance;
	}
	
	public static void setViewWidth(int w, int h){
		ToolDrawer.VIEW_WIDTH = w;
		ToolDrawer.VIEW_HEIGHT = h;
		return;
	}
	
	public void resetClip(Drawer g, int w, int h){
		g.clipRect(0, 0, w, h, Region.Op.REPLACE);
	}
	
	public void drawColorAlpha(Drawer g, Paint paint, int left, int top, int right, int bottom) {
		// Default overlay is black at alpha 122 of 255, just under half opacity.
		drawColorAlpha(g, paint, left, top, right, bottom, 122, Color.BLACK);
	}
	
	public void drawColorAlpha(Drawer g, Paint paint, int left, int top, int right, int bottom, int alpha, int color) {
		paint.setStyle(Style.FILL);
		paint.setColor(color);
		// setAlpha must follow setColor, because setColor also overwrites alpha with the colour's
		// own.
		paint.setAlpha(alpha);
		g.drawRect(left, top, right, bottom, paint);
		paint.setAlpha(255);
	}

	/**
	 * 画边框文字
	 * 
	 * @param strMsg
	 *            文字
	 * @param g
	 *            画笔
	 * @param setx
	 *            绘制锚点
	 * @param sety
	 */
	public final void drawText(String strMsg, Drawer g, Paint paint, float setx,
			float sety) {
		drawText(strMsg,g,paint,setx,sety,Color.WHITE);
		return;
	}
	
	/**
	 * 画边框文字
	 * 
	 * @param strMsg
	 *            文字
	 * @param g
	 *            画笔
	 * @param setx
	 *            绘制锚点
	 * @param sety
	 */
	public final void drawText(String strMsg, Drawer g, Paint paint, float setx,
			float sety, int color) {
		drawText(strMsg,g,paint,setx,sety,color, Color.BLACK);
		return;
	}

	/**
	 * 绘制带边框的文字
	 * 
	 * @param strMsg
	 * @param g
	 * @param setx
	 * @param sety
	 * @param color
	 * @param colorShadow
	 */
	public final void drawText(String strMsg, Drawer g, Paint paint, float setx,
			float sety, int color, int colorShadow) {
		// Outline: the shadow colour is drawn one pixel right, up, down and left, then the main
		// colour goes on top. Drawing the main text first would let the outline cover it.
		paint.setColor(colorShadow);
		g.drawText(strMsg, setx + 1, sety, paint);
		g.drawText(strMsg, setx, sety - 1, paint);
		g.drawText(strMsg, setx, sety + 1, paint);
		g.drawText(strMsg, setx - 1, sety, paint);
		paint.setColor(color);
		g.drawText(strMsg, setx, sety, paint);
		return;
	}
	
	/**
	 * 画边框文字
	 * 
	 * @param strMsg
	 *            文字
	 * @param g
	 *            画笔
	 * @param setx
	 *            绘制锚点
	 * @param sety
	 */
	public final void drawText(String strMsg, Drawer g, Paint paint, float setx,
			float sety, int alpha, int color, int colorShadow) {
		paint.setColor(colorShadow);
		paint.setAlpha(alpha);
		g.drawText(strMsg, setx + 1, sety, paint);
		g.drawText(strMsg, setx, sety - 1, paint);
		g.drawText(strMsg, setx, sety + 1, paint);
		g.drawText(strMsg, setx - 1, sety, paint);
		paint.setColor(color);
		// Alpha is set again because setColor reset it to the colour's own alpha.
		paint.setAlpha(alpha);
		// The main text is drawn without fake bold so it stays thinner than its outline. Fake bold
		// is then forced on, whatever it was before.
		paint.setFakeBoldText(false);
		g.drawText(strMsg, setx, sety, paint);
		paint.setFakeBoldText(true);
		paint.setAlpha(255);
		return;
	}

	/**
	 * 以边框文字方式，右对齐
	 * 
	 * @param strMsg
	 *            文字
	 * @param g
	 *            画笔
	 * @param setx
	 *            绘制锚点
	 * @param sety
	 */
	public final void drawTextRight(String strMsg, Drawer g, Paint paint, float setx, float sety) {
		drawTextRight(strMsg, g, paint, setx, sety, Color.WHITE, Color.BLACK);
	}

	/**
	 * 以边框文字方式，右对齐
	 * 
	 * @param strMsg
	 *            文字
	 * @param g
	 *            画笔
	 * @param setx
	 *            绘制锚点
	 * @param sety
	 * @param color
	 * @param colorShadow
	 */
	public final void drawTextRight(String strMsg, Drawer g, Paint paint, float setx,
			float sety, int color, int colorShadow) {
		// Alignment is set on the paint so all five outline passes share it. It is reset to LEFT,
		// not to the caller's value.
		paint.setTextAlign(Paint.Align.RIGHT);
		drawText(strMsg, g, paint, setx, sety, color, colorShadow);
		paint.setTextAlign(Paint.Align.LEFT);
		return;
	}
	
	
	/**
	 * 以边框文字，居中对齐
	 * @param strMsg 文字
	 * @param g  画笔
	 * @param setx 绘制锚点
	 * @param sety
	 */
	public final void drawTextAlign(String strMsg, Drawer g, Paint paint, float setx, float sety) {
		drawTextAlign(strMsg, g, paint, setx, sety, Color.WHITE, Color.BLACK);
	}
	
	/**
	 * 以边框文字，居中对齐
	 * @param strMsg 文字
	 * @param g  画笔
	 * @param setx 绘制锚点
	 * @param sety
	 * @param color
	 * @param colorShadow
	 */
	public final void drawTextAlign(String strMsg, Drawer g, Paint paint, float setx, float sety, int color, int colorShadow) {
		paint.setTextAlign(Paint.Align.CENTER);
		drawText(strMsg, g, paint, setx, sety, color, colorShadow);
		paint.setTextAlign(Paint.Align.LEFT);
		return;
	}
	
	public final void drawTextAlignNone(String strMsg, Drawer g, Paint paint, float x,float y, int cols, int fontSize){
		paint.setColor(cols);
		paint.setTextSize(fontSize);
		paint.setTextAlign(Paint.Align.CENTER);
		g.drawText(strMsg, x, y, paint);
		paint.setTextAlign(Paint.Align.LEFT);
	}

	/**
	 * 居中对齐
	 * 
	 * @param strMsg
	 *            文字
	 * @param g
	 *            画笔
	 * @param setx
	 *            绘制锚点
	 * @param sety
	 * @param alpha
	 * @param color
	 * @param colorShadow
	 */
	public final void drawTextAlign(String strMsg, Drawer g, Paint paint, float setx, float sety,
			int alpha, int color, int colorShadow) {
		paint.setTextAlign(Paint.Align.CENTER);
		drawText(strMsg, g, paint, setx, sety, alpha, color, colorShadow);
		paint.setTextAlign(Paint.Align.LEFT);
		return;
	}

	/**
	 * 绘制限定矩形内的文字，文字居中对齐
	 * @param string
	 * @param rect
	 * @param g
	 * @param paint
	 * @param color
	 * @param shadowColor
	 */
	public final void drawRectString(String string, Rect rect, Drawer g, Paint paint,
			int color, int shadowColor) {
		drawRectString(string, rect.left, rect.top, rect.width(), rect.height(),
				g, paint, color, shadowColor);
	}
	
	/**
	 * 绘制限定矩形内的文字，文字居中对齐
	 * @param string
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param g
	 * @param paint
	 * @param color
	 * @param shadowColor
	 */
	public final void drawRectString(String string, float x, float y, int width, int height,
			Drawer g, Paint paint, int color, int shadowColor) {
		if (string == null) {
			return;
		}
		// Baseline = y + textSize - 3 + (height - textSize) / 2, then truncated: y 100, height 40,
		// size 20 gives 127. The horizontal centre halves width with integer division.
		drawTextAlign(string, g, paint, x + (width) / 2, (int) (y
				+ paint.getTextSize() - 3.0f + (height - paint.getTextSize())
				/ 2.0f), color, shadowColor);
	}
	
	/**
	 * 绘制填充矩形
	 * @param g
	 */
	public void fillRect(Drawer g, Paint paint, Rect rect) {
		fillRect(g, paint, rect.left, rect.top, rect.width(), rect.height());
	}

	/**
	 * 绘制填充矩形
	 * @param g
	 */
	public void fillRect(Drawer g, Paint paint, int left, int top, int width, int height) {
		// Width and height are turned into right and bottom here. The 8-argument overload takes
		// right and bottom directly.
		paint.setStyle(Style.FILL);
		g.drawRect(left, top, left+width, top+height, paint);
		return;
	}

	/**
	 * 绘制填充矩形
	 * @param g
	 * @param paint
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 * @param color
	 * @param alp
	 */
	public void fillRect(Drawer g, Paint paint,int left, int top, int right, int bottom, int color, int alp) {
		paint.setStyle(Style.FILL);
		paint.setColor(color);
		paint.setAlpha(alp);
		g.drawRect(left, top, right, bottom, paint);
		paint.setAlpha(255);
		return;
	}

	public void drawRect(Drawer g, Paint paint, Rect rect) {
		// Stroke for the outline, then FILL is set, not the previous style.
		paint.setStyle(Style.STROKE);
		g.drawRect(rect, paint);
		paint.setStyle(Style.FILL);
	}

	public void drawRect(Drawer g, Paint paint, int left, int top, int width, int height) {
		paint.setStyle(Style.STROKE);
		g.drawRect(left, top, left + width, top + height, paint);
		paint.setStyle(Style.FILL);
	}

	/**
	 * 绘制圆角矩形边框
	 * @param g
	 */
	public void drawRoundRect(Drawer g, Paint paint,int left, int top, int right, int bottom, int rx,
			int ry) {
		paint.setStyle(Style.STROKE);
		rectF.set(left, top, right, bottom);
		g.drawRoundRect(rectF, rx, ry, paint);
		paint.setStyle(Style.FILL);
	}

	/**
	 * 绘制填充圆角矩形
	 * @param g
	 */
	public void fillRoundRect(Drawer g, Paint paint,int left, int top, int right, int bottom, int rx,
			int ry) {
		paint.setStyle(Style.FILL);
		rectF.set(left, top, right, bottom);
		g.drawRoundRect(rectF, rx, ry, paint);
	}

	/**
	 * 以rect指定区域绘制填充且带框的圆角矩形
	 * @param rect
	 * @param rx
	 * @param ry
	 * @param colorN
	 * @param colorW
	 * @param alpha
	 * @param rectSize
	 */
	public void fillRoundColor(Drawer g, Paint paint,Rect rect, int rx, int ry,
			int colorN, int colorW, int alpha, int rectSize) {
		fillRoundColor(g, paint, rect.left, rect.top, rect.right, rect.bottom, rx, ry,
				colorN, colorW, alpha, rectSize);
	}

	/**
	 * 绘制填充且带框的圆角矩形
	 * @param g
	 * @param rx 水平弧度
	 * @param ry 竖直弧度
	 * @param colorN 填充颜色
	 * @param colorW 框颜色
	 * @param alpha 透明度
	 * @param rectSize 框宽度
	 */
	public void fillRoundColor(Drawer g, Paint paint, int left, int top, int right, int bottom,
			int rx, int ry, int colorN, int colorW, int alpha, int rectSize) {
		try {
			paint.setColor(colorN);
			paint.setAlpha(alpha);
			// The fill is inset by the full border width, with radii 2 smaller, so it sits inside
			// the stroke.
			fillRoundRect(g, paint, left + rectSize,// withMargin
					top + rectSize, right - rectSize, bottom - rectSize,
					rx - 2, ry - 2);
			paint.setColor(colorW);
			paint.setStrokeWidth(rectSize);
			paint.setAlpha(alpha);
			// A stroke is centred on its path, so insetting by half the width puts its outer edge
			// on the given bounds. With rectSize 4 the stroke runs along left + 2 and covers left
			// to left + 4.
			drawRoundRect(g, paint, left + rectSize / 2, top + rectSize / 2, right
					- rectSize / 2, bottom - rectSize / 2, rx, ry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try, so stroke width and alpha are reset even when drawing throws. 0 means
		// hairline.
		paint.setStrokeWidth(0f);
		paint.setAlpha(255);
	}

	public void drawArc(Drawer g, Paint paint, int x, int y, int width, int height,
			int startAngle, int sweepAngle) {
		paint.setStyle(Style.STROKE);
		rectF.set(x, y, x + width, y + height);
		g.drawArc(rectF, startAngle, sweepAngle, false, paint);
		paint.setStyle(Style.FILL);
	}

	public void fillArc(Drawer g, Paint paint, int x, int y, int width, int height,
			int startAngle, int sweepAngle) {
		paint.setStyle(Style.FILL);
		rectF.set(x, y, x + width, y + height);
		g.drawArc(rectF, startAngle, sweepAngle, false, paint);
	}

	/**
	 * 以多个同心圆绘制透明度逐渐降低的圆环
	 * @param g
	 * @param paint
	 * @param x 中心
	 * @param y
	 * @param w 最大半径
	 */
	public void onDrawArc(Drawer g, Paint paint, float x, float y, float w, int col) {
		try {
			// w of 0 or less draws nothing.
			if (w > 0) {
				paint.setColor(col);
				paint.setStyle(Style.STROKE);
				int a = 255;
				// The alpha step scales inversely with radius: w 100 gives 3.825 per circle.
				float num1 = a * 1.5f / w;
				int num2 = 3;
				while (a > 0) {
					paint.setAlpha(a);
					// Each circle is 0.6 px smaller than the last, starting 0.6 inside w.
					w -= 0.6;
					g.drawCircle(x, y, w, paint);
					num2--;
					// num2 reaches zero only on the third circle, so alpha halves once. Every
					// other step subtracts num1, cast to int by the compound assignment. For w
					// 100: 255, 251, 247, then 123, 119 and so on until alpha reaches 0 or below.
					if (num2 == 0) {
						a /= 2;
					} else {
						a -= num1;
					}
				}
				paint.setAlpha(255);
				paint.setStyle(Style.FILL);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * 绘制一张图片加文字<BR>
	 * 文字居中绘制
	 * @param img 图片
	 * @param string 文字
	 * @param x 图片位置
	 * @param y
	 * @param g
	 * @param paint
	 * @param color 文字色
	 * @param shadowColor 字体阴影色
	 * @param fontSize 文字大小
	 */
	public final void drawRectBitmapString(Bitmap img, String string, float x, float y,
			Drawer g, Paint paint, int color, int shadowColor, int fontSize) {
		// Nothing is drawn when either argument is null, not even the image.
		if (img == null) {
			return;
		}
		if (string == null) {
			return;
		}
		g.drawBitmap(img, x, y, paint);
		// The text size stays at fontSize on the paint afterwards.
		paint.setTextSize(fontSize);
		drawRectString(string, x, y, img.getWidth(), img.getHeight(), g, paint,
				color, shadowColor);
	}
	
	/**
	 * 画数字对齐和+-符号
	 */
	public void drawNumImageSym(Drawer g,Paint paint, Bitmap img, long num, int px, int py) {
		String str = String.valueOf(num);
		// Positive numbers get a '+'; zero and negatives do not. Every character is then a digit,
		// '+' or '-', so indexOf below never returns -1.
		if (num > 0) {
			str = '+' + str;
		}

		int charNum = str.length();
		int len = NUMBER_RELATIVE_STRING.length();
		int width = img.getWidth() / len;
		int height = img.getHeight();

		// Half the total width. The shift binds looser than *, so this is (width * charNum) / 2.
		// Three 10 px cells give 15, so the string starts at px - 15.
		int w = width * charNum >> 1;

		for (int i = 0; i < charNum; i++) {
			int idx = NUMBER_RELATIVE_STRING.indexOf(str.charAt(i));
			drawClipImg(i * width + (px - w), py, width, height, idx * width, 0, img,g, paint);
		}
	}
	
	/**
	 * 用地图的方式绘制数字 clip
	 * @param g
	 * @param img
	 * @param num
	 * @param px
	 * @param py
	 */
	public void drawNumImageClipRect(Drawer g,Paint paint, Bitmap img, long num, int px, int py) {
		if(img == null){
			return;
		}
		// No '+' is added here. Glyphs are clipped against the clip already in place rather than
		// replacing it.
		String str = String.valueOf(num);
		int charNum = str.length();
		int len = NUMBER_RELATIVE_STRING.length();
		int width = img.getWidth() / len;
		int height = img.getHeight();
		int xOffset = px - str.length() * width / 2;
		for (int i = 0; i < charNum; i++) {
			int j = getNum(str.charAt(i));
			if (j == -1) {
				continue;
			}
			drawClipRectImg(xOffset + i * width, py, width, height, j * width, 0,
					img, g, paint);
		}
		return;
	}

	/**
	 * 用地图的方式绘制数字
	 * @param g
	 * @param img
	 * @param num
	 * @param px 
	 * @param py 
	 */
	public void drawNumImage(Drawer g, Paint paint, Bitmap img, int num, int px, int py) {
		if(img == null){
			return;
		}
		// Left-anchored at px, with no sign prefix, unlike the centred variants.
		String str = String.valueOf(num);
		int charNum = str.length();
		int len = NUMBER_RELATIVE_STRING.length();
		int width = img.getWidth() / len;
		int height = img.getHeight();

		for (int i = 0; i < charNum; i++) {
			int num_pos = getNum(str.charAt(i));
			if(num_pos == -1){
				continue;
			}
			drawClipImg(px + i * width, py, width, height, num_pos * width, 0, img, g, paint);
		}
		return;
	}

	/**
	 * 用地图的方式绘制数字，居中对齐数字
	 * @param g
	 * @param img
	 * @param num
	 * @param px 数字中心
	 * @param py 
	 */
	public void drawNumImageAlign(Drawer g, Paint paint, Bitmap img, int num, int px, int py) {
		if(img == null){
			return;
		}
		String str = String.valueOf(num);
		if(num > 0){
			str = "+"+str;
		}
		int charNum = str.length();
		int len = NUMBER_RELATIVE_STRING.length();
		int width = img.getWidth() / len;
		int height = img.getHeight();

		// Centred: '+12' with 10 px cells starts at px - 15.
		int x = px - charNum*width / 2;
		for (int i = 0; i < charNum; i++) {
			int num_pos = getNum(str.charAt(i));
			if(num_pos == -1){
				continue;
			}
			drawClipImg(x + i * width, py, width, height, num_pos * width, 0, img, g, paint);
		}
		return;
	}
	
	/**
	 * 获取字符在数字图片中的位置，找不到返回-1
	 * @param font
	 */
	public int getNum(char font){
		// Looks up the _T string while callers size cells from NUMBER_RELATIVE_STRING. Both must
		// keep the same characters in the same order.
		int size = NUMBER_RELATIVE_STRING_T.length();
		for(int i=0;i<size;i++){
			char t = NUMBER_RELATIVE_STRING_T.charAt(i);
			if(t == font){
				return i;
			}
		}
		return -1;
	}
	
	public void drawClipImg(int xScreenPos, int yScreenPos, int imgW, int imgH,
			int xImgPos, int yImgPos, Bitmap img,Drawer g,Paint paint) {
		if(img == null){
			return;
		}
		// Clip to one cell, then offset the whole image so the wanted cell lands inside it.
		g.clipRect(xScreenPos, yScreenPos, xScreenPos + imgW, yScreenPos + imgH, Region.Op.REPLACE);
		g.drawBitmap(img, xScreenPos - xImgPos, yScreenPos - yImgPos,paint);
		// The clip is replaced by the full view size afterwards, so any clip the caller had set is
		// lost.
		g.clipRect(0, 0, ToolDrawer.VIEW_WIDTH, ToolDrawer.VIEW_HEIGHT, Region.Op.REPLACE);
		return;
	}
	
	/**
	 * 在已有clip区域内裁剪绘制图片
	 * @param xScreenPos 绘制锚点
	 * @param yScreenPos
	 * @param imgW 图片裁剪宽度高度
	 * @param imgH
	 * @param xImgPos 图片裁剪位置
	 * @param yImgPos
	 * @param img 原图
	 * @param g 画笔
	 */
	public void drawClipRectImg(int xScreenPos, int yScreenPos, int imgW, int imgH,
			int xImgPos, int yImgPos, Bitmap img,Drawer g,Paint paint) {
		if(img == null){
			return;
		}
		//存储当前区域大小
		clipx = g.getClip().left;
		clipy = g.getClip().top;
		clipr = g.getClip().right;
		clipb = g.getClip().bottom;
		
		// Draws only when the cell overlaps the current clip. The new clip is their intersection,
		// so the caller's clip is never widened.
		if(clipx < xScreenPos + imgW && clipr > xScreenPos
				&& clipy < yScreenPos + imgH && clipb > yScreenPos){
			g.clipRect(
					Math.max(xScreenPos, clipx),
					Math.max(yScreenPos, clipy),
					Math.min(xScreenPos + imgW, clipr),
					Math.min(yScreenPos + imgH,clipb), Region.Op.REPLACE);
			g.drawBitmap(img, xScreenPos - xImgPos, yScreenPos - yImgPos,paint);
			// REPLACE with the saved bounds restores the caller's clip rectangle.
			g.clipRect(clipx, clipy, clipr, clipb, Region.Op.REPLACE);
		}
		return;
	}

	/**
	 * 由上至下绘制渐变
	 * @param g
	 * @param paint
	 * @param STEP
	 * @param sx
	 * @param rw
	 * @param ry
	 * @param rh
	 * @param startColor
	 * @param endColor
	 */
	public final void drawGrad(Drawer g, Paint paint, int STEP, int sx, int rw, int ry, int rh,
			int startColor, int endColor) {
		// Band count is rounded up: rh 25 with STEP 10 gives 3. STEP must not be zero.
		int max = rh / STEP;
		if (rh % STEP != 0){
			max++;
		}
		
		int toY = ry + rh;
		// Alpha bytes are dropped; Color.rgb makes every band opaque.
		int sR = (startColor & 0x00FF0000) >>> 16;
		int sG = (startColor & 0x0000FF00) >>> 8;
		int sB = (startColor & 0x000000FF);

		int eR = (endColor & 0x00FF0000) >>> 16;
		int eG = (endColor & 0x0000FF00) >>> 8;
		int eB = (endColor & 0x000000FF);
		
		for (int i = 0; i < max; i++) {
			// i stays below max, so the last band stops one step short of endColor: red from 0 to
			// 255 over 3 bands gives 0, 85, 170.
			int r = sR + (eR - sR) * i / max;
			int green = sG + (eG - sG) * i / max;
			int b = sB + (eB - sB) * i / max;
			paint.setColor(Color.rgb(r, green, b));
			if((ry + STEP)>toY){
				g.drawLine(sx, ry, rw + 1, ry, paint);
				break;
			}
			// Each band is a single line at the band's top, drawn with the paint's stroke width.
			// rw + 1 is used as the end x.
			g.drawLine(sx, ry, rw + 1, ry, paint);
			ry+=STEP;
		}
		return;
	}

	/**
	 * 功能描述 绘制旋转后的区域
	 * @param drawer 绘图环境
	 * @param img 全图片
	 * @param x_src 图片中要绘制的左上坐标
	 * @param y_src
	 * @param width 图片绘制窗口大小
	 * @param height
	 * @param transform 变换方式
	 * @param x_dest 要绘制到屏幕的左上坐标
	 * @param y_dest
	 * @param paint
	 */
	public void drawRegion(Drawer drawer, Bitmap img, int x_src, int y_src, int width, int height,
			int transform, int x_dest, int y_dest, Paint paint) {
		// 状态压栈
		drawer.save();
		// Transform values not listed in the switch match no case and draw like TRANS_NONE.
		int ix = 0;
		int iy = 0;
		// 根据变换方式翻转或旋转
		switch (transform) {
		// TRANS_NONE 不变
		case TRANS_MIRROR_ROT180:// 垂直水平
			drawer.scaleD(-1, 1, x_dest, y_dest); // 先水平翻转
			drawer.rotateD(180, x_dest, y_dest); // 再顺时针旋转180度
			iy = height;
			break;
		case TRANS_MIRROR:// 水平翻转
			drawer.scaleD(-1, 1, x_dest, y_dest);
			ix = width;
			break;
		case TRANS_ROT180:// 顺时针旋转180
			drawer.rotateD(180, x_dest, y_dest);
			iy = height;
			ix = width;
			break;
		case TRANS_MIRROR_ROT270: // 水平翻转后旋转90
			drawer.scaleD(-1, 1, x_dest, y_dest);
			drawer.rotateD(90, x_dest, y_dest);
			break;
		case TRANS_ROT90: // 顺时针旋转90
			drawer.rotateD(90, x_dest, y_dest);
			iy = height;
			break;
		case TRANS_ROT270: // 逆时针旋转90
			drawer.rotateD(270, x_dest, y_dest);
			ix = width;
			break;
		case TRANS_MIRROR_ROT90:
			drawer.scaleD(-1, 1, x_dest, y_dest);
			drawer.rotateD(270, x_dest, y_dest);
			ix = width;
			iy = height;
			break;
		}
		// ix and iy place the clip in the transformed space so that, after the flip or rotation
		// about (x_dest, y_dest), the region's top-left lands on that point. Rotated cases cover
		// height x width on screen. For TRANS_ROT90 the clip spans y_dest - height to y_dest
		// before turning, and ends up right of and below the point.
		drawer.clipRect(x_dest - ix, y_dest - iy, x_dest - ix + width, y_dest
				- iy + height, Region.Op.REPLACE);
		// Offsetting by the source origin puts pixel (x_src, y_src) of img at the clip's corner.
		drawer.drawBitmap(img, x_dest - ix - x_src, y_dest - iy - y_src, paint);
		// 状态回栈
		drawer.restore();
		// restore brings back the clip from save, but it is then replaced by the full view size
		// anyway.
		drawer.clipRect(0, 0, ToolDrawer.VIEW_WIDTH, ToolDrawer.VIEW_HEIGHT, Region.Op.REPLACE);
		return;
	}
}
