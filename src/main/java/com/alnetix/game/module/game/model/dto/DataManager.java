/*
 * Loads game configuration tables from classpath resources into keyed maps and hands them to
 * callers. init makes one empty map per table and then runs each loader in a fixed order. Every
 * resource holds a four-byte row count and then that many UTF strings. Each string is parsed by
 * its DTO's build method and stored under the text before its first '#', or under the parsed level
 * or id for the hero experience, resource limit and guide tables. A read or parse failure stops
 * only its own table, and the getters expose the live maps until onRelease empties and drops them.
 */
package com.alnetix.game.module.game.model.dto;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds one map per configuration table, filled by init and released by onRelease; no locking
 * guards the maps.
 */
public class DataManager {
	
	/**
	 * Like every map below, this is null until init assigns a fresh HashMap and null again after
	 * onRelease. The single-item getters call get on it, so they throw NullPointerException
	 * outside that window.
	 */
	private Map<String, BoxDto> boxDtoMap = null;
	private Map<String, BuffDto> buffDtoMap = null;

	// 房建Map
	private Map<String, BuildDto> buildDtoMap = null;
	// 房建全属性Map
	private Map<String, BuildAllDto> buildAllDtoMap = null;
	
	// 特效Map
	private Map<String, EffectDto> effectDtoMap = null;

	// 飞行物Map
	private Map<String, FlyBodyDto> flyBodyDtoMap = null;

	// 英雄Map
	private Map<String, HeroDto> heroDtoMap = null;

	// 英雄等级经验Map
	private Map<Byte, HeroExpDto> heroExpDtoMap = null;

	// 剧情主体Map
	private Map<String, PlotListDto> plotListDtoMap = null;
	// PVE战斗者Map
	private Map<String, PveFighterDto> pveFighterDtoMap = null;
	
	// PVE地图Map
	private Map<String, PveMapDto> pveMapDtoMap = null;
	

	// PVE关卡Map
	private Map<String, PveSceneDto> pveSceneDtoMap = null;

	// scriptListDto
	private Map<String, ScriptListDto> scriptListDtoMap = null;

	// 科技
	private Map<String, ScienceDto> scienceDtoMap = null;

	// 主动技能模板Map
	private Map<String, SkillActiveDto> skillActiveDtoMap = null;
	
	// 被动技能模板Map
	private Map<String, SkillPassiveDto> skillPassiveDtoMap = null;

	// 兵种
	private Map<String, SoldierDto> soldierDtoMap = null;

	// 魔法
	private Map<String, SpellDto> spellDtoMap = null;
	
	// 资源数量与等级
	private Map<Byte, ResLimitDto> resLimitDtoMap = null;
	
	// 任务
	private Map<String, TaskDto> taskDtoMap = null;
	
	//引导
	private Map<Integer, GuideDto> guideDtoMap = null;
	//构建数据
	public void init(String path) throws Exception {
		// Fresh maps are made before any loading, so a second call to init starts from empty
		// tables and does not merge into the old ones. Maps handed out before that call keep their
		// old contents.
		boxDtoMap = new HashMap<String, BoxDto>();
		buffDtoMap = new HashMap<String, BuffDto>();
		buildDtoMap = new HashMap<String, BuildDto>();
		buildAllDtoMap = new HashMap<String, BuildAllDto>();
		effectDtoMap = new HashMap<String, EffectDto>();
		flyBodyDtoMap = new HashMap<String, FlyBodyDto>();
		heroDtoMap = new HashMap<String, HeroDto>();
		heroExpDtoMap = new HashMap<Byte, HeroExpDto>();
		plotListDtoMap = new HashMap<String, PlotListDto>();
		pveFighterDtoMap = new HashMap<String, PveFighterDto>();
		pveMapDtoMap = new HashMap<String, PveMapDto>();
		pveSceneDtoMap = new HashMap<String, PveSceneDto>();
		scriptListDtoMap = new HashMap<String, ScriptListDto>();
		scienceDtoMap = new HashMap<String, ScienceDto>();
		skillActiveDtoMap = new HashMap<String, SkillActiveDto>();
		skillPassiveDtoMap = new HashMap<String, SkillPassiveDto>();
		soldierDtoMap = new HashMap<String, SoldierDto>();
		spellDtoMap = new HashMap<String, SpellDto>();
		resLimitDtoMap = new HashMap<Byte, ResLimitDto>();
		taskDtoMap = new HashMap<String, TaskDto>();
		guideDtoMap = new HashMap<Integer, GuideDto>();
		// Each loader fills only its own map. Exceptions in a loader's read loop are caught there,
		// but one thrown by close in a finally block leaves init, and every table after it in this
		// order stays empty.
		initBox(path);
		initBuff(path);
		initBuild(path);
		initBuildAll(path);
		initEffect(path);
		initFlyBody(path);
		initHero(path);
		initHeroExp(path);
		initPlotList(path);
		initPveFighter(path);
		initPveMap(path);
		initPveScene(path);
		initscriptList(path);
		initScience(path);
		initSkillActive(path);
		initSkillPassive(path);
		initSoldier(path);
		initSpell(path);
		initResLimit(path);
		initTask(path);
		initGuide(path);
	}

	/** 构建宝箱数据 **/
	private void initBox(String path) throws Exception{
		// Both streams start as null so the finally block closes only what was actually opened.
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			// 构建宝箱数据
			ins = getClass().getResourceAsStream(path + "BoxDto.txt");
			// Class.getResourceAsStream resolves the name relative to this class's package unless
			// path starts with '/'. A missing resource yields null, so the first readInt on the
			// wrapped null throws NullPointerException, the catch below prints it, and the map
			// stays empty.
			dins = new DataInputStream(ins);
			// The count is a big-endian four-byte int. Zero or a negative value makes the loop run
			// no times, and the map stays empty.
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				// readUTF reads a two-byte length and then that many bytes of modified UTF-8, so
				// each row is at most 65535 encoded bytes. Running out of data throws
				// EOFException, which ends this table and keeps the rows read so far.
				String s = dins.readUTF();
				BoxDto bd = new BoxDto();
				// build runs before the key is taken, so a row that build rejects is never stored.
				// Its exception also skips every row after it in this file.
				bd.build(s);
				// A row such as "B01#3#5" is stored under "B01". With no '#' in the row, split
				// returns the whole row as ss[0], so the full string becomes the key.
				String[] ss = s.split("#");
				// A repeated key replaces the earlier DTO, so the last row with a given id wins.
				boxDtoMap.put(ss[0], bd);
			}
		} catch (Exception e) {
			// Printing instead of rethrowing lets init go on to the next table, and this map keeps
			// whatever rows were put before the failure.
			e.printStackTrace();
		} finally {
			// DataInputStream.close also closes the stream it wraps, so the same stream is closed
			// twice here. An IOException from either call is not caught and leaves the method.
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}
	/** 构建BUFF数据 **/
	private void initBuff(String path) throws Exception {
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			ins = getClass().getResourceAsStream(path + "BuffDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				BuffDto bd = new BuffDto();
				bd.build(s);
				String[] ss = s.split("#");
				buffDtoMap.put(ss[0], bd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}
	/** 构建房子数据 **/
	private void initBuild(String path) throws Exception {
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			// 构建房子数据
			ins = getClass().getResourceAsStream(path + "BuildDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				BuildDto bd = new BuildDto();
				bd.build(s);
				String[] ss = s.split("#");
				buildDtoMap.put(ss[0], bd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}

	/** 构建房子满级数据 **/
	private void initBuildAll(String path) throws Exception {
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			ins = getClass().getResourceAsStream(path + "BuildAllDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				BuildAllDto bd = new BuildAllDto();
				bd.build(s);
				String[] ss = s.split("#");
				buildAllDtoMap.put(ss[0], bd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}
	
	/** 构建特效数据 **/
	private void initEffect(String path) throws Exception {
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			ins = getClass().getResourceAsStream(path + "EffectDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				EffectDto ed = new EffectDto();
				ed.build(s);
				String[] ss = s.split("#");
				effectDtoMap.put(ss[0], ed);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}
	
	/** 构建飞行物数据 **/
	private void initFlyBody(String path) throws Exception {
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			ins = getClass().getResourceAsStream(path + "FlyBodyDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				FlyBodyDto ed = new FlyBodyDto();
				ed.build(s);
				String[] ss = s.split("#");
				flyBodyDtoMap.put(ss[0], ed);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}

	/** 构建英雄数据 **/
	private void initHero(String path) throws Exception {
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			ins = getClass().getResourceAsStream(path + "HeroDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				HeroDto pd = new HeroDto();
				pd.build(s);
				String[] ss = s.split("#");
				heroDtoMap.put(ss[0], pd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}

	/** 构建英雄等级经验数据 **/
	private void initHeroExp(String path) throws Exception {
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			ins = getClass().getResourceAsStream(path + "HeroExpDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				HeroExpDto pd = new HeroExpDto();
				pd.build(s);
				// The key is the level that build parsed, not the first '#' field. Two rows with
				// the same level leave only the later one.
				heroExpDtoMap.put(pd.getLevel(), pd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}

	/** 构建PlotListDto数据 **/
	private void initPlotList(String path) throws Exception {
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			ins = getClass().getResourceAsStream(path + "PlotListDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				PlotListDto pd = new PlotListDto();
				pd.build(s);
				String[] ss = s.split("#");
				plotListDtoMap.put(ss[0], pd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}

	/** 构建PveFighterDto数据 **/
	private void initPveFighter(String path) throws Exception {
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			ins = getClass().getResourceAsStream(path + "PveFighterDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				PveFighterDto pd = new PveFighterDto();
				pd.build(s);
				String[] ss = s.split("#");
				pveFighterDtoMap.put(ss[0], pd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}
	
	/** 构建PveMapDto数据 **/
	private void initPveMap(String path) throws Exception {
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			ins = getClass().getResourceAsStream(path + "PveMapDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				PveMapDto pd = new PveMapDto();
				pd.build(s);
				String[] ss = s.split("#");
				pveMapDtoMap.put(ss[0], pd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}

	/** 构建PveSceneDto数据 **/
	private void initPveScene(String path) throws Exception {
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			ins = getClass().getResourceAsStream(path + "PveSceneDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				PveSceneDto pd = new PveSceneDto();
				pd.build(s);
				String[] ss = s.split("#");
				pveSceneDtoMap.put(ss[0], pd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}

	/** 构建脚本数据 **/
	private void initscriptList(String path) throws Exception{
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			ins = getClass().getResourceAsStream(path + "ScriptListDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			// Failed scripts are remembered here by key. A script's rows are merged across several
			// lines, so skipping its later rows keeps a half-built script out of the map.
			Set<String> badKeys = new HashSet<String>();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				String[] ss = s.split("#");
				// The key comes from the raw row before any parsing, so even a row that build
				// rejects can be recorded in badKeys under that key.
				String key = ss[0];
				if (badKeys.contains(key)) {
					continue;
				}
				// The inner try covers only the build or addMsg for one row. A bad row therefore
				// drops only its own script, and the loop goes on to the next row.
				try {
					// 判断是否有该脚本的标识
					if (scriptListDtoMap.containsKey(key)) {
						// A repeat row with no '#' has no second field: that whole script is
						// dropped, and the other scripts still load.
						scriptListDtoMap.get(key).addMsg(ss[1]);
					} else { // 不在Map中，先build，再put
						// Only the first row seen for a key goes through build. For example, rows
						// "S1#a" and then "S1#b" build the entry from "S1#a" and pass "b" to
						// addMsg. Rows for one script need not be next to each other.
						ScriptListDto ld = new ScriptListDto();
						ld.build(s);
						scriptListDtoMap.put(key, ld);
					}
				} catch (Exception e) {
					// A failure from build or addMsg marks the key bad and removes any entry
					// already made for it. The script is dropped whole even if earlier rows for it
					// were accepted.
					badKeys.add(key);
					scriptListDtoMap.remove(key);
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			// Row errors are caught inside the loop, so reaching here means reading the stream
			// itself failed, for example on a short file. Scripts already merged stay in the map.
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}
	/** 构建科技数据 **/
	private void initScience(String path) throws Exception{
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			ins = getClass().getResourceAsStream(path + "ScienceDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				ScienceDto sd = new ScienceDto();
				sd.build(s);
				String[] ss = s.split("#");
				scienceDtoMap.put(ss[0], sd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}

	/** 构建主动技能模板数据 **/
	private void initSkillActive(String path) throws Exception{
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			ins = getClass()
					.getResourceAsStream(path + "SkillActiveDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				SkillActiveDto ad = new SkillActiveDto();
				ad.build(s);
				String[] ss = s.split("#");
				skillActiveDtoMap.put(ss[0], ad);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}

	/** 构建被动技能模板数据 **/
	private void initSkillPassive(String path) throws Exception{
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			ins = getClass().getResourceAsStream(path + "SkillPassiveDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				SkillPassiveDto ad = new SkillPassiveDto();
				ad.build(s);
				String[] ss = s.split("#");
				skillPassiveDtoMap.put(ss[0], ad);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}

	/** 构建兵种数据 **/
	private void initSoldier(String path) throws Exception{
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			ins = getClass().getResourceAsStream(path + "SoldierDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				SoldierDto sd = new SoldierDto();
				sd.build(s);
				String[] ss = s.split("#");
				soldierDtoMap.put(ss[0], sd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}

	/** 构建魔法模板数据 **/
	private void initSpell(String path) throws Exception{
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			ins = getClass().getResourceAsStream(path + "SpellDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				SpellDto md = new SpellDto();
				md.build(s);
				String[] ss = s.split("#");
				spellDtoMap.put(ss[0], md);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}
	
	/** 构建剩余资源数量数据 **/
	private void initResLimit(String path) throws Exception{
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			ins = getClass().getResourceAsStream(path + "ResLimitDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				ResLimitDto pd = new ResLimitDto();
				pd.build(s);
				// As with hero experience, the key comes from the parsed level, not from the raw
				// row text, and a later row with the same level replaces an earlier one.
				resLimitDtoMap.put(pd.getLevel(), pd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}
	
	/** 构建任务数据  **/
	private void initTask(String path) throws Exception {
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			// 构建任务数据
			ins = getClass().getResourceAsStream(path + "TaskDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				TaskDto td = new TaskDto();
				td.build(s);
				String[] ss = s.split("#");
				taskDtoMap.put(ss[0], td);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}
	
	/** 构建引导数据  **/
	private void initGuide(String path) throws Exception {
		InputStream ins = null;
		DataInputStream dins = null;
		try {
			// 构建引导数据
			ins = getClass().getResourceAsStream(path + "GuideDto.txt");
			dins = new DataInputStream(ins);
			int len = dins.readInt();
			for (int i = 0; i < len; i++) {
				String s = dins.readUTF();
				GuideDto td = new GuideDto();
				td.build(s);
				// Guide rows are keyed by the Integer id read after build, so lookups in
				// getGuideDtoMap use that number, not a string.
				guideDtoMap.put(td.getId(), td);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (dins != null) {
				dins.close();
			}
		}
	}
	
	/**
	 * Returns null for an id that is not loaded. The id is the first '#' field of the buff row.
	 */
	public BuffDto getBuffDto(String buffDtoId){
		return buffDtoMap.get(buffDtoId);
	}
	/**
	 * The map returned is the field itself, not a copy. A caller that adds or removes entries
	 * changes what every other caller sees, and the same holds for each map getter below.
	 */
	public Map<String, BuffDto> getAllBuffDto() {
		return buffDtoMap;
	}
	
	public BuildDto getBuildDto(String buildDtoId){
		return buildDtoMap.get(buildDtoId);
	}
	
	/** 获得所有房建Dto **/
	public Map<String, BuildDto> getAllBuildDto() {
		return buildDtoMap;
	}
	
	public BuildAllDto getBuildAllDto(String buildAllDtoId){
		return buildAllDtoMap.get(buildAllDtoId);
	}
	
	/** 获得所有房建满级Dto **/
	public Map<String, BuildAllDto> getAllBuildAllDto() {
		return buildAllDtoMap;
	}
	
	public EffectDto getEffectDto(String effectDtoId){
		return effectDtoMap.get(effectDtoId);
	}
	/** 获得所有特效 **/
	public Map<String, EffectDto> getAllEffectDto() {
		return effectDtoMap;
	}
	
	public FlyBodyDto getFlyBodyDto(String effectDtoId){
		return flyBodyDtoMap.get(effectDtoId);
	}
	/** 获得所有飞行物 **/
	public Map<String, FlyBodyDto> getAllFlyBodyDto(){
		return flyBodyDtoMap;
	}
	
	/** 获得游戏中可以招募的英雄数据 **/
	public HeroDto getHeroDto(String heroDtoId){
		return heroDtoMap.get(heroDtoId);
	}
	/** 获得所有可以招募的英雄要数据 **/
	public Map<String, HeroDto> getAllHeroDto() {
		return heroDtoMap;
	}

	/**
	 * Keys are Byte levels, so a lookup must pass a Byte, such as Byte.valueOf((byte) 5). An
	 * Integer 5 is a different key to the map and finds nothing.
	 */
	public final Map<Byte, HeroExpDto> getHeroExpDtoMap() {
		return heroExpDtoMap;
	}

	/** 获得所有PVE地图的要数据 **/
	public Map<String, PveMapDto> getAllPveMapDtoMap(){
		return this.pveMapDtoMap;
	}
	/** 获得所有PVE关卡的要数据 **/
	public Map<String, PveSceneDto> getAllPveSceneDtoMap(){
		return this.pveSceneDtoMap;
	}
	
	/** 获得科研数据 **/
	public ScienceDto getScienceDto(String scienceDtoId){
		return scienceDtoMap.get(scienceDtoId);
	}
	public Map<String, ScienceDto> getAllScienceDto() {
		return scienceDtoMap;
	}
	
	/** 获得主动技能模板数据 **/
	public SkillActiveDto getSkillDto(String skillDtoId){
		// Reads only the active skill table; passive skills come from getSkillPassiveDto.
		return skillActiveDtoMap.get(skillDtoId);
	}
	
	public Map<String, SkillActiveDto> getAllSkillActiveDto() {
		return skillActiveDtoMap;
	}

	/** 获得被动技能模板数据 **/
	public SkillPassiveDto getSkillPassiveDto(String skillDtoId){
		return skillPassiveDtoMap.get(skillDtoId);
	}
	
	public Map<String, SkillPassiveDto> getAllSkillPassiveDto() {
		return skillPassiveDtoMap;
	}
	
	/** 获兵种数据 **/
	public SoldierDto getSoldierDto(String soldierDtoId){
		return soldierDtoMap.get(soldierDtoId);
	}
	public Map<String, SoldierDto> getAllSoldierDto() {
		return soldierDtoMap;
	}
	
	/** 获得所有魔法数据 **/
	public Map<String, SpellDto> getAllSpellDto() {
		return spellDtoMap;
	}

	/** 获得剧情对话 **/
	public Map<String, PlotListDto> getPlotListDtoMap() {
		return plotListDtoMap;
	}
	
	/** PVE战斗者Dto **/
	public Map<String, PveFighterDto> getPveFighterDtoMap(){
		return pveFighterDtoMap;
	}
	
	/** 脚本Dto **/
	public Map<String, ScriptListDto> getScriptListDtoMap(){
		return scriptListDtoMap;
	}

	/** 获得所有剩余资源数量信息数据 **/
	public Map<Byte, ResLimitDto> getResLimitDtoMap() {
		// Keyed by Byte levels like the hero experience map, so lookups must pass a Byte, not an
		// int.
		return resLimitDtoMap;
	}

	/** 获得任务数据 **/
	public final Map<String, TaskDto> getTaskDtoMap() {
		return taskDtoMap;
	}

	/** 寶箱數據結構 **/
	public final Map<String, BoxDto> getBoxDtoMap() {
		return boxDtoMap;
	}

	/** 引导数据 **/
	public Map<Integer, GuideDto> getGuideDtoMap() {
		// Keyed by Integer ids; an int passed to get autoboxes to Integer and matches.
		return guideDtoMap;
	}

	/**
	 * Each map is cleared before its reference is dropped. Any cleared map a caller got earlier
	 * from a getter is emptied too, not just detached from this object.
	 */
	public void onRelease(){
		try {
			// The whole body is one try block. If init never ran or onRelease already ran, this
			// first clear throws NullPointerException, the catch prints it, and no field is
			// changed.
			boxDtoMap.clear();
			boxDtoMap = null;	
			buffDtoMap.clear();
			buffDtoMap = null;				
			buildDtoMap.clear();
			buildDtoMap = null;				
			buildAllDtoMap.clear();
			buildAllDtoMap = null;				
			effectDtoMap.clear();
			effectDtoMap = null;				
			flyBodyDtoMap.clear();
			flyBodyDtoMap = null;				
			heroDtoMap.clear();
			heroDtoMap = null;				
			plotListDtoMap.clear();
			plotListDtoMap = null;			
			pveFighterDtoMap.clear();
			pveFighterDtoMap = null;				
			pveMapDtoMap.clear();
			pveMapDtoMap = null;				
			pveSceneDtoMap.clear();
			pveSceneDtoMap = null;				
			scriptListDtoMap.clear();
			scriptListDtoMap = null;				
			scienceDtoMap.clear();
			scienceDtoMap = null;				
			skillActiveDtoMap.clear();
			skillActiveDtoMap = null;				
			skillPassiveDtoMap.clear();
			skillPassiveDtoMap = null;				
			soldierDtoMap.clear();
			soldierDtoMap = null;				
			spellDtoMap.clear();
			spellDtoMap = null;
			resLimitDtoMap.clear();
			resLimitDtoMap = null;
			heroExpDtoMap.clear();
			heroExpDtoMap= null;
			taskDtoMap.clear();
			taskDtoMap = null;
			// The guide map is set to null without clear, so a map a caller got earlier from
			// getGuideDtoMap keeps its entries.
			guideDtoMap = null;
		} catch (Exception e) {
			// The exception is printed and not rethrown, so a caller cannot tell a partial release
			// from a full one.
			e.printStackTrace();
		}		
	}
}
