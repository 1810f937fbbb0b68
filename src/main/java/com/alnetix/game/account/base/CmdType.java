package com.alnetix.game.account.base;

public enum CmdType {

	/** 游客登录 */
	GUEST("GUEST"),

	/** 注册用户 */
	REGISTER("REGISTER"),

	/** 用户登录 */
	LOGIN("LOGIN"),

	/** 登出 */
	LOGOUT("LOGOUT"),

	/** 获取服务器 */
	SERVER("SERVER"),

	/** 获取账号 */
	ACCOUNT("ACCOUNT"),

	/** 验证SESSION */
	SESSION("SESSION"),
	
	/** 绑定用户名 */
	BINDNAME("BNAME"),

	/** 充值 */
	RECHARGE("RECHARGE"),

	/** 支付 */
	PAYMENT("PAYMENT"),

	/** 上报 */
	REPORT("REPORT"),

	/** 认证 */
	VERIFY("VERIFY"),

	/** 进入服 */
	ENTER("ENTER"),

	/** 创建角色 */
	CREATE("CREATE");

	/**
	 * Wire value sent as the cmd parameter and signed; BINDNAME sends "BNAME", so use this value,
	 * not name().
	 */
	public String type;

	private CmdType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
