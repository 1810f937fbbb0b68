/*
 * Classifies the current touch point by type and decides whether it may be refreshed.
 */
package com.alnetix.game.message.body;

/**冒险数据*/
public class PVEDataBody {
	/**无奖励*/
	public static final byte	TYPE_UNBEL	= 0;
	/**有资源*/
	public static final byte	TYPE_NONE	= 1;
	/**有剧情*/
	public static final byte	TYPE_PLOT	= 2;
	private byte				type;			//当前碰触点类型
	
	/**剧情点不可刷新*/
	public boolean isCanRefresh(){
		return type!=TYPE_PLOT;
	}
}
