/*
 * A fighting NPC whose avatar, speed, stats, death sound and attack frame all come from the
 * SoldierModel given at construction, optionally owned by a BuildBase. In a fight it starts at
 * full HP. It shows its overhead HP bar only for 3000 ms after an HP change, and it stops moving
 * when it has no target. On the city map it walks to random points its building supplies, on a
 * timer, and holds still while the building moves. It draws a shadow under itself and ignores
 * touches.
 */
package com.alnetix.game.module.game.unit.npc;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.module.game.effect.EffectNone;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.model.SoldierModel;
import com.alnetix.game.module.game.ui.common.CommonNpc;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.role.HeroBody;

/**
 * 小兵类
 */
public class NpcSoldier extends NpcFight{
	private BuildBase build;//所属建筑
	private SoldierModel model;
	//头顶血槽时间
	private long drawHpTime;
	
	public NpcSoldier(SoldierModel m
			,int x,int y){
		super(m.getAvata()
				,x,y,m.getMoveSP());
		// Assigned before the next line, which reads the fight body from the model.
		model = m;
		setSkillAttack(model.getFightBody());
		hp = getHpMax();
	}
	//设置所属建筑
	public void setBuild(BuildBase b){
		build = b;
	}
	public BuildBase getBuild(){
		return build;
	}
	public SoldierModel getModel() {
		return model;
	}
	@Override
	public int getSoundDie() {
		return model.getSoundDie();
	}
	@Override
	public void setDie() {
		super.setDie();
		// On death a one-off effect is attached to the soldier in addition to the superclass death
		// handling.
		addEffect(new EffectNone(this
				,(byte) 2
				,"qingyan2"));
	}
	
	@Override
	public int getLookRect() {
		return model.getFightBody().getLookRect();
	}
	@Override
	public int getHpMaxBase() {
		return getModel().getHp();
	}

	@Override
	public int getAttackValueBase() {
		return getModel().getFightBody().getAttValue();
	}
	@Override
	public boolean isDrawHp() {
		return super.isDrawHp() 
				&& AppContext.getTime()<drawHpTime;
	}
	@Override
	public void offectHp(int offhp) {
		super.offectHp(offhp);
		// For example, a hit at time 10000 keeps the bar visible until 13000.
		drawHpTime = AppContext.getTime()+3000;
	}
	@Override
	public void fightStart() {
		//战斗开始，满血状态
		hp = getHpMax();
		skillAttack.setCDMax();
	}
	@Override
	public void moveRunFight() {
		// Outside a fight this does nothing. Inside a fight, a soldier with no target stops
		// instead of chasing.
		if(MapData.getInstance().isFight()){
			if(target == null){
				moveStop();
			}else{
				super.moveRunFight();
			}
		}
	}
	@Override
	public int getModelFightType() {
		return model.getFightType();
	}
	@Override
	public int getModelDefType() {
		return model.getDefType();
	}
	
	@Override
	public void setActionIdSkill() {
		if(actionSkill != null){
			actionSkill.setNpcFrameIndex(getModel().getFightBody().getAttFrame());
		}
	}

	@Override
	public void setActionIdMagic() {
		// Magic uses the same attack frame as the normal skill.
		setActionIdSkill();
	}
	@Override
	public boolean isMaxHp() {
		return hp >= getHpMax();
	}
	@Override
	public String getId() {
		return getModel().getID();
	}
	@Override
	public Bitmap getIcon() {
		return getModel().getHead();
	}
	@Override
	public boolean isFly() {
		return model.isFlyUnit()||super.isFly();
	}
	@Override
	public HeroBody getHero() {
		return null;
	}
	///////////////////////////////////////////////////////////////
	////////////////////////逻辑部分///////////////////////////////
	///////////////////////////////////////////////////////////////
	
	//逻辑更新，仅限大地图
	@Override
	protected void onLogicMap(){
		super.onLogicMap();
		if(MapData.getInstance().isCity()
				&&build!= null){
			// While the owning building moves, timeLogic is kept at the current time, so the
			// soldier waits in place.
			if(build.isMove()){
				//建筑随机移动中，小兵原地不动
				timeLogic = AppContext.getTime();
			}else if(isCityMoveLogic()){
				//移动逻辑
				if(getTimeLogic() != 0){
					setCityMove();
				}
				resetTimeLogic();
			}
		}
	}
	@Override
	public boolean isCityMoveLogic() {
		return timeLogic<AppContext.getTime();
	}
	@Override
	public void setCityMove() {
		setMoveFly(build.getCityMoveRanX()
				,build.getCityMoveRanY());
	}

	@Override
	public boolean isTouch(int cx, int cy) {
		// Soldiers never take touches.
		return false;
	}
	@Override
	public void onDrawSprite(Drawer canvas,Paint paint){
		// Drawing errors are printed rather than thrown, so one bad sprite does not end the frame.
		try{
			//画影子
			CommonNpc.getInstance().onDrawYY(canvas, paint, getX(), getY(), false);
			super.onDrawSprite(canvas, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
