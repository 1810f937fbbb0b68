/*
 * Acts as the single hub that binds the game view to a scene controller and a UI controller and
 * drives them each frame. onInit must run first, since it creates the controllers and the
 * ResFlyManager that most other methods dereference. The city, PVP and PVE entry methods share one
 * sequence: show loading, remove every UI, load the scene, reset the UI for that mode, clear the
 * selected build and hero, adjust music, hide loading. Per frame, gameLogic, onTouchEvent and
 * onDraw hand the work to the controllers and the resource-fly manager in a fixed order.
 */
package com.alnetix.game.module.game;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.debug.FloatFont.ResFlyManager;
import com.alnetix.game.debug.GameException;
import com.alnetix.game.main.R;
import com.alnetix.game.message.response.PVPFightingFindRoleResp;
import com.alnetix.game.module.game.control.BuildMove;
import com.alnetix.game.module.game.control.ControlScene;
import com.alnetix.game.module.game.control.ControlUI;
import com.alnetix.game.module.game.control.NpcMove;
import com.alnetix.game.module.game.control.SceneOnTouchListener;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.FightMapData;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.plot.PlotView;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.alert.AlertCancelOk;
import com.alnetix.game.module.game.ui.city.CityBuildMenu;
import com.alnetix.game.module.game.ui.city.CityHeroMenu;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.music.SoundManager;
import com.alnetix.game.module.role.PVEBall;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.role.SweepingBody;
import com.alnetix.game.module.role.TaskBody;
import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.AppView;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.matrix.control.MatrixZoom;
import com.alnetix.game.view.viewlist.View_Game;
import com.alnetix.game.view.widget.dialog.DialogButtonListener;

@SuppressLint("WrongCall")
public class GameInfo {
	private static GameInfo instance = null;
	private View_Game viewGame;//游戏界面
	private ControlScene controlScene;//控制场景的
	private ControlUI controlUI;//控制UI的
	private ResFlyManager resFlyManager;//资源飞的
	//数据对象
	private RoleBody roleBody = RoleModel.getInstance().getRoleBody();//主角玩家
	private TaskBody taskBody = TaskBody.getInstance();//任务
	private SweepingBody sweepBody = SweepingBody.getInstance();//扫荡
	
	private GameInfo(){
	}
	
	public static GameInfo getInstance(){
		if(instance == null){
			instance = new GameInfo();
		}
		return instance;
	}
	//绑定游戏
	public void onInit(View_Game viewGame){
		// The two controllers are linked to each other before ResFlyManager is built on the scene,
		// and enterMapCity comes last because it uses all three.
		this.viewGame = viewGame;
		controlScene = new ControlScene();
		controlUI = new ControlUI();
		controlScene.setControlUI(controlUI);
		controlUI.setControlScene(controlScene);
		resFlyManager = new ResFlyManager(controlScene);
		enterMapCity();
	}
	public ResFlyManager getResFlyManager(){
		return resFlyManager;
	}
	public ControlScene getControlScene(){
		return controlScene;
	}
	public void setSceneListener(SceneOnTouchListener listener){
		controlScene.setSceneListener(listener);
	}
	
	public void resetMusic(){
		// Fight maps play track 4 unless a plot is showing, in which case the current music is
		// left as it is; any other map stops the music.
		if(MapData.getInstance().isFight()){
			if(!PlotView.getInstance().isShow){
				SoundManager.getInstance().playMusic(4);
			}
		}else{
			SoundManager.getInstance().stopMusic();
		}
	}
	
	public MatrixZoom getMatrixZoom(){
		return controlScene.getMatrixZoom();
	}
	public BuildMove getBuildMove(){
		return controlScene.buildMove;
	}
	public NpcMove getHeroMove(){
		return controlScene.npcMove;
	}
	public CityBuildMenu getBuildMenu(){
		return controlUI.getBuildMenu();
	}
	public CityHeroMenu getHeroMenu(){
		return controlUI.getHeroMenu();
	}
	public BuildBase getCurrBuild(){
		return controlScene.getCurrBuild();
	}
	public void setCurrBuildEmpty(){
		controlScene.setCurrBuildEmpty();
	}
	public void setCurrBuildEmpty(BuildBase build){
		// Clears the selection only when the given build is the one currently being moved; any
		// other build leaves it untouched.
		if(controlScene.buildMove.getMoveBuild() == build){
			controlScene.setCurrBuildEmpty();
		}
	}
	public void setCurrBuild(BuildBase build){
		controlScene.onTouchBuild(build);
	}
	
	public void resetMapInfo(){
		controlScene.setCurrBuildEmpty();
		controlScene.setCurrHeroEmpty();
	}
	//进入到城
	public void enterMapCity(){
		AppView.setShowLoading(true);
		removeUIAll();
		controlScene.enterMap(GameModel.getInstance().getSceneEnterResp());
		controlUI.resetCity();
		resetMapInfo();
		// In this branch the guide is advanced and PVE is started at once, so the music reset, the
		// notice and dealLogicMap are skipped here.
		if(GuideInfo.getInstance().isLogicEnterPVE()){//需要去打pve
			GuideInfo.getInstance().nextGuide();
			getInstance().gotoPVE();
			SweepingBody.getInstance().sendLeave();
		}else{
			resetMusic();
			if(GuideInfo.getInstance().isOpenNotice()){
				SweepingBody.getInstance().sendLeave();
				RoleModel.getInstance().sendNotice();
			}
			GuideInfo.getInstance().dealLogicMap(controlScene);
		}
		AppView.setShowLoading(false);
	}
	
	
	public void gotoPVP(){
		// With a shield active the player needs at least ModelTool.getNeedMoney() money and must
		// then confirm in a dialog whose right button starts the fight; if 50 is needed and the
		// player has 40, only an alert is shown.
		if(RoleModel.getInstance().getRoleBody().isShield()){
			if(RoleModel.getInstance().getRoleBody().getMoney()<ModelTool.getNeedMoney()){
				AlertGame.getInstance().addText(R.string.alert_res_bugou);
				return;
			}
			GameInfo.getInstance().addUI(new AlertCancelOk(
					Tool.getResString(R.string.alert_shield1),
					Tool.getResString(R.string.alert_shield2),
					new DialogButtonListener() {
						@Override
						public void callBackRight() {
							RoleModel.getInstance().getFightBody().gotoFightPVP();
						}
						@Override
						public void callBackLeft() {
						}
					}
			));
		}else{
			RoleModel.getInstance().getFightBody().gotoFightPVP();
		}
	}
	//进入PVP地图
	public void enterMapPVP(PVPFightingFindRoleResp fightingFireResp){
		// A null response is ignored, so no loading screen or scene change happens.
		if(fightingFireResp != null){
			AppView.setShowLoading(true);
			//逻辑
			removeUIAll();
			RoleModel.getInstance().setEnemyBody(fightingFireResp);
			controlScene.enterFightPvp(fightingFireResp);
			controlUI.resetFight();
			resetMapInfo();
			resetMusic();
			AppView.setShowLoading(false);
		}
	}
	//进入到PVE
	public void gotoPVE(){
		//绑定现在的
		RoleModel.getInstance().getFightBody().gotoFightPVE();
	}
	//进入到PVE
	public void gotoPVE(byte ballId){
		// A missing ball or a ball without a scene throws GameException, which the catch below
		// only prints, so the caller sees nothing happen.
		try{
			PVEBall pveBall = RoleModel.getInstance().getPveBody().getPveBall(ballId);
			if(pveBall == null || pveBall.getScene() == null){
				throw new GameException("进入pve地图异常 - gameinfo - enterMapPVE()");
			}
			//绑定现在的
			RoleModel.getInstance().getFightBody().gotoFightPVE(pveBall);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void enterMapPVE(PVEBall pveBall){
		if(pveBall != null){
			AppView.setShowLoading(true);
			removeUIAll();
			//逻辑
			RoleModel.getInstance().setEnemyBody(pveBall);
			controlScene.enterFightPve(pveBall.getScene());
			controlUI.resetFight();
			resetMapInfo();
			// The start plot is checked before resetMusic and the recentering, because
			// PlotView.isShow then decides whether fight music plays and whether recentering and
			// the guide step run now.
			checkPlot(0);//剧情
			resetMusic();
			if(!PlotView.getInstance().isShow){
				resetPveMapPoint();
				GuideInfo.getInstance().dealLogicMap(controlScene);
			}
			AppView.setShowLoading(false);
		}
	}
	//重新设置PVE地图的位置
	public void resetPveMapPoint(){
		Point prodType = FightMapData.getInstance().getProdType();
		if(prodType != null){
			// Centers the view on the middle of the prodType tile, then sets the fight scale, and
			// only then runs checkMapOut so the check sees both the final position and scale.
			controlScene.setPoint(
					MapData.getTileCenterX(prodType.x),
					MapData.getTileCenterY(prodType.y)
					);
			controlScene.setScaleFight();
			controlScene.getMatrixZoom().checkMapOut();
		}
	}
	/**
	 * Type 0 runs the start script and type 1 the end script of the current enemy PVE ball; other
	 * types, or no PVE ball, do nothing.
	 */
	public void checkPlot(int type){
		PVEBall ball = RoleModel.getInstance().getEnemyBody().getPveBall();
		if(ball != null){
			switch(type){
			case 0://开始剧情
				if( ball.isPlotStart() ){
					// Fighting is stopped only when setPlot reports that the plot was set.
					if(PlotView.getInstance().setPlot(controlScene, ball.getPlot().getScript1(),type) ){
						FightMapData.getInstance().setFightStop();//阻止打斗
					}
				}
				break;
			case 1://结束剧情
				if( ball.isPlotEnd()){
					PlotView.getInstance().setPlot(controlScene, ball.getPlot().getScript2(),type);
				}
				break;
			}
		}
	}
	public void addResFly(BuildBase build,int resType,int resValue){
		resFlyManager.addResFly(build,resType,resValue);
	}
	
	//增加一个左右选择的alert
	public void addAlertButtonTow(String title,String msg,String buttonLeft,String buttonRight,DialogButtonListener callback){
		addUI(new AlertCancelOk(title, msg, buttonLeft, buttonRight, callback));
	}
	
	
	public void addUI(BaseUI ui){
		if(ui != null){
			viewGame.addUI(ui);
		}
	}
	public BaseUI getUI(Class<?> clas){
		return viewGame.getUI(clas);
	}
	public void removeUI(BaseUI ui){
		if(ui != null){
			viewGame.removeUI(ui);
		}
	}
	public void removeUIAll(){
		viewGame.removeUIAll();
	}
	
	public void gameLogic(){
		// Order is UI, scene, flying resources, then player, task, sweep and PVE state; an
		// exception in any step skips the rest for this tick and is only printed.
		try{
			controlUI.gameLogic();
			controlScene.gameLogic();
			resFlyManager.onLogic();
			//业务
			roleBody.onLogic();
			taskBody.onLogic();
			sweepBody.onLogic();
			RoleModel.getInstance().getPveBody().onLogic();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//支付相关
	public void checkPayUI(int type){
		// Only type 0 is handled, showing a pay prompt whose right button opens the SDK pay UI and
		// whose left button does nothing; other types do nothing.
		switch(type){
			case 0:
				GameInfo.getInstance().addAlertButtonTow(
						Tool.getResString(R.string.tishi), Tool.getResString(R.string.alert_pay),
						Tool.getResString(R.string.cancel),
						Tool.getResString(R.string.pay),
						new DialogButtonListener() {
							@Override
							public void callBackRight() {//充值
								SDKModel.getInstance().openPayUI();
							}
							@Override
							public void callBackLeft() {
							}
						}
				);
				break;
		}
	}
	public void gotoPayUI(byte type){
		// The type argument is ignored and the same text alert is always shown.
		AlertGame.getInstance().addText("支付未开启!");
	}
	
	////////////////////////////////////////////////////////////////////////
	////////////////////////Function////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////
	/**
	 * 根据贴图调用相应的onTouch事件监听
	 * @param event
	 */
	public void onTouchEvent(MotionEvent event) {
		// While the guide reports an event map, touches bypass the UI and go straight to the
		// scene; otherwise the UI gets the event first and the scene gets it only when the UI
		// returns false.
		if(GuideInfo.getInstance().isEventMap()){
			controlScene.onTouchEvent(event);
		}else{
			if(!controlUI.onTouchEvent(event)){
				controlScene.onTouchEvent(event);
			}
		}
	}
	
	/**
	 * 绘制界面
	 * @param canvas
	 * @param paint
	 */
	public void onDraw(Drawer canvas,Paint paint){
		// Drawn in this order each frame: scene, then UI, then flying resources.
		controlScene.onDrawGame(canvas,paint);
		controlUI.onDrawGame(canvas, paint);
		resFlyManager.onDraw(canvas, paint);
	}
	
	public void onRelease(){
		
	}
	
}
