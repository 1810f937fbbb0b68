package com.alnetix.game.view.widget.button;

/**
 * Callbacks for a held button: press, repeated run while held, release, and moving out.
 */
public interface ButtonOwnerCDListener
{
	/**
	 * 按钮按下
	 * @param eventID
	 */
	public void callEventDown(int eventID);
	/**
	 * 运行事件<br>
	 * 按钮按下后，会持续执行事件
	 * @param eventID
	 */
	public void callEventRun(int eventID);
	//**************************************
	/**
	 * 按钮抬起
	 * @param eventID
	 */
	public void callEventUp(int eventID);
	/**
	 * 按钮移出事件
	 * @param eventID
	 */
	public void callEventTouch(int eventID);
}
