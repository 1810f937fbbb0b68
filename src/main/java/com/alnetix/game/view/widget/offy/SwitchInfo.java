/*
 * Cycles an index through the entries of a duration array, holding each index for its entry's
 * length in AppContext time units. updata must be called regularly to advance it. The single-value
 * constructor alternates 0 and 1 with equal durations.
 */
package com.alnetix.game.view.widget.offy;

import com.alnetix.game.app.AppContext;

/**
 * 切换控制
 * 不断循环切换，
 */
public class SwitchInfo{
	private long timeEndTime;
	/** 下一个时间距离 */
	private int[] timeDisList;
	private byte index;
	
	public SwitchInfo(int[] arr){
		timeDisList = arr;
		index = 0;
		nextTime(index);
	}
	
	/** 相同的时间 */
	public SwitchInfo(int timeDis){
		this(new int[]{timeDis,timeDis});
	}
	
	private void nextTime(){
		index++;
		index = index >= timeDisList.length?0:index;
		nextTime(index);
	}
	
	private void nextTime(byte index){
		timeEndTime =  AppContext.getTime() + timeDisList[index];
	}
	
	public void updata(){
		//时间切换
		if(timeEndTime < AppContext.getTime()){
			nextTime();
		}
	}
	
	public byte getIndex(){
		return index;
	}
	
	public boolean isIndex(int n){
		return this.index == n;
	}
}
