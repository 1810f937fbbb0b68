/*
 * Shows a centered login panel prefilled with the account name and password held in UserModel.
 * onInit lays out the buttons and adds the left bind button only for a logged-in guest. Each
 * button reports its code to callButtonEvent, and the two input boxes open edit dialogs whose
 * callbacks replace name and pwd. The login button checks that both fields are non-empty and
 * passes them to SDKModel.loginAcc, closing the panel when that returns true. The bind button
 * swaps this panel for BinDingUI.
 */
package com.alnetix.game.module.user;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.app.AppData;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.BaseView;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.widget.button.ButtonBase;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.dialog.AlertDialogInfo;
import com.alnetix.game.view.widget.dialog.DialogEditListener;

/**
 * 登录
 * 
 */
public class LoginUI extends BaseUI implements ButtonOwnerLisener {
	/**
	 * 绘制总区域
	 */
	private Rect rectbg;
	/** 退出 */
	private ButtonImageMatrix btnExit;
	/** 左按钮 绑定 */
	private ButtonImageMatrix btnLeft;
	/** 右按钮 登陆 */
	private ButtonImageMatrix btnRight;
	/** 用户输入 */
	private ButtonBase btnUser;
	/** 密码输入 */
	private ButtonBase btnPwd;
	/** 标题文字 */
	private String title;
	/** 所属视图 */
	private BaseView view;
	
	/** 用户名 密码*/
	private String name,pwd;

	/**
	 * 构建基础
	 */
	public LoginUI(BaseView view) {
		this.view = view;
	}

	/**
	 * 初始
	 */
	@Override
	public boolean onInit() {
		boolean rs = false;
		try {
			final int w = 400;//主体尺寸
			final int h = 370;
			int l = (AppData.VIEW_WIDTH - w) / 2;
			int t = (AppData.VIEW_HEIGHT - h) / 2;
			int r = l + w;
			int b = t + h;
			rectbg = new Rect(l, t, r, b);
			
			//退出
			btnExit = new ButtonImageMatrix(rectbg.right - 6, rectbg.top + 6,
					(byte) 2, (byte) 0,
					"scene/btn_exit.png", this, -1);
			//左按钮，仅游客登录状态下可绑定
			if(UserModel.getInstance().isLoginState()&&UserModel.getInstance().isUserGuest){
				btnLeft = new ButtonImageMatrix(rectbg.left+30, rectbg.bottom - 27,
						(byte) 0, (byte) 2,
						"scene/btn_1.png", this, 0);
			}
			//登陆
			if(btnLeft==null){
				btnRight = new ButtonImageMatrix(rectbg.centerX(), rectbg.bottom - 27,
						(byte) 1, (byte) 2,
						"scene/btn_7.png", this, 1);
			}else{
				btnRight = new ButtonImageMatrix(rectbg.right-30, rectbg.bottom - 27,
						(byte) 2, (byte) 2,
						"scene/btn_7.png", this, 1);
			}
			
			//标题设置为用户中心
			title=Tool.getResString(R.string.user_title_center);
			
			//输入用户
			btnUser=new ButtonBase(rectbg.left+136, rectbg.top+116, rectbg.right-36, rectbg.top+116+40,this, 10);
			//输入密码
			btnPwd=new ButtonBase(btnUser.rect.left, btnUser.rect.top+70, btnUser.rect.right, btnUser.rect.bottom+70, this, 11);
			//读取上次信息
			name=UserModel.getInstance().userName;
			pwd=UserModel.getInstance().passWord;
			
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
		// Buttons get the touch in order until one handles it; the password box is tried last and
		// the panel returns true regardless, so touches never fall through.
		if(btnExit.onTouchEvent(event)||(btnLeft!=null&&btnLeft.onTouchEvent(event))
				||btnRight.onTouchEvent(event)||btnUser.onTouchEvent(event)){
			return true;
		}
		btnPwd.onTouchEvent(event);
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
			ToolDrawer.getInstance().fillRoundColor(canvas, paint, btnUser.rect, 8, 8, Color.WHITE, Color.rgb(213, 214, 200),255,0);
			ToolDrawer.getInstance().fillRoundColor(canvas, paint, btnPwd.rect, 8, 8, Color.WHITE, Color.rgb(213, 214, 200),255,0);
			paint.setTextSize(26);
			//输入准备 
			ToolDrawer.getInstance().drawTextRight(Tool.getResString(R.string.login_user)+":", canvas, paint,
					btnUser.rect.left-10, btnUser.rect.bottom-12);
			ToolDrawer.getInstance().drawTextRight(Tool.getResString(R.string.login_pwd)+":", canvas, paint,
					btnPwd.rect.left-10, btnPwd.rect.bottom-12);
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
				canvas.drawText(new String(new char[pwd.length()]).replace('\0', '*'), btnPwd.rect.left+6, btnPwd.rect.bottom-12, paint);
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
		// An exception here is caught and logged, so onDraw still goes on to draw the input boxes.
		try {
			//主界面绘制
			CommonUIRect.getInstance().onDrawUIBack(canvas, paint, rectbg, title);
			//设置绘制区域
			CommonUIRect.getInstance().onDrawRect21Color(canvas, paint, rectbg.left+18,
					rectbg.top+56, rectbg.right-18, rectbg.bottom-20);
			//退出按钮
			btnExit.onDraw(canvas, paint);
			//左按钮
			if(btnLeft!=null)btnLeft.onDraw(canvas, paint,Tool.getResString(R.string.btn_binding), 22, 20);
			//右按钮
			btnRight.onDraw(canvas, paint,Tool.getResString(R.string.btn_login), 22, 20);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 回收资源
	 */
	@Override
	public void onRelease() {}
	
	/**
	 * 是否可以登陆
	 * @return
	 */
	private boolean isCanOk(){
		try {
			// Only emptiness is checked, with the first missing field reported; whether the pair
			// is correct is left to loginAcc.
			if(name==null||name.length()==0){
				AlertGame.getInstance().addText(R.string.login_alert_name_null);
				return false;
			}
			if(pwd==null||pwd.length()==0){
				AlertGame.getInstance().addText(R.string.login_alert_pwd_null);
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
	 * 10~11 输入框
	 */
	@Override
	public void callButtonEvent(int code) {
		switch (code) {
		case -1://退出
			view.closeUI();//关闭 
			break;
		case 0://绑定
			// Replaces this panel with the binding panel on the same view; this button exists only
			// for a logged-in guest.
			view.setUI(new BinDingUI(view));
			break;
		case 1://登陆处理
			if(isCanOk()){
				// On false the panel stays open with the typed values; on success the panel closes
				// before the success text is queued.
				if(SDKModel.getInstance().loginAcc(name, pwd)){
					view.closeUI();//关闭
					AlertGame.getInstance().addText(R.string.login_succeed);
				}
			}
			break;
		case 10://设置用户
			// The edit dialog's callback overwrites name, including any value prefilled from
			// UserModel, and the next frame draws it.
			AlertDialogInfo.getInstance().dialogEditText(AppContext.getActivity(), new DialogEditListener() {
				@Override
				public void callBackEvent(String text) {
					name=text;
				}
			},Tool.getResString(R.string.login_user), null, null,Tool.getResString(R.string.ok),Tool.getResString(R.string.cancel));
			break;
		case 11://设置密码
			// Password variant of the dialog; its text replaces pwd and is drawn masked.
			AlertDialogInfo.getInstance().dialogEditPwd(AppContext.getActivity(), new DialogEditListener() {
				@Override
				public void callBackEvent(String text) {
					pwd=text;
				}
			},Tool.getResString(R.string.login_pwd), null, null,Tool.getResString(R.string.ok),Tool.getResString(R.string.cancel));
			break;
		}
	}
	
	
}
