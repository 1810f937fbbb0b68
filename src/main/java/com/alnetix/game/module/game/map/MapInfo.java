/*
 * Builds and draws the game map for three kinds of scene: the home city, a PVP attack and a PVE
 * stage. Each switch method clears the unit lists held by UnitManager, loads tile data through
 * MapData, paints the background image into a reused MatrixBase and sets spawn points in
 * FightMapData. It then creates buildings, heroes and soldiers from the server message or the
 * scene data. Buildings are registered first, because the later steps look buildings up by ID and
 * skip any ID they cannot find. After a switch, gameLogic and onDraw run every frame, and drawing
 * is layered from the ground up to the guide overlay.
 */
package com.alnetix.game.module.game.map;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.message.body.BuildListBody;
import com.alnetix.game.message.body.BuildProdResBody;
import com.alnetix.game.message.body.BuildProdUnitBody;
import com.alnetix.game.message.body.BuildUpgradeBody;
import com.alnetix.game.message.body.DefHeroListBody;
import com.alnetix.game.message.body.EnemyBuildListBody;
import com.alnetix.game.message.body.FightingUnitInfoListBody;
import com.alnetix.game.message.body.FightingUnitListBody;
import com.alnetix.game.message.response.PVPFightingFindRoleResp;
import com.alnetix.game.message.response.SceneEnterResp;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.control.ControlScene;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.model.BuildModel;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.SoldierModel;
import com.alnetix.game.module.game.model.dto.PveSceneDto;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.game.unit.npc.NpcSoldier;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.role.ScreenData;
import com.alnetix.game.view.matrix.draw.MatrixBase;

/**
 * Turns off Android lint's WrongCall check, which flags direct calls to methods named onDraw; here
 * those names are plain methods that this class calls itself.
 */
@SuppressLint("WrongCall")
public class MapInfo {
	private Bitmap mapGround = null;// 地表背景
	/**
	 * Off-screen canvas the size of the map; the background is painted into it, and it is kept
	 * across map switches while the map size stays the same.
	 */
	private MatrixBase matrix;
	
	private ControlScene controlScene;
	
	public int mapX, mapY;;
	public MapInfo(ControlScene control) {
		this.controlScene = control;
	}

	/** 获取地图们背景图片 */
	public Bitmap getMapBG() {
		return mapGround;
	}

	/** 地图切换 -- 城市 */
	public void switchMapCity(String mapID, SceneEnterResp msg) {
		RoleModel.getInstance().getBuildBody().removeAltarAll();
		
		// Must run before any creation step, or units from the previous map would stay in
		// UnitManager beside the new ones.
		resetMapData();// 先清除地图数据

		LogInfo.println("SwitchrMap - city:"+mapID);
		//加载地图数据
		MapData.getInstance().loadMapData(AppContext.getActivity(), (byte) 0);
		// 初始化地图
		initMapLayer(mapID);
		//城市地图数据
		FightMapData.getInstance().setPointBorn();
		
		// 建筑信息
		createBuildCity(msg.getBuildListBody());
		// 升级信息
		resetBuildLevelUp(msg.getBuildUpgradeBody());
		// 生产资源信息
		resetBuildProdRes(msg.getBuildProdResBody());
		// 生产兵种信息
		resetBuildProdSoldier(msg.getBuildProdUnitBody());
		//生产咒语
		resetBuildProdSpell(msg.getBuildProdSpellBody());
		
		// 角色基础信息
		RoleModel.getInstance().getRoleBody().switchMapLogic(msg);
		
		// 保存当前PVE关卡
		RoleModel.getInstance().setCurrPve(msg.getPlotId());
		
		// Whether this is a city is decided by MapData. The list requests and timer updates below
		// are sent only when it reports a city and the guide allows the city map to be open.
		if(MapData.getInstance().isCity()){
			//查询各种列表
			RoleModel.getInstance().getFightBody().isFight=false;
			if(GuideInfo.getInstance().isOpenMapCity()){
				GameProtocol.getInstance().sendScienceListReq();
				GameProtocol.getInstance().sendSoldierListReq();
				GameProtocol.getInstance().sendHeroListReq();
				// The spell list is requested only when UnitManager returns a building ID; a null
				// ID skips both storing the ID and the request.
				String buildID=UnitManager.getInstance().getFuWenBuildId();
				if(buildID!=null){
					RoleModel.getInstance().getBuildBody().setSpellBuildID(buildID);
					GameProtocol.getInstance().sendSpellListReq(buildID);
				}
				//检查已建造建筑的贪婪时间
				RoleModel.getInstance().getBuildBody().checkBuildedList();
				//更新护盾时间
				RoleModel.getInstance().getRoleBody().setShieldTime(msg.getShieldTime());
				GameProtocol.getInstance().sendTaskListReq();
			}
		}
	}

	/** 地图切换 -- PVP */
	public void switchMapPVP(String mapID, PVPFightingFindRoleResp msg) {
		resetMapData();// 先清除地图数据
		
		LogInfo.println("SwitchrMap - fightPVP:"+mapID);
		//加载地图数据
		MapData.getInstance().loadMapData(AppContext.getActivity(), (byte) 1);
		initMapLayer(mapID);// 初始化地图
		//城市地图数据
		FightMapData.getInstance().setPointBorn();
		
		// 建筑信息
		createBuildPVP(msg.getEnemyBuildListBody());
		// 英雄
		createEnemyHero(msg.getDefHeroListBody());
		// 兵
		createEnemySoldier(msg.getFightingUnitListBody());
		
		// Runs after every enemy unit is in place. createBuildPVP has to come before the hero and
		// soldier steps, because those place each unit relative to a building found by ID.
		FightMapData.getInstance().setFightStartDaoJiShi();
	}

	/** 地图切换 -- PVE */
	public void switchMapPVE(PveSceneDto scene) {
		// The scene ID gives the background name, the spawn point list and the building, hero and
		// soldier lists used below.
		ScreenData screenData=new ScreenData(scene.getSceneId());
		
		resetMapData();// 先清除地图数据
		//加载地图数据
		MapData.getInstance().loadMapData(AppContext.getActivity(), (byte) 1);
		// For PVE the background name stands in for the map ID, so the image loaded is
		// "map/<bgUrl>.jpg".
		initMapLayer(screenData.getBgUrl());
		
		//初始化布兵地图数据
		FightMapData.getInstance().setPointBorn(screenData.getPointList());
		
		// 一些npc信息
		createPveUnit(screenData,scene.getFightLevelLogic());
		
		FightMapData.getInstance().setFightStartDaoJiShi();
	}

	// 清除地图数据
	private void resetMapData() {
		UnitManager.getInstance().resetNpcList();//清空兵集合
		UnitManager.getInstance().resetBuildList();//清空建筑集合
		UnitManager.getInstance().resetEffectList();
		// Only asks for a garbage collection now that the old units are dropped; the runtime may
		// ignore it.
		System.gc();
	}

	// 敌方英雄
	private void createEnemyHero(DefHeroListBody[] heroList) {
		// Heroes whose building ID matches no loaded building are skipped. An exception stops the
		// remaining heroes from being created.
		if (heroList != null) {
			try {

				HeroBody hero;
				HeroModel heroModel;
				BuildBase build;
				int c = heroList.length;
				for (int i = 0; i < c; i++) {
					build = UnitManager.getInstance().getBuild(
							heroList[i].getBuildID());
					if (build == null) {
						continue;
					}
					heroModel = ModelManager.getInstance().getModelHero(
							heroList[i].getHeroID());
					hero = new HeroBody(heroModel);
					hero.setLevel(heroList[i].getLevel());// 英雄等级
					hero.setSkillId(heroList[i].getSkillID());// 英雄技能
					hero.setX(build.getX());
					// Each hero stands at its building's position moved 2 along y: a building at
					// (300, 200) puts its hero at (300, 202).
					hero.setY(build.getY() + 2);
					FightMapData.getInstance().addHeroFight(hero,
							(byte) 1);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 敌方士兵
	private void createEnemySoldier(FightingUnitListBody[] soldierList) {
		// Soldiers gather around their building. Each one takes an offset entry (a, b) from
		// BuildBase.cityPoint and is placed at (a*6 + buildX, b*6 + buildY).
		try {
			if (soldierList != null) {
				SoldierModel soldierModel;
				NpcSoldier npc;
				BuildBase build;
				FightingUnitInfoListBody[] soldierInfo;
				FightingUnitInfoListBody arr;
				int c = soldierList.length, bornIndex=0;
				
				for (int i = 0; i < c; i++) {
					build = UnitManager.getInstance().getBuild(soldierList[i].getBuildId());
					if (build == null) {
						continue;
					}
					// The offset index starts again at 0 for every building. Across all soldier
					// types of one building it keeps stepping, so those soldiers take different
					// entries until the table runs out.
					bornIndex=0;
					soldierInfo = soldierList[i].getSoldierList();
					if (soldierInfo != null) {
						for (int j = 0; j < soldierInfo.length; j++) {
							arr = soldierInfo[j];
							soldierModel = ModelManager.getInstance().getModelSoldier(arr.getFightModelId());
							
							// getNum gives how many copies of this soldier type to create; zero
							// creates none.
							for (int k = 0; k < arr.getNum(); k++) {
								npc = new NpcSoldier(
										soldierModel,
										BuildBase.cityPoint[bornIndex][0]*6 + build.getX(), 
										BuildBase.cityPoint[bornIndex][1]*6 + build.getY());
								
								FightMapData.getInstance().addSoldierFight(npc, (byte) 1);
								bornIndex++;
								// Once the index runs past the table, it jumps to a random entry
								// and keeps stepping from there, so later soldiers may share
								// positions.
								if(bornIndex>=BuildBase.cityPoint.length){
									bornIndex = ToolGame.getInstance().getRandomNum(0, BuildBase.cityPoint.length);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 敌方单位
	private void createPveUnit(ScreenData screenData, int level) {
		
		//建筑
		ScreenData.PveData[] list=screenData.getBuildList();
		if(list!=null){
			for(int i=0;i<list.length;i++){
				// Scene positions are tile coordinates; MapData turns them into the pixel centre
				// of that tile. addBuild drops the null that getPVEBuild returns for an unknown
				// building name.
				BuildBase build = getPVEBuild(list[i].getName(), MapData.getTileCenterX(list[i].getX()), MapData.getTileCenterY(list[i].getY()), level);
				addBuild(build);
			}
		}
		//英雄
		list=screenData.getHeroList();
		if(list!=null){
			for(int i=0;i<list.length;i++){
				HeroBody hero = getPVEHero(list[i].getName(), MapData.getTileCenterX(list[i].getX()), MapData.getTileCenterY(list[i].getY()), level);
				
				FightMapData.getInstance().addHeroFight(hero, (byte) 1);
			}
		}
		//士兵
		list=screenData.getSoldierList();
		if(list!=null){
			for(int i=0;i<list.length;i++){
				NpcSoldier soldier = getPVESoldier(list[i].getName(), MapData.getTileCenterX(list[i].getX()), MapData.getTileCenterY(list[i].getY()), level);
				
				FightMapData.getInstance().addSoldierFight(soldier, (byte) 1);
			}
		}
	}
	private NpcSoldier getPVESoldier(String name,int x,int y,int level){
		SoldierModel soldierModel=ModelManager.getInstance().getModelSoldier(name);

		if(soldierModel!=null){
			// Returns null when no soldier model matches the name.
			return new NpcSoldier(soldierModel, x , y);
		}
		return null;
	}
	private HeroBody getPVEHero(String name,int x,int y,int level){
		// The hero entry is "name,level", and a full-width comma counts as a plain one. For
		// example, "A，3" gives the name "A" and level 3.
		String []arr = name.replaceAll("，", ",").split(",");
		HeroBody hero=new HeroBody(arr[0]);
		hero.setX(x);
		hero.setY(y);
		// The level stays 1 when no level part is given, or when it does not parse and
		// Integer.valueOf throws.
		int heroLevel=1;
		if(arr.length>1){
			try{
				heroLevel = Integer.valueOf(arr[1]);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		hero.setLevel(heroLevel);
		return hero;
	}
	private BuildBase getPVEBuild(String name,int x,int y,int level){
		BuildModel buildModel=ModelManager.getInstance().getModelBuild(name);
		
		if(buildModel!=null){
			return BuildBase.createToPVE(buildModel, x, y);
		}
		return null;
	}
	/** 生产的兵种 */
	private void resetBuildProdSoldier(BuildProdUnitBody[] prodSoldier) {
		if (prodSoldier != null) {
			for (int i = 0; i < prodSoldier.length; i++) {
				resetBuildProdSoldier(prodSoldier[i]);
			}
		}
	}

	/**
	 * Shared by the production, upgrade and resource helpers below: an entry whose building ID is
	 * not among the loaded buildings is ignored, so city buildings must exist before these run.
	 */
	private void resetBuildProdSoldier(BuildProdUnitBody prodSoldier) {
		BuildBase build = UnitManager.getInstance().getBuild(
				prodSoldier.getBuildID());
		if (build != null) {
			build.setSoldierProdList(prodSoldier);
		}
	}
	
	/** 生产的咒语 */
	private void resetBuildProdSpell(BuildProdUnitBody[] prodSoldier) {
		if (prodSoldier != null) {
			for (int i = 0; i < prodSoldier.length; i++) {
				resetBuildProdSpell(prodSoldier[i]);
			}
		}
	}
	
	private void resetBuildProdSpell(BuildProdUnitBody prodSoldier) {
		BuildBase build = UnitManager.getInstance().getBuild(
				prodSoldier.getBuildID());
		if (build != null) {
			build.setSpellProdList(prodSoldier);
		}
	}

	/** 生产的资源 */
	private void resetBuildProdRes(BuildProdResBody[] resBody) {
		if (resBody != null) {
			for (int i = 0; i < resBody.length; i++) {
				resetBuildProdRes(resBody[i]);
			}
		}
	}

	private void resetBuildProdRes(BuildProdResBody resBody) {
		BuildBase build = UnitManager.getInstance().getBuild(
				resBody.getBuildID());
		if (build != null) {
			build.setCurrProdNum(resBody.getCurrNum());
		}
	}

	/** 升级 */
	private void resetBuildLevelUp(BuildUpgradeBody[] levelUp) {
		if (levelUp != null) {
			for (int i = 0; i < levelUp.length; i++) {
				resetBuildLevelUp(levelUp[i]);
			}
		}
	}

	private void resetBuildLevelUp(BuildUpgradeBody levelUp) {
		BuildBase build = UnitManager.getInstance().getBuild(
				levelUp.getBuildID());
		if (build != null) {
			// Copies the upgrade duration from the server onto the building that matches the ID.
			build.setDurationTime(levelUp.getDurationTime());
		}
	}

	/** 初始化建筑信息 -- 城市 */
	private void createBuildCity(BuildListBody[] buildListBody) {
		if (buildListBody != null) {// 有建筑信息
			try {
				int c = buildListBody.length;
				BuildBase build;
				for (int i = 0; i < c; i++) {
					// A null result skips that entry. An exception leaves every later entry
					// uncreated, though buildings already added stay.
					build = BuildBase.createBuildToCity(buildListBody[i]) ;
					if(build!=null){
						addBuild(build);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogInfo.println("mapInfo createBuild error");
			}
		}
	}

	/** 初始化建筑信息 -- PVP */
	private void createBuildPVP(EnemyBuildListBody[] buildListBody) {
		if (buildListBody != null) {// 有建筑信息
			try {
				int c = buildListBody.length;
				BuildBase build;
				for (int i = 0; i < c; i++) {
					build = BuildBase.createToPVP(buildListBody[i]);
					if (build != null) {
						addBuild(build);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogInfo.println("mapInfo createEnemyBuild error");
			}
		}
	}

	// 添加建筑
	public void addBuild(BuildBase build) {
		if (build != null) {
			UnitManager.getInstance().addBuild(build);
		}
	}

	// 初始化地图
	private void initMapLayer(String mapId) {
		try {
			// A new matrix is allocated only the first time or when the map width or height
			// changed since the last switch.
			if (matrix == null || matrix.getWidth() != MapData.getMapWidth()
					|| matrix.getHeight() != MapData.getMapHeight()) {
				matrix = new MatrixBase(MapData.getMapWidth(),
						MapData.getMapHeight());
			}
			Bitmap bitmap = ResourcesModel.getInstance().loadBitmap(
					"map/" + mapId + ".jpg");
			// When the requested background fails to load, the background of the role's own map is
			// used instead.
			if (bitmap == null) {
				LogInfo.println("map bg error - mapId = "+mapId);
				String mid=RoleModel.getInstance().getRoleBody().getMapId();
				bitmap = ResourcesModel.getInstance().loadBitmap(
						"map/" + mid + ".jpg");
			}
			matrix.onDrawBitmap(bitmap, 0, 0);
			// mapGround points at the matrix's own bitmap, so the next switch paints over that
			// same bitmap.
			mapGround = matrix.getBitmap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private boolean isFightGuide(){
		// During a guided fight both conditions hold, and gameLogic then leaves all unit logic
		// still.
		return MapData.getInstance().isFight() && FightMapData.getInstance().isGuide;
	}

	// 游戏逻辑
	public void gameLogic() {
		try {
			//指引战斗 直接停止战斗逻辑
			if(!isFightGuide()){
				UnitManager.getInstance().gameLogic();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 绘制地图背景
	public void onDrawBackGround(Drawer canvas, Paint p) {
		// Resets the clip area so the background draws over the whole map before any unit layer.
		MapData.resetClip(canvas);//重置绘图范围
		if (mapGround != null) {
			canvas.drawBitmap(mapGround, 0, 0, p);
		}
	}

	// 绘制地图
	public void onDraw(Drawer canvas, Paint p) {
		// 1.画地表背景
		onDrawBackGround(canvas, p);
		// 2.画其他信息
		onDrawOther(canvas, p);
		//3.画建筑、尸体
		UnitManager.getInstance().onDrawBottom(canvas, p);
		//4.画人物、兵
		controlScene.onDrawMapUnit(canvas, p);
		//5.画人物头顶
		UnitManager.getInstance().onDrawTop(canvas, p);
		// 6.画指引
		GuideInfo.getInstance().onDrawMap(canvas, p);
		//7.还原绘画范围
		MapData.resetClip(canvas);
	}
	
	/**
	 * Debug overlay that draws every tile marked 1 in MapData as an opaque red rectangle of 48x36
	 * pixels. For example, tile x=2, y=3 covers (96, 108) to (144, 144).
	 */
	public void onDrawTiles(Drawer canvas, Paint p) {
		byte mapData[][] = MapData.getInstance().getMapData();
		p.setColor(0xffff0000);
		for (int y = 0; y < mapData.length; y++) {
			for (int x = 0; x < mapData[y].length; x++) {
				if (mapData[y][x] == 1) {
					canvas.drawRect(48 * x, 36 * y,
							48 * (x + 1), 36 * (y + 1), p);
				}
			}
		}
	}
	
	
	//画其他信息
	private void onDrawOther(Drawer canvas, Paint p){
		//1.战斗地图
		if(MapData.getInstance().isFight()){
			//绘制布兵点
			FightMapData.getInstance().onDrawFightProdPoint(canvas, p);
			//绘制攻击单位
			FightMapData.getInstance().onDrawFightAttackBuild(canvas, p);
		}
	}
	
	// 释放资源
	public void onRelease() {
		
	}

}
