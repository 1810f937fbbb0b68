/*
 * Client-side facade that turns game actions into request messages and hands each one to
 * AppContext's sendMessage, so callers never build requests themselves. Most methods are a
 * one-step pass-through: they build one request from their arguments, narrowing int arguments to
 * byte where the request takes a byte, and send it at once. A few do more before sending. The
 * building-upgrade method picks one of three request types by state, and the move and placement
 * methods turn pixel positions into tile indices. The spell-list method sends nothing for a null
 * building ID, and the order request first starts the loading indicator. No method waits for or
 * reads a reply.
 */
package com.alnetix.game.module.game;

import com.alnetix.game.app.AppContext;
import com.alnetix.game.message.body.FightingDataListBody;
import com.alnetix.game.message.request.BuildingBornReq;
import com.alnetix.game.message.request.BuildingCollectResReq;
import com.alnetix.game.message.request.BuildingFarmersHandlerReq;
import com.alnetix.game.message.request.BuildingImmdProdSpellFinishedReq;
import com.alnetix.game.message.request.BuildingMoveReq;
import com.alnetix.game.message.request.BuildingProdSpellReq;
import com.alnetix.game.message.request.BuildingProdUnitReq;
import com.alnetix.game.message.request.BuildingUpgradeAction;
import com.alnetix.game.message.request.BuildingUpgradeImmdFinishedReq;
import com.alnetix.game.message.request.BuildingUpgradeReq;
import com.alnetix.game.message.request.DrawBoxReq;
import com.alnetix.game.message.request.FightingContReq;
import com.alnetix.game.message.request.FightingFireReq;
import com.alnetix.game.message.request.FightingPVEEndReq;
import com.alnetix.game.message.request.FightingPVEPlotEndReq;
import com.alnetix.game.message.request.FightingPVPEndReq;
import com.alnetix.game.message.request.FightingSynDataReq;
import com.alnetix.game.message.request.FightingUnitListReq;
import com.alnetix.game.message.request.HeroAddPoolExpReq;
import com.alnetix.game.message.request.HeroControlReq;
import com.alnetix.game.message.request.HeroDismissReq;
import com.alnetix.game.message.request.HeroListReq;
import com.alnetix.game.message.request.HeroRaiseReq;
import com.alnetix.game.message.request.HeroRebirthReq;
import com.alnetix.game.message.request.HeroSummonReq;
import com.alnetix.game.message.request.PVEChapterAwardReq;
import com.alnetix.game.message.request.PVECollectResReq;
import com.alnetix.game.message.request.PVEWorldMapRefreshReq;
import com.alnetix.game.message.request.PVPFightingFindRoleReq;
import com.alnetix.game.message.request.RoleLogoutReq;
import com.alnetix.game.message.request.ScenePVEEnterReq;
import com.alnetix.game.message.request.ScienceListReq;
import com.alnetix.game.message.request.ScienceUpgradeFinishedReq;
import com.alnetix.game.message.request.ScienceUpgradeReq;
import com.alnetix.game.message.request.SendMsgReq;
import com.alnetix.game.message.request.SpellListReq;
import com.alnetix.game.message.request.StoreBuyReq;
import com.alnetix.game.message.request.StoreGetOrderReq;
import com.alnetix.game.message.request.StoreViewReq;
import com.alnetix.game.message.request.SweepGainsDriverReq;
import com.alnetix.game.message.request.TaskListReq;
import com.alnetix.game.message.request.TaskOnlineDriverReq;
import com.alnetix.game.message.request.TaskSubmitReq;
import com.alnetix.game.message.response.PVPFightingFindRoleResp;
import com.alnetix.game.view.Loading;

/**
 * One shared instance, reached through getInstance, holds no data of its own; every request goes
 * out through the AppContext singleton.
 */
public class GameProtocol {
	/** 单例 */
	private static GameProtocol instance = null;
	/** 私有构造 */
	private GameProtocol() {
	}
	/**
	 * 单例 
	 */
	public static GameProtocol getInstance() {
		// Created on the first call; later calls return that same object.
		if (instance == null) {
			instance = new GameProtocol();
		}
		return instance;
	}
	
	//------------------------------------new------------------------------------------
	
	/**
	 * 角色退出
	 */
	public void sendRoleLogoutReq(){
		RoleLogoutReq req = new RoleLogoutReq();
		AppContext.getInstance().sendMessage(req);
	}
	
	/**
	 * 进入攻城的某场景
	 */
	public void sendScenePVEEnterReq(){
		// The scene argument is always an empty string, so callers cannot choose a scene through
		// this method.
		ScenePVEEnterReq req = new ScenePVEEnterReq("");
		AppContext.getInstance().sendMessage(req);
	}
	
	/**
	 * 建筑升级请求
	 * @param state 0-升级，3-加速升级完成，其他值随升级请求发送
	 * @param build 建筑ID
	 */
	public void buildLevelUp(byte state,String build){
		// Only in the last branch does the state value reach the server; for state 0 or 3 the
		// request carries the building ID alone.
		if(state==0){
			BuildingUpgradeAction req = new BuildingUpgradeAction(build);
			AppContext.getInstance().sendMessage(req);
		}else if(state==3){
			BuildingUpgradeImmdFinishedReq req = new BuildingUpgradeImmdFinishedReq(build);
			AppContext.getInstance().sendMessage(req);
		}else{
			BuildingUpgradeReq req = new BuildingUpgradeReq(state,build);
			AppContext.getInstance().sendMessage(req);
		}
	}
	
	//---------------------------------------游戏------------------------------------------
	/**建筑资源收取*/
	public void buildResCollect(String buildID){
		BuildingCollectResReq req = new BuildingCollectResReq(buildID);
		AppContext.getInstance().sendMessage(req);
	}
	/**兵生产*/
	public void sendSoldierProd(int state,String buildID,String prodUnitID,int prodUnitNum){
		// state is narrowed to a byte, so only values from -128 to 127 arrive unchanged; the unit
		// count stays an int.
		BuildingProdUnitReq req = new BuildingProdUnitReq((byte)state,buildID,prodUnitID,prodUnitNum);
		AppContext.getInstance().sendMessage(req);
	}
	/**建筑农民分配*/
	public void BuildingFarmersHandlerReq(String buildID,int farmers){
		// farmers is narrowed to a byte, so the count must fit in -128..127: 300 would arrive as
		// 44.
		BuildingFarmersHandlerReq req = new BuildingFarmersHandlerReq(buildID,(byte)farmers);
		AppContext.getInstance().sendMessage(req);
	}
	/**建筑移动*/
	public void sendBuildMove(String buildId, int x, int y) {
		// 像素坐标换算为格子坐标（格子宽48，高36）发送给服务器
		BuildingMoveReq req = new BuildingMoveReq(buildId, x / 48, y
				/ 36);
		// The tile indices come from integer division, so the pixel remainder is dropped: x=100,
		// y=80 sends tile (2, 2), the same as x=96, y=72.
		AppContext.getInstance().sendMessage(req);
	}
	
	/**建筑摆放*/
	public void sendBuildingBorn(String buildId, int x, int y) {
		// 像素坐标换算为格子坐标（格子宽48，高36）发送给服务器
		BuildingBornReq req = new BuildingBornReq(buildId, x / 48,
				y / 36);
		// Placement uses the same truncating 48 by 36 conversion as a move, so both requests name
		// the same tile for the same pixel point.
		AppContext.getInstance().sendMessage(req);
	}
	
	/**法术生产*/
	public void sendBuildingProdSpellReq(int state,String buildID, String spellModelID,
			int spellNum) {
		// state is narrowed to a byte; the spell model ID and the count are passed as given.
		BuildingProdSpellReq req = new BuildingProdSpellReq((byte)state,buildID, spellModelID, spellNum);
		AppContext.getInstance().sendMessage(req);
	}
	/**
	 * 建筑生产，立即完成
	 * @param buildID
	 */
	public void sendBuildingImmdProdSpellFinishedReq(String buildID){
		BuildingImmdProdSpellFinishedReq req = new BuildingImmdProdSpellFinishedReq(buildID);
		AppContext.getInstance().sendMessage(req);
	}
	
	//------------------------------------战斗------------------------------------
	/** 请求兵种，法术，英雄，以及类型 */
	public void sendSoldierListReq() {
		FightingUnitListReq req = new FightingUnitListReq();
		AppContext.getInstance().sendMessage(req);
	}
	/** 英雄请求*/
	public void sendHeroListReq(){
		HeroListReq req = new HeroListReq();
		AppContext.getInstance().sendMessage(req);
	}
	/** 法术*/
	public void sendSpellListReq(String buildID) {
		// A null building ID sends nothing, and the caller is not told.
		if (buildID != null) {
			SpellListReq req = new SpellListReq(buildID);
			AppContext.getInstance().sendMessage(req);
		}
	}
	/** 英雄控制*/
	public void sendHeroControlReq(String heroId, int controlType, String buildID) {
		// controlType is narrowed to a byte before it is packed with the hero and building IDs.
		HeroControlReq req = new HeroControlReq(heroId, (byte)controlType, buildID);
		AppContext.getInstance().sendMessage(req);
	}
	/** 英雄召唤*/
	public void sendHeroSummonReq(String heroId, String buildId) {
		HeroSummonReq req = new HeroSummonReq(heroId, buildId);
		AppContext.getInstance().sendMessage(req);
	}
	/** 英雄升级*/
	public void sendHeroRaiseReq(String heroId) {
		HeroRaiseReq req = new HeroRaiseReq(heroId);
		AppContext.getInstance().sendMessage(req);
	}
	/** 英雄遣散*/
	public void sendHeroDismissReq(String heroId) {
		HeroDismissReq req = new HeroDismissReq(heroId);
		AppContext.getInstance().sendMessage(req);
	}
	/** 英雄重生*/
	public void sendHeroRebirthReq(String heroId) {
		HeroRebirthReq req = new HeroRebirthReq(heroId);
		AppContext.getInstance().sendMessage(req);
	}
	/** 英雄添加经验到经验池*/
	public void sendHeroAddPoolExpReq(String heroId) {
		HeroAddPoolExpReq req = new HeroAddPoolExpReq(heroId);
		AppContext.getInstance().sendMessage(req);
	}
	/** 战斗，进攻*/
	public void sendFightingFireReq(int type,String enemyID) {
		// The attack type is narrowed to a byte; enemyID goes through unchanged.
		FightingFireReq req = new FightingFireReq((byte)type,enemyID);
		AppContext.getInstance().sendMessage(req);
	}
	/** PVP战斗，查找对手 */
	public void sendPVPFindRoleReq() {
		PVPFightingFindRoleReq req = new PVPFightingFindRoleReq();
		AppContext.getInstance().sendMessage(req);
	}
	
	/**
	 * 战斗数据统计（总面板数据+英雄数据+法术数据）
	 */
	public void sendFightingSynDataReq(String heros, FightingDataListBody[] fightingDataListBody, FightingDataListBody[] spellListBody){
		// The hero string and both arrays go straight to the request constructor.
		FightingSynDataReq req=new FightingSynDataReq(heros, fightingDataListBody, spellListBody);
		AppContext.getInstance().sendMessage(req);
	}
	
	/** PVE战斗结束*/
	public void sendFightingPVEEndReq(byte result, byte ballId, byte star) {
		FightingPVEEndReq req = new FightingPVEEndReq(result,ballId,star);
		AppContext.getInstance().sendMessage(req);
	}
	/** PVE系列战斗结束 */
	public void sendFightingPVEPlotEndReq(byte result, String plotId) {
		FightingPVEPlotEndReq req = new FightingPVEPlotEndReq(result,plotId);
		AppContext.getInstance().sendMessage(req);
	}
	/** PVP战斗结束 */
	public void sendFightingPVPEndReq(byte result, PVPFightingFindRoleResp resp) {
		// The end report repeats eight values read from the find-role response, so resp must not
		// be null; a null resp throws NullPointerException before anything is sent.
		FightingPVPEndReq req = new FightingPVPEndReq(result,resp.getWinRPT(),resp.getFailRPT(),resp.getSmy(),resp.getWd(),resp.getJad(),resp.getDak(),resp.getCth(),resp.getHert());
		AppContext.getInstance().sendMessage(req);
	}
	/** PVE章节奖励 */
	public void sendPVEChapterAwardReq(String copyMap, int rewardIndex) {
		// rewardIndex is narrowed to a byte, so only indexes up to 127 arrive unchanged.
		PVEChapterAwardReq req = new PVEChapterAwardReq(copyMap,(byte)rewardIndex);
		AppContext.getInstance().sendMessage(req);
	}
	/** PVE,是否继续战斗 */
	public void sendFightingContReq(String sceneId) {
		FightingContReq req = new FightingContReq(sceneId);
		AppContext.getInstance().sendMessage(req);
	}
	/** PVE,地图刷新 */
	public void sendPVEWorldMapRefreshReq(int controlType) {
		// controlType is narrowed to a byte.
		PVEWorldMapRefreshReq req = new PVEWorldMapRefreshReq((byte)controlType);
		AppContext.getInstance().sendMessage(req);
	}
	/** PVE，收获矿 */
	public void sendPVECollectResReq(byte ballID){
		PVECollectResReq req = new PVECollectResReq(ballID);
		AppContext.getInstance().sendMessage(req);
	}
	/**
	 * 科技请求列表
	 */
	public void sendScienceListReq(){
		ScienceListReq req = new ScienceListReq();
		AppContext.getInstance().sendMessage(req);
	}
	/**
	 * 科技升级
	 */
	public void sendScienceUpgradeReq(String scienceModelID,String buildID,String limitBuildID){
		ScienceUpgradeReq req = new ScienceUpgradeReq(scienceModelID,buildID,limitBuildID);
		AppContext.getInstance().sendMessage(req);
	}
	/**
	 * 科技升级结束
	 * @param controlType 1-升级结束，2-立即完成，3-取消升级
	 * @param scienceID 
	 */
	public void sendScienceUpgradeFinishedReq(int controlType,int scienceID){
		// The numeric ID is sent as its decimal string, so 1203 goes out as "1203"; controlType is
		// narrowed to a byte.
		ScienceUpgradeFinishedReq req = new ScienceUpgradeFinishedReq((byte)controlType,String.valueOf(scienceID));
		AppContext.getInstance().sendMessage(req);
	}
	/**
	 * 任务列表
	 */
	public void sendTaskListReq(){
		TaskListReq req = new TaskListReq();
		AppContext.getInstance().sendMessage(req);
	}
	/**
	 * 提交任务
	 */
	public void sendTaskSubmitReq(String taskServerID){
		TaskSubmitReq req = new TaskSubmitReq(taskServerID);
		AppContext.getInstance().sendMessage(req);
	}
	/**
	 * 在线时间奖励，（也有提交的作用）
	 */
	public void sendTaskOnlineDriverReq(){
		TaskOnlineDriverReq req = new TaskOnlineDriverReq();
		AppContext.getInstance().sendMessage(req);
	}

	/**
	 * 领取抽奖盒子
	 */
	public void sendDrawBoxReq(byte flag, byte state,byte kind){
		DrawBoxReq req = new DrawBoxReq(flag,state,kind);
		AppContext.getInstance().sendMessage(req);
	}
	/**
	 * 点击扫荡
	 */
	public void sendSweepGainsDriverReq(byte state){
		SweepGainsDriverReq req = new SweepGainsDriverReq(state);
		AppContext.getInstance().sendMessage(req);
	}
	
	/*充值服务*/
	/**
	 * 充值标准化请求
	 * @param state
	 * */
	public void sendSendMsgReq(byte state){
		SendMsgReq req = new SendMsgReq(state);
		AppContext.getInstance().sendMessage(req);
	}
	/**
	 * 充值请求
	 */
	public void sendStoreBuyReq() {
		// The no-argument form sends a purchase request for the fixed store ID "S0001" through the
		// overload below.
		sendStoreBuyReq("S0001");
	}
	/**
	 * 充值请求
	 */
	public void sendStoreBuyReq(String id) {
		// The second request argument is always 1; callers cannot change it.
		StoreBuyReq req = new StoreBuyReq(id,1);
		AppContext.getInstance().sendMessage(req);
	}
	/**
	 * 获取充值订单，同时显示加载等待
	 * @param storeID
	 * @param payChannel
	 */
	public void sendStoreGetOrderReq(String storeID,String payChannel){
		// The loading indicator is started, with the value 10000, before the request goes out;
		// this method does not stop it.
		Loading.getInstance().onStart(10000);
		StoreGetOrderReq req = new StoreGetOrderReq(storeID,payChannel);
		AppContext.getInstance().sendMessage(req);
	}
	
	
	/**
	 * Requests the store view; unlike the order request, it shows no loading indicator.
	 */
	public void sendStoreViewReq() {
		StoreViewReq req = new StoreViewReq();
		AppContext.getInstance().sendMessage(req);
	}
	
}
