/*
 * Holds the hero id and soldier list for one PVE fighter record, read from PveFighterDto. parsing
 * splits the list on fen and each entry on dou.
 */
package com.alnetix.game.module.game.model;

import com.alnetix.game.module.game.model.body.CodeNumBody;
import com.alnetix.game.module.game.model.dto.Bean;
import com.alnetix.game.module.game.model.dto.PveFighterDto;

/**
 * 玩家出战士兵切换保存数据 model，类  PVEFighterModel
 */
public class PVEFighterModel extends BaseModel {
	/** 英雄id */
	private String heroId;//英雄id
	/** 士兵数据列表*/
	private CodeNumBody[] soldierList;//士兵列表
	
	
	/**
	 * 根据dto创建
	 * @param dto
	 */
	public PVEFighterModel(PveFighterDto dto){
		// Only the id is set here; heroId and soldierList stay null until parsing runs.
		super(dto.getId());
	}
	/**
	 * 解析数据
	 * @param bean
	 */
	@Override
	public void parsing(Bean bean) {
		PveFighterDto dto=(PveFighterDto) bean;
		this.heroId=dto.getHeroId();
		// "1,5;2,3" gives two CodeNumBody entries, (1,5) and (2,3); an entry missing its second
		// value or holding non-numeric text throws.
		String[] father=dto.getSoldierList().split(ModelTool.fen);
		this.soldierList=new CodeNumBody[father.length];
		for(int i=0;i<father.length;i++){
			String[] son=father[i].split(ModelTool.dou);
			this.soldierList[i]=new CodeNumBody(Integer.valueOf(son[0]),Integer.valueOf(son[1]));
		}
	}
	
	/**    
	 * 获得英雄id
	 * @return  heroId    
	 */
	public String getHeroId() {
		return heroId;
	}
	/**    
	 * 获得士兵数据列表
	 * @return  soldierList    
	 */
	public CodeNumBody[] getSoldierList() {
		return soldierList;
	}
}
