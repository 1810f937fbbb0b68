package com.alnetix.frame.tool;

/**
 * Single-method callback; what num means is decided by each caller.
 */
public interface CallBackListener{
	
	/**
	 * 回调接口
	 * @param num 回调值
	 */
	public void callBack(int num);
}
