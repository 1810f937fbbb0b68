/*
 * Represents one node on the PVE world map: a fixed id and coordinates from PveMapDto, plus a
 * state (none, fight or produce), a scene, a plot and resource production, all replaced by
 * resetData from server data. While the node is in the produce state, onLogic adds one second's
 * production each time a second has passed. The PlotListDto constructor builds a node from plot
 * data only, with no id, position or state set.
 */
package com.alnetix.game.module.role;

import com.alnetix.game.app.AppContext;
import com.alnetix.game.message.body.PVEMapBody;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.dto.PlotListDto;
import com.alnetix.game.module.game.model.dto.PveMapDto;
import com.alnetix.game.module.game.model.dto.PveSceneDto;

public class PVEBall {

	public static final byte STATE_NONE = 0;// 没有关卡
	public static final byte STATE_FIGHT = 1;// 有战斗的关卡
	public static final byte STATE_PROD = 2;// 产出资源的关卡

	private byte ballID;
	private byte status;// 状态
	private int prodResType;// 资源类型
	private float prodNum;
	private float prodSpeed;
	private int prodSpeedMax;
	private long logicTime;// 资源逻辑时间

	// 地图上面的小球坐标地图上索引
	private int x, y;
	private ScreenData screenData;// PVE 场景
	private byte pveType;// 关卡类型

	// 场景数据，关卡剧情数据
	private PveSceneDto scene;
	private PlotListDto plot;

	public PVEBall(PveMapDto pveMapDto) {
		// The id string is parsed with Byte.valueOf, which throws NumberFormatException for text
		// that is not a number in -128..127; PVEBody uses this value as an array index.
		this.ballID = Byte.valueOf(pveMapDto.getId());
		this.x = pveMapDto.getX();
		this.y = pveMapDto.getY();
		this.status = STATE_NONE;
	}

	public PVEBall(PlotListDto plotListDto) {
		this.plot = plotListDto;
		this.scene = plot.getScene();
	}

	public void resetData(PVEMapBody pveMapBody) {
		// Cleared so that getScreenData rebuilds it for the newly assigned scene.
		this.screenData = null;
		// ballId 相同
		this.status = pveMapBody.getStatus();
		this.scene = ModelManager.getInstance().getModelPveScene(
				pveMapBody.getSceneID());
		this.plot = ModelManager.getInstance().getModelPlot(
				pveMapBody.getPlotID());

		this.prodResType = pveMapBody.getProdResType();
		this.prodNum = pveMapBody.getProdNum();// 更新数据
		this.prodSpeedMax = pveMapBody.getProdSpeed();
		// The server rate is per hour and becomes a per-second amount; for example, 7200 per hour
		// adds 2 on each accrual.
		this.prodSpeed = prodSpeedMax / 3600f;

		// The first accrual comes one second after the reset.
		this.logicTime = AppContext.getTime() + 1000;
		this.pveType = pveMapBody.getIsLineTask();
	}

	public void resetRes() {
		// Only the collected amount is zeroed; the rate and timer keep running.
		this.prodNum = 0;
	}

	public boolean isStateProd() {
		return status == STATE_PROD;
	}

	public boolean isStateFight() {
		return status == STATE_FIGHT;
	}

	public boolean isStateNone() {
		return status == STATE_NONE;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public byte getBallID() {
		return ballID;
	}

	public int getProdResType() {
		return prodResType;
	}

	public float getProdNum() {
		return prodNum;
	}

	public float getProdSpeed() {
		return prodSpeed;
	}

	public int getProdSpeedMax() {
		return prodSpeedMax;
	}

	public byte getStatus() {
		return status;
	}

	public byte getPveType() {
		return pveType;
	}

	public PveSceneDto getScene() {
		return scene;
	}

	public PlotListDto getPlot() {
		return plot;
	}

	/** 是否可播放开始剧情 */
	public boolean isPlotStart() {
		return plot != null && !ModelTool.isEmptyValue(plot.getScript1());
	}

	/** 是否可播放结束剧情 */
	public boolean isPlotEnd() {
		return plot != null && !ModelTool.isEmptyValue(plot.getScript2());
	}

	public void onLogic() {
		if (isStateProd() && AppContext.getTime() >= logicTime) {
			// Only one second's worth is added per check, so a late check does not make up for the
			// seconds that were skipped.
			prodNum += prodSpeed;
			logicTime = AppContext.getTime() + 1000;
		}
	}

	public ScreenData getScreenData() {
		if (screenData == null) {
			// Built lazily from the scene, so a scene must be set first, normally by resetData.
			screenData = new ScreenData(this.scene.getSceneId());
		}
		return screenData;
	}
}
