/*
 * Callback told the position of the drop-down row the user picked.
 */
package net.velvevo.gameplatform.extend.view;

/**
 * 下啦框项目点击监听
 * 
 */
public abstract interface  AbstractSpinerAdapter$IOnItemSelectListener
{
	public abstract void onItemClick(int pos);
}
