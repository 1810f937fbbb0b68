/*
 * Draws the city screen's top bar. The left column shows the experience pool, farmers and shield,
 * the centre shows the fight value, and the right column shows resources 7, 8 and 9 followed by
 * money and YB. Resource rows appear only when their maximum is positive, and later rows move up
 * to close the gap. setResFlash starts a short pulse on one resource row, which onDraw advances
 * one step per frame. Each drawn resource row records its position for getResX/getResY. The farmer
 * and YB "plus" buttons are created on first draw and their presses come back through
 * callButtonEvent. Id 4 opens payment and id 100 opens a confirm dialog for buying a farmer that
 * also advances guide steps 1950/1960.
 */
package com.alnetix.game.module.game.ui.city;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.ui.alert.AlertCancelOk;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.role.BuildBody;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.role.TaskBody;
import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.dialog.DialogButtonListener;

/**
 * 城市 顶部UI
 *
 */
@SuppressLint("WrongCall") public class CityHeadUI implements ButtonOwnerLisener
{
	/**
	 * Looked up once in the constructor and read on every draw.
	 */
	private RoleBody roleBody;
	private BuildBody buildBody;
	/**
	 * Created on the first onDrawNM call with button id 100; null until then.
	 */
	private ButtonImageMatrix btnNM;//农民
	private ButtonImageMatrix btnHD;//护盾
	/**
	 * Created on the first onDrawYB call with button id 4; null until then.
	 */
	private ButtonImageMatrix btnYB;//金币
	//绘制
		private int lineTopLeft = 62,lineTopRight = 22;
		private int left, right, bottom;
		//资源刷新
		private float scaleMu, scaleShi, scaleYu;//粮食、材料、燃料缩放
		/**
		 * True while a row's pulse is still growing; false while it shrinks back or is at rest.
		 */
		private boolean isFlashMu,isFlashShi, isFlashYu;//闪烁---
		/**
		 * Set during each draw of the matching row; they stay 0 until that row has been drawn
		 * once.
		 */
		private int resMuX, resMuY, resShiX, resShiY, resYuX, resYuY;//资源刷新
	
	public CityHeadUI()
	{

		roleBody = RoleModel.getInstance().getRoleBody();
		buildBody = RoleModel.getInstance().getBuildBody();
		
		left = 4;
		// Places the right column so each row ends 4 px from the screen edge.
		right = AppData.VIEW_WIDTH - 4 - CommonRes.getInstance().getLineW();
		// With lineTopLeft 62 this gives 182, below the three left rows spaced 42 px apart.
		bottom = lineTopLeft + 120;
        scaleMu = 1;
        scaleShi = 1;
        scaleYu = 1;
        isFlashMu = isFlashShi = isFlashYu = false;
    }
	
	/** 设置资源刷新提示 */
    public void setResFlash(int iResType, int num)
    {
    	// Resets the scale and starts the growth phase; types other than 7, 8 and 9 are ignored.
    	switch (iResType)
        {
            case 7:
            	scaleMu = 1;
                isFlashMu = true;
                break;
            case 8:
            	scaleShi = 1;
                isFlashShi = true;
                break;
            case 9:
            	scaleYu = 1;
                isFlashYu = true;
                break;
        }
    }
    
    public int getResX(int type)
    {
    	switch (type)
        {
            case 7:return resMuX;
            case 8:return resShiX;
            case 9:return resYuX;
        }
    	// -1 marks an unknown resource type.
    	return -1;
    }
    
    public int getResY(int type)
    {
    	switch (type)
        {
            case 7:return resMuY;
            case 8:return resShiY;
            case 9:return resYuY;
        }
    	return -1;
    }
	
	/**获得底部线条*/
	public int getBottom()
	{
		return bottom;
	}
	
	/**
	 * 解析手机点击事件
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		try
		{
			// Buttons are tried in order and the first that handles the event wins; null checks
			// cover the time before the first draw creates them.
			if(btnNM!=null && btnNM.onTouchEvent(event))
			{
				return true;
			}
			if(btnHD!=null && btnHD.onTouchEvent(event))
			{
				return true;
			}
			if(btnYB!=null && btnYB.onTouchEvent(event))
			{
				return true;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Returns false when no button took the event, leaving the caller free to handle it.
		return false;
	}
	
	/**
	 * 绘图
	 * @param canvas
	 * @param paint
	 */
	public void onDraw(Drawer canvas, Paint paint)
	{
		try
		{
			CommonRes.getInstance().onDrawRoleName(canvas, paint, 
				roleBody.getRoleName(), left, 20, 
				roleBody.getRoleRace(), roleBody.getVIP());
			//历练、农民、护盾
			onDrawLeft(canvas, paint, left, lineTopLeft);
			//粮食、材料、燃料
			onDrawRight(canvas, paint, right, lineTopRight);
			onDrawFightValue(canvas, paint);
			// Buttons are drawn after the rows so they sit on top of them.
			onDrawButton(canvas, paint);
			
			//引导
			checkGuide();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	private void checkGuide()
	{
		int isGuide = GuideInfo.getInstance().checkWaitGuide();
		if(isGuide == 1950)
		{
			// btnNM is set by this point because onDrawLeft has already run earlier in the same
			// onDraw.
			GuideInfo.getInstance().setRect(btnNM.rect);
		}
	}
	
	/**绘制战力*/
	private void onDrawFightValue(Drawer canvas, Paint paint)
	{
		CommonRes.getInstance().onDrawFightValue(canvas, paint, AppData.VIEW_WIDTH/2 + 8, 20, buildBody.getAttValue());
		
		TaskBody.getInstance().onDrawTime(canvas, paint);
	}
	
	/**绘制按钮*/
	private void onDrawButton(Drawer canvas, Paint paint)
	{
		if(btnNM!=null)
		{
			btnNM.onDraw(canvas, paint);
		}
		if(btnHD!=null)
		{
			btnHD.onDraw(canvas, paint);
		}
		if(btnYB!=null)
		{
			btnYB.onDraw(canvas, paint);
		}
	}
	
	/** 绘制粮食、材料、燃料 */
	private void onDrawRight(Drawer canvas, Paint paint, int x, int y)
	{
		//粮食
		if(onDrawMU(canvas, paint, x, y))
		{
			// The recorded x is the screen's right edge minus 4, not the row's x. y only advances
			// when a row is drawn, so with all three rows shown they sit at 22, 64 and 106, with
			// money at 148 and YB at 190.
			resMuX = AppData.VIEW_WIDTH - 4;
			resMuY = y;
			y += 42;
		}
		//材料
		if(onDrawSHI(canvas, paint, x, y))
		{
			resShiX = AppData.VIEW_WIDTH - 4;
			resShiY = y;
			y += 42;
		}
		//燃料
		if(onDrawYU(canvas, paint, x, y))
		{
			resYuX = AppData.VIEW_WIDTH - 4;
			resYuY = y;
			y += 42;
		}
		
		//金币、元宝
		onDrawMoney(canvas, paint, AppData.VIEW_WIDTH - 4, y);
		y += 42;
		onDrawYB(canvas, paint, AppData.VIEW_WIDTH - 4, y);
	}
	/** 粮食 */
	private boolean onDrawMU(Drawer canvas, Paint paint, int x, int y)
	{
		if(roleBody.getMUMAX()>0)
		{
			//判断是否刷新
			if (isFlashMu || scaleMu != 1)
			{
	            CommonRes.getInstance().onDrawResCityFlash(canvas, paint,
	            	7,
	            	roleBody.getMUOff(), roleBody.getMUMAX(), false, x, y,
	            	scaleMu, 0xff00ff00);

	            if (isFlashMu)
	            {
	            	scaleMu += 0.2f;
	                if(scaleMu>=1.4f) isFlashMu = false;
	            }
	            else
	            {
	            	scaleMu -= 0.2f;
	                if(scaleMu<=1)
	                {
	                	scaleMu = 1;
	                	isFlashMu = false;
	                }
	            }
	        }
	        else
	        {
	        	CommonRes.getInstance().onDrawResCity(canvas, paint,
	        		7,
	        		roleBody.getMUOff(), roleBody.getMUMAX(), false, x, y);
	        }
			return true;
		}
		return false;
	}
	
	/** 材料 */
	private boolean onDrawSHI(Drawer canvas, Paint paint, int x, int y)
	{
		// Same pulse logic as onDrawMU, for type 8.
		if(roleBody.getSHIMAX()>0)
		{
			//判断是否刷新
			if (isFlashShi || scaleShi != 1)
	        {
	            CommonRes.getInstance().onDrawResCityFlash(canvas, paint,
	                8, 
	                roleBody.getSHIOff(), roleBody.getSHIMAX(), false, x, y,
	                scaleShi, 0xff00ff00);

	            if (isFlashShi)
	            {
	            	scaleShi += 0.2f;
	                if(scaleShi>=1.4f) isFlashShi = false;
	            }
	            else
	            {
	            	scaleShi -= 0.2f;
	                if(scaleShi<=1)
	                {
	                	scaleShi = 1;
	                	isFlashShi = false;
	                }
	            }
	        }
	        else
	        {
	        	CommonRes.getInstance().onDrawResCity(canvas, paint,
	                8, 
	                roleBody.getSHIOff(), roleBody.getSHIMAX(), false, x, y);
	        }
			return true;
		}
		return false;
	}
	
	/** 燃料 */
	private boolean onDrawYU(Drawer canvas, Paint paint, int x, int y)
	{
		// Same pulse logic as onDrawMU, for type 9, except the current value comes from getYU
		// rather than an Off getter.
		if(roleBody.getYUMAX()>0)
		{
			//判断是否刷新
			if (isFlashYu || scaleYu != 1)
	        {
	            CommonRes.getInstance().onDrawResCityFlash(canvas, paint,
	                9, 
	                roleBody.getYU(), roleBody.getYUMAX(), false, x, y,
	                scaleYu, 0xff00ff00);

	            if (isFlashYu)
	            {
	            	scaleYu += 0.2f;
	                if(scaleYu>=1.4f) isFlashYu = false;
	            }
	            else
	            {
	                scaleYu -= 0.2f;
	                if(scaleYu<=1)
	                {
	                	scaleYu = 1;
	                	isFlashYu = false;
	                }
	            }
	        }
	        else
	        {
	            CommonRes.getInstance().onDrawResCity(canvas, paint,
	                9, roleBody.getYU(),
	                roleBody.getYUMAX(), false, x, y);
	        }
			return true;
		}
		return false;
	}
	
	/** 保护 */
	private void onDrawHD(Drawer canvas, Paint paint, int x, int y)
	{
		String str;
		// With a shield active the remaining shield time is shown; otherwise the unit_wu text is
		// shown.
		if (roleBody.isShield())
		{
			str = Tool.getTimeWu(RoleModel.getInstance().getRoleBody().getShieldTime());
			
		}
		else
		{
			str = Tool.getResString(R.string.unit_wu);
		}
		CommonRes.getInstance().onDrawResCity(canvas, paint, 101, str, true, x, y);
	}
	
	/** 农民 */
	private void onDrawNM(Drawer canvas, Paint paint, int x, int y)
	{
		CommonRes.getInstance().onDrawResCity(canvas, paint, 100, roleBody.getFarmerStr(), true, x, y);
		// The button's position is fixed from the first draw: 16 px inside the line's right end
		// and vertically centered on the line.
		if (btnNM== null)
		{
			btnNM = new ButtonImageMatrix(
				x + CommonRes.getInstance().getLine1W() - 16, y + CommonRes.getInstance().getLine1H()/2,
				(byte) 0, (byte) 1,
				CommonRes.getInstance().getIconJia(), this, 100);
		}
	}

	/** 历练、农民、护盾 */
	private void onDrawLeft(Drawer canvas, Paint paint, int x, int y)
	{
		// Left rows are 42 px apart, matching the right column's step.
		onDrawEXPPOOL(canvas, paint, x, y);
		onDrawNM(canvas, paint, x, y + 42);
		onDrawHD(canvas, paint, x, y + 84);
	}
	
	/** 金币 */
	private void onDrawMoney(Drawer canvas, Paint paint, int x, int y)
	{
		CommonRes.getInstance().onDrawResCityDuan(canvas, paint, 5, String.valueOf(roleBody.getMoney()), false, x, y);
	}
	/** 元宝 */
	private void onDrawYB(Drawer canvas, Paint paint, int x, int y)
	{
		CommonRes.getInstance().onDrawResCityDuan(canvas, paint, 4,  String.valueOf(roleBody.getYB()), false, x, y);
		if (btnYB== null)
		{
			// Positioned 103 px left of the row's right edge and vertically centered on it.
			btnYB = new ButtonImageMatrix(
				x - 103, y + CommonRes.getInstance().getLine1H()/2,
				(byte) 2, (byte) 1,
				CommonRes.getInstance().getIconJia(), this, 4);
		}
	}
	
	/** 历练池 */
	private void onDrawEXPPOOL(Drawer canvas, Paint paint, int x, int y)
	{
		CommonRes.getInstance().onDrawResCity(canvas, paint,13, String.valueOf(roleBody.getEXPPOOL()), true, x, y);
	}
	/**
	 * 回收内存
	 */
	public void onRelease()
	{
	}
	
	@Override
	public void callButtonEvent(int iButtonId)
	{
		switch(iButtonId)
		{
			case 4://充值
				SDKModel.getInstance().openPayUI();
				break;
			case 100://购买农民
				// The price is read when the button is pressed and written into the alert text in
				// place of every "@".
				int needYB = RoleModel.getInstance().getRoleBody().getFarmerPrice();
				AlertCancelOk alert = new AlertCancelOk(null, 
					Tool.getResString(R.string.alert_buy_nm).replaceAll("@", String.valueOf(needYB)),
					new DialogButtonListener()
					{
						@Override
						public void callBackRight()
						{
							//检测第一次引导							
							if (GuideInfo.getInstance().checkOpenGuide() == 1960)
							{
								//第一次引导								
								GuideInfo.getInstance().nextGuide();
								GuideInfo.getInstance().setTalk();
							}
							
							// Checks run in this order: farmer cap first, then whether resource
							// type 4 covers the price; if it does not, the payment UI is opened
							// instead of sending a request.
							if (RoleModel.getInstance().getRoleBody().isFarmerMax())
							{
								AlertGame.getInstance().addText(R.string.alert_buy_nm_max);
							}
							else if (ModelTool.isResEnough(4, needYB))
							{
								GameProtocol.getInstance().sendStoreBuyReq();// 元宝足够
							}
							else
							{
								//跳出充值界面
								GameInfo.getInstance().checkPayUI(0);
							}
						}
						@Override
						public void callBackLeft(){}
					});
				
				// The dialog is added before the guide check so that step 1950 can point the guide
				// at the dialog's confirm button.
				GameInfo.getInstance().addUI(alert);
				//引导
				if (GuideInfo.getInstance().checkOpenGuide() == 1950)
				{
					//指点按钮
					GuideInfo.getInstance().nextGuide();
					GuideInfo.getInstance().setRect(alert.btnRight.rect);
				}
				break;
		}
			
	}
}
