/*
 * Static helpers for clipping and for localized string lookup, plus formatting of millisecond
 * durations and large counts with unit strings from app resources.
 */
package com.alnetix.game.tool;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolSystem;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.app.AppData;
import com.alnetix.game.main.R;

/**
 *  工具类
 */
public class Tool{
	public static byte serverType = 0;
	
	/**
	 * getMatrix returns this one shared Matrix to every caller, so a transform set by one caller
	 * is seen by the next.
	 */
	private static Matrix matrix=new Matrix();
	/**清理剪切区*/
	public static void resetClip(Drawer c){
		// REPLACE discards any earlier clip and restores the full view size from AppData.
		c.clipRect(0.0F, 0.0F, AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, Region.Op.REPLACE);
	}
	public static Matrix getMatrix(){
		return matrix;
	}
	
	public static String getResString(int resId){
		return ToolSystem.getInstance().getResString(AppContext.getActivity(), resId);
	}
	public static String getResString(int resId1,int resId2){
		return getResString(resId1)+getResString(resId2);
	}
	public static String getResString(int resId1,int resId2,int resId3){
		return getResString(resId1)+getResString(resId2)+getResString(resId3);
	}
	public static String string(String str){
		return str;
	}
	public static String getTimeWu(long time){
		if(time>0){
			// The output keeps only the largest nonzero unit and the one below it; e.g. 90061000
			// ms gives one day plus one hour, dropping minutes and seconds, and a lower unit whose
			// remainder is zero adds nothing.
			if(time>=tian){
				return getTimeTian(time)+getTimeShi(time%tian);
			}else if(time>=shi){
				return getTimeShi(time)+getTimeFen(time%shi);
			}else if(time>=fen){
				return getTimeFen(time)+getTimeMiao(time%fen);
			}else if(time>=miao){
				return getTimeMiao(time);
			}
		}
		// Reached for zero, negative values or anything under one second, which all show the
		// unit_wu string.
		return getResString(R.string.unit_wu);
	}
	public static String getTime(long time){
		if(time>=0){
			if(time>=tian){
				return getTimeTian(time)+getTimeShi(time%tian);
			}else if(time>=shi){
				return getTimeShi(time)+getTimeFen(time%shi);
			}else if(time>=fen){
				return getTimeFen(time)+getTimeMiao(time%fen);
			}else if(time>=miao){
				return getTimeMiao(time);
			}
		}
		// Unlike getTimeWu, values from 0 to 999 ms and negatives return null here.
		return null;
	}
	public static String getTime1(long time){
		if(time>0){
			if(time>=tian){
				return getTimeTian(time)+getTimeShi(time%tian);
			}else if(time>=shi){
				return getTimeShi(time)+getTimeFen(time%shi);
			}else if(time>=fen){
				return getTimeFen(time)+getTimeMiao(time%fen);
			}else if(time>=miao){
				return getTimeMiao(time);
			}
		}
		// Anything under one second, including zero and negatives, is shown as one second.
		return 1+getResString(R.string.unit_miao);
	}
	/**秒*/
	private static final int miao=1000;
	/**分钟*/
	private static final int fen=60000;
	/**小时*/
	private static final int shi=3600000;
	/**天*/
	private static final long tian=86400000;
	public static String getTimeTian(long time){
		return time/tian==0?"":time/tian+getResString(R.string.unit_tian);
	}
	public static String getTimeShi(long time){
		return time/shi==0?"":time/shi+getResString(R.string.unit_xiaoshi);
	}
	public static String getTimeFen(long time){
		return time/fen==0?"":time/fen+getResString(R.string.unit_funzhong);
	}
	public static String getTimeMiao(long time){
		return time/miao==0?"":time/miao+getResString(R.string.unit_miao);
	}
	public static String getMiaoFloat(long time){
		// Integer division by 100 and then by 10f keeps one truncated decimal: 1234 ms gives 1.2.
		return time/100/10f+getResString(R.string.unit_miao);
	}
	public static String getValueText(long value) {
		// The digit just below the unit picks the form: 150000000 leaves digit 5 and is formatted
		// as 1.5 with unit_yi, while 105000000 gives 1 with unit_yi; the ten-thousand branch works
		// the same way, so 12345 gives 1.2 and 10500 gives 1.
		return value >= yiint ? ((value % yiint / 10000000 == 0) ? value / yiint + getResString(R.string.unit_yi) : String
				.format("%.1f", value / yi) + getResString(R.string.unit_yi)) : value >= wanint ? ((value % wanint / 1000) == 0 ? value
				/ wanint + getResString(R.string.unit_wan) : String.format("%.1f", value / wan) + getResString(R.string.unit_wan))
				: String.valueOf(value);
	}
	/** 万 */
	private final static float wan = 10000;
	private final static int wanint = 10000;
	/**亿*/
	private final static float yi = 100000000;
	private final static int yiint = 100000000;
	
	public static float getFontW(Paint p,String str){
		// Adds one pixel to the measured text width.
		return p.measureText(str)+1.0F;
	}
}
