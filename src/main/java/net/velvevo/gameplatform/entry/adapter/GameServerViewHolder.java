package net.velvevo.gameplatform.entry.adapter;

import android.widget.TextView;

/**
 * 游戏服务ViewHolder.
 */
final class GameServerViewHolder {
	/**
	 * 服务区号
	 */
	TextView serviceInfo;
	/**
	 * 服务详细名称
	 */
	TextView serviceInfoName;
	/**
	 * 服务状态提示：维护、新服或推荐
	 */
	TextView changeTv;
	
}
