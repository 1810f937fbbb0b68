/*
 * Wraps a channel SDK core as a lazily created singleton, and every reply arrives through
 * onResponse. Start-up runs in order: initSDK sends the init bundle, and the init reply (flag 0)
 * sets isInitSDK and calls login. A successful login reply (flag 1) hands the user ID and token to
 * the SDK model, and isLogin is set only if the model accepts them. pay builds a pay bundle from
 * the server order and the pay body, and keeps the body so the statistics code can read it later.
 * Lifecycle calls are forwarded to the core.
 */
package com.alnetix.xxsj.main;

import android.os.Bundle;

import com.velvevo.anysdk.standard.IANYSDKCallBack;
import com.velvevo.anysdk.standard.beans.AnySdkResponse;
import com.velvevo.anysdk.standard.core.AnySDKCore;
import com.alnetix.frame.tool.ToolSystem;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.main.HunterMain;
import com.alnetix.game.message.response.StoreGetOrderResp;
import com.alnetix.game.module.game.ui.pay.PayBody;
import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.view.AppView;
import com.alnetix.game.view.Loading;

public class  MySDK implements IANYSDKCallBack{
	private static MySDK instance = null;
	/**
	 * Shared by all callers and set only when the init reply arrives, so each initSDK call made
	 * before that reply sends init again.
	 */
	private static boolean isInitSDK=false;
	public static boolean isLogin=false;
	public String userId;
	public String orderId;
	private String token;
	
	//商品信息
	public PayBody payBody;

	private AnySDKCore anySDKCore;

	private MySDK() {
	}

	public static MySDK getInstance() {
		if (instance == null) {
			instance = new MySDK();
		}
		return instance;
	}
	
	/**
	 * 初始化
	 */
	public void initSDK(){
		init();
	}
	
	// 初始化
	private void init() {
		if(!isInitSDK){
			anySDKCore    = AnySDKCore.getAnySDKCoreInstance();

			// The channel ID is looked up with the key channel through ToolSystem, using the
			// current activity, which must already exist.
			String channelId = ToolSystem.getInstance()
					.getMateValueApplication(AppContext.getActivity(),"channel");
			System.out.println("sdk - channelId: "+channelId);
			Bundle initInfo = new Bundle();
			initInfo.putStringArray("initAmount", null);
			initInfo.putString("appId", "");
			initInfo.putString("appKey", "");
			initInfo.putString("appSecret", "");
			initInfo.putString("channelId",channelId);
			initInfo.putString("debugMode","1");
			initInfo.putString("gameId","");
			initInfo.putString("gameName", SDKModel.getInstance().getGameName());
			initInfo.putString("gameType","1");
			initInfo.putString("packageId","");
			initInfo.putString("privateKeyTool","");
			initInfo.putString("publicKeyChannel","");
			initInfo.putString("screen_oriention","1");
			initInfo.putString("serverId","");
			initInfo.putString("toolbar","");
			initInfo.putString("initWay","");
			initInfo.putString("merchantId","");
			initInfo.putString("extInfo","");
			initInfo.putString("extInfo2","");
			initInfo.putString("extInfo3","");
			// The main game activity is taken from its static field, and the reply comes back to
			// onResponse with flag 0.
			anySDKCore.anySdkInit(this.getAct(),initInfo,this);
		}
	}
	
	/**
	 * 登陆
	 */
	public void doLogin() {
		// Does nothing until the init reply has arrived, and does nothing once logged in.
		if (isInitSDK && !isLogin) {
			Bundle bundle = new Bundle();
			bundle.putInt("login_type",1);
			bundle.putString("login_server_url",SDKModel.getInstance().getServerURL());
			bundle.putString("login_server_port","");
			bundle.putString("login_server_id","");
			bundle.putBoolean("login_show_server",false);
			bundle.putString("extInfo","");
			bundle.putString("extInfo2","");
			bundle.putString("extInfo3","");
			anySDKCore.anySdkLogin(bundle,this);
		}
	}
	
	/**
	 * 进入用户中心
	 */
	public void doEnterUserCenter(){
		anySDKCore.anySdkUserCenter(null,this);
	}
	
	// 主Activity
	private HunterMain getAct(){
		return  HunterMain.instance;
	}
	
	// 登陆
	public void login(){
		if (isInitSDK && !isLogin) {
			doLogin();
		}
	}
	
	// 游戏生命周期
	protected void onResume() {
		AnySDKCore.getAnySDKCoreInstance().anySdkOnResume();
	}

	protected void onStop() {
		AnySDKCore.getAnySDKCoreInstance().anySdkOnStop();
	}

	protected void onPause() {
		AnySDKCore.getAnySDKCoreInstance().anySdkOnPause();
	}

	protected void onDestroy() {
		AnySDKCore.getAnySDKCoreInstance().anySdkRecycle();
	}
	
	
	//退出游戏
	public void exitGame() {
		((TJInfo) SDKModel.getTJListener()).tjBtnClick("退出游戏");
		AnySDKCore.getAnySDKCoreInstance().anySdkExitGame(this);
	}
	
	//支付
	public void pay(StoreGetOrderResp ort, PayBody payBody) {
		this.payBody = payBody;
		// The pay body's amount goes on as an int, and the server's order number is sent both as
		// the app order ID and as extInfo.
		doPay( ort.getOrderNo(), payBody.getRmb(),
				ort.getStoreID(), payBody.getName(),
				"http://203.0.113.10:6002/paycenter/gf/callback.jsp");
	}
	//支付
	private void doPay(String payOrder, int moneyYuan, String gameGoodsId,
			String gameGoodsName,String urlCallback) {
		Bundle bundle = new Bundle();
		bundle.putString("payWay","1");
		bundle.putInt("amount", moneyYuan);
		bundle.putString("rate","");
		bundle.putString("productid", gameGoodsId);
		bundle.putString("productName", gameGoodsName);
		bundle.putString("product_num","1");
		bundle.putString("notifyUri", urlCallback);
		bundle.putString("appName","");
		bundle.putString("appOrderId", payOrder);
		// Server ID and name come from the statistics listener, which must be a TJInfo as
		// registered in GameMain, or the cast throws.
		bundle.putString("serviceid",((TJInfo) SDKModel.getTJListener()).serverId);
		bundle.putString("servicename",((TJInfo) SDKModel.getTJListener()).serverName);
		bundle.putString("coinname","");
		bundle.putString("publickey","");
		bundle.putString("privatekey","");
		bundle.putString("grade","");
		bundle.putString("roleId","");
		bundle.putString("roleName","");
		bundle.putString("roleLevel","");
		bundle.putString("appUserId",userId);
		bundle.putString("appUserName","");
		bundle.putString("balance","");
		bundle.putString("extInfo",payOrder);
		bundle.putString("extInfo2","");
		bundle.putString("extInfo3","");
		anySDKCore.anySdkPay(bundle,this);
	}
	// 返回值处理
	@Override
	public void onResponse(AnySdkResponse response,int resFlag) {
		// Flag 0 is init, 1 is login, 6 is pay and 3 is logout from the user centre; 8 and 9 are
		// ignored, and any other flag is only logged.
		switch (resFlag) {
		// 初始化
		case 0:
			if(!isInitSDK){
				isInitSDK=true;
				this.login();
			}
			break;
		// 登陆
		case 1:
			if(response.getHead().getStatus()==1){
				this.userId = response.getBody().getLoginUserId();
				this.token = response.getBody().getLoginAuthToken();
				// isLogin turns true only if the SDK model accepts the account; status -1 ends the
				// loading screen instead, and other statuses change nothing.
				if(SDKModel.getInstance().loginAcc(this.userId, this.token)){
					isLogin = true;
				}
			}else if(response.getHead().getStatus()==-1){
				Loading.getInstance().onEnd();
			}
			break;
		// 支付
		case 6:
			if(response.getHead().getStatus()==1){
				// The SDK order ID is kept for TJInfo.payResult, which reports it together with
				// the stored pay body.
				this.orderId = response.getBody().getPayAnySdkOrderId();
			}
			break;
		// 用户中心注销
		case 3:
			AppView.getInstance().onLogoutGame();
			break;
		// 不做处理
		case 8:
		case 9:
			break;
		default:
			LogInfo.println("操作返回其他类型： "+resFlag);
			break;
		}
	}

	@Override
	public void onError(AnySdkResponse response,int resFlag) {
		switch (resFlag) {
		default:
			break;
		}
	}
}
