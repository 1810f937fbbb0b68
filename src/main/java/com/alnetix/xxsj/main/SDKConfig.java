/*
 * Adapts the game's SDK base to this build: init, login, logout and exit go to MySDK, and payment
 * takes two steps. sendPay shows a dialog of payment methods, stores the chosen index and pay
 * body, and asks the server for an order on that channel. When the order arrives, pay routes it to
 * HSdk for index 0 and to MySDK otherwise.
 */
package com.alnetix.xxsj.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velvevo.gameplatform.statistic.GWStatisticSDK;
import com.alnetix.game.app.AppContext;
import com.alnetix.frame.tool.CallBackListener;
import com.alnetix.game.message.response.StoreGetOrderResp;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.ui.pay.PayBody;
import com.alnetix.game.module.sdk.SDKBase;
import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.ViewUnit;

/**
 * SDK接口
 * 
 */
public class SDKConfig extends SDKBase{
	public static final byte channelId = 0;
	/**
	 * 充值描述
	 */
	private static final String[] payNames ={
			Tool.string("短信支付方式"),
			Tool.string("其它支付方式")};
	/**
	 * 充值类型
	 */
	private static final String[] payChannels ={
			"sms",
			"gf"};
	
	@Override
	public String getChannelID() {
		return "N1003";
	}

	@Override
	public String getBatchId() {
		return GWStatisticSDK.getInstance().getCurrentCP();
	}
	
	@Override
	public void initView() {
		MySDK.getInstance().initSDK();
		HSdk.getInstance().initSDK();
	}
	
	@Override
	public void login() {
		MySDK.getInstance().login();
	}
	
	@Override
	public void logoutRole() {
		MySDK.isLogin=false;
	}
	
	@Override
	public ViewUnit getSceneMain() {
		return new View_MainIPay();
	}
	/**
	 * 进行充值
	 */
	@Override
	public void sendPay(PayBody body,int type) {
		selectDialogShow(AppContext.getActivity(), new CallBackListener(){
			@Override
			public void callBack(int index) {
				// payType and currPay are kept until the server's order reply reaches pay, so a
				// second sendPay before that reply replaces them.
				payType=index;
				currPay=body;
				GameProtocol.getInstance().sendStoreGetOrderReq(body.getId(),payChannels[payType]);
			}}, Tool.getResString(R.string.title_pay), 0, new int[]{0,1});
	}
	/**
	 * 获得订单
	 */
	@Override
	public void pay(StoreGetOrderResp ort){
		payRes(ort,currPay,payType);
	}

	/**
	 * 支付界面
	 */
	private void payRes(StoreGetOrderResp ort, PayBody payBody, int payIndex) {
		if(payIndex==0){
			HSdk.getInstance().pay(ort,payBody);
		}else{
			MySDK.getInstance().pay(ort,payBody);
		}
	}

	/**
	 * 支付方式选择框
	 * @param context
	 * @param title
	 * @param arrayID
	 * @param typeList
	 */
	public void selectDialogShow(Context context,final CallBackListener listener
			,String title,int arrayID,final int[] typeList){
		try{
			String[] list=new String[typeList.length];
			for(int i=0;i<typeList.length;i++){
				// Each entry of typeList is both an index into payNames for the label and the
				// value passed back, so with {0,1} choosing the second row calls back 1 and
				// requests an order on the gf channel.
				list[i]=payNames[typeList[i]];
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(title);
			builder.setSingleChoiceItems(list, 0, new DialogInterface.OnClickListener(){  
				@Override
				public void onClick(DialogInterface dialog, int which) {
					listener.callBack(typeList[which]);
					dialog.dismiss();  
				}});
			builder.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//金额列表
	private PayBody[] payList;
	@Override
	public PayBody[] getPayList() {
		// Built once and then cached: the amounts from the pay_money resource are copied and one
		// extra entry with -1 fields is appended, so three configured amounts give four entries.
		if(payList==null){
			PayBody[] list=SDKModel.getInstance().getPayList(R.array.pay_money);
			payList=new PayBody[list.length+1];
			for(int i=0;i<list.length;i++){
				payList[i]=list[i];
			}
			payList[list.length] = new PayBody(Tool.string("按需所求")
					, -1, -1);
		}
		return payList;
	}

	@Override
	public void sdkExit(){
		MySDK.getInstance().exitGame();
	}
}
