/*
 * Default channel SDK that other SDK classes can extend. It reports a fixed channel ID and batch
 * ID, takes the app key from AppConfig, and leaves the login, logout, menu, dialog and exit hooks
 * empty. Its only working payment step, sendPay with a PayBody, asks the game server for an order
 * on the channel from getPayChannel. SDKModel.pay later passes the order reply to pay, which does
 * nothing here, so a subclass overrides getPayChannel, getPayList and pay to take real payments.
 */
package com.alnetix.game.module.sdk;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.alnetix.frame.config.AppConfig;
import com.alnetix.game.main.R;
import com.alnetix.game.message.response.StoreGetOrderResp;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.ui.pay.PayBody;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.ViewUnit;
import com.alnetix.game.view.viewlist.View_Main;

/**
 * SDK 封装了接口的基类
 *
 */
public class SDKBase extends SDKListener {
	//是否SDK调试模式
	protected boolean isDebug = false;

	public boolean isDebug(){
		return isDebug;
	}
	/**渠道ID，需要根据SDK确定*/
	@Override
	public String getChannelID(){
		// The same ID SDKModel.getChannelID returns when no listener is set.
		return "N1000";
	}
	public String getAppKey(){
		return AppConfig.getInstance().getProductId();
	}
	public String getBatchId(){
		return "1";
	}
	@Override
	public String getPackageName(){
		return null;
	}
	public String getGameName(){
		return Tool.getResString(R.string.app_name);
	}
	
	@Override
	public Bitmap[] getLogo(){
		return null;
	}
	@Override
	public int getIcon(){
		return 0;
	}
	
	
	@Override
	public void initView(){
		
	}
	@Override
	public String getLoaclUrl(){
		return null;
	}
	
	public void login(){
	
	}
	
	
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		
	}
	/**注销用户*/
	public void logoutUser(){
		
	}
	/**注销角色*/
	public void logoutRole(){
		
	}
	
	@Override
	public int[] initMenu(){
		return null;
	}
	@Override
	public boolean sendPay(int token,int money){
		// This overload only reports false; the PayBody overload below sends an order request.
		return false;
	}
	@Override
	public void dealPayCallBack(String msg, int payType){
		
	}
	@Override
	public void setParameter(String s){
		
	}
	@Override
	public void scrollMenuCallButton(int type){
		
	}
	
	@Override
	public ViewUnit getSceneMain(){
		// Each call builds a new View_Main.
		return new View_Main();
	}
	
	
	public boolean openPayUI(){
		// false makes SDKModel.openPayUI open the game's own PayUI.
		return false;
	}
	/****************************** 支付 ******************************/
	
	public int payType;
	public PayBody currPay;
	/**获得支付渠道*/
	public String getPayChannel(){
		return "none";
	}
	
	public PayBody[] getPayList(){
		return null;
	}
	
	public void sendPay(PayBody pay,int number){
		// Only the order request is sent here; payment happens in pay once the order reply reaches
		// SDKModel.pay.
		GameProtocol.getInstance().sendStoreGetOrderReq(pay.getId()
		,getPayChannel());
	}
	
	public void pay(StoreGetOrderResp resp){
		
	}

    @Override
    public boolean showDialogSet(EditText et, AlertDialog.Builder builder,int token){
    	return false;
    }

	@Override
	public void showDialogPay(String msg, int payType){
		
	}

	@Override
	public boolean isSDKExitUI(){
		// false lets SDKModel.isSDKExit report that no SDK exit screen exists.
		return false;
	}
	public void sdkExit(){
		
	}
}
