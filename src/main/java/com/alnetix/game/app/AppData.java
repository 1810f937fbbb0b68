/*
 * Static game settings: the app version, read once at class load from the activity AppContext
 * returns at that moment; the 540×960 base view size that the real and working sizes start from;
 * the frame-rate settings; and eight direction codes.
 */
package com.alnetix.game.app;

import com.alnetix.frame.tool.ToolSystem;

public class AppData {
	/*游戏版本号*/
	public static final String VERSION=ToolSystem.getInstance().getAppVersion(AppContext.getActivity());
	
	/*资源路径*/
	public static String resPath="";
	
	//最小分辨率
	public static final int VIEW_WIDTH_BASE=540;
	public static final int VIEW_HEIGHT_BASE=960;
	
	//真实游戏宽高
	public static int VIEW_WIDTH_REAL=VIEW_WIDTH_BASE;
	public static int VIEW_HEIGHT_REAL=VIEW_HEIGHT_BASE;
	//真实游戏宽高
	public static int VIEW_WIDTH=VIEW_WIDTH_BASE;
	public static int VIEW_HEIGHT=VIEW_HEIGHT_BASE;
	
	/**服务器设定帧率*/
	public static byte FPS_MAX=20;
	/**服务器当前帧率*/
	public static byte FPS_CURRENT=FPS_MAX;
	
	//方向
	public static final byte DRIEC_DOWN=0;//下
	public static final byte DRIEC_LEFT_DOWN=1;//左下
	public static final byte DRIEC_LEFT=2;//左
	public static final byte DRIEC_LEFT_UP=3;//左上
	public static final byte DRIEC_UP=4;//上
	public static final byte DRIEC_RIGHT_UP=5;//右上
	public static final byte DRIEC_RIGHT=6;//右
	public static final byte DRIEC_RIGHT_DOWN=7;//右下
}
