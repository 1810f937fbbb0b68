/*
 * Statistics listener that keeps the current account, server and role in public fields. It sends
 * them to the statistics SDK as key maps on login, role creation, role entry, payment and button
 * clicks. Setters must run before the events that read them, because each map is built from the
 * fields at send time. It also forwards the activity lifecycle calls to MySDK.
 */
package com.alnetix.xxsj.main;

import com.velvevo.gameplatform.statistic.GWStatisticSDK;
import com.alnetix.game.debug.GameException;
import com.alnetix.game.module.game.ui.pay.PayBody;
import com.alnetix.game.module.sdk.TJListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据统计
 * 
 */
public class TJInfo extends TJListener{
	//登陆账号
	public String userId;
	//区服id，名称
	public String serverName;
	public String serverId;
	//角色id，名称，等级
	public String roleName;
	public String roleId;
	public String roleLevel="1";
	
	/**
	 * 加载统计类
	 */
	@Override
	public void init(String channelId){
		
	}
	/**
	 * 登陆统计
	 */
	@Override
	public void login(String userId, boolean isLogin) {
		this.userId = userId;
		
		// Only the user ID is stored; isLogin is not read, and the server number is whatever
		// setServerId last set, null if it never ran.
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("usermark", getUserParm());
		info.put("usertype", "1");
		info.put("serverno", serverId);
		GWStatisticSDK.getInstance().doUserLogin(info);
	}
	
	/**
	 * Joins the user ID and the current channel code with @, so user 42 with code abc gives
	 * 42@abc; a null user ID is appended as the text null.
	 */
	private String getUserParm(){
		return new StringBuilder()
		.append(userId)
		.append("@")
		.append(GWStatisticSDK.getInstance().getCurrentCP())
		.toString();
	}
	
	/**
	 * 设置角色id
	 */
	@Override
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	@Override
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	
	@Override
	public void setServerId(String serverId,String serverName){
		this.serverId = serverId;
		this.serverName = serverName;
	}
	
	@Override
	public void enterRole(String roleId, String roleName) {
		this.roleId = roleId;
		this.roleName = roleName;
		// Entering a role sends the upgrade event with the current level rather than a separate
		// entry event.
		this.doTjUpgrade();
	}

	@Override
	public void createRole(String roleId, String roleName) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.doTjCreateRole();
	}
	/**
	 * 设置角色等级
	 */
	@Override
	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}
	/**
	 * 支付统计
	 */
	@Override
	public void paySend(String orderId, int rmb) {
	}
	

	/**
	 * 支付订单
	 * @param payBody 支付内容
	 * @param orderId 订单号
	 * @param rmb 支付金额
	 */
	public void tjPayOrder(PayBody payBody,String orderId,int rmb) {
		try{
			// A null body or order ID is recorded as a game exception and nothing is sent; other
			// failures are printed and swallowed.
			if(payBody == null || orderId == null){
				GameException.addException("统计支付数据为空");
				return;
			}
			Map<String, Object> info = new HashMap<String, Object>();
			info.put("payname", "支付宝");
			info.put("amount",rmb);
			info.put("serverno", serverId);
			info.put("usermark", getUserParm());
			info.put("rolemark", roleId);
			info.put("ordernumber",orderId);
			info.put("grade", roleLevel);
			info.put("productdesc", payBody.getName());
			GWStatisticSDK.getInstance().doPostOrder(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void payResult(String orderId, int rmb,int type) {
		// The amount is divided by 100 with integer division, so 650 becomes 6; the body and order
		// ID come from MySDK's last pay call and pay reply, while the orderId and type arguments
		// are not used.
		this.tjPayOrder(MySDK.getInstance().payBody,MySDK.getInstance().orderId,rmb/100);
	}
	
	/**
	 * 生命周期
	 */
	@Override
	public void onResume() {
		MySDK.getInstance().onResume();
	}
	@Override
	public void onStop() {
		MySDK.getInstance().onStop();
	}
	@Override
	public void onPause() {
		MySDK.getInstance().onPause();
	}
	@Override
	public void onDestroy() {
		MySDK.getInstance().onDestroy();
	}
	
	/**
	 * 角色上传
	 */
	 public void doTjUpgrade() {
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("usermark",getUserParm());
		info.put("serverno",serverId);
		info.put("grade",roleLevel);
		GWStatisticSDK.getInstance().doUserUpgrade(info);
	}
	 
	/**
	 * 创建角色
	 */
	public void doTjCreateRole() {
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("usermark",getUserParm());
		info.put("rolemark",roleId);
		info.put("serverno",serverId);
		GWStatisticSDK.getInstance().doCreateRole(info);
	}
	
	/**
	 * 游戏按钮点击
	 * @param keyName
	 */
	public void tjBtnClick(String keyName){
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("name",keyName);
		info.put("usermark",getUserParm());
		GWStatisticSDK.getInstance().doGameClick(info);
	}
 
}
