/*
 * Callback told the position of a drop-down row whose delete button was tapped.
 */
package net.velvevo.gameplatform.extend.view;

/**
 * 下啦框删除按钮监听
 * 
 */
public abstract interface  AbstractSpinerAdapter$IOnCloseListener
{
	public abstract void onCloseClick(int position);
}
