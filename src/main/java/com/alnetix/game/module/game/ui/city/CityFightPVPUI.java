/*
 * Shows the PVP entry screen: onInit loads the frame rectangle, exit button, bitmaps and
 * '#'-separated notes, and builds the fight button. onDraw uses these to paint, from bottom layer
 * to top, the background, the notes, the cost line, the banner and the fight button. Touches go to
 * the exit button first and reach the fight button only when the exit button does not take them.
 * callButtonEvent turns button id -1 into exit() and id 0 into the PVP search. Drawing and touch
 * handling read btnExit, btnFight and rectbg without null checks, so they rely on onInit having
 * returned true.
 */
package com.alnetix.game.module.game.ui.city;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.matrix.draw.MatrixButton;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * PVP UI
 * 
 */
@SuppressLint("WrongCall") public class CityFightPVPUI extends BaseUI implements ButtonOwnerLisener
{
	private String title;//标题
	private Rect rectbg;
	private ButtonImageMatrix btnExit;//按钮	
	private Bitmap bitLineTop;// 线
	/**
	 * bitBG is the only bitmap null-checked when drawn; bitLine and bitIcon form the top banner
	 * drawn by onDrawTop.
	 */
	private Bitmap bitBG, bitLine, bitIcon;
	// 说明
	private String pvp_alert[];
	/**
	 * Its button id 0 is routed back to callButtonEvent, where it starts the opponent search.
	 */
	private ButtonImageMatrix btnFight;// 按钮	
	
	@Override
	public boolean onInit()
	{
		try
		{
			title = Tool.getResString(R.string.title_pvp);
			rectbg = CommonUIRect.getInstance().getRectBG800();
			btnExit = UIBack.getBtnExit(this, rectbg);
			
			bitLineTop = ResourcesModel.getInstance().loadBitmap("scene/linetop.png");
			
			bitBG = ResourcesModel.getInstance().loadBitmap("scene/pvpbg.jpg");
			bitLine = ResourcesModel.getInstance().loadBitmap("scene/pvpline.png");
			bitIcon = ResourcesModel.getInstance().loadBitmap("scene/pvpicon.png");
			String strAlert = Tool.getResString(R.string.pvp_alert);
			// Each '#'-separated piece becomes one centered line; a string with no '#' yields a
			// single line.
			pvp_alert = strAlert.split("#");
				
			// The button is centered horizontally, 190 px above the frame bottom, and the other
			// layout rows are placed relative to its rect.
			btnFight = new ButtonImageMatrix(rectbg.centerX(), rectbg.bottom - 190, 
				(byte) 1, (byte) 2,
				getBitSearch(), this, 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
	/**
	 * Builds the fight button's face from btn_5.png with the fight_next text drawn on it.
	 */
	private Bitmap getBitSearch()
	{
		MatrixButton matrix = new MatrixButton("scene/btn_5.png");
		matrix.addText(Tool.getResString(R.string.fight_next));
		return matrix.getBitmap();
	}
	
	@Override
	public void onLogic()
	{
	
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Whether or not a button handles it, every event is reported as consumed, so touches
		// never reach UI beneath this screen.
		if(!btnExit.onTouchEvent(event))
		{
			if(btnFight.onTouchEvent(event)){return true;}
		}
		return true;
	}

	@Override
	public void onDraw(Drawer canvas, Paint paint)
	{
		onDrawBG(canvas, paint);
		// The notes start 32 px below the fight button and the cost line sits 36 px above it, so
		// both follow the button if it is moved.
		onDrawAlert(canvas, paint, btnFight.rect.bottom + 32);
		onDrawNeed(canvas, paint, btnFight.rect.top - 36);
		onDrawTop(canvas, paint, rectbg.left + 128, rectbg.top + 100);		
		btnFight.onDraw(canvas, paint);
	}

	private void onDrawTop(Drawer canvas, Paint paint, int left, int top)
	{
		try
		{
			canvas.drawBitmap(bitLine, left, top, paint);
			canvas.drawBitmap(bitIcon, left + 152, top - 18, paint);
			paint.setTextSize(28);
			String txt = String.valueOf(RoleModel.getInstance().getRoleBody().getSW());
			// The role value is right-aligned to end at left+135, just left of the icon drawn at
			// left+152.
			ToolDrawer.getInstance().drawTextRight(txt, canvas, paint, left + 135, top + 36);
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawText(Tool.getResString(R.string.pvp_alert1), canvas, paint, left + 66, top - 10);		
			ToolDrawer.getInstance().drawTextAlign(Tool.getResString(R.string.pvp_alert2), canvas, paint, rectbg.centerX(), top + 70);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void onDrawNeed(Drawer canvas, Paint paint, int y)
	{
		try
		{
			int center = rectbg.centerX();
			paint.setTextSize(20);
			String txt = Tool.getResString(R.string.unit_xiaohao);
			ToolDrawer.getInstance().drawTextAlign(txt, canvas, paint, center, y);
			
			//黄金
			canvas.drawBitmap(CommonRes.getInstance().getIconMoneyx(), center + 6, y + 4, paint);
			txt = String.valueOf(ModelTool.getNeedMoney());
			// The amount ends 2 px right of center while the money icon starts at center+6, so the
			// number sits just left of its icon.
			ToolDrawer.getInstance().drawTextRight(txt, canvas, paint, center + 2, y + 30, 0xffffffff, 0xff000000);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/** 说明 */
	private void onDrawAlert(Drawer canvas, Paint paint, int iPosY)
	{
		if (pvp_alert != null)
		{
			try
			{
				paint.setTextSize(18);
				for (int i = 0; i < pvp_alert.length; i++)
				{
					// Lines are spaced 30 px apart; for example, three pieces land at iPosY,
					// iPosY+30 and iPosY+60.
					ToolDrawer.getInstance().drawTextAlign(pvp_alert[i], canvas, paint, rectbg.centerX(), i * 30 + iPosY);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 绘制背景
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void onDrawBG(Drawer canvas, Paint paint)
	{
		try
		{
			// 底框
			CommonUIRect.getInstance().onDrawRect20(canvas, paint, rectbg);
			if (bitBG != null)
			{
				// Placed 40 px below the frame top, leaving the title strip clear.
				canvas.drawBitmap(bitBG, rectbg.left, rectbg.top + 40, paint);
			}
			canvas.drawBitmap(bitLineTop, rectbg.left, rectbg.top, paint);
			// Subtracting the bitmap height makes the lower line end exactly on the frame bottom.
			canvas.drawBitmap(bitLineTop, rectbg.left, rectbg.bottom - bitLineTop.getHeight(), paint);
			paint.setTextSize(30);
			ToolDrawer.getInstance().drawTextAlign(title, canvas, paint, rectbg.centerX(), rectbg.top + 42);
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Kept outside the try, so the exit button is still drawn when the background drawing
		// throws.
		btnExit.onDraw(canvas, paint);
	}
	
	/**
	 * 释放内存
	 */
	@Override
	public void onRelease()
	{
		
	}
	
	@Override
	public void callButtonEvent(int iButtonId)
	{
		switch (iButtonId)
		{
			// Each branch swallows and prints its exception, so a failed exit or PVP start leaves
			// this screen open.
			case -1:
				try
				{
					exit();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case 0://寻找对手
				try
				{
					GameInfo.getInstance().gotoPVP();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				break;
			default:
				
				break;
		}
	}
}
