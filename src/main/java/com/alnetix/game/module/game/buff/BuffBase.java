/*
 * Holds one configured buff on its owner. Stat offsets from the model become bonus values, and
 * hit-point scripts run on a timer driven by polling isFinish. The first isFinish call with
 * timeEnd still 0 runs a tick at once; each later tick waits until the clock reaches timeEnd.
 * Every tick runs dealEvent, decrements count and schedules the next tick runTime ahead of the
 * current time. An optional EffectBase is built from the model's effect config and shares the same
 * owner.
 */
package com.alnetix.game.module.game.buff;

import com.alnetix.game.app.AppContext;
import com.alnetix.game.module.game.effect.EffectBase;
import com.alnetix.game.module.game.model.BuffModel;
import com.alnetix.game.module.game.model.EffectModel;

public class BuffBase {
	private BuffModel model;//配置信息

	private byte count;
	/**
	 * Zero until the first tick has run; afterwards it holds the AppContext time of the next tick.
	 */
	private long timeEnd;
	
	private EffectBase effect;
	
	private BuffOwnerListener owner;
	
	public BuffBase(BuffOwnerListener owner,BuffModel model){
		this.owner=owner;
		this.model=model;
		// Remaining script runs; a runCount of 3 gives three ticks before isFinish can return
		// true.
		count=model.getRunCount();
		initEffect();
	}
	
	public BuffModel getModel() {
		return model;
	}

	private void initEffect(){
		EffectModel em=model.getEffectModel();
		if(em!=null){
			effect=new EffectBase(owner,em);
		}
	}
	public EffectBase getEffect(){
		return effect;
	}
	public void setEffectOver(){
		if(effect!=null){
			effect.setOver();
		}
	}
	
	
	public int getAddHpMax(int hpBase){
		// 最大生命偏移
		if(model.getOffHpMax()!=0){
			return getAddValue(hpBase, model.getOffHpMax(), model.getOffHpMaxType());
		}
		return 0;
	}

	public int getAddAttValue(int attBase) {
		// 攻击伤害偏移
		if(model.getOffAttValue()!=0){
			return getAddValue(attBase, model.getOffAttValue(), model.getOffAttValueType());
		}
		return 0;
	}
	public int getAddAttSp(int time) {
		// 攻击速度偏移
		if(model.getOffAttSp()!=0){
			return getAddValue(time, model.getOffAttSp(), model.getOffAttSpType());
		}
		return 0;
	}
	public int getAddMoveSp(int sp) {
		// 移动速度偏移
		if(model.getOffMoveSp()!=0){
			return getAddValue(sp, model.getOffMoveSp(), model.getOffMoveSpType());
		}
		return 0;
	}
	/**
	 * Type 0 adds the flat value and type 1 adds a percentage of the base with integer division,
	 * so base 250 and value 15 give 37; any other type adds nothing.
	 */
	private int getAddValue(int baseValue, int addValue, byte addType){
		if(addValue != 0){
			switch (addType) {
			case 0:// 数值
				return addValue;
			case 1:// 百分比
				return baseValue * addValue / 100;
			}
		}
		return 0;
	}
	

	/**
	 * 看buff是否结束
	 */
	public boolean isFinish(){// 因为每个buff时间长度不同，所以单独看buff结束了没有
		// Finish is reported only after a due tick leaves count at zero, so the last run happens
		// in the same call that returns true.
		if(timeEnd != 0){// buff有时间逻辑的处理
			
			if(AppContext.getTime() >= timeEnd){// 时间到了
				checkEvent();
				if(count <= 0){// 次数到了
					return true;
				}
			}
		}else{
			checkEvent();
		}
		return false;
		
	}
	
	// buff脚本的执行 	根据buff的配置表里的信息来执行相应的buff效果
	private void dealEvent(){
		// Percent max-HP offsets scale getHpMaxBase, while percent HP offsets scale the current
		// getHp, so hp 80 with -10 gives -8; exceptions are printed so the tick still counts.
		try {
			if(model.getOffHpMax()!=0){// 最大生命偏移
				// 根据偏移类型（数值或百分比）和偏移量得到偏移计算结果offHp
				int offHp = model.getOffHpMax();
				if(model.getOffHpMaxType() == 1){
					offHp = (owner.getHpMaxBase() * model.getOffHpMax()) / 100;
				}
				owner.offectHp(offHp);
			}
			if(model.getOffHp()!=0){// buff效果影响生命值 
				
				// 根据偏移量类型（数值或百分比）和偏移量得到偏移计算结果offHp
				int offHp = model.getOffHp();
				if(model.getOffHpType() == 1){
					offHp = (owner.getHp() * model.getOffHp()) / 100;
				}
				owner.offectHp(offHp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void checkEvent(){
		if(count > 0){
			dealEvent();// buff脚本的执行
			// Decremented after the script, and the next time counts from now rather than from the
			// old timeEnd.
			count--;// 每次执行count值就减1表示剩余循环次数
			timeEnd = AppContext.getTime()+model.getRunTime();// 下次执行脚本的时间
		}
	}
	
}
