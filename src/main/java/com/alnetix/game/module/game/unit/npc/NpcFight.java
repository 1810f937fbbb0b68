/*
 * Abstract base for map NPCs that take part in fights: it holds their hit box, side, HP and
 * current target, and drives their fight logic each frame. onLogic passes through onLogicMap into
 * onLogicFight. That method refills a null target through resetTarget/getTarget, which filters NPC
 * and building lists, ranks them and, for ground units, keeps the first candidate with an A* path.
 * When the target is within skill range, usedSkill/setSkillAction put the NPC into action state 2
 * or 3. Otherwise FightMapData moves it toward the target. notifyActionFinish later fires
 * actionSkill, and damage flows checkSkillEffect → checkSkillEvent → dealSkillEffectTargetRect →
 * the target's offectHp.
 */
package com.alnetix.game.module.game.unit.npc;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.debug.FloatFont.FloatHp;
import com.alnetix.game.debug.FloatFont.FloatString;
import com.alnetix.game.module.game.astar.AStarListener;
import com.alnetix.game.module.game.buff.BuffBase;
import com.alnetix.game.module.game.buff.BuffOwnerListener;
import com.alnetix.game.module.game.effect.EffectBase;
import com.alnetix.game.module.game.effect.EffectEvent;
import com.alnetix.game.module.game.effect.EffectEventSkill;
import com.alnetix.game.module.game.map.FightMapData;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.model.BuffModel;
import com.alnetix.game.module.game.model.EffectModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.SkillActiveModel;
import com.alnetix.game.module.game.model.body.UnitFightBody;
import com.alnetix.game.module.game.skill.SkillBody;
import com.alnetix.game.module.game.skill.SkillFly;
import com.alnetix.game.module.game.skill.body.SkillInfo;
import com.alnetix.game.module.game.ui.commonold.CommonUI;
import com.alnetix.game.module.game.unit.UnitBase;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.music.SoundManager;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteEvent;
import com.alnetix.game.module.role.HeroBody;

import java.util.Vector;

/**npc抽象基类*/
@SuppressLint("WrongCall")
public abstract class NpcFight extends NpcBase implements XmlSpriteEvent, FightSenderListener, AStarListener, BuffOwnerListener{
	public static final String url="res/npc";
	/**
	 * Vertical shift added to the drawn sprite and to getTop while the NPC has a fly buff, so a
	 * flying unit is drawn and hit-tested 30 pixels higher.
	 */
	private static final int flyOffY=-30;
	//关于NPC逻辑，增加随机时间，防止NPC同时逻辑
	private static final int timeCityLogicMin=5000;
	private static final int timeCityLogicMax=10000;
	//--------------------------------------------
	public static final byte FIGHT_TYPE_ATTACK=0;//进攻
	public static final byte FIGHT_TYPE_DEF=1;//防守
	/**
	 * isCityMoveLogic becomes true once AppContext.getTime() passes this value; resetTimeLogic
	 * pushes it forward by a random city delay.
	 */
	protected long timeLogic;//时间节点
	/**
	 * The four hit-box edges are offsets from (getX, getY), loaded lazily from the sprite; 0 means
	 * not loaded yet, and a sprite value of 0 is replaced by a fixed default.
	 */
	private int left;//左侧
	private int top;//上侧
	private int right;//右侧
	private int bottom;//下侧
	/**
	 * Starts at 0, which equals FIGHT_TYPE_ATTACK, until setFightType is called.
	 */
	private byte fightType;//战斗类型，默认攻击
	public SkillInfo skillAttack;//普通的攻击技能，默认不为空
	public SkillInfo actionSkill;//选定施法的技能，范围，闪现等
	/**
	 * Shared by the fight logic: clertTarget, death of the target, stun, flight and reaching the
	 * move end all null it, and onLogicFight refills it when null.
	 */
	protected TargetBase target;//目标
	/**
	 * isDie is hp<=0, and offectHp clamps it to getHpMax from above.
	 */
	public int hp;
	/**是否已激活，非激活的NPC，需要防守的
	 * 1、该NPC是被攻击的，则算作已激活
	 * 2、其他NPC是被攻击的，但该NPC进入了该NPC搜索范围，则会在onlogic中计算*/
	public boolean isJiHuo;//是否激活，主要是防守状态的，被攻击后则激活，激活后不会再变成false
	//-------------------------------
	public NpcFight(String avata, int x, int y, int speed){
		super(x, y, speed);
		// Sprite data is looked up from the "res/npc" folder by avata, with this NPC passed as the
		// XmlSpriteEvent argument.
		spriteInfo=ResourcesModel.getInstance().getXmlspriteInfo(this, url, avata);
		setDirection((byte) 0);
		setActionState((byte) 0);
	}
	@Override
    public void setY(int y){//在这里进行list的检测
        // Only a real change is handled: moving to a larger y gives face 0 and anything else face
        // 4, e.g. 100→120 gives 0. checkList runs before super.setY, so UnitManager still sees the
        // old getY next to the new roleY.
        if(getY()!=y){
        	byte faceY;
        	if(y-getY()>0){
        		faceY=0;
        	}else{
        		faceY=4;
        	}
        	checkList(faceY, y);
        	super.setY(y);
        }
    }
	private void checkList(final byte moveFace, final int roleY){
		UnitManager.getInstance().checkListNpc(this, moveFace, roleY);
	}
	/**获取NPC止时间节点，随机时间，防止城镇时所有NPC同时逻辑*/
	public int getTimeLogicCity(){
		// Result lies between timeCityLogicMin and timeCityLogicMax, so NPCs reset together do not
		// all run city logic on the same frame.
		return ToolGame.getInstance().getRandomNum(timeCityLogicMin, timeCityLogicMax);
	}
	/**重置NPC逻辑时间节点*/
	public void resetTimeLogic(){
		setTimeLogic(AppContext.getTime()+getTimeLogicCity());
	}
	/**初始化动画，仅列表里的Npc需要*/
	public void initSprite(){
		spriteInfo.getSprite();
	}
	
	@Override
	public int getSkillX() {
		return getX();
	}
	@Override
	public int getSkillY() {
		return getY();
	}

	/**周围随机点x偏移*/
	public int getFightRanX(){
		// Picks a random radius from 0 to 20 and a random angle from 0 to 360, giving a point
		// scattered around the NPC; getFightRanY uses its own separate random draws.
		return getX()+ToolGame.getInstance().getArcX(ToolGame.getInstance().getRandomNum(0, 20), ToolGame.getInstance().getRandomNum(0, 360));
	}
	/**周围随机点y偏移*/
	public int getFightRanY(){
		return getY()+ToolGame.getInstance().getArcY(ToolGame.getInstance().getRandomNum(0, 20), ToolGame.getInstance().getRandomNum(0, 360));
	}

	//-----------------------------------------------------------
	public int getLeftMap(){
		return getX()+getLeft();
	}
	public int getTopMap(){
		return getY()+getTop();
	}
	public int getRightMap(){
		return getX()+getRight();
	}
	public int getBottomMap(){
		return getY()+getBottom();
	}
	//-----------------------------------------------------------
	public int getLeft(){
		// Example: a sprite left of 0 caches -20, and later calls return the cached value without
		// asking the sprite again.
		if(left==0){
			left=spriteInfo.getLeft();
			left=left==0?-20:left;
		}
		return left;
	}
	public int getTop(){
		if(top==0){
			top=spriteInfo.getTop();
			top=top==0?-80:top;
		}
		// The cached top does not include flight; the fly offset is added on every call, so a
		// default top of -80 reads -110 while flying.
		return top+getFlyOffY();
	}
	public int getRight(){
		if(right==0){
			right=spriteInfo.getRight();
			right=right==0?20:right;
		}
		return right;
	}
	public int getBottom(){
		if(bottom==0){
			bottom=spriteInfo.getBottom();
			bottom=bottom==0?20:bottom;
		}
		return bottom;
	}
	public int getHeight(){
		// With default edges this is 20-(-80)=100, or 130 while flying, because getTop includes
		// the fly shift.
		return getBottom()-getTop();
	}
	
	public boolean isTouch(int x, int y){
		// Strict comparisons, so a point exactly on an edge of the hit box does not count as a
		// touch.
		return x>getX()+getLeft()&&x<getX()+getRight()
				&&y>getY()+getTop()&&y<getY()+getBottom();
	}
	//-----------------------------------------------------------
	public byte getFightType(){
		return fightType;
	}
	public void setFightType(byte fightType){
		this.fightType=fightType;
		// Attackers are active at once; defenders stay inactive until checkJiHuo or setJiHuo wakes
		// them.
		isJiHuo=isAttack();
	}
	public boolean isDef(){
		return fightType==FIGHT_TYPE_DEF;
	}
	public boolean isAttack(){
		return fightType==FIGHT_TYPE_ATTACK;
	}
	/**设置普通攻击*/
	public void setSkillAttack(UnitFightBody body){
		skillAttack=new SkillInfo(false, body.getSkillID(), body.getAttSp());
	}
	//---------------------------------------------------------------------
	/**是否敌军*/
	public boolean isEnemy(NpcFight npc){
		return fightType!=npc.getFightType();
	}
	/**是否友军*/
	public boolean isFriend(NpcFight npc){
		return fightType==npc.getFightType();
	}
	@Override
	public boolean isDie(){
		// Death is read from hp alone, so anything that drops hp to 0 or below makes the NPC dead,
		// with or without setDie.
		return hp<=0;
	}
	@Override
	public void setDie(){
		super.setDie();
		// The death sound id comes from the subclass through getSoundDie.
		SoundManager.getInstance().play(getSoundDie());
	}
	/**重置普通技能*/
	public void resetSkill(){
	}
	//-------------------------------------------
	//---------属性数值------------------
	/**获取攻击力*/
	public int getAttackValue(){
		//获取当前攻击+buff的攻击
		return getBuffAddAttValue(getAttackValueBase());
	}
	/**获取血量，当前血量*/
	@Override
	public int getHp(){
		return hp;
	}
	/**获取满血血量，本地npc没有百分比加血*/
	public int getHpMax(){
		// Buff bonuses to max HP apply only on fight maps; elsewhere the base value is returned.
		if(MapData.getInstance().isFight()){
			return getBuffAddHpMax(getHpMaxBase());
		}
		return getHpMaxBase();
	}
	/**获取移动速度*/
	@Override
	public int getSpeed(){
		// As with max HP, movement-speed buffs are applied only while the map is in fight mode.
		if(MapData.getInstance().isFight()){
			return getBuffAddMoveSp(super.getSpeed());
		}
		return super.getSpeed();
	}
	//----------------------------------------------------
	/**是否画血条，地图战斗状态下，画*/
	public boolean isDrawHp(){
		return MapData.getInstance().isFight();
	}
	/**是否飞行，有飞行buff时*/
	public boolean isFly(){
		return isBuffFly();
	}
	/**获取范围，大小，视野*/
	public abstract int getLookRect();
	//----------------来自攻击者的接口-----------------------
	/**获取攻击技能*/
	public SkillInfo getCurrSkill(){
		return skillAttack;
	}
	/**砸墙的时候会用到*/
	public abstract void setCityMove();
	/**true时进行寻路逻辑在地图上的寻路逻辑，false不能逻辑*/
	public boolean isCityMoveLogic(){
		// False until the time node set by setTimeLogic or resetTimeLogic has passed.
		return timeLogic<AppContext.getTime();
	}
	/**逻辑帧*/
	@Override
	public void onLogic(){
		super.onLogic();
		onLogicMap();
	}
	/**地图上的逻辑，跟buff共用*/
	protected void onLogicMap(){
		// Fight logic runs only on a fight map, while the fight is in progress, for a living NPC.
		if(MapData.getInstance().isFight()
				&&FightMapData.getInstance().isFighting()
				&&!isDie()){
			onLogicFight();
		}
	}
	//----------------来自被寻路逻辑的接口-----------------------
	//------------------------------------------------------
	public void setTimeLogic(long time){
		timeLogic=time;
	}
	public long getTimeLogic(){
		return timeLogic;
	}
	//-------------------------------
	/**攻击中，子类在重置actionid时的具体id
	 * 解决：攻击buff持续攻击中改变攻击id*/
	public void setActionId(int action){
		// The id is narrowed to a byte before being stored in actionId.
		actionId=(byte) action;
	}
	private int getFlyOffY(){
		return isFly()?flyOffY:0;	
	}
	public void onDrawSprite(Drawer canvas, Paint paint){
		// Exceptions from sprite drawing are printed here and do not leave onDrawSprite, so the
		// rest of onDraw still runs.
		try{
			spriteInfo.onDraw(canvas, paint, getX(), getY()+getFlyOffY(), actionId);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void onDraw(Drawer canvas, Paint paint){
		// Dead units are hidden only on fight maps; outside fights they keep being drawn.
		if(!MapData.getInstance().isFight()
				||!isDie()){//战斗地图才隐藏阵亡单位
			onDrawSprite(canvas, paint);
			onDrawTop(canvas, paint);//buff，特效特效，头顶，包括战斗和城镇的,地图buff和攻城buff都可能有影响
		}
	}
	protected void onDrawTop(Drawer canvas, Paint paint){
		onDrawTop(canvas, paint, false, 0);
	}
	protected void onDrawTop(Drawer canvas, Paint paint, boolean isHero, int level){
		if(isDrawHp()){
			// The HP bar sits 10 pixels above the hit-box top, which already includes the fly
			// shift; isDef is passed so the bar can differ by side.
			CommonUI.getInstance().onDrawNpcHpAlign(canvas, paint, hp, getHpMax(), getX(), getY()+getTop()-10, isDef(), isHero, level);
		}
	}
	/**系统暂停时，不会调用这些**/
	//-----------------------------------------------------------
	/**计时器定时结束*/
	@Override
	public void notifyActionFinish() {
		// States 2 and 3 fire the pending skill when the animation ends, run the heal check, clear
		// actionSkill and return to state 0. State 4 removes the dead NPC from UnitManager, but
		// only on a fight map.
		switch(currState){
		case 2://技能
		case 3://法术
			//---发送技能---
			if(actionSkill!=null){
				actionSkill.checkActionNpcNow(this);
				checkAddHpTarget(actionSkill.getModel());
				actionSkill=null;
			}
			setActionState((byte) 0);
			break;
		case 4://死亡，战斗地图中移除
			if(MapData.getInstance().isFight()){
				UnitManager.getInstance().removeNpc(this);
			}
			break;
		default:
			break;
		}
	}
	//------------------------
	@Override
	public boolean checkNodeEvent(int x, int y){
		// Reports true once the current target is within the current skill's range, and false
		// while there is no target.
		return target!=null
				&&isSkillRect(getCurrSkill(), target);
	}
	//--------------------------------
	/**奔跑中，主线程调用，移动长度不同，提早检测是否能释放技能*/
	@Override
	public void moveRun(){
		moveRunFight();
	}
	//--------------------------------
	/**检测是否有特效要添加，同时防止死后添加特效*/
	@Override
	public void addEffect(EffectBase effect){
		// Effects sent to a dead NPC are dropped.
		if(!isDie()){
			super.addEffect(effect);
		}
	}
	/**检测是否有buff要添加，同时防止死后添加buff*/
	@Override
	public void addBuff(BuffBase buff){
		if(!isDie()){
			// A stun buff, or a fly buff on a unit not yet flying, drops the target and stops
			// movement. A flying unit skips the A* path in getTarget, so the old ground route
			// would no longer fit.
			if(buff.getModel().isYun()){//检测昏迷
				clertTarget();
				moveStop();
			}else if(buff.getModel().isFly() && !isFly()){//检测飞行
				clertTarget();
				moveStop();
			}
			super.addBuff(buff);
		}
	}
	/**
	 * 移动完成
	 * 可能因为目标为NULL停下来的，也有可能是离目标足够近停下来的
	 * 小兵一般是往固定点走
	 * 英雄和夫妇单位可能是追着敌人跑，如果停下来就需要重新算一条路径
	*/
	@Override
	public void moveFinish(){
		super.moveFinish();
		// Only in state 0 (moving or idle); an NPC in the middle of a skill animation keeps its
		// target.
		if(checkActionState((byte) 0)){
			//--------------------------------
			//先在这里清理目标，逻辑方法那边会判断，再获取新目标
			if(target!=null){//清理原因一、寻找不到目标，原因二、前移的问题
				// Arriving clears the target, so the onLogicFight call below searches for a new
				// one instead of standing at a stale position.
				clertTarget();
			}
			//----------------------------------
			if(MapData.getInstance().isFight()){
				onLogicFight();
			}
		}
	}
	//----------------------------------
	/**战斗移动*/
	public void moveRunFight(){
		if(MapData.getInstance().isFight()){
			// When the fight ends, the target and pending skill are dropped and movement stops.
			if(FightMapData.getInstance().isFightEnd){
				clertTarget();
				actionSkill=null;
				moveStop();
			}else if(target!=null){
				if(target.isDie()){
					clertTarget();
					moveStop();
				}else if(isSkillRect(getCurrSkill(), target)){
					usedSkill();
				}else if(isFly()){//飞行的特殊处理
					FightMapData.getInstance().setNpcMoveTarget(this, target);
				}
			}
		}
	}
	//----------------------------------
	//----------------Fight---------------------------
	/**战斗状态下的逻辑，外加buff也会用到，选择目标，选择技能使用，如果战斗结束，添加额外的处理
	 * fight地图，目前buff会移动，所以也要执行该方法
	 * 为了防止方法中存在isDie，这个方法尽量少使用*/
	public void onLogicFight(){
		// A stunned NPC does nothing here, so it neither retargets nor attacks.
		if(!isBuffYun()){//昏迷不激活
			/**普通移动状态，奔跑的时候用，或者攻击的时候移动的时候*/
			if(checkActionState((byte) 0)){
				/**移动，移动目标为空，找目标*/
				if(target==null){
					// resetTarget searches only within view range; if that fails,
					// checkSkillTargetNull retries over the whole map for active NPCs.
					resetTarget();
					checkSkillTargetNull();//重置后还没有target，就去查法术
				}else if(target.isDie()){//英雄阵亡处理，由于英雄是一个NPC，所以死后的清理，需要再清理一下目标
					/**因为巨型单位死后，容易出现攻击卡顿现象，所以加此处理*/
					clertTarget();
				}
				/**离需要攻击的目标足够近，攻击，没有目标的话，休闲*/
				if(target!=null){
					// In range → try the skill (usedSkill does nothing while the cooldown runs);
					// out of range → hand movement to FightMapData.
					boolean skillRect=isSkillRect(getCurrSkill(), target);
					if(skillRect){
						usedSkill();//攻击
					}else{
						FightMapData.getInstance().setNpcMoveTarget(this, target);
					}
				}
			}else if(checkActionState((byte) 2)){
				/**技能*/
				if(actionSkill!=null&&!actionSkill.checkActionNpc(this, spriteInfo)){//NPC攻击中，动画是否播放完毕，计时器
					checkAddHpTarget(actionSkill.getModel());
					actionSkill=null;
				}
			}
		}
	}
	/**重置完目标后，技能没有目标，需要重新查找阻挡技能列表，否则可能导致在攻击时停滞*/
	private void checkSkillTargetNull(){
		// Only active NPCs search past their view range. If even that finds nothing and the skill
		// is magic, its start time is zeroed and resetSkill (empty here, for subclasses to
		// override) recomputes it.
		if(isJiHuo){
			/**主城里，默认法术，有法术就释放*/
			if(this.target==null//地图上只有没有目标的时候才会查询法术，这样防止出现走位抽搐
					){
				target=getTarget(getCurrSkill().getModel(), false);//地图上
				if(target==null){
					if(getCurrSkill().isMagic){//查找法术的时候，因为没有目标，修改了法术起始时间
						getCurrSkill().setTimeStart(0);
						resetSkill();//重置起始时间，重新计算
					}
				}
			}
		}
	}
	//---------------------------------------------------------------
	/**检测是否在回血，如果已经满血，停止移动*/
	private void checkAddHpTarget(SkillActiveModel skillActiveModel){
		// Heal skills drop a target that is already at full HP, so the NPC looks for someone else
		// to heal.
		if(skillActiveModel.isAddHp()){
			if(target!=null
					&&target.isHpMax()){
				clertTarget();
			}
		}
	}
	
	
	/**清理目标*/
	public void clertTarget(){
		target=null;
	}
	/**重置目标*/
	protected void resetTarget(){
		// The target search is limited to view range (isRect true), and finding a target may wake
		// nearby defenders.
		target=getTarget(getCurrSkill().getModel(), true);
		checkJiHuo();
	}
	//--------------------------------------------------------------
	/**目标寻找OK之后，激活周围的其他NPC，有默认值，就不做这件事*/
	public void checkJiHuo(){
		// Once active, an NPC never goes back to inactive. On its first target, every inactive
		// defender within 150 of it is activated, e.g. one at distance 120 but not one at 160.
		// Those woken through setJiHuo do not in turn wake their own neighbours.
		if(!isJiHuo){//没有被激活
			isJiHuo=target!=null;
			if(isJiHuo){
				NpcFight temp;
				Vector<NpcFight> defList=UnitManager.getInstance().fightDefList;
				for(int i=defList.size()-1; i>=0; i--){
					temp=defList.elementAt(i);
					if(!temp.isJiHuo//目标没有被激活
							&&ModelTool.isDisNpc(temp, this)<=150){//并且又在周围，激活之
						defList.elementAt(i).setJiHuo();
					}
				}
			}
		}
	}
	/**激活NPC*/
	public void setJiHuo(){
		isJiHuo=true;
	}
	//--------------------------------------------------------------
	/**随机查找目标，如果是是英雄，则需要迫击，英雄的技能效果需要查询周围目标，并非英雄则不需要
	 * isRect 是否限制在视野范围内
	 * model数据库配置表
	 * 地图：如果是范围攻击的只有英雄才会计算目标点，
	 * 剩下如果是单体，大范围攻击的，单体攻击、单列目标，则另行方法*/
	protected TargetBase getTarget(SkillActiveModel model, boolean isRect){
		// Target type 3 means the caster hits itself. Otherwise candidates are taken best first,
		// each removed from its list, and for ground units the first one with an A* path wins.
		// When both lists run dry, getTargetList returns null and so does this method.
		TargetBase targ;
		/**自己释放，自己是目标*/
		if(model.getTargetType()==3){
			targ=new TargetNpc(this);
		}else{
			/**找对应的目标*/
			Vector<NpcFight> npcTargetList=getTargetNpcList(model, isRect);//获取能够打到的Npc目标列表
			Vector<BuildBase> buildTargetList=getTargetBuildList(model, isRect);//获取能够打到的Build目标列表
			while(buildTargetList!=null||npcTargetList!=null){
				targ=getTargetList(model, npcTargetList, buildTargetList);
				if(targ==null){
					return null;
				}
				if(isFly()){
					return targ;
				}else{
					String path;
					// The candidate gets the skill model, this NPC's position and its speed before
					// the path lookup.
					targ.setSkill(model, getX(), getY(), getSpeed());
					path=FightMapData.getInstance().getAstarPath(this, targ);
					if(path==null){
						continue;
					}else{
						targ.setPath(path);
						return targ;
					}
				}
			}
			return null;
		}
		return targ;
	}
	/**在建筑物列表和Npc列表中选择一个合适的目标*/
	private TargetBase getTargetList(SkillActiveModel model, Vector<NpcFight> npcTargetList, Vector<BuildBase> buildTargetList){
		// Each list holds its best candidate at index 0 (see getTargetNpcList). When both lists
		// have one, ModelTool.getNpcLike picks between them, and only the chosen one is removed,
		// so the other stays for the next loop in getTarget.
		NpcFight targetNpc=null;
		if(npcTargetList!=null&&npcTargetList.size()>0){
			targetNpc=npcTargetList.elementAt(0);
		}
		BuildBase targetBuild=null;
		if(buildTargetList!=null&&buildTargetList.size()>0){
			targetBuild=buildTargetList.elementAt(0);
		}
		if(targetNpc==null&&targetBuild==null){
			return null;
		}else if(targetBuild==null&&targetNpc!=null){
			npcTargetList.removeElementAt(0);
			return new TargetNpc(targetNpc);
		}else if(targetNpc==null&&targetBuild!=null){
			buildTargetList.removeElementAt(0);
			return new TargetBuild(targetBuild);
		}else if(targetBuild!=null&&targetNpc!=null){
			//在这选出最适合的
			TargetBase npcLike=ModelTool.getNpcLike(model, this,
					targetBuild, targetNpc);
			if(npcLike.getTarget()==targetBuild){//build离得近
				buildTargetList.removeElementAt(0);
				return npcLike;
			}else{//Npc离得近
				npcTargetList.removeElementAt(0);
				return npcLike;
			}
		}
		return null;
	}
	/**获取Npc目标集合*/
	private Vector<NpcFight> getTargetNpcList(SkillActiveModel model, boolean isRect){
		/**获取NPC的目标集合*/
		NpcFight targetNpc=null;
		Vector<NpcFight> resList=null;//目标列表
		Vector<NpcFight> npcList=null;//所有敌人的列表
		// Target type 0 takes every NPC, 1 the other side's fight list, and 2 this side's list.
		switch(model.getTargetType()){
		case 0:npcList=UnitManager.getInstance().getNpcList();break;//所有
		case 1:{//敌军
			if(isAttack()){
				npcList=UnitManager.getInstance().fightDefList;
			}else if(isDef()){
				npcList=UnitManager.getInstance().fightAttackList;
			}
		};break;
		case 2:{//友军
			if(isAttack()){
				npcList=UnitManager.getInstance().fightAttackList;
			}else if(isDef()){
				npcList=UnitManager.getInstance().fightDefList;
			}
		};break;
		default:break;
		}
		//在总列表中，选一个合适的目标
		NpcFight tempNpc;
		// Candidates must be attackable given flight, alive, inside view when isRect is set, not
		// inside the skill's minimum range, and valid for the skill at base attack. The winner so
		// far is moved to the front, e.g. [A] plus a better B gives [B, A]; entries after the
		// first are not sorted.
		for(int i=npcList.size()-1; i>=0; i--){
			tempNpc=npcList.elementAt(i);
			if(tempNpc==this){continue;}//这一段代码不能优化，顺序不能变
			//----------------------------------------------------------
			if(ModelTool.isAttackFly(model, tempNpc)
					&&!tempNpc.isDie()//移动队列中的NPC，活在队列中
					&&(!isRect||isInLookRect(tempNpc))//视野范围内
					&&!ModelTool.isSkillMin(model, this, tempNpc)//在满足视野范围后，满足不了最小范围，就要重新找移动
					&&model.isSkillToTarget(tempNpc, getAttackValueBase())){//具备战斗资格
				if(targetNpc==null){
					targetNpc=tempNpc;
					resList=new Vector<>();
					resList.addElement(tempNpc);
				}else{
					resList.addElement(tempNpc);
					targetNpc=ModelTool.getNpcLike(model, this, targetNpc, tempNpc);
					resList.removeElement(targetNpc);//把目标放到最前面
					resList.insertElementAt(targetNpc, 0);
				}
			}
		}
		return resList;
	}
	/**获取Build目标集合*/
	private Vector<BuildBase> getTargetBuildList(SkillActiveModel model, boolean isRect){
		boolean isAttBuild=false;
		// Buildings count as defenders' side: they are searched for "all" targets, for enemy
		// targeting by an attacker, or for friend targeting by a defender, and the skill must also
		// be able to hit buildings.
		switch(model.getTargetType()){
		case 0:isAttBuild=true;break;//所有
		case 1:{//敌军
			if(isAttack()){
				isAttBuild=true;
			}
		};break;
		case 2:{//友军
			if(isDef()){
				isAttBuild=true;
			}
		};break;
		default:break;
		}
		Vector<BuildBase> resList=null;
		BuildBase targetBuild=null;
		if(isAttBuild&&model.isCanAttBuild()){//要能打建筑
			Vector<BuildBase> buildList=UnitManager.getInstance().getBuildList();
			//在总列表中，选一个合适的目标
			BuildBase tempBuild;
			for(int i=buildList.size()-1; i>=0; i--){//建筑
				tempBuild=buildList.elementAt(i);
				// Same ranking as for NPCs, with the extra rule that only visible buildings
				// qualify; there is no minimum-range check here.
				if(ModelTool.isAttackFly(model, tempBuild)
						&&!tempBuild.isDie()//移动队列中的Build，活在队列中
						&&tempBuild.isVisbel//可见的建筑
						&&(!isRect||isInLookRect(tempBuild))//视野范围内
						&&model.isSkillToTargetBuild(tempBuild, getAttackValueBase())){//具备战斗资格
					if(targetBuild==null){
						targetBuild=tempBuild;
						resList=new Vector<>();
						resList.addElement(tempBuild);
					}else{
						resList.addElement(tempBuild);
						targetBuild=ModelTool.getNpcLike(model, this, targetBuild, tempBuild);
						resList.removeElement(targetBuild);//把目标放到最前面
						resList.insertElementAt(targetBuild, 0);
					}
				}
			}
		}
		return resList;
	}
	//--------------------------------------------------------------
	/**判断是否在视野范围内*/
	public boolean isInLookRect(UnitBase unit){
		// Straight-line distance between positions, inclusive of getLookRect.
		return ToolGame.getInstance().getPointDis(getX(), getY(), unit.getX(), unit.getY())<=getLookRect();
	}
	//--------------------------------------------------------------
	public boolean isSkillRect(SkillInfo skill, TargetBase target){
		return isSkillRect(skill.getModel(), target);
	}
	public boolean isSkillRect(SkillActiveModel skill, TargetBase target){
		// A self target is always in range. Otherwise the target's body size is taken off the
		// distance, e.g. distance 100, body 30, max range 80 gives 70<=80, so it is in range.
		return target.getTarget()==this
				||ToolGame.getInstance().getPointDis(getX(), getY(), target.getX(), target.getY())-target.getRectBody()<=skill.getAttDisMax();
	}
	//---------------------------------------------
	/**判断技能是否cd好了，CD好了就用掉*/
	public boolean usedSkill(){
		// The state is reset to 0 first. With the cooldown ready, the action starts and the timer
		// is restarted: 0 for magic, otherwise the cooldown adjusted by attack-speed buffs.
		// Returns false and leaves state 0 while the cooldown runs.
		boolean result=false;
		setActionState((byte) 0);
		SkillInfo skill=getCurrSkill();
		if(skill.isFinish()){//CD完毕
			setSkillAction(skill);
			if(skill.isMagic){//怒气技
				skill.setTimeStart(0);
			}else{//普通技
				skill.setTimeStart(getBuffAddAttSp(skill.getTimeCD()));//计算攻速buff，更改CD时间
			}
			result=true;
		}
		return result;
	}
	/**设置技能动作，先转向目标*/
	public void setSkillAction(SkillInfo skill){
		actionSkill=skill;
		// Facing is set toward the target before the action state changes, so the attack animation
		// plays in the right direction.
		ModelTool.setTargetFace(this, target);//先转向，再攻击
		if(skill.isMagic){//怒气技
			setActionState((byte) 3);
			setActionIdMagic();
		}else{//普通技
			setActionState((byte) 2);
			setActionIdSkill();
		}
	}
	/**怪物精灵具体使用技能方法*/
	public void usedSkill(SkillInfo skill){
		// Without a projectile the effect is applied at once; otherwise the projectile is handed
		// to UnitManager. Magic also clears the target and shows the skill name above the hit box.
		SkillFly fly=skill.getSkillFly(this, target);
		if(fly==null){
			checkSkillEffect(new SkillBody(this, skill.getModel()), target);
		}else{
			UnitManager.getInstance().addFly(fly);
		}
		if(skill.isMagic){
			target=null;
			addFloatUnit(new FloatString(getX(), getTopMap(), skill.getModel().getName()));
		}
	}
	/**技能使用方法，或者特效的结束方法，处理*/
	@Override
	public void checkSkillEffect(SkillBody skillBody, TargetBase target){
		// A null target is ignored. A skill with an effect id attaches an effect event to the
		// target, which carries the skill body and count, and nothing happens if the effect model
		// is missing. Skills without an effect id resolve at once.
		if(target!=null){
			//检测特效Id
			if(!ModelTool.isEmptyValue(skillBody.getModel().getEffectId())){
				EffectModel effectModel=skillBody.getModel().getEffectModel();
				if(effectModel!=null){//有特效处理特效，没有特效特效处理
					EffectEvent effect=new EffectEventSkill(skillBody, target, effectModel, skillBody.getModel().getCount());
					target.getTarget().addEffect(effect);//效果加到技能的目标身上
				}
			}else{
				checkSkillEvent(skillBody, target);
			}
		}
	}
	@Override
	public void checkSkillEvent(SkillBody skillBody, TargetBase target){
		// Negative means HP loss: attack 200, chance 50 and skill value 30 give -(200*50/100+30) =
		// -130, with integer division truncating.
		int shanghai=-(getAttackValue()*skillBody.getModel().getChanceValue()/100+skillBody.getModel().getSkillValue());
		
		// Radius 0 or self-heal (type 3) hit only the given target. Otherwise every NPC and
		// building that isCanSkillTarget accepts around the target's point takes the same base
		// value.
		if(skillBody.getModel().getRadius()==0||skillBody.getModel().getEffectType()==3){//单打，或自己回血
			dealSkillEffectTargetRect(skillBody, target, shanghai);
		}else{//范围
			//---------------------------------------
			Vector<NpcFight> npcList=UnitManager.getInstance().getNpcList();
			for(int i=npcList.size()-1; i>=0; i--){
				if(isCanSkillTarget(skillBody.getModel(), npcList.elementAt(i), target.getX(), target.getY())){
					dealSkillEffectTargetRect(skillBody, new TargetNpc(npcList.elementAt(i)), shanghai);
				}
			}
			//建筑的范围伤害
			Vector<BuildBase> buldList=UnitManager.getInstance().getBuildList();
			for(int i=buldList.size()-1; i>=0; i--){
				if(isCanSkillTarget(skillBody.getModel(), buldList.elementAt(i), target.getX(), target.getY())){
					dealSkillEffectTargetRect(skillBody, new TargetBuild(buldList.elementAt(i)), shanghai);
				}
			}
		}
	}
	//---------------------------------------------
	/**判断是否能打到目标，返回true时，能打到目标，返回false打不到*/
	public boolean isCanSkillTarget(SkillActiveModel model, NpcFight checkTarget, int x, int y){
		// Dead NPCs are never hit. Type 3 hits only the caster, type 4 never the caster, and type
		// 5 always includes the caster before the range check. After the skill and range checks,
		// types 0–5 apply side rules: 0 everyone, 1 and 5 enemies, 2 and 4 allies.
		boolean result=false;
		if(!checkTarget.isDie()){//活着的
		//-------------------------------------------
			//先处理与自己相关的情况
			switch(model.getEffectType()){
			case 3:{//自己回血，只打自己
				if(this==checkTarget){
					result=true;
				}
				return result;
			}
			case 4:{//治疗，不打自己
				if(this==checkTarget){
					return result;
				}
			};break;
			case 5:{//自爆，包括自己
				if(this==checkTarget){
					return true;
				}
			};break;
			default:break;
			}
			//-------------------------------------------
			if(model.isCanAttNpc(checkTarget)//该技能是否能打
					&&ModelTool.isSkillRectFight(model, checkTarget, x, y)){//在攻击范围内
				switch(model.getEffectType()){
				case 0:result=true;break;//范围打所有
				case 1:{//打敌军
					if(getFightType()!=checkTarget.getFightType()){
						result=true;
					}
				};break;
				case 2:{//打友军
					if(getFightType()==checkTarget.getFightType()){
						result=true;
					}
				};break;
				case 4:{//治疗
					if(this!=checkTarget&&getFightType()==checkTarget.getFightType()){
						result=true;
					}
				};break;
				case 5:{//自爆
					if(getFightType()!=checkTarget.getFightType()){
						result=true;
					}
				};break;
				default:break;
				}
			}
		}
		return result;
	}
	/**判断建筑是否能打到目标，返回true时，能打到目标，返回false打不到*/
	public boolean isCanSkillTarget(SkillActiveModel model, BuildBase checkTarget, int x, int y){
		// Buildings count as defenders' side, so the result follows this NPC's side: enemy and
		// self-destruct skills hit them only from attackers, ally and heal skills only from
		// defenders. Type 3 never hits a building.
		boolean result=false;
		if(!checkTarget.isDie()&&model.isCanAttBuild()){//活着的
			//-------------------------------------------
			if(ModelTool.isSkillRectFight(model, checkTarget, x, y)){
				//-------------------------------------------
				switch(model.getEffectType()){
				case 0:result=true;break;//范围打所有
				case 1:result=isAttack();break;//打敌军，己方攻击者
				case 2:result=isDef();break;//打友军，己方防守者
				case 4:result=isDef();break;//治疗，己方防守者
				case 5:result=isAttack();break;//自爆，己方攻击者
				default:break;
				}
			}
		}
		return result;
	}
	/**处理技能效果*/
	public void dealSkillEffectTargetRect(SkillBody skillBody, TargetBase target, int offHp){
		// The base value is adjusted for the target's fight and defence types before HP changes.
		// Buffs and the added skill are applied only if the target survives the hit.
		int checkSkillValue=ModelTool.checkSkillValue(skillBody.getModel(), target.getFightType(), target.getDefType(), offHp);
		target.offectHp(ModelTool.getSkillOffHp(skillBody.getModel(), target, checkSkillValue));//扣血
		/**目前英雄只有技能可以上Buff，小怪炮弹应带有冰冻、减攻、群体眩晕等
		范围的话，有两个地方，单打的时候，目标和打到的单位可能存在差异*/
		if(!target.isDie()){
			BuffModel bufModel=skillBody.getModel().getBuffModel();
			if(bufModel!=null){
				target.addBuff(bufModel);//每个打到的人，都可能被buff
			}
			//--------------应用BUff
			if(!ModelTool.isEmptyValue(skillBody.getModel().getAddSkill())){//附加技能
				SkillActiveModel addSkillModel=ModelManager.getInstance().getModelSkillActive(skillBody.getModel().getAddSkill());
				if(addSkillModel!=null){
					new SkillBody(this, addSkillModel).dealEffectEvent(target);
				}
			}
		}
	}
	//---------------------------------------------
	/**扣血、或者治疗*/
	@Override
	public void offectHp(int offhp){
		// Hits on a dead NPC are ignored. The value is randomized, shown as floating text if
		// nonzero, and HP is clamped to the max, e.g. 90 of 100 healed by 30 gives 100. Only
		// attacker deaths are recorded, while checkFightEnd runs for any death.
		if(!isDie()){
			offhp=ModelTool.getOffectHpRan(offhp);
			if(offhp!=0){
				addFloatUnit(new FloatHp(getX(), getY()+getTop(), offhp, isAttack()));
			}
			hp+=offhp;
			hp=hp>getHpMax()?getHpMax():hp;
			if(hp<=0){
				setDie();
				if(isAttack()){
					FightMapData.getInstance().addNpcDie(this);
				}
			}
			if(isDie()){
				FightMapData.getInstance().checkFightEnd(this);
			}
		}
	}
	public abstract void setActionIdSkill();
	public abstract void setActionIdMagic();
	/**
	 * Base attack without buffs; getAttackValue adds buffs on top of it, while target
	 * qualification uses this raw value.
	 */
	public abstract int getAttackValueBase();
	/**注意这个方法，应该使用NPC的新增血量*/
	public abstract boolean isMaxHp();
	//---
	/**开始战斗*/
	public abstract void fightStart();
	/**获取模型的攻击类型，近战还是远程*/
	public abstract int getModelFightType();
	/**获取模型的防御类型，重甲还是轻甲*/
	public abstract int getModelDefType();
	//---
	/**英雄库ID*/
	public abstract String getId();
	/**获取英雄数据*/
	public abstract HeroBody getHero();
	/**获取图标，Npc是小图标，debuild才有大图标*/
	public abstract Bitmap getIcon();
	/**获取死亡时的声音*/
	public abstract int getSoundDie();
}
