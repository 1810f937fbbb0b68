/*
 * Holds one shared set of scene bitmaps, localized strings and derived sizes, and draws recurring
 * HUD pieces from them: role name plates, resource bars, resource value strips, icon title frames
 * and a fight value plate. Each drawing method turns an integer resource type into an icon (and
 * sometimes a bar image or label) through a switch. It stores that choice in the scratch fields
 * tempIcon, tempLine and resTemp, then draws at offsets from the given x and y. Each call
 * overwrites those scratch fields, so their getters report whatever the latest drawing call chose.
 * Many drawing methods change the caller's Paint text size or color and do not restore it.
 */
package com.alnetix.game.module.game.ui.common;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.Tool;

/**
 * 公用数据
 */
public class CommonRes
{
	/**
	 * Created lazily by getInstance; building it runs every bitmap load in the field initializers
	 * below.
	 */
	private static CommonRes instance = null;

	/**
	 * Builds the instance on the first call; later calls return that same object.
	 */
	public static CommonRes getInstance()
	{
		if (instance == null)
		{
			instance = new CommonRes();
		}
		return instance;
	}

	private CommonRes()
	{
	}

	private String resTemp;
	private Bitmap tempIcon, tempLine;

	/**
	 * Field initializers run in the order written, once, while the first getInstance call
	 * constructs the object.
	 */
	private Bitmap iconFightValue = ResourcesModel.getInstance().loadBitmap(
			"scene/icon_fight_value.png");

	private Bitmap nameLine = ResourcesModel.getInstance().loadBitmap(
			"scene/nameline.png");
	// 种族标签
	private Bitmap[] nameIcon = ResourcesModel.getInstance().loadBitmap(
			new String[] { "scene/raceicon0.png", "scene/raceicon1.png",
					"scene/raceicon2.png" });
	// VIP标签
	private Bitmap vipIcon = ResourcesModel.getInstance().loadBitmap(
			"scene/vipicon.png");

	// 标题框图标
	private Bitmap iconFrame = ResourcesModel.getInstance().loadBitmap(
			"scene/icon_frame.png");
	private Bitmap iconFrame1 = ResourcesModel.getInstance().loadBitmap(
			"scene/icon_frame1.png");

	// 加号
	private Bitmap iconJia = ResourcesModel.getInstance().loadBitmap(
			"scene/icon_jia.png");
	// 城市资源图标
	private Bitmap iconMoney = ResourcesModel.getInstance().loadBitmap(
			"scene/resiconmoney.png");
	private Bitmap iconMu = ResourcesModel.getInstance().loadBitmap(
			"scene/resiconmu.png");
	private Bitmap iconShi = ResourcesModel.getInstance().loadBitmap(
			"scene/resiconshi.png");
	private Bitmap iconYu = ResourcesModel.getInstance().loadBitmap(
			"scene/resiconyu.png");
	private Bitmap iconNM = ResourcesModel.getInstance().loadBitmap(
			"scene/resiconnm.png");
	private Bitmap iconHD = ResourcesModel.getInstance().loadBitmap(
			"scene/resiconhd.png");
	private Bitmap iconSW = ResourcesModel.getInstance().loadBitmap(
			"scene/resiconsw.png");
	private Bitmap iconYB = ResourcesModel.getInstance().loadBitmap(
			"scene/resiconyb.png");
	// 城市资源图标 少资源
	private Bitmap iconYBx = ResourcesModel.getInstance().loadBitmap(
			"scene/resiconybx.png");
	private Bitmap iconMoneyx = ResourcesModel.getInstance().loadBitmap(
			"scene/resiconmoneyx.png");
	private Bitmap iconMux = ResourcesModel.getInstance().loadBitmap(
			"scene/resiconmux.png");
	private Bitmap iconShix = ResourcesModel.getInstance().loadBitmap(
			"scene/resiconshix.png");
	private Bitmap iconYux = ResourcesModel.getInstance().loadBitmap(
			"scene/resiconyux.png");
	private Bitmap iconSWx = ResourcesModel.getInstance().loadBitmap(
			"scene/resiconswx.png");
	// 经验
	private Bitmap iconExp = ResourcesModel.getInstance().loadBitmap(
			"scene/resiconexp.png");
	// 经验 少资源
	private Bitmap iconExpx = ResourcesModel.getInstance().loadBitmap(
			"scene/resiconexpx.png");

	private Bitmap resline = ResourcesModel.getInstance().loadBitmap(
			"scene/resline.png");

	private Bitmap reslineBg = ResourcesModel.getInstance().loadBitmap(
			"scene/reslinebg.png");
	private Bitmap reslineMoney = ResourcesModel.getInstance().loadBitmap(
			"scene/reslinebg1.png");
	private Bitmap reslineMu = ResourcesModel.getInstance().loadBitmap(
			"scene/reslinemu.png");
	private Bitmap reslineShi = ResourcesModel.getInstance().loadBitmap(
			"scene/reslineshi.png");
	private Bitmap reslineYu = ResourcesModel.getInstance().loadBitmap(
			"scene/reslineyu.png");

	private String resMax = Tool.getResString(R.string.res_max);
	private String resNM = Tool.getResString(R.string.res_nm);
	private String resHD = Tool.getResString(R.string.res_hd);
	private String max = Tool.getResString(R.string.unit_max);

	/**
	 * These sizes are read from bitmaps loaded above, so they must stay below those loads. Every
	 * icon position in the drawing methods uses iconMu's size, so the layout assumes the other
	 * resource icons share it.
	 */
	private int iconW = iconMu.getWidth();
	private int iconH = iconMu.getHeight();

	private int lineW = reslineBg.getWidth();
	private int lineH = reslineBg.getHeight();
	private int lineWMoney = reslineMoney.getWidth();
	/**
	 * Vertical offset that centers an icon on the bar background. For example, a 40 px bar and a
	 * 30 px icon give (40 - 30) / 2 = 5; integer division rounds an odd difference down.
	 */
	private int offY = (lineH - iconH) / 2;

	// 中间资源数据
	private int line1W = resline.getWidth();
	private int line1H = resline.getHeight();
	/**
	 * Same centering for the resline strip. onDrawResCityDuan also uses off1Y, although its
	 * background is reslineMoney.
	 */
	private int off1Y = (line1H - iconH) / 2;

	public Bitmap getIconJia()
	{
		return iconJia;
	}

	public Bitmap getIconMoney()
	{
		return iconMoney;
	}

	public Bitmap getIconMu()
	{
		return iconMu;
	}

	public Bitmap getIconShi()
	{
		return iconShi;
	}

	public Bitmap getIconYu()
	{
		return iconYu;
	}

	public Bitmap getIconNM()
	{
		return iconNM;
	}

	public Bitmap getIconHD()
	{
		return iconHD;
	}

	public Bitmap getIconSW()
	{
		return iconSW;
	}
	
	public Bitmap getIconYB()
	{
		return iconYB;
	}
	
	public Bitmap getResline()
	{
		return resline;
	}

	public Bitmap getIconYBx()
	{
		return iconYBx;
	}

	public Bitmap getIconMoneyx()
	{
		return iconMoneyx;
	}

	public Bitmap getIconMux()
	{
		return iconMux;
	}

	public Bitmap getIconShix()
	{
		return iconShix;
	}

	public Bitmap getIconYux()
	{
		return iconYux;
	}

	public Bitmap getIconSWx()
	{
		return iconSWx;
	}
	public Bitmap getIconExp()
	{
		return iconExp;
	}
	public Bitmap getIconExpx()
	{
		return iconExpx;
	}

	public Bitmap getReslineBg()
	{
		return reslineBg;
	}

	public Bitmap getReslineMu()
	{
		return reslineMu;
	}

	public Bitmap getReslineShi()
	{
		return reslineShi;
	}

	public Bitmap getReslineYu()
	{
		return reslineYu;
	}

	/**
	 * Returns the icon chosen by the latest drawing call, or null until a call has set it.
	 */
	public Bitmap getTempIcon()
	{
		return tempIcon;
	}

	public Bitmap getTempLine()
	{
		return tempLine;
	}

	public String getResMax()
	{
		return resMax;
	}

	public String getResNM()
	{
		return resNM;
	}

	public String getResHD()
	{
		return resHD;
	}

	/**
	 * Holds the label from the latest onDrawResCity(String) or onDrawResCityDuan call: the NM or
	 * HD string for types 100 and 101, null for the other handled types.
	 */
	public String getResTemp()
	{
		return resTemp;
	}

	public int getOffY()
	{
		return offY;
	}

	public int getIconW()
	{
		return iconW;
	}

	public int getIconH()
	{
		return iconH;
	}

	public int getLineW()
	{
		return lineW;
	}

	public int getLineH()
	{
		return lineH;
	}

	public int getLine1W()
	{
		return line1W;
	}

	public int getLine1H()
	{
		return line1H;
	}

	public int getOff1Y()
	{
		return off1Y;
	}

	/** 获取资源图标 */
	public Bitmap getResIcon(int type)
	{
		// Maps a resource type code to its normal icon. Unknown codes return null, so callers need
		// a null check before drawing.
		Bitmap icon;
		switch (type)
		{
		case 5:
			icon = iconMoney;
			break;
		case 7:
			icon = iconMu;
			break;
		case 8:
			icon = iconShi;
			break;
		case 9:
			icon = iconYu;
			break;
		case 6:
			icon = iconSW;
			break;
		case 4:
			icon = iconYB;
			break;
		case 100:
			icon = iconNM;
			break;
		case 101:
			icon = iconHD;
			break;
		case 13:
			icon = iconExp;
			break;
		default:
			icon = null;
			break;
		}
		return icon;
	}

	/** 获取资源图标 */
	public Bitmap getResIconXiao(int type)
	{
		Bitmap icon;
		// Covers fewer types than getResIcon: 100 and 101 have no small variant and yield null.
		switch (type)
		{
		case 4:
			icon = iconYBx;
			break;
		case 5:
			icon = iconMoneyx;
			break;
		case 7:
			icon = iconMux;
			break;
		case 8:
			icon = iconShix;
			break;
		case 9:
			icon = iconYux;
			break;
		case 6:
			icon = iconSWx;
			break;
		case 13:
			icon = iconExpx;
			break;
		default:
			icon = null;
			break;
		}
		return icon;
	}

	/** 绘制人物名称 */
	public void onDrawRoleName(Drawer canvas, Paint paint, String name, int x, int y,
			int race, int vipLevel)
	{
		// race indexes nameIcon, so only 0 to 2 are valid. Any other value throws out of this
		// method, because nothing here catches it.
		canvas.drawBitmap(nameLine, x, y, paint);
		canvas.drawBitmap(nameIcon[race], x - 10, y - 24, paint);

		paint.setTextSize(16);
		ToolDrawer.getInstance().drawText(name, canvas, paint, x + 56, y + 18);

		// The VIP badge and level appear only for positive levels; the number is centered at x +
		// 157 over the badge.
		if (vipLevel > 0)
		{
			canvas.drawBitmap(vipIcon, x + 142, y - 4, paint);

			paint.setTextSize(12);
			ToolDrawer.getInstance().drawTextAlign(String.valueOf(vipLevel), canvas, paint,
					x + 157, y + 10);
		}
	}

	/** 稍微大一点点闪烁 */
	public void onDrawResCityFlash(Drawer canvas, Paint paint, int type, long value,
			long max, boolean isLeft, int x, int y, float scale, int color)
	{
		// Handles types 7, 8 and 9 only. It draws a bar filled in proportion to value / max, the
		// icon scaled by scale about its own center, and the value in the given color with
		// Color.BLACK as the second color.
		try
		{
			// 取得对应的数据
			switch (type)
			{
			case 7:
				tempIcon = iconMu;
				tempLine = reslineMu;
				break;

			case 8:
				tempIcon = iconShi;
				tempLine = reslineShi;
				break;

			case 9:
				tempIcon = iconYu;
				tempLine = reslineYu;
				break;

			default:
				// 木石鱼以外的没有
				return;
			}

			// The background is drawn first at full width. The colored bar drawn over it is
			// clipped so only the filled share shows.
			canvas.drawBitmap(reslineBg, x, y, paint);
			paint.setTextSize(18);

			if (isLeft)
			{
				if (max > 0)
				{
					// The fill width is lineW * value / max, computed in long because value is
					// long. For example, lineW 200, value 50 and max 200 give a 50 px fill. A max
					// of zero or less skips the fill, which also avoids dividing by zero.
					canvas.clipRect(x, y, x + lineW * value / max, lineH + y,
							Region.Op.REPLACE);
					canvas.drawBitmap(tempLine, x, y, paint);
					// The clip is reset after the bar so the icon and texts drawn next are not cut
					// to the filled area.
					MapData.resetClip(canvas);
				}
				// Tool.getMatrix is reset before use because its state carries over from earlier
				// users. Translating first and then scaling about the icon center makes the icon
				// grow in place. For example, scale 1.2 on a 30 px icon gives 36 px, spreading 3
				// px past each side.
				Tool.getMatrix().reset();
				Tool.getMatrix().postTranslate(x, offY + y);

				Tool.getMatrix().postScale(scale, scale, x + iconW / 2, offY + y + iconH / 2);
				canvas.drawBitmap(tempIcon, Tool.getMatrix(), paint);

				ToolDrawer.getInstance().drawText(String.valueOf(value), canvas, paint,
						x + iconW, y + 20, color, Color.BLACK);

				paint.setTextSize(14);
				// The label is the res_max string followed by max, drawn in size 14 just above the
				// bar at y - 2.
				ToolDrawer.getInstance().drawText(resMax + max, canvas, paint,
						x + iconW - 6, y - 2);
			}
			else
			{
				if (max > 0)
				{
					// The right-side bar fills from the right edge. With lineW 200, value 50 and
					// max 200, the clip runs from x + 150 to x + 200.
					canvas.clipRect(x + lineW - value * lineW / max, y, x + lineW, lineH
							+ y, Region.Op.REPLACE);
					canvas.drawBitmap(tempLine, x, y, paint);
					MapData.resetClip(canvas);
				}

				Tool.getMatrix().reset();
				// The icon sits at the bar's right end, x + lineW - iconW, and the value text is
				// right-aligned to that icon's left edge.
				Tool.getMatrix().postTranslate(x + lineW - iconW, offY + y);

				Tool.getMatrix().postScale(scale, scale, x + lineW - iconW / 2,
						offY + y + iconH / 2);
				canvas.drawBitmap(tempIcon, Tool.getMatrix(), paint);

				ToolDrawer.getInstance().drawTextRight(String.valueOf(value), canvas,
						paint, x + lineW - iconW, y + 20, color, Color.BLACK);

				paint.setTextSize(14);
				ToolDrawer.getInstance().drawText(resMax + max, canvas, paint, x, y - 2);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** 绘制城市资源 */
	public void onDrawResCity(Drawer canvas, Paint paint, int type, long value,
			long max, boolean isLeft, int x, int y)
	{
		// Same layout as onDrawResCityFlash without scaling: the icon is drawn unscaled and the
		// value uses drawText's own default colors.
		try
		{
			// 取得对应的数据
			switch (type)
			{
			case 7:
				tempIcon = iconMu;
				tempLine = reslineMu;
				break;

			case 8:
				tempIcon = iconShi;
				tempLine = reslineShi;
				break;

			case 9:
				tempIcon = iconYu;
				tempLine = reslineYu;
				break;

			default:
				// 木石鱼以外的没有
				return;
			}

			canvas.drawBitmap(reslineBg, x, y, paint);
			paint.setTextSize(18);

			if (isLeft)
			{
				if (max > 0)
				{
					canvas.clipRect(x, y, x + lineW * value / max, lineH + y,
							Region.Op.REPLACE);
					canvas.drawBitmap(tempLine, x, y, paint);
					MapData.resetClip(canvas);
				}
				// The icon is placed directly, moved down by offY to center it on the bar.
				canvas.drawBitmap(tempIcon, x, y + offY, paint);
				ToolDrawer.getInstance().drawText(String.valueOf(value), canvas, paint,
						x + iconW, y + 20);

				paint.setTextSize(14);
				ToolDrawer.getInstance().drawText(resMax + max, canvas, paint,
						x + iconW - 6, y - 2);
			}
			else
			{
				if (max > 0)
				{
					canvas.clipRect(x + lineW - value * lineW / max, y, x + lineW, lineH
							+ y, Region.Op.REPLACE);
					canvas.drawBitmap(tempLine, x, y, paint);
					MapData.resetClip(canvas);
				}
				canvas.drawBitmap(tempIcon, x + lineW - iconW, y + offY, paint);
				ToolDrawer.getInstance().drawTextRight(String.valueOf(value), canvas,
						paint, x + lineW - iconW, y + 20);

				paint.setTextSize(14);
				ToolDrawer.getInstance().drawText(resMax + max, canvas, paint, x, y - 2);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** 绘制了限制长度 的资源 */
	public void onDrawResCityDuan(Drawer canvas, Paint paint, int type, String value,
			boolean isLeft, int x, int y)
	{
		try
		{
			// Parses the string and reformats it through Tool.getValueText. A null, non-numeric or
			// out-of-int-range string throws; the stack trace is printed and value is drawn as
			// given.
			value = Tool.getValueText(Integer.valueOf(value));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Delegates with Color.WHITE and Color.BLACK as colorNei and colorWai.
		onDrawResCityDuan(canvas, paint, type, value, isLeft, x, y, Color.WHITE,
				Color.BLACK);
	}

	/** 绘制了限制长度 的资源 */
	public void onDrawResCityDuan(Drawer canvas, Paint paint, int type, String value,
			boolean isLeft, int x, int y, int colorNei, int colorWai)
	{
		// Here x is the left edge when isLeft is true and the right edge when it is false, since
		// the background is then drawn from x - lineWMoney. onDrawResCity(String), in contrast,
		// always takes x as the left edge.
		try
		{
			// 取得对应的数据
			switch (type)
			{
			case 5:
				tempIcon = iconMoney;
				// resTemp is cleared for ordinary types so a label left by an earlier type 100 or
				// 101 call is not drawn again.
				resTemp = null;
				break;

			case 7:
				tempIcon = iconMu;
				resTemp = null;
				break;

			case 8:
				tempIcon = iconShi;
				resTemp = null;
				break;

			case 9:
				tempIcon = iconYu;
				resTemp = null;
				break;

			case 6:
				tempIcon = iconSW;
				resTemp = null;
				break;

			case 4:
				tempIcon = iconYB;
				resTemp = null;
				break;

			case 13:
				tempIcon = iconExp;
				resTemp = null;
				break;

			case 100:
				tempIcon = iconNM;
				resTemp = resNM;
				break;

			case 101:
				tempIcon = iconHD;
				resTemp = resHD;
				break;

			default:
				return;
			}

			paint.setTextSize(18);

			if (isLeft)
			{
				canvas.drawBitmap(reslineMoney, x, y, paint);
				canvas.drawBitmap(tempIcon, x, y + off1Y, paint);
				ToolDrawer.getInstance().drawText(value, canvas, paint, x + iconW,
						y + 20, colorNei, colorWai);

				// Only types 100 and 101 carry a label, centered in size 14 above the background.
				if (resTemp != null)
				{
					paint.setTextSize(14);
					ToolDrawer.getInstance().drawTextAlign(resTemp, canvas, paint,
							x + lineWMoney / 2, y - 2);
				}
			}
			else
			{
				canvas.drawBitmap(reslineMoney, x - lineWMoney, y, paint);
				canvas.drawBitmap(tempIcon, x - iconW, y + off1Y, paint);
				ToolDrawer.getInstance().drawTextRight(value, canvas, paint, x - iconW,
						y + 20, colorNei, colorWai);

				if (resTemp != null)
				{
					paint.setTextSize(14);
					ToolDrawer.getInstance().drawTextAlign(resTemp, canvas, paint,
							x - lineWMoney / 2, y - 2);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** 绘制资源 */
	public void onDrawResCity(Drawer canvas, Paint paint, int type, String value,
			boolean isLeft, int x, int y)
	{
		// Delegates with Color.WHITE and Color.BLACK as colorNei and colorWai.
		onDrawResCity(canvas, paint, type, value, isLeft, x, y, Color.WHITE,
				Color.BLACK);
	}

	/** 绘制资源 */
	public void onDrawResCity(Drawer canvas, Paint paint, int type, String value,
			boolean isLeft, int x, int y, int colorNei, int colorWai)
	{
		try
		{
			// 取得对应的数据
			switch (type)
			{
			case 5:
				tempIcon = iconMoney;
				resTemp = null;
				break;

			case 7:
				tempIcon = iconMu;
				resTemp = null;
				break;

			case 8:
				tempIcon = iconShi;
				resTemp = null;
				break;

			case 9:
				tempIcon = iconYu;
				resTemp = null;
				break;

			case 6:
				tempIcon = iconSW;
				resTemp = null;
				break;

			case 4:
				tempIcon = iconYB;
				resTemp = null;
				break;

			case 100:
				tempIcon = iconNM;
				resTemp = resNM;
				break;

			case 101:
				tempIcon = iconHD;
				resTemp = resHD;
				break;

			case 13:
				tempIcon = iconExp;
				resTemp = null;
				break;
				
			default:
				return;
			}

			// The background is resline, line1W wide. The label for types 100 and 101 is centered
			// on it on either side.
			canvas.drawBitmap(resline, x, y, paint);
			paint.setTextSize(18);

			if (isLeft)
			{
				canvas.drawBitmap(tempIcon, x, y + off1Y, paint);
				ToolDrawer.getInstance().drawText(value, canvas, paint, x + iconW,
						y + 20, colorNei, colorWai);
			}
			else
			{
				canvas.drawBitmap(tempIcon, x + line1W - iconW, y + off1Y, paint);
				ToolDrawer.getInstance().drawTextRight(value, canvas, paint,
						x + line1W - iconW, y + 20, colorNei, colorWai);
			}

			if (resTemp != null)
			{
				paint.setTextSize(14);
				ToolDrawer.getInstance().drawTextAlign(resTemp, canvas, paint,
						x + line1W / 2, y - 2);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** 绘制资源 少资源 */
	public boolean onDrawResFight(Drawer canvas, Paint paint, int type, int value, int x,
			int y)
	{
		// Returns false without drawing for types with no small icon, 100 and 101 among them. It
		// returns true otherwise, including when drawing throws and the exception is caught.
		boolean result = true;
		try
		{
			// 取得对应的数据
			switch (type)
			{
			case 5:
				tempIcon = iconMoneyx;
				break;

			case 7:
				tempIcon = iconMux;
				break;

			case 8:
				tempIcon = iconShix;
				break;

			case 9:
				tempIcon = iconYux;
				break;

			case 6:
				tempIcon = iconSWx;
				break;

			case 4:
				tempIcon = iconYBx;
				break;

			case 13:
				tempIcon = iconExpx;
				break;

			default:
				result = false;
				return result;
			}

			canvas.drawBitmap(tempIcon, x, y, paint);

			paint.setTextSize(16);
			// The value passes through Tool.getValueText before drawing, unlike the long
			// onDrawResCity, which prints the raw number.
			ToolDrawer.getInstance().drawText(Tool.getValueText(value), canvas, paint,
					x + 36, y + 26);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/** 绘制图标标题 */
	public void onDrawIconTitle(Drawer canvas, Paint paint, int type, int x, int y)
	{
		// Only types 5, 7, 8, 9 and 4 have a title icon; any other type draws nothing, not even
		// the frame.
		try
		{
			// 取得对应的数据
			switch (type)
			{
			case 5:
				tempIcon = iconMoney;
				break;

			case 7:
				tempIcon = iconMu;
				break;

			case 8:
				tempIcon = iconShi;
				break;

			case 9:
				tempIcon = iconYu;
				break;

			case 4:
				tempIcon = iconYB;
				break;

			default:
				return;
			}

			onDrawIconTitle(canvas, paint, tempIcon, x, y);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** 绘制图标标题 */
	public void onDrawIconTitle(Drawer canvas, Paint paint, Bitmap bitmap, int x, int y)
	{
		try
		{
			// The frame is drawn up and to the left of (x, y), and the bitmap goes to
			// drawBitmapCenter at (x, y - 50) inside it.
			canvas.drawBitmap(iconFrame, x - 40, y - 84, paint);
			canvas.drawBitmapCenter(bitmap, x, y - 50, paint);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** 绘制最高 */
	public void onDrawIconMax(Drawer canvas, Paint paint, int x, int y)
	{
		canvas.drawBitmap(iconFrame1, x - 36, y - 59, paint);

		// Leaves the paint's text size at 30 for the caller; the text is the unit_max string.
		paint.setTextSize(30);
		ToolDrawer.getInstance().drawTextAlign(max, canvas, paint, x, y - 22);
	}

	/** 绘制资源柱子以及数字 */
	public void onDrawResColorLine(Drawer canvas, Paint paint, int x, int y, int w,
			int type, int resMax, int resMy)
	{
		try
		{
			// Sets the paint color and leaves it changed after returning; the drawText call below
			// passes its own color.
			paint.setColor(Color.rgb(33, 86, 102));
			ToolDrawer.getInstance().fillRoundRect(canvas, paint, x + 4, y, x + w - 4,
					y + 24, 6, 6);

			// Types with no small icon, such as 100 and 101, make getResIconXiao return null;
			// the exception is caught, so only the rounded rectangle is drawn.
			canvas.drawBitmap(getResIconXiao(type), x + w - getResIconXiao(type).getWidth()
					- 4, y - 6, paint);

			// The parameter resMax hides the resMax field here, so the number drawn is the
			// argument. It is white when resMy reaches it and red otherwise: resMax 500 is red
			// with resMy 300 and white with resMy 500.
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawText(
					String.valueOf(resMax),
					canvas,
					paint,
					x + 20,
					y + 21,
					resMax <= resMy ? Color.WHITE
							: ColorConstant.colorRed);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Centers nameLine on x and places iconFightValue 14 px left of its start. The value is drawn
	 * centered at y + 20 in whatever text size the paint already has.
	 */
	public void onDrawFightValue(Drawer canvas, Paint paint, int x, int y, int value)
	{
		try
		{
			canvas.drawBitmap(nameLine, x - nameLine.getWidth() / 2, y, paint);
			canvas.drawBitmap(iconFightValue, x - nameLine.getWidth() / 2 - 14, y - 18,
					paint);
			ToolDrawer.getInstance().drawTextAlign(String.valueOf(value), canvas, paint, x,
					y + 20);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
