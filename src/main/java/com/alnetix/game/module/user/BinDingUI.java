/*
 * Shows a centered panel where the current account gets a new username and password bound to it.
 * onInit builds the panel rectangle and the buttons, and each button carries a code that is routed
 * back to callButtonEvent. The three input boxes open edit dialogs whose callbacks store text in
 * name, pwd and pwd1, and onDraw repaints these each frame with passwords masked. The confirm
 * button checks the fields in isCanOk, then sends the stored account plus the new credentials to
 * Service.bindName, updating UserModel and closing on success. onInit must run before drawing or
 * touch handling, since every button is null until then.
 */
package com.alnetix.game.module.user;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.account.message.response.BindNameRespMsg;
import com.alnetix.game.account.sdk.service.Result;
import com.alnetix.game.account.sdk.service.Service;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.app.AppData;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.BaseView;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.widget.button.ButtonBase;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.dialog.AlertDialogInfo;
import com.alnetix.game.view.widget.dialog.DialogEditListener;

/**
 * 绑定账号
 * 
 */
public class BinDingUI extends BaseUI implements ButtonOwnerLisener {
	/**
	 * 绘制总区域
	 */
	private Rect rectbg;
	/** 退出 */
	private ButtonImageMatrix btnExit;
	/** 左按钮 返回 */
	private ButtonImageMatrix btnLeft;
	/** 右按钮 绑定 */
	private ButtonImageMatrix btnRight;
	/** 用户输入 */
	private ButtonBase btnUser;
	/** 密码输入 */
	private ButtonBase btnPwd;
	/** 密码确认输入 */
	private ButtonBase btnPwd1;
	/** 标题文字 */
	private String title;
	/** 所属视图 */
	private BaseView view;
	
	/** 用户名 密码*/
	private String name,pwd,pwd1;

	/**
	 * 构建基础
	 */
	public BinDingUI(BaseView view) {
		this.view = view;
	}

	/**
	 * 初始
	 */
	@Override
	public boolean onInit() {
		// Stays false if building any part throws, so the caller can tell the panel was not built.
		boolean rs = false;
		try {
			final int w = 400;//主体尺寸
			final int h = 370;
			// Centers the 400 by 370 panel: with a view width of 800, l is 200 and r is 600.
			int l = (AppData.VIEW_WIDTH - w) / 2;
			int t = (AppData.VIEW_HEIGHT - h) / 2;
			int r = l + w;
			int b = t + h;
			// Every button below is placed relative to this rectangle; the codes they get, -1, 0,
			// 1 and 10 to 12, are the cases callButtonEvent switches on, and the three input boxes
			// stack 60 pixels apart, spanning 90 to 130, 150 to 190 and 210 to 250 below the panel
			// top.
			rectbg = new Rect(l, t, r, b);
			
			//退出
			btnExit = new ButtonImageMatrix(rectbg.right - 6, rectbg.top + 6,
					(byte) 2, (byte) 0,
					"scene/btn_exit.png", this, -1);
			//左按钮
			btnLeft = new ButtonImageMatrix(rectbg.left+30, rectbg.bottom - 27,
					(byte) 0, (byte) 2,
					"scene/btn_1.png", this, 0);
			//右按钮
			btnRight = new ButtonImageMatrix(rectbg.right-30, rectbg.bottom - 27,
					(byte) 2, (byte) 2,
					"scene/btn_7.png", this, 1);
			//标题设置为绑定
			title=Tool.getResString(R.string.user_title_binding);
			
			//输入用户
			btnUser=new ButtonBase(rectbg.left+156, rectbg.top+90, rectbg.right-36, rectbg.top+90+40,this, 10);
			//输入密码
			btnPwd=new ButtonBase(btnUser.rect.left, btnUser.rect.top+60, btnUser.rect.right, btnUser.rect.bottom+60, this, 11);
			//输入密码确认
			btnPwd1=new ButtonBase(btnPwd.rect.left, btnPwd.rect.top+60, btnPwd.rect.right, btnPwd.rect.bottom+60, this, 12);
			rs = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}
	/**
	 * 逻辑
	 */
	@Override
	public void onLogic() {}
	
	
	/////////////////////////////////////////////////////触摸事件//////////////////////////////////////////////////////////
	/**
	 * 触屏事件，依次分发，有按钮处理后即停止
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Offers the touch to each button in turn and stops at the first that handles it; the
		// confirmation box is tried only if none did, and the panel returns true either way, so
		// touches never reach what is behind it.
		if(btnExit.onTouchEvent(event)||btnLeft.onTouchEvent(event)||btnRight.onTouchEvent(event)
				||btnUser.onTouchEvent(event)||btnPwd.onTouchEvent(event)){
			return true;
		}
		btnPwd1.onTouchEvent(event);
		return true;
	}
	/////////////////////////////////////////////////////绘制方法//////////////////////////////////////////////////////////
	/**
	 * 绘制
	 * @param canvas
	 * @param paint
	 */
	@Override
	public void onDraw(Drawer canvas, Paint paint) {
		onDrawBG(canvas, paint);
		onDrawEdit(canvas, paint);
	}
	
	/**
	 * 输入
	 * @param canvas
	 * @param paint
	 */
	private void onDrawEdit(Drawer canvas, Paint paint) {
		try {
			//填充边框
			ToolDrawer.getInstance().fillRoundColor(canvas, paint, btnUser.rect, 8,
					8, Color.WHITE, Color.rgb(213, 214, 200),255,0);
			ToolDrawer.getInstance().fillRoundColor(canvas, paint, btnPwd.rect, 8,
					8, Color.WHITE, Color.rgb(213, 214, 200),255,0);
			ToolDrawer.getInstance().fillRoundColor(canvas, paint, btnPwd1.rect, 8,
					8, Color.WHITE, Color.rgb(213, 214, 200),255,0);
			paint.setTextSize(26);
			//输入准备 
			ToolDrawer.getInstance().drawTextRight(Tool.getResString(R.string.login_user_new)+":", canvas, paint,
					btnUser.rect.left-10, btnUser.rect.bottom-12);
			ToolDrawer.getInstance().drawTextRight(Tool.getResString(R.string.login_pwd)+":", canvas, paint,
					btnPwd.rect.left-10, btnPwd.rect.bottom-12);
			ToolDrawer.getInstance().drawTextRight(Tool.getResString(R.string.login_pwd1)+":", canvas, paint,
					btnPwd1.rect.left-10, btnPwd1.rect.bottom-12);
			paint.setColor(Color.BLACK);
			paint.setTextSize(22);
			//输入显示
			if(name!=null){
				paint.setFakeBoldText(false);
				canvas.drawText(name, btnUser.rect.left+6, btnUser.rect.bottom-12, paint);
				paint.setFakeBoldText(true);
			}
			if(pwd!=null){
				paint.setFakeBoldText(false);
				// Masks the password with one star per character: a char array of length n holds n
				// '\0' chars, each replaced by '*', so "abc" shows as "***".
				canvas.drawText(new String(new char[pwd.length()]).replace('\0', '*'), btnPwd.rect.left+6, btnPwd.rect.bottom-12, paint);
				paint.setFakeBoldText(true);
			}
			if(pwd1!=null){
				paint.setFakeBoldText(false);
				canvas.drawText(new String(new char[pwd1.length()]).replace('\0', '*'), btnPwd1.rect.left+6, btnPwd1.rect.bottom-12, paint);
				paint.setFakeBoldText(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 绘制背景
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void onDrawBG(Drawer canvas, Paint paint) {
		//主界面绘制
		CommonUIRect.getInstance().onDrawUIBack(canvas, paint, rectbg, title);
		//设置绘制区域
		CommonUIRect.getInstance().onDrawRect21Color(canvas, paint, rectbg.left+18,
				rectbg.top+56, rectbg.right-18, rectbg.bottom-20);
		//退出按钮
		btnExit.onDraw(canvas, paint);
		//左按钮
		btnLeft.onDraw(canvas, paint,Tool.getResString(R.string.back), 22, 20);
		//右按钮
		btnRight.onDraw(canvas, paint,Tool.getResString(R.string.ok), 22, 20);
	}

	/**
	 * 回收资源
	 */
	@Override
	public void onRelease() {}
	
	/**
	 * 是否可以绑定
	 * @return
	 */
	private boolean isCanOk(){
		try {
			// Checks run in order and only the first failure is reported; the confirmation must be
			// non-empty and equal to pwd, so "abc" against "abd" is rejected.
			if(name==null||name.length()==0){
				AlertGame.getInstance().addText(R.string.login_alert_name_null);
				return false;
			}
			if(pwd==null||pwd.length()==0){
				AlertGame.getInstance().addText(R.string.login_alert_pwd_null);
				return false;
			}
			if(pwd1==null||pwd1.length()==0||!pwd1.equals(pwd)){
				AlertGame.getInstance().addText(R.string.login_alert_pwd_diff);
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	/**
	 * 功能集中处理类
	 * code类型
	 * -1 退出
	 * 0 点击左
	 * 1 点击右
	 * 10~12 输入框
	 */
	@Override
	public void callButtonEvent(int code) {
		switch (code) {
		case -1:	//退出
			view.closeUI();//关闭
			break;
		case 0://返回登录
			// Replaces this panel with a login panel on the same view instead of closing.
			view.setUI(new LoginUI(view));
			break;
		case 1://绑定处理
			if(isCanOk()){
				try {
					// Sends the account now held in UserModel together with the new name and pwd;
					// a state code of 100 counts as success, and any other code shows the message
					// the result carries.
					Result rs=Service.bindName(UserModel.getInstance().userID, UserModel.getInstance().userName, UserModel.getInstance().passWord
							, name, pwd);
					if(rs.getState().getCode()==100){
						//绑定后更新账号信息
						BindNameRespMsg msg=(BindNameRespMsg) rs.getMessage();
						// The reply supplies the account's id, name and password, which replace
						// those in UserModel so later requests use the bound account.
						UserModel.getInstance().initUserData(msg.getUserId(), msg.getUserName(), msg.getPassWord());
						//绑定成功
						AlertGame.getInstance().addText(R.string.bind_succeed);
						view.closeUI();//关闭
					}else{
						AlertGame.getInstance().addText(rs.getState().getMsg());
					}
				} catch (Exception e) {
					// A failed call is only logged; the panel stays open with the typed values
					// kept.
					e.printStackTrace();
				}
			}
			break;
		case 10://设置用户
			// The dialog's callback stores the typed text in name, and the next onDraw shows it in
			// the user box.
			AlertDialogInfo.getInstance().dialogEditText(AppContext.getActivity(), new DialogEditListener() {
				@Override
				public void callBackEvent(String text) {
					name=text;
				}
			},Tool.getResString(R.string.login_user_new), null, null,Tool.getResString(R.string.ok),Tool.getResString(R.string.cancel));
			break;
		case 11://设置密码
			// Uses the password variant of the edit dialog and stores its text in pwd.
			AlertDialogInfo.getInstance().dialogEditPwd(AppContext.getActivity(), new DialogEditListener() {
				@Override
				public void callBackEvent(String text) {
					pwd=text;
				}
			},Tool.getResString(R.string.login_pwd), null, null,Tool.getResString(R.string.ok),Tool.getResString(R.string.cancel));
			break;
		case 12://确认密码
			AlertDialogInfo.getInstance().dialogEditPwd(AppContext.getActivity(), new DialogEditListener() {
				@Override
				public void callBackEvent(String text) {
					pwd1=text;
				}
			},Tool.getResString(R.string.login_pwd1), null, null,Tool.getResString(R.string.ok),Tool.getResString(R.string.cancel));
			break;
		}
	}
	
	
}
