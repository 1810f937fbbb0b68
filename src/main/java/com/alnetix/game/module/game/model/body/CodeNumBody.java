/*
 * Pairs a model code with a count, and resolves the code through the ModelManager singleton on
 * every call into a soldier or spell model.
 */
package com.alnetix.game.module.game.model.body;

import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.SoldierModel;
import com.alnetix.game.module.game.model.SpellModel;

/**
 * 编号数量-结构体
 */
public class CodeNumBody {
	private int code;
	//数量
	public int num;
	public CodeNumBody(int code,int num){
		this.code = code;
		this.num = num;
	}
	
	//获得编号
	public int getCode(){
		return code;
	}
	
	public SoldierModel getModelSoldier(){
		return ModelManager.getInstance().getModelSoldier(code);
	}
	
	public SpellModel getModelSpell(){
		return ModelManager.getInstance().getModelSpell(code);
	}
	//占用兵口-对于兵种
	public int getPopulation(){
		// The per-unit population is multiplied by num, so population 2 with num 5 gives 10.
		return getModelSoldier().getPopulation()*num;
	}
}
