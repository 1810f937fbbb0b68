package com.alnetix.game.module.sdk;

/**数据统计接口*/
public abstract class TJListener {
	/**
	 * Called from SDKModel.initView after Service.init, with the channel ID from
	 * SDKModel.getChannelID.
	 */
	public abstract void init(String channelId);
	public abstract void onResume();
	public abstract void onPause();
	public abstract void onStop();
	public abstract void onDestroy();
	public abstract void login(String userId,boolean isGuest);
	public abstract void setServerId(String serverId,String serverName);
	public abstract void setRoleName(String roleName);
	public abstract void setRoleId(String roleId);
	/**
	 * SDKModel.setRoleData passes the level as a string before calling enterRole.
	 */
	public abstract void setRoleLevel(String level);
	public abstract void enterRole(String roleId,String roleName);
	public abstract void createRole(String roleId,String roleName);
	/**
	 * 上报支付请求信息
	 * @param orderId  支付订单号
	 * @param money    金额
	 * **/
	public abstract void paySend(String orderId,int money);
	/**
	 * 上报支付结果
	 * @param orderId 订单号
	 * @param rmb     金额
	 * @param gmy     获得的货币
	 * **/
	public abstract void payResult(String orderId,int rmb, int gmy);
}
