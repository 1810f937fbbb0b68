/*
 * Static entry point through which game code reaches the channel SDK (an SDKBase) and the
 * statistics listener (a TJListener), both kept in static fields. Most methods forward to one of
 * them and fall back to a default value or do nothing when it is null. It also runs account login
 * through Service: initView sets up Service with the AppConfig credentials and server URL, and
 * loginSelf, loginGuest and loginAcc save the returned account into UserModel, toggling Loading
 * and raising alerts on failure. Payment goes from openPayUI to sendPay, then pay with the
 * server's order, then payResult for statistics.
 */
package com.alnetix.game.module.sdk;

import android.content.Intent;

import com.alnetix.frame.config.AppConfig;
import com.alnetix.frame.tool.ToolSystem;
import com.alnetix.game.account.base.UserType;
import com.alnetix.game.account.message.response.GuestRespMsg;
import com.alnetix.game.account.message.response.LoginRespMsg;
import com.alnetix.game.account.sdk.log.ScreenLogger;
import com.alnetix.game.account.sdk.service.Result;
import com.alnetix.game.account.sdk.service.Service;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.app.AppData;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.main.R;
import com.alnetix.game.message.body.RoleListBody;
import com.alnetix.game.message.response.RoleEnterResp;
import com.alnetix.game.message.response.StoreGetOrderResp;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.ui.pay.PayBody;
import com.alnetix.game.module.game.ui.pay.PayUI;
import com.alnetix.game.module.user.LoginUI;
import com.alnetix.game.module.user.UserModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.AppView;
import com.alnetix.game.view.BaseView;
import com.alnetix.game.view.Loading;
import com.alnetix.game.view.ViewUnit;
import com.alnetix.game.view.viewlist.View_Main;

/**sdk相关的调用接口*/
public class SDKModel {
	/**
	 * Static, so setListener works before getInstance and every caller sees the same channel.
	 */
	private static SDKBase sdkListener;
	private static TJListener tjListener;
	
	private static SDKModel instance = null;
	
	private SDKModel(){}
	
	/**
	 * The singleton carries no state of its own; both listeners are static.
	 */
	public static SDKModel getInstance(){
		if(instance == null){
			instance = new SDKModel();
			
		}
		return instance;
	}
	
	public static void setListener(SDKBase listener){
		sdkListener = listener;
	}
	public static SDKBase getListener(){
		return sdkListener;
	}
	public static void setTJListener(TJListener lister){
		tjListener = lister;
	}
	public static TJListener getTJListener(){
		return tjListener;
	}
	/**********************************************************************/
	
	public String getServerURL(){
		String url;
		// Tool.serverType chooses the endpoint: 1 gives the test URL, 2 gives getRequestUrlZhuang,
		// and any other value gives the default request URL.
		switch(Tool.serverType){
		case 1:
			url = AppConfig.getInstance().getRequestUrlTest();
			break;
		case 2:
			url = AppConfig.getInstance().getRequestUrlZhuang();
			break;
		default:
			url = AppConfig.getInstance().getRequestUrl();
			break;
		}
		return url;
	}
	
	/**登陆SDK初始化*/
	public void initView(){
		// Service is set up first, then statistics receive the channel ID, then the SDK builds its
		// view; an exception skips the later steps and is only printed.
		try{
			// 初始化SDK。
			String cpId = AppConfig.getInstance().getCpId();
			String productId = AppConfig.getInstance().getProductId();
			String key = AppConfig.getInstance().getSecretKey();
			// 获取登录地址，该地址会根据运行环境获取。
			String url = getServerURL();
			LogInfo.println("=================================");
			LogInfo.println("cpId:" + cpId);
			LogInfo.println("productId:" + productId);
			// The secret key is never logged: it appears as *** when non-empty and blank
			// otherwise.
			LogInfo.println("secretKey:" + (key != null && key.length() > 0 ? "***" : ""));
			LogInfo.println("requestUrl:" + url);
			LogInfo.println("version = " + AppData.VERSION);
			LogInfo.println("=================================");
			
			// 调用SDK初始化接口来初始化SDK
			Service.init(cpId,productId,key,url,new ScreenLogger());
			
			//数据统计
			if(tjListener != null){
				tjListener.init(getChannelID());
			}
			
			if(sdkListener != null){
				sdkListener.initView();
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	public boolean isDebug(){
		return sdkListener != null ? sdkListener.isDebug() : false;
	}
	
	public String getChannelID(){
		return sdkListener != null ? sdkListener.getChannelID() : "N1000";
	}
	
	public ViewUnit getMainView(){
		return sdkListener != null ? sdkListener.getSceneMain() : new View_Main();
	}
	
	public String getBatchId(){
		return sdkListener!=null?sdkListener.getBatchId():"1";
	}
	
	public String getGameName(){
		return sdkListener != null?sdkListener.getGameName():Tool.getResString(R.string.app_name);
	}
	
	/**********************************************************************/
	/**自动登录*/
	public void login(){
		if(sdkListener != null){
			sdkListener.login();
		}
	}
	
	/**使用已保存的账号登陆*/
	public boolean loginSelf(){
		// Returns false without acting when already logged in; the guest path counts as success
		// even if loginGuest failed, because loginGuest catches its own errors.
		boolean login = false;
		if(!UserModel.getInstance().isLoginState()){
			// loginGuest ends Loading only on error, so a successful guest login leaves it
			// running.
			Loading.getInstance().onStart(false);
			try{
				if(UserModel.getInstance().isGuest()){
					//游客登陆
					loginGuest();
					login = true;
				}else{
					//登陆
					login = loginAcc(UserModel.getInstance().userName
					,UserModel.getInstance().passWord);
				}
				
			}catch(Exception e){
				e.printStackTrace();
				Loading.getInstance().onEnd();
				//登录异常
				AppView.getInstance().setAlertNetError();
			}
		}
		return login;
	}
	/**游客登陆*/
	public void loginGuest(){
		try{
			//游客登陆
			Result rs = Service.guest(getChannelID(),getBatchId()
			,AppData.VERSION,"","");
			//登陆返回
			GuestRespMsg resp = (GuestRespMsg)rs.getMessage();
			//设置一些数据并保存
			UserModel.getInstance().initUserData( 
			resp.getUserId(),resp.getUserName()
			,resp.getPassWord(),resp.getSessionId()
			,resp.getLoginCode(),true);
			
		}catch(Exception e){
			e.printStackTrace();
			Loading.getInstance().onEnd();
			//登录异常
			AppView.getInstance().setAlertNetError();
		}
	}
	
	/**
	 * Parses the first #-separated field of the parameter as a byte and compares it with
	 * UserType.GUEST.type; null, empty or non-numeric input gives false.
	 */
	private boolean isGuest(String parm){
		boolean flag = false;
		if(parm != null && parm.length() > 0){
			try{
				String[] ss = parm.split("#");
				if(UserType.GUEST.type == Byte.valueOf(ss[0])){
					flag = true;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		return flag;
	}
	
	/**登陆*/
	public boolean loginAcc(String username,String password) {
		try{
			Loading.getInstance().onStart(false);
			//执行登陆操作
			LogInfo.println("my - channelId: " + getChannelID());
			LogInfo.println("batchId: " + getBatchId());
			
			Result rs = Service.login(getChannelID(),getBatchId()
			,AppData.VERSION,"","",username,password,"");
			// A state code of exactly 100 is the only success case; any other code shows the
			// state's message in an error alert.
			if(rs.getState().getCode() == 100){
				//登陆返回
				LoginRespMsg resp = (LoginRespMsg)rs.getMessage();
				boolean isGuest = false;
				
				isGuest = isGuest(resp.getParam());
				//设置一些数据并保存
				UserModel.getInstance().initUserData( 
				resp.getUserId(),resp.getUserName()
				,password,resp.getSessionId()
				,resp.getLoginCode(),isGuest);
				
				Loading.getInstance().onEnd();
				//告诉界面 登陆成功
				return true;
			}else{
				AppView.getInstance().setAlertError(rs.getState().getMsg(),false);
				Loading.getInstance().onEnd();
			}
			
		}catch(Exception e){
			e.printStackTrace();
			//登录异常
			AppView.getInstance().setAlertNetError();
		}
		// Reached after a failed state code or an exception; on the failed-code path onEnd has
		// already run once.
		Loading.getInstance().onEnd();
		return false;
	}
	/**登陆选择服务器*/
	public void loginServer(){
		UserModel.getInstance().loginServer();
	}
	

	/*************************************************************/
	public void tjlogin(String userName,boolean isGuest){
		if(tjListener != null){
			tjListener.login(userName,isGuest);
		}
	}
	public void setServerId(String serverId,String serverName){
		if(tjListener != null){
			tjListener.setServerId(serverId, serverName);
		}
	}
	public void setRoleData(RoleEnterResp resp){
		if(tjListener != null){
			// The role level goes to statistics before enterRole.
			tjListener.setRoleLevel(String.valueOf(resp.getCLVL()));
			tjListener.enterRole(resp.getRoleId(), resp.getRoleName());
		}
	}
	
	public void setCreateRole(RoleListBody resp){
		if(tjListener != null){
			tjListener.createRole(resp.getRoleId(), resp.getRoleName());
		}
	}
	public void onResume(){
		if(tjListener != null){
			tjListener.onResume();
		}
	}
	public void onStop(){
		if(tjListener != null){
			tjListener.onStop();
		}
	}
	public void onPause(){
		if(tjListener != null){
			tjListener.onPause();
		}
	}
	public void onDestroy(){
		if(tjListener != null){
			tjListener.onDestroy();
		}
	}
	
	
	public boolean isSDKExit(){
		return sdkListener !=  null ? sdkListener.isSDKExitUI() : false;
	}
	
	public void sdkExit(){
		if(sdkListener != null){
			sdkListener.sdkExit();
		}
	}
	
	public void logoutRole(){
		if(sdkListener != null){
			sdkListener.logoutRole();
		}
	}
	public void logoutUser(){
		try{
			// Service.logout runs first; if it throws, the SDK's logoutUser is skipped and the
			// exception is discarded.
			Service.logout(getChannelID(), getBatchId()
			,UserModel.getInstance().userID
			,UserModel.getInstance().sessionId);
			if(sdkListener != null){
				sdkListener.logoutUser();
			}
		}catch(Exception e){
			
		}
	}
	
	public void openUserCenter(BaseView view){
		view.setUI(new LoginUI(view));
	}
	
	public void openPayUI(){
		if(sdkListener !=  null){
			// Nothing opens without a listener; with one, the game's PayUI opens only when the SDK
			// reports it showed no pay screen of its own.
			if(sdkListener.openPayUI() == false){
				GameInfo.getInstance().addUI(new PayUI(getPayList()));
			}
		}
	}
	
	
	public PayBody[] getPayList(){
		// Unlike the other forwarding methods, this has no null fallback, so a listener must be
		// set.
		return sdkListener.getPayList();
	}
	
	/**从资源数组里面获得支付列表*/
	public PayBody[] getPayList(int arrayId){
		// Builds one PayBody per int in the Android resource array, each with 1 as its second
		// argument; an array of three IDs yields three bodies.
		int[] ids = ToolSystem.getInstance().getResArrayInt(AppContext.getActivity(), arrayId);
		PayBody[] p = new PayBody[ids.length];
		for(int i=0;i<p.length;i++){
			p[i] = new PayBody(Integer.valueOf(ids[i]),1);
		}
		return p;
	}

	public void sendPay(PayBody pay,int number){
		if(sdkListener !=  null){
			sdkListener.sendPay(pay,number);
		}
	}
	
	public void pay(StoreGetOrderResp resp){
		// Loading ends when the order reply arrives; statistics then record the order before the
		// SDK takes the payment.
		Loading.getInstance().onEnd();
		//数据统计 请求支付
		if(tjListener != null){
			tjListener.paySend(resp.getOrderNo(), resp.getMoney());
		}
		if(sdkListener !=  null){
			sdkListener.pay(resp);
		}
	}
	
	public void payResult(String orderNo,int rmb,int bean){
		//数据统计 支付结果
		if(tjListener != null){
			// Only statistics see the result; the task list and the SDK are not touched here.
			tjListener.payResult(orderNo, rmb, bean);
		}
	}

	public void onActivityResult(int RequestCode,int ResultCode,Intent Result){
		if(sdkListener != null){
			sdkListener.onActivityResult(RequestCode, ResultCode, Result);
		}
	}
    
}
