/*
 * Caches a drop-down row's three views so recycled rows skip repeated findViewById calls.
 */
package net.velvevo.gameplatform.extend.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @ViewHolder
 * 
 */
public final class ItemViewHolder
{
	public TextView accountText;//显示的文本
	public ImageView typeLogo;//帐号类型图标
	public ImageView deleteButton;//删除按扭
}
