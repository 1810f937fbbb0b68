/*
 * Tracks a production batch for a soldier or spell code, with a count and a start time in
 * milliseconds taken from AppContext.getTime(). The start time is set by initTime or
 * initTimeStart. End and remaining times add one unit's production time to that start; the model
 * gives this time in seconds, and it is scaled by 1000. The isFinish checks start the timer when
 * time is still 0.
 */
package com.alnetix.game.module.game.model.body;

import com.alnetix.game.app.AppContext;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.SoldierModel;
import com.alnetix.game.module.game.model.SpellModel;

/**
 * 编号数量-结构体
 */
public class CodeNumProdBody {
	private int code;
	//数量
	public int num;
	//起始时间
	public long time;
	public CodeNumProdBody(int code,int num){
		this.code = code;
		this.num = num;
	}
	//获得编号
	public int getCode(){
		return code;
	}
	
	//初始化开始时间，外部调用，传递入已经进行的时间秒数
	//例如建造了150秒，则传入150
	public void initTimeStart(long doingSecond){
		// Backdates the start, so with 150 seconds already done, time becomes now minus 150000 ms.
		time = AppContext.getTime()-(1000*doingSecond);
	}
	
	//初始化开始时间-新增，现在建造
	public void initTime(){
		time = AppContext.getTime();
	}
	//获得兵种所需的时间(毫秒)
	public long getTimeCDSoldier(){
		return getModelSoldier().getTimeProd()*1000;
	}
	
	//获得法术所需时间(毫秒)
	public long getTimeCDSpell(){
		return getModelSpell().getProdTime()*1000;
	}
	
	//获得兵种总时间(毫秒)
	public long getTimeAllSoldier(){
		return getTimeCDSoldier()*num;
	}
	
	//获得法术总时间(毫秒)
	public long getTimeAllSpell(){
		return getTimeCDSpell()*num;
	}
	
	//获得兵种结束时间
	public long getEndTimeSoldier(){
		// The end time covers one unit, not the whole batch; getTimeAllSoldier gives num times
		// that.
		return time+getTimeCDSoldier();
	}
	
	//获得法术结束时间
	public long getEndTimeSpell(){
		return time+getTimeCDSpell();
	}
	
	//获得兵种剩余时间
	public long getTimeDisSoldier(){
		// The result is negative once the end time has passed.
		return getEndTimeSoldier()-AppContext.getTime();
	}
	
	public long getTimeDisSpell(){
		return getEndTimeSpell()-AppContext.getTime();
	}
	//训练/研究是否结束-兵种
	public boolean isFinishSoldier(){
		// A zero start counts as not started, so the first check starts timing from now instead of
		// from the epoch.
		if(time==0){
			//没有初始化
			initTime();
		}
		return getEndTimeSoldier()<AppContext.getTime();
	}
	
	//训练/研究是否结束-法术
	public boolean isFinishSpell(){
		if(time==0){
			//没有初始化
			initTime();
		}
		return getEndTimeSpell()<AppContext.getTime();
	}
	
	public SoldierModel getModelSoldier(){
		return ModelManager.getInstance().getModelSoldier(code);
	}
	
	public SpellModel getModelSpell(){
		return ModelManager.getInstance().getModelSpell(code);
	}
	
	//占用兵口-对于兵种
	public int getPopulation(){
		return getModelSoldier().getPopulation()*num;
	}
	
	//返回兵种ID
	public String getIDSoldier(){
		return getModelSoldier().getID();
	}
	
	//返回法术ID
	public String getIDSpell(){
		return getModelSpell().getID();
	}
}
