/*
 * Tracks a science upgrade in progress: its current model, the next-level model, an absolute end
 * time and a total duration, both in milliseconds on the AppContext.getTime() clock. isFinish and
 * getTimeLast read the clock on each call, so getTimeLast turns negative once the end time has
 * passed.
 */
package com.alnetix.game.module.game.ui.city.body;

import com.alnetix.game.app.AppContext;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ScienceModel;

/**
 * 科技升级
 */
public class ScienceLevelUpBody {
	private ScienceModel model,modelNext;
	private long timeEnd,timeAll;			//升级结束时间
	
	/**
	 * With only a model, timeEnd and timeAll stay 0 until the setters are called.
	 */
	public ScienceLevelUpBody(ScienceModel model){
		this.model = model;
		this.modelNext = ModelManager.getInstance().getModelScience(model.getNextId());
	}
	
	public ScienceLevelUpBody(ScienceModel model,int timeShengYu,int timeAll){
		this(model);
		// For example, 30 seconds remaining at clock T gives an end time of T+30000.
		timeEnd = AppContext.getTime()+timeShengYu*1000;
		this.timeAll = timeAll*1000;
	}
	
	public ScienceModel getModel(){
		return model;
	}
	
	public ScienceModel getModelNext(){
		return modelNext;
	}
	
	/**
	 * 判断兵种
	 */
	public boolean isSoldier(){
		return model.isSoldier();
	}
	
	/**
	 * 判断法术
	 */
	public boolean isSpell(){
		return model.isSpell();
	}
	
	/**
	 * 判断是否升级完毕
	 */
	public boolean isFinish(){
		return AppContext.getTime()>timeEnd;
	}
	
	public long getTimeEnd(){
		return timeEnd;
	}
	
	public long getTimeLast(){
		return timeEnd-AppContext.getTime();
	}
	
	public long getTimeAll(){
		return timeAll;
	}
	
	public void setTimeEnd(long time){
		timeEnd = time;
	}
	
	public void setTimeAll(long time){
		timeAll = time;
	}
}
