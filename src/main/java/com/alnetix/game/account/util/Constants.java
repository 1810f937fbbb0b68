package com.alnetix.game.account.util;

/** 一些常量 */
public class Constants {

	
	/** 游戏平台服务端地址 */
	public final static String REQUEST_URL="http://192.168.0.119/account/service";
	
	
	/** 参数命令 */
	public final static String PARAM_REQ_CMD="cmd";
	/** 参数账号 */
	public final static String PARAM_REQ_CPID="cpId";
	/** 参数产品编号 */
	public final static String PARAM_REQ_PRODUCTID="productId";
	/** 参数签名<br>
	 * MD5（cmd+cpId+productId+data+key) */
	public final static String PARAM_REQ_SIGN="sign";
	/** 参数数据 */
	public final static String PARAM_REQ_DATA="data";

	
	

}
