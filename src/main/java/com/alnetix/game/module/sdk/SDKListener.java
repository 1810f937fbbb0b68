/*
 * Abstract contract that each channel SDK fills in. It covers identity values (channel ID, package
 * name, logo, icon, local URL), setup and activity-result hooks, the main scene view, an extra
 * menu and its button callback, and payment hooks for sending, callbacks and dialogs. SDKBase
 * supplies a default for every method, and SDKModel reaches channels only through an SDKBase
 * reference.
 */
package com.alnetix.game.module.sdk;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.alnetix.game.view.ViewUnit;

/**sdk相关的回调接口*/
public abstract class SDKListener {
	/**渠道ID*/
	public abstract String getChannelID();
	/**包名*/
	public abstract String getPackageName();
	/**其他SDK配置的一些参数，由渠道与SDK决定*/
	public abstract void setParameter(String s);
	/**获得LOGO，默认不需要*/
	public abstract Bitmap[] getLogo();
	/**获得图标，默认不需要*/
	public abstract int getIcon();
	/**初始化总界面,每个渠道独立*/
	public abstract void initView();
	
	/**
	 * SDKModel.onActivityResult forwards the activity's arguments here unchanged.
	 */
	public abstract void onActivityResult(int RequestCode,int ResultCode,Intent Result);
	
	/**获得游戏内地址*/
	public abstract String getLoaclUrl();	
	/**获取扩充菜单*/
	public abstract int[] initMenu();
	/**扩展菜单按钮点击*/
	public abstract void scrollMenuCallButton(int buttonType);
	
	/**获得主界面展示的view*/
	public abstract ViewUnit getSceneMain();
	
	
	/**************************** 支付 *********************************/
	/**发送支付*/
	public abstract boolean sendPay(int payType,int money);
	/**处理支付回调*/
	public abstract void dealPayCallBack(String backData, int payType);
	/**商品数量编辑弹出框*/
    public abstract boolean showDialogSet(EditText id_ammount, AlertDialog.Builder dialog,int payType);
	/**支付确认弹出框*/
    public abstract void showDialogPay(String payList, int payType);
	/**SDK退出界面，默认没有*/
	public abstract boolean isSDKExitUI();
}
