package com.alnetix.game.view.widget.button;

/**
 * 按钮事件处理接口
 *
 */
public interface ButtonOwnerLisener
{
	/**
	 * 按钮消息监听
	 * @param eventID
	 */
	public void callButtonEvent(int eventID);
}
