/*
 * Loads every game configuration table once through a DataManager, turns each DTO into its model
 * by running its constructor and then parsing(dto), and keeps the results in hash maps. Lookups
 * work by id, by a "code,level" text key, or by code for the highest-level entry. The singleton is
 * built on the first getInstance call, and its constructor runs the whole load in a fixed order
 * before the DataManager is released. Some tables are not kept here: box costs, PVE map data and
 * guide data are handed to RoleModel, its PVE body and GuideInfo. Getters return the live maps, so
 * callers share one copy of each.
 */
package com.alnetix.game.module.game.model;

import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.model.dto.BoxDto;
import com.alnetix.game.module.game.model.dto.BuffDto;
import com.alnetix.game.module.game.model.dto.BuildAllDto;
import com.alnetix.game.module.game.model.dto.BuildDto;
import com.alnetix.game.module.game.model.dto.DataManager;
import com.alnetix.game.module.game.model.dto.EffectDto;
import com.alnetix.game.module.game.model.dto.FlyBodyDto;
import com.alnetix.game.module.game.model.dto.GuideDto;
import com.alnetix.game.module.game.model.dto.HeroDto;
import com.alnetix.game.module.game.model.dto.HeroExpDto;
import com.alnetix.game.module.game.model.dto.PlotListDto;
import com.alnetix.game.module.game.model.dto.PveFighterDto;
import com.alnetix.game.module.game.model.dto.PveMapDto;
import com.alnetix.game.module.game.model.dto.PveSceneDto;
import com.alnetix.game.module.game.model.dto.ResLimitDto;
import com.alnetix.game.module.game.model.dto.ScienceDto;
import com.alnetix.game.module.game.model.dto.ScriptListDto;
import com.alnetix.game.module.game.model.dto.SkillActiveDto;
import com.alnetix.game.module.game.model.dto.SkillPassiveDto;
import com.alnetix.game.module.game.model.dto.SoldierDto;
import com.alnetix.game.module.game.model.dto.SpellDto;
import com.alnetix.game.module.game.model.dto.TaskDto;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.role.ScienceBody;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 描述：数据模型
 */
public class ModelManager {

	/** 配置表路径*/
	public static final String path = "/assets/res/data/";
	
	/**
	 * Created by the first getInstance call and then reused for every later call.
	 */
	private static ModelManager instance = null;
	/**
	 * Holds a value only while init runs; it is set back to null once every table has been copied
	 * out.
	 */
	private DataManager dtoManager;
	
	/*			模型对象列表，key为数据对象ID		*/
	private Map<String,SoldierModel>	modelSoldier;		//兵种
	/**
	 * Key is the code and the level joined by a comma, e.g. code 3 at level 2 gives "3,2". The
	 * code-and-level getters rebuild this same text.
	 */
	private Map<String,SoldierModel>	soldierList;		//key是   code，level
	/**
	 * For each code, keeps the model with the greatest level seen while loading.
	 */
	private Map<Byte,SoldierModel>		soldierMaxList;		//兵种列表，每个种类兵种，对应的最高级别兵种
	private Map<String,SpellModel>		modelSpellList;		//法术
	private Map<String,SpellModel>		spellList;			//key是  code，level
	private Map<Byte,SpellModel>		spellMaxList;		//法术列表，每个种类法术，对应的最高级别法术
	
	//PVE关卡
	private Map<String,PveSceneDto>		pveSceneList;
	//PVE地区
	private Map<String,PlotListDto>		plotList;
	
	/**
	 * Keyed by the DTO id, like the other model maps in this class.
	 */
	private Map<String,PVEFighterModel>	modelPveFighter;	//PVE角色
	private Map<String,ScienceModel>	modelScience;		//科技
	private Map<String,ScienceModel>	scienceList;		//key是 code，level
	private Map<String,SkillActiveModel>modelSkillActive;	//主动技能
	private Map<String,SkillActiveModel>skillActiveList;	//key是 code，level
	private Map<String,SkillPassiveModel>modelSkillPassive;	//被动技能
	private Map<String,BuffModel>		modelBuff;			//BUFF
	private Map<String,ScriptModel>		modelScriptList;	//脚本
	private Map<String,HeroModel>		modelHero;			//英雄
	/**
	 * Keyed by hero level as a byte; getHeroExp casts its int argument to match.
	 */
	private Map<Byte,HeroExpDto>		heroExpList;		//英雄等级经验
	private Map<String,BuildModel>		modelBuild;			//建筑
	private Map<String,BuildModel>		buildList;			//key是 code，level
	private Map<Byte,BuildModel>		buildMaxList;		//建筑列表，每个建筑最高级别的数据
	private Map<String,BuildAllModel>	modelBuildAll;		//建筑总体
	private Map<String,FlyBodyModel>	modelFlyBody;		//飞行对象
	private Map<String,EffectModel>		modelEffect;		//技能效果
	/**
	 * Keyed by level as a byte; getResLimit casts its int argument to match.
	 */
	private Map<Byte,ResLimitDto>		resLimitList;		//资源上限
	private Map<String,TaskModel>		taskList;			//任务
	/**	获取单例对象 */
	public static ModelManager getInstance(){
		// The first call pays for the whole table load, because the constructor runs init.
		if(instance == null){
			instance = new ModelManager();
		}
		return instance;
	}
	
	/** 私有化构造方法，单例模式 */
	private ModelManager(){
		// Every table is loaded before the constructor returns, so all getters can be used as soon
		// as getInstance gives back the object.
		this.init();
	}
	
	/**	初始化*/
	private void init(){
		// A single try wraps every step, so an exception in one step is logged and all later steps
		// are skipped. Maps those steps would have created stay null.
		try {
			//先读取的模型列表
			dtoManager = new DataManager();
			// Reads the tables from the path constant under the assets data folder.
			dtoManager.init(path);
			
			// Every model step creates a fresh map, so calling init again would replace the
			// earlier maps rather than merge into them.
			this.initModelBuff(dtoManager.getAllBuffDto());
			this.initModelBuildAll(dtoManager.getAllBuildAllDto());
			this.initModelBuild(dtoManager.getAllBuildDto());
			this.initModelEffect(dtoManager.getAllEffectDto());
			this.initModelFlyBody(dtoManager.getAllFlyBodyDto());
			this.initModelHero(dtoManager.getAllHeroDto());
			this.initModelHeroExp(dtoManager.getHeroExpDtoMap());
			this.initModelScriptList(dtoManager.getScriptListDtoMap());
			this.initModelSkillActive(dtoManager.getAllSkillActiveDto());
			this.initModelSkillPassive(dtoManager.getAllSkillPassiveDto());
			this.initModelSoldier(dtoManager.getAllSoldierDto());
			this.initModelScience(dtoManager.getAllScienceDto());
			this.initModelSpell(dtoManager.getAllSpellDto());
			this.initModelPveFighter(dtoManager.getPveFighterDtoMap());
			this.initPlotListDto(dtoManager.getPlotListDtoMap());
			this.initPveSceneDto(dtoManager.getAllPveSceneDtoMap());
			this.initPveMap(dtoManager.getAllPveMapDtoMap());
			this.initResLimitMap(dtoManager.getResLimitDtoMap());
			this.initTaskDto(dtoManager.getTaskDtoMap());
			// The box and guide steps write into other singletons rather than into this class, so
			// RoleModel and GuideInfo must already be usable when this runs.
			this.initBoxMoney(dtoManager.getBoxDtoMap());
			this.initGuide(dtoManager.getGuideDtoMap());
			
			// Each step has already put its entries into maps owned by this class or by the
			// receiving singletons. Only then is the DataManager released and dropped.
			dtoManager.onRelease();
			dtoManager = null;
		} catch (Exception e) {
			LogInfo.println("ModelManager - initModels - error");
			e.printStackTrace();
		}
	}
	
	/**	初始化盒子消耗的钱*/
	private void initBoxMoney(Map<String,BoxDto> boxList){
		// Entry "0" sets the single and ten-times costs stored as Yb values, and entry "1" sets
		// those stored as Money values. If either key is missing, dto is null and the exception
		// ends init at this step.
		RoleBody roleBody = RoleModel.getInstance().getRoleBody();
		BoxDto dto = boxList.get("0");
		roleBody.setBoxYb1(dto.getNeedCurrency());
		roleBody.setBoxYb10(dto.getNeedMaxCurrency());
		dto = boxList.get("1");
		roleBody.setBoxMoney1(dto.getNeedCurrency());
		roleBody.setBoxMoney10(dto.getNeedMaxCurrency());
	}
	
	/**	初始化引导*/
	private void initGuide(Map<Integer,GuideDto> guideMap){
		// The map is handed over as is, without a copy.
		GuideInfo.getInstance().setGuideMap(guideMap);
	}
	
	/**	初始化地图列表*/
	private void initPveMap(Map<String,PveMapDto> pveMap){
		// RoleModel's PVE body builds its own state from the map-table data; nothing is kept in
		// this class.
		RoleModel.getInstance().getPveBody().initPVEBall(pveMap);
	}
	
	/** 初始化资源上限*/
	private void initResLimitMap(Map<Byte,ResLimitDto> resList){
		// A new map is filled from the table, so this class owns its own map instance.
		resLimitList = new HashMap<Byte,ResLimitDto>();
		resLimitList.putAll(resList);
	}
	
	/** 初始化关卡列表*/
	private void initPveSceneDto(Map<String,PveSceneDto> pveSceneMap){
		pveSceneList = new HashMap<String, PveSceneDto>();
		
		// Copies entries one at a time under the same keys as the source, which has the same
		// effect as putAll.
		Iterator<String> ite = pveSceneMap.keySet().iterator();
		String key = null;
		while(ite.hasNext()){
			key = ite.next();
			pveSceneList.put(key, pveSceneMap.get(key));
		}
	}
	
	/**	初始化PVE地图*/
	private void initPlotListDto(Map<String,PlotListDto> plotMap){
		plotList = new HashMap<String, PlotListDto>();
		
		Iterator<String> ite = plotMap.keySet().iterator();
		String key = null;
		while(ite.hasNext()){
			key = ite.next();
			plotList.put(key, plotMap.get(key));
		}
	}
	
	/**初始化模型Task列表*/
	private void initTaskDto(Map<String,TaskDto> dtoData){
		taskList = new HashMap<String, TaskModel>();
		
		Iterator<String> ite = dtoData.keySet().iterator();
		String key = null;
		TaskDto dto;
		TaskModel taskModel;
		while(ite.hasNext()){
			key = ite.next();
			dto = dtoData.get(key);
			// Unlike the other loaders, the map key comes from the parsed model's getID rather
			// than from the DTO.
			taskModel = new TaskModel(dto);
			taskModel.parsing(dto);
			taskList.put(taskModel.getID(), taskModel);
		}
	}
	
	
	/**初始化模型Soldier列表*/
	private void initModelSoldier(Map<String,SoldierDto> dtoData){
		modelSoldier = new HashMap<String, SoldierModel>();
		
		soldierList = new HashMap<String, SoldierModel>();
		soldierMaxList = new HashMap<Byte, SoldierModel>();
		
		Iterator<String> ite = dtoData.keySet().iterator();
		String key = null;
		SoldierModel rsModel = null;
		while(ite.hasNext()){
			key = ite.next();
			SoldierDto rsDto = dtoData.get(key);
			rsModel = new SoldierModel(rsDto);
			rsModel.parsing(rsDto);
			// The outer map key is used only to fetch the DTO; the stored key is the DTO's own id.
			modelSoldier.put(rsDto.getId(), rsModel); 
			// Takes the code from the DTO but the level from the parsed model, building keys such
			// as "4,1".
			soldierList.put(rsDto.getCode()+","+rsModel.getLevel(), rsModel);
			//判断哪个等级最高
			if(soldierMaxList.containsKey(rsModel.getCode())){
				if(rsModel.getLevel() > soldierMaxList.get(rsModel.getCode()).getLevel()){
					soldierMaxList.remove(rsModel.getCode());
					soldierMaxList.put(rsModel.getCode(), rsModel);
				}
			}else{
				soldierMaxList.put(rsModel.getCode(), rsModel);
			}
		}
	}
	
	/**初始化模型Spell列表*/
	private void initModelSpell(Map<String,SpellDto> dtoData){
		spellList = new HashMap<String, SpellModel>();
		modelSpellList = new HashMap<String, SpellModel>();
		spellMaxList = new HashMap<Byte, SpellModel>();
		
		Iterator<String> ite = dtoData.keySet().iterator();
		String key = null;
		SpellModel rsModel = null;
		while(ite.hasNext()){
			key = ite.next();
			SpellDto rsDto = dtoData.get(key);
			rsModel = new SpellModel(rsDto);
			rsModel.parsing(rsDto);
			modelSpellList.put(rsDto.getId(), rsModel); 
			// Same "code,level" key scheme as soldiers, e.g. code 2 at level 5 gives "2,5".
			spellList.put(rsDto.getCode()+","+rsModel.getLevel(), rsModel);
			//判断哪个等级最高
			if(spellMaxList.containsKey(rsModel.getCode())){
				if(rsModel.getLevel() > spellMaxList.get(rsModel.getCode()).getLevel()){
					spellMaxList.remove(rsModel.getCode());
					spellMaxList.put(rsModel.getCode(), rsModel);
				}
			}else{
				spellMaxList.put(rsModel.getCode(), rsModel);
			}
		}
	}
	
	/**初始化模型Script列表*/
	private void initModelScriptList(Map<String,ScriptListDto> dtoData){
		modelScriptList = new HashMap<String, ScriptModel>();
		
		Iterator<String> ite = dtoData.keySet().iterator();
		String key = null;
		ScriptModel rsModel = null;
		while(ite.hasNext()){
			key = ite.next();
			ScriptListDto rsDto = dtoData.get(key);
			rsModel = new ScriptModel(rsDto);
			rsModel.parsing(rsDto);
			modelScriptList.put(rsDto.getId(), rsModel);
		}
	}
	
	/**初始化模型SkillActive列表*/
	private void initModelSkillActive(Map<String,SkillActiveDto> dtoData){
		modelSkillActive = new HashMap<String, SkillActiveModel>();
		skillActiveList = new HashMap<String, SkillActiveModel>();
		
		Iterator<String> ite = dtoData.keySet().iterator();
		String key = null;
		SkillActiveModel rsModel = null;
		while(ite.hasNext()){
			key = ite.next();
			SkillActiveDto rsDto = dtoData.get(key);
			rsModel = new SkillActiveModel(rsDto);
			rsModel.parsing(rsDto);
			modelSkillActive.put(rsDto.getId(), rsModel); 
			// Active skills get both the id map and the "code,level" map, but no highest-level
			// map.
			skillActiveList.put(rsDto.getCode()+","+rsModel.getLevel(), rsModel); 
		}
	}
	
	/**初始化模型SkillPassive列表*/
	private void initModelSkillPassive(Map<String,SkillPassiveDto> dtoData){
		modelSkillPassive = new HashMap<String, SkillPassiveModel>();
		
		Iterator<String> ite = dtoData.keySet().iterator();
		String key = null;
		SkillPassiveModel rsModel = null;
		while(ite.hasNext()){
			key = ite.next();
			SkillPassiveDto rsDto = dtoData.get(key);
			rsModel = new SkillPassiveModel(rsDto);
			rsModel.parsing(rsDto);
			modelSkillPassive.put(rsDto.getId(), rsModel); 
		}
	}
	
	/**初始化模型Science列表*/
	private void initModelScience(Map<String,ScienceDto> dtoData){
		modelScience = new HashMap<String, ScienceModel>();
		scienceList = new HashMap<String, ScienceModel>();
		
		Iterator<String> ite = dtoData.keySet().iterator();
		String key = null;
		ScienceModel rsModel = null;
		while(ite.hasNext()){
			key = ite.next();
			ScienceDto rsDto = dtoData.get(key);
			rsModel = new ScienceModel(rsDto);
			rsModel.parsing(rsDto);
			modelScience.put(rsDto.getId(), rsModel); 
			// Code and level both come from the parsed model here, while soldiers and spells take
			// the code from the DTO.
			scienceList.put(rsModel.getCode()+","+rsModel.getLevel(), rsModel);
		}
	}
	
	/**初始化模型Hero列表*/
	private void initModelHero(Map<String,HeroDto> dtoData){
		modelHero = new HashMap<String, HeroModel>();
		
		Iterator<String> ite = dtoData.keySet().iterator();
		String key = null;
		HeroModel rsModel = null;
		while(ite.hasNext()){
			key = ite.next();
			HeroDto rsDto = dtoData.get(key);
			rsModel = new HeroModel(rsDto);
			rsModel.parsing(rsDto);
			modelHero.put(rsDto.getId(), rsModel); 
		}
	}
	
	/**初始化模型HeroExp列表*/
	private void initModelHeroExp(Map<Byte,HeroExpDto> dtoData){
		heroExpList = new HashMap<Byte, HeroExpDto>();
		// Copies the table into a new map keyed by level.
		heroExpList.putAll(dtoData);
	}
	
	/**初始化模型Effect列表*/
	private void initModelEffect(Map<String,EffectDto> dtoData){
		modelEffect = new HashMap<String, EffectModel>();
		
		Iterator<String> ite = dtoData.keySet().iterator();
		String key = null;
		EffectDto dto = null;
		EffectModel rsModel = null;
		while(ite.hasNext()){
			key = ite.next();
			dto = dtoData.get(key);
			rsModel = new EffectModel(dto);
			rsModel.parsing(dto);
			modelEffect.put(dto.getId(), rsModel);
		}
	}
	
	/**初始化模型Fighter列表*/
	private void initModelPveFighter(Map<String,PveFighterDto> rsData){
		modelPveFighter = new HashMap<String, PVEFighterModel>();
		
		Iterator<String> ite = rsData.keySet().iterator();
		String key = null;
		PveFighterDto rsDto = null;
		PVEFighterModel rsModel = null;
		while(ite.hasNext()){
			key = ite.next();
			rsDto = rsData.get(key);
			rsModel = new PVEFighterModel(rsDto);
			rsModel.parsing(rsDto);
			modelPveFighter.put(rsDto.getId(), rsModel); 
		}
	}
	
	/**初始化模型FlyBody列表*/
	private void initModelFlyBody(Map<String,FlyBodyDto> dtoData){
		modelFlyBody = new HashMap<String, FlyBodyModel>();
		
		Iterator<String> ite = dtoData.keySet().iterator();
		String key = null;
		FlyBodyDto dto = null;
		FlyBodyModel rsModel = null;
		while(ite.hasNext()){
			key = ite.next();
			dto = dtoData.get(key);
			rsModel = new FlyBodyModel(dto);
			rsModel.parsing(dto);
			modelFlyBody.put(dto.getId(), rsModel);
		}
	}
	
	/**初始化模型Build列表*/
	private void initModelBuild(Map<String,BuildDto> buildData){
		modelBuild = new HashMap<String, BuildModel>();
		buildList = new HashMap<String, BuildModel>();
		buildMaxList = new HashMap<Byte, BuildModel>();
		
		Iterator<String> ite = buildData.keySet().iterator();
		String key = null;
		BuildModel rsModel = null;
		while(ite.hasNext()){
			key = ite.next();
			BuildDto rsDto = buildData.get(key);
			rsModel = new BuildModel(rsDto);
			rsModel.parsing(rsDto);
			modelBuild.put(rsDto.getId(), rsModel); 
			// Building keys such as "1,10" for code 1 at level 10, matching
			// getModelBuild(byte,int).
			buildList.put(rsModel.getCode()+","+rsModel.getLevel(), rsModel);
			//判断哪个等级最高
			if(buildMaxList.containsKey(rsModel.getCode())){
				if(rsModel.getLevel() > buildMaxList.get(rsModel.getCode()).getLevel()){
					buildMaxList.remove(rsModel.getCode());
					buildMaxList.put(rsModel.getCode(), rsModel);
				}
			}else{
				buildMaxList.put(rsModel.getCode(), rsModel);
			}
		}
	}
	
	/**初始化模型BuildAll列表*/
	private void initModelBuildAll(Map<String,BuildAllDto> buildAllData){
		modelBuildAll = new HashMap<String, BuildAllModel>();
		
		Iterator<String> ite = buildAllData.keySet().iterator();
		String key = null;
		BuildAllDto dto = null;
		BuildAllModel rsModel = null;
		while(ite.hasNext()){
			key = ite.next();
			dto = buildAllData.get(key);
			rsModel = new BuildAllModel(dto);
			rsModel.parsing(dto);
			modelBuildAll.put(dto.getId(), rsModel);
		}
	}
	
	/**初始化模型Buff列表*/
	private void initModelBuff(Map<String,BuffDto> buffData) {
		modelBuff = new HashMap<String, BuffModel>();
		
		Iterator<String> ite = buffData.keySet().iterator();
		String key = null;
		BuffDto dto = null;
		BuffModel rsModel = null;
		while(ite.hasNext()){
			key = ite.next();
			dto = buffData.get(key);
			rsModel = new BuffModel(dto);
			rsModel.parsing(dto);
			modelBuff.put(dto.getId(), rsModel);
		}
	}
	
	/** 根据id获取buff对象 */
	public final BuffModel getModelBuff(String id){
		return modelBuff.get(id);
	}
	
	/** 根据id获取建筑总体模型 */
	public final BuildAllModel getModelBuildAll(String id){
		return modelBuildAll.get(id);
	}
	
	/** 获取建筑模型列表 */
	public final Map<String,BuildAllModel> getModelBuildAll(){
		// Returns the live map, so any change a caller makes is seen by every other user of this
		// class.
		return modelBuildAll;
	}
	
	/** 获取建筑基本配置对象，根据id */
	public final BuildModel getModelBuild(String id){
		return modelBuild.get(id);
	}
	
	/** 获取建筑基本配置对象，根据code和level */
	public final BuildModel getModelBuild(byte code,int level){
		// The byte code prints as a decimal number, so code 2 at level 5 looks up "2,5". A missing
		// pair gives null.
		return buildList.get(code+","+level);
	}
	
	/** 获取最高等级建筑基本配置对象，根据code */
	public final BuildModel getModelBuildMax(byte code){
		// Gives the model chosen at load time as the highest level for this code, or null for an
		// unknown code.
		return buildMaxList.get(code);
	}
	
	/** 根据id获取模型 */
	public final EffectModel getModelEffect(String id){
		return modelEffect.get(id);
	}
	
	/** 根据id获取模型 */
	public final FlyBodyModel getModelFlyBody(String id){
		return modelFlyBody.get(id);
	}
	
	/** 根据id获取英雄模型 */
	public final HeroModel getModelHero(String id){
		return modelHero.get(id);
	}
	
	/** 获取所有模型 */
	public final Map<String,HeroModel> getModelHeroAll(){
		return modelHero;
	}
	
	/** 获取关卡列表 */
	public Map<String,PveSceneDto> getModelPveSceneList(){
		return pveSceneList;
	}
	
	/** 获取单个关卡 */
	public PveSceneDto getModelPveScene(String id){
		return pveSceneList.get(id);
	}
	
	/** 获取关卡地图列表 */
	public Map<String,PlotListDto> getModelPlotList(){
		return plotList;
	}
	
	/** 获取单个地图 */
	public PlotListDto getModelPlot(String id){
		return plotList.get(id);
	}
	
	/** 获取所有模型 */
	public Map<String,PVEFighterModel> getModelPveFighter(){
		return modelPveFighter;
	}
	
	/** 获取对象 */
	public PVEFighterModel getModelPVEFighter(String id){
		return modelPveFighter.get(id);
	}
	
	/** 根据id获取模型 */
	public final ScienceModel getModelScience(String id){
		return modelScience.get(id);
	}
	
	/** 根据code和level获取模型 */
	public final ScienceModel getModelScience(byte code,int level){
		// Uses the same "code,level" text that initModelScience built from the model's code and
		// level.
		return scienceList.get(code+","+level);
	}
	
	/** 获取所有科学 */
	public final Map<String,ScienceModel> getModelScienceAll(){
		return modelScience;
	}
	
	/** 根据id获取模型 */
	public final SkillActiveModel getModelSkillActive(String id){
		return modelSkillActive.get(id);
	}
	
	/** 根据code和level获取模型 */
	public final SkillActiveModel getModelSkillActive(byte code,int level){
		// A code and level pair with no active skill gives null.
		return skillActiveList.get(code+","+level);
	}
	
	/** 根据id获取模型 */
	public final SkillPassiveModel getModelSkillPassive(String id){
		return modelSkillPassive.get(id);
	}
	
	/** 根据id获取模型 */
	public final SoldierModel getModelSoldier(String id){
		return modelSoldier.get(id);
	}
	
	/** 根据code获取最高级别的兵种模型 */
	public final SoldierModel getModelSoldierMax(byte code){
		return soldierMaxList.get(code);
	}
	
	/** 获取最高级的兵种列表*/
	public final Map<Byte,SoldierModel> getSoldierMaxList(){
		return soldierMaxList;
	}
	
	/** 根据code获取模型，当前等级的科技*/
	public final SoldierModel getModelSoldier(int code){
		// The level comes from ScienceBody's current soldier level for this code. The result is
		// null if no soldier model exists at that level.
		return getModelSoldier(code,ScienceBody.getInstance().getSoldierLevel(code));
	}
	
	/** 根据code和Level获取模型*/
	public final SoldierModel getModelSoldier(int code,int level){
		// The int code joins with the comma as text, so code 7 at level 3 looks up "7,3".
		return soldierList.get(code+","+level);
	}
	
	/** 根据code和Level获取模型*/
	public final SpellModel getModelSpell(int code,int level){
		return spellList.get(code+","+level);
	}
	
	/** 根据code获取模型，当前等级的科技*/
	public final SpellModel getModelSpell(int code){
		// The level comes from ScienceBody's current spell level for this code. The result is null
		// if no spell model exists at that level.
		return getModelSpell(code,ScienceBody.getInstance().getSpellLevel(code));
	}
	
	/** 获取最高级的法术列表 */
	public final Map<Byte,SpellModel> getSpellMaxList(){
		return spellMaxList;
	}
	
	/** 根据code获取最高级别的法术模型 */
	public final SpellModel getModelSpellMax(byte code){
		return spellMaxList.get(code);
	}
	
	/** 获取所有法术 */
	public final Map<String,SpellModel> getModelSpellListAll(){
		// Returns the map keyed by "code,level", not the map keyed by id.
		return spellList;
	}
	
	/** 根据id获取模型 */
	public final SpellModel getModelSpell(String id){
		return modelSpellList.get(id);
	}
	
	/** 获取所有脚本 */
	public final Map<String,ScriptModel> getModelScriptAll(){
		return modelScriptList;
	}
	
	/** 根据id获取模型 */
	public final ScriptModel getModelScript(String id){
		return modelScriptList.get(id);
	}
	
	/** 获取当前等级的资源限制 */
	public final ResLimitDto getResLimit(int level){
		// The cast keeps only the low eight bits of the level, so 5 becomes 5 but 128 becomes -128
		// before the lookup.
		return resLimitList.get((byte)level);
	}

	/** 获取HeroExp*/
	public final Map<Byte,HeroExpDto> getHeroExpList(){
		return heroExpList;
	}
	
	/** 获取Task*/
	public final TaskModel getModelTask(String taskId){
		return taskList.get(taskId);
	}
	
	/** 给定等级，获取英雄需要的经验 */
	public final int getHeroExp(int level){
		// Negative levels skip the lookup and fall through to the default.
		if(level >= 0){
			try {
				// A level with no table entry gives null from get, so calling getExp throws. That
				// exception is caught and printed, and the method returns the default below. The
				// same byte cast as getResLimit applies.
				return heroExpList.get((byte)level).getExp();
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		// Default returned for a negative level or for any failed lookup, e.g. getHeroExp(-1)
		// gives 100.
		return 100;
	}
	
}
