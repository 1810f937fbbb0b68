/*
 * Models one building on the city, PvP or PvE map: its model and next level, hit points, farmers,
 * production queues, level-up countdown, touch area and drawing. Static factories build it from
 * server bodies or a model; the constructor and every model change run refreshModel, which derives
 * hit points, next model, touch rect, per-second yield, base image and attack skill. Each frame
 * onLogic runs a once-per-second city tick (level-up, soldier or spell production, resource
 * accrual, science upgrade) or, on a fight map, targeting and skill firing. The static
 * maxBuildLevel table is shared by all instances and filled only on the city map. Drawing is split
 * into bottom, main and top passes that the caller runs in that order.
 */
package com.alnetix.game.module.game.unit.build;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.debug.FloatFont.FloatHp;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.main.R;
import com.alnetix.game.message.body.BuildListBody;
import com.alnetix.game.message.body.BuildProdUnitBody;
import com.alnetix.game.message.body.EnemyBuildListBody;
import com.alnetix.game.message.body.FightingUnitInfoListBody;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.buff.BuffBase;
import com.alnetix.game.module.game.buff.BuffOwnerListener;
import com.alnetix.game.module.game.effect.EffectBase;
import com.alnetix.game.module.game.effect.EffectEvent;
import com.alnetix.game.module.game.effect.EffectEventSkill;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.FightMapData;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.model.BuffModel;
import com.alnetix.game.module.game.model.BuildModel;
import com.alnetix.game.module.game.model.EffectModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.ScienceModel;
import com.alnetix.game.module.game.model.SkillActiveModel;
import com.alnetix.game.module.game.model.SoldierModel;
import com.alnetix.game.module.game.model.body.CodeNumBody;
import com.alnetix.game.module.game.model.body.CodeNumProdBody;
import com.alnetix.game.module.game.model.body.LimitBody;
import com.alnetix.game.module.game.model.body.ResourceBody;
import com.alnetix.game.module.game.model.body.UnitFightBody;
import com.alnetix.game.module.game.skill.SkillBody;
import com.alnetix.game.module.game.skill.SkillFly;
import com.alnetix.game.module.game.skill.body.SkillInfo;
import com.alnetix.game.module.game.ui.city.body.ScienceLevelUpBody;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.game.ui.common.CommonTool;
import com.alnetix.game.module.game.ui.commonold.CommonUI;
import com.alnetix.game.module.game.unit.UnitFace;
import com.alnetix.game.module.game.unit.npc.FightSenderListener;
import com.alnetix.game.module.game.unit.npc.NpcFight;
import com.alnetix.game.module.game.unit.npc.NpcSoldier;
import com.alnetix.game.module.game.unit.npc.TargetBase;
import com.alnetix.game.module.game.unit.npc.TargetNpc;
import com.alnetix.game.module.music.SoundManager;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteEvent;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteInfo;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteInfoLast;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;

import java.util.Vector;

/**城周建筑
 * 
 *
 */
@SuppressLint("WrongCall")
public class BuildBase extends UnitFace implements XmlSpriteEvent,FightSenderListener,BuffOwnerListener{
	/**
	 * Resource folder passed to the sprite loaders for both the normal and the death animation.
	 */
	public static final String strUrl = "res/build";
	// 建筑路径
	public static final byte TOUCH_TRUE = 1;//建筑点中
	public static final byte TOUCH_LOGIC = 2;//资源点中
	// 资源动作
	private static final byte action_stand = 0;		//站立
	private static final byte action_collect = 1;	//
	private static final byte action_attack = 2;	//攻击
	// 资源动作ID
	private static final byte actionid_stand_leftdown = 0;	//待机1
	private static final byte actionid_stand_leftup = 1;	//待机2
	private static final byte actionid_collect1 = 3;		//农场动画1
	private static final byte actionid_collect2 = 4;		//农场动画2
	private static final byte actionid_prod = 2;			//生产中，使用新棚
	private static final byte actionid_levelup_none = 1;	//升级时的棚，都一样
	private static final byte actionid_levelup_attack = 4;	//升级时的攻击建筑
	/**
	 * Stored as a byte; addFarmer refuses to go past 4.
	 */
	public byte farmersNum;		//农民人数
	/**
	 * Parsed from the model's production list, and only for barracks, rune and science buildings;
	 * null for every other building.
	 */
	private byte[]soldierAllList;	//可生产的所有士兵
	private String id;			//建筑ID，当前场景唯一ID
	/**
	 * setTouch sets this to -12 and onLogic adds 4 per tick, so the sprite goes -12, -8, -4, 0
	 * over three ticks.
	 */
	public int offY;			//动画偏移
	/**
	 * Half the base bitmap's width and height, so the base is drawn centred on getX/getY.
	 */
	private int buildBottom0W,buildBottom0H;//地基的位置
	/**
	 * Pixel position divided by 48 and 36; setX and setY keep these in step.
	 */
	public int tileX,tileY;		//所在瓦片的坐标
	private boolean isMove;//建筑被移动
	public boolean isVisbel;//建筑可见
	/**
	 * nextModel is looked up from the model's next ID in refreshModel and is null when that lookup
	 * finds nothing.
	 */
	private BuildModel model,nextModel;	//建筑的模型
	/**
	 * Map-pixel rectangle used for touch tests, soldier spawn points, skill aim height and the
	 * overlay position. It is updated in place, so a reference from getRectBuild sees later moves.
	 */
	private Rect rect;					//建筑的矩形大小
	/**
	 * logicTime is the next moment the once-per-second city tick may run. durationTime is the
	 * absolute end time of a level-up in milliseconds, and 0 means no level-up.
	 */
	private long logicTime,durationTime;//倒计时
	private long addSpeedTime;			//加速时间
	/**
	 * Created in the constructor only for barracks and rune buildings and null for the rest, so
	 * the population and fighter queries need one of those types.
	 */
	private Vector<CodeNumBody> modelList;			//已生产的列表
	/**
	 * Created lazily by getUnitProdList. Element 0 is the entry currently being produced, and
	 * removing it restarts the timer of the new head.
	 */
	private Vector<CodeNumProdBody> modelProdList;	//生产中的列表
	public SkillInfo skillAttack;		//攻击技能
	public int actionId;				//动画ID
	/**
	 * Set 3000 ms ahead by offectHp; the fight HP bar is drawn while the clock is below it.
	 */
	private long drawHpTime;
	/**
	 * Per-second yield of one farmer: the model's hourly value divided by 3600. For example, 7200
	 * per hour gives 2.
	 */
	private float prodResNum;			//资源产量
	private Bitmap bitBottom0;			//底盘图片
	/**
	 * Set only by checkIsBottom; true for barracks, which are then drawn in the bottom pass.
	 */
	private boolean isBottomSprite;		//动画是否在底盘图片之下的
	public int hp;						//建筑血量
	/**
	 * Kept as a float so fractional per-second amounts add up; getCurrProdNum truncates it.
	 */
	public float currProdNum;			//当前资源量
	public boolean isChangeMenuUI;
	public TargetBase target;
	
	/**
	 * Skill whose attack animation is playing. onLogicFight clears it once checkActionNpc returns
	 * false, and only then can the attack state end.
	 */
	public SkillInfo actionSkill;
	/**
	 * Loaded lazily by getSpriteDie; refreshModel clears it so a new model reloads it.
	 */
	private XmlSpriteInfoLast spriteDie;	
	private HeroBody heroBody;				//英雄信息
	private long collectResTime;			//收取过资源时间，60秒内不提示资源图标
	/**
	 * Set by notifyActionFinish; while the clock is before it, onDrawBuild holds stand frame set 0
	 * on one frame instead of animating it.
	 */
	private long standEndTime;			//待机时间，如果小于等于0，就不进行待机
	
	private ScienceLevelUpBody scienceLevelUpBody;	//建筑进行科技升级时的属性

	/*******最大限制数据******/
	public static final byte[][]cityPoint = new byte[][]{
														{-8,-11},{0,-11},{8,-11},
														{-8,-3},{8,-3},
														{-8,5},{0,5},{8,5},
														{-10,-7},{-2,-7},{6,-7},
														{-10,1},{6,1},
														{-10,9},{-2,9},{6,9},
														{-6,-7},{2,-7},{10,-7},
														{-6,1},{10,1},
														{-6,9},{2,9},{10,9}};
	
	/**
	 * Tile offsets {dx, dy} around the building's tile, in rings. closePoint3 is the first 5
	 * entries, closePoint5 has 13 and closePoint7 has 25. getBuildClose picks a table and
	 * resetMapData1 marks each offset on the grid.
	 */
	public static final byte[][]closePoint5 = new byte[][]{{0,0},{0,-1},{-1,0},{1,0},{0,1},//第一环
														{-1,-1},{1,1},{1,-1},{-1,1},//第二环
														{0,-2},{-2,0},{0,2},{2,0}};//第三环
	public static final byte[][]closePoint3 = new byte[][]{{0,0},{-1,0},{1,0},{0,-1},{0,1}};
	public static final byte[][]closePoint7 = new byte[][]{{0,0},{-1,0},{1,0},{0,-1},{0,1},//第一环
			{-1,-1},{1,1},{1,-1},{-1,1},//第二环
			{0,-2},{-2,0},{0,2},{2,0},//第三环
			{-1,-2},{-1,2},{1,-2},{1,2},{-2,-1},{-2,1},{2,-1},{2,1},{0,-3},{-3,0},{0,3},{3,0}};//第四环
	
	/**
	 * Highest level seen per building code, indexed by model code, and shared by all buildings.
	 * onLogicCodeMax writes it only on the city map; the static getters and isBuildLimit read it.
	 */
	public static int[]maxBuildLevel = new int[30];
	/**
	 * A 7-tile building gets closePoint7 (all) or closePoint5; any other size gets closePoint5
	 * (all) or closePoint3.
	 */
	public byte[][]getBuildClose(boolean isAll){
		byte[][] data;
		switch (getRectTile()) {
		case 7:
			data = isAll?closePoint7:closePoint5;
			break;
		default:
			data = isAll?closePoint5:closePoint3;
			break;
		}
		return data;
	}
	public int getRectTile(){
		return model.getRect();
	}
	/**
	 * Footprint length in pixels, tile count times 36; for example, 5 tiles give 180.
	 */
	public int getRectZhi(){
		return model.getRect()*36;
	}
	/**
	 * Fixed 36 pixels that isSkillRect subtracts from the centre distance to allow for the
	 * building's size.
	 */
	public int getRectBan(){
		return 36;
	}
	/**
	 * 0 for a building with no attack skill.
	 */
	public int getLookRect(){
		return isCanFight()?model.getFightBody().getLookRect():0;
	}
	/*******基本设定********/
	public int getCityMoveRanX(){
		// Random point inside the touch rect; addSoldierUnit spawns stationed soldiers here.
		return ToolGame.getInstance().getRandomNum(rect.left, rect.right);
	}
	public int getCityMoveRanY(){
		return ToolGame.getInstance().getRandomNum(rect.top, rect.bottom);
	}
	/**
	 * Random offset from the centre, with a radius up to half the rect's width and a random angle
	 * out of 360.
	 */
	public int getFightRanX(){
		return getX()+ToolGame.getInstance().getArcX(ToolGame.getInstance().getRandomNum(0, rect.width()/2),
				ToolGame.getInstance().getRandomNum(0, 360));
	}
	public int getFightRanY(){
		return getY()+ToolGame.getInstance().getArcY(ToolGame.getInstance().getRandomNum(0, rect.height()/2),
				ToolGame.getInstance().getRandomNum(0, 360));
	}
	/**
	 * Lifts the sprite 12 pixels as touch feedback; onLogic lowers it back.
	 */
	public void setTouch(){
		offY = -12;
	}
	/**获取建筑基础信息*/
	public BuildModel getModel(){return model;}
	public boolean isFightUnit(){return model.isAttack();}
	public int getLevel(){return model.getLevel();}
	public boolean isJiZuo(){return model.getLevel()==0;}
	public boolean isZhuDian(){return model.isZhuDian();}
	public boolean isBingYing(){return model.isBingYing();}
	public boolean isJiuGuan(){return model.jiuGuan();}
	public boolean isProdRes(){return model.isProdRes();}
	/**
	 * The collect icon shows when not levelling up, the building produces, stock exceeds 300
	 * seconds of one farmer's yield, and at least 60 s have passed since the last collect. For
	 * example, 3600 per hour needs more than 300 in stock.
	 */
	public boolean isUIProdRes(){
		return 
			!isStateLevelUp()&&isProdRes()	//建造时和无资源产出时不提示
			&&currProdNum>prodResNum*300
			&&(AppContext.getTime()-collectResTime)>60000;
	}
	public boolean isScienceLevelUp(){
		return scienceLevelUpBody != null;
	}
	public boolean isKeJi(){return model.isKeJi();}
	public boolean isFuWen(){return model.isFuWen();}
	/**获取兵营兵的人口*/
	public int getBingYingPopulAll(){
		int value = 0;
		for(int i=modelList.size()-1;i>=0;i--){
			value += modelList.elementAt(i).getPopulation();
		}
		return getBintYingPopulProding()+value;
	}
	public int getBintYingPopulProding(){
		int value = 0;
		if(modelProdList != null){
			for(int i=modelProdList.size()-1;i>=0;i--){
				value += modelProdList.elementAt(i).getPopulation();
			}
		}
		return value;
	}
	public int getBingYingPopuls(){
		int value = 0;
		for(int i=modelList.size()-1;i>=0;i--){
			value += modelList.elementAt(i).getPopulation();
		}
		return value;
	}
	public int getBingYingPopulMax(){
		return getModel().getProdMax();
	}
	/**获取符文数量*/
	public int getSpellNumAll(){
		int value = 0;
		if(modelList != null)
			for(int i=modelList.size()-1;i>=0;i--){
				value += modelList.elementAt(i).num;
			}
		if(modelProdList != null)
			for(int i=modelProdList.size()-1;i>=0;i--){
				value += modelProdList.elementAt(i).num;
			}
		return value;
	}
	/**
	 * One rune slot per 5 levels, clamped to 1..10. Level 1 or 5 gives 1, level 6 gives 2, level
	 * 46 gives 10, level 60 would give 12 and is clamped to 10, and level 0 gives (-1)/5+1 = 1.
	 */
	public int getSpellMax(){
		int value = (model.getLevel()-1)/5+1;
		if(value < 1)value=1;
		else if(value > 10)value=10;
		return value;
	}
	
	/**获取建筑等级和空间显示的名字*/
	private String getNameMove(){
		return isBingYing()?new StringBuilder(String.valueOf(model.getName())).append("(")
				.append(getBingYingPopuls()).append("/").append(getBingYingPopulMax()).append(")").toString()
				:model.getName();
	}
	/**
	 * Level 0 shows the plain name, a rune building shows "Name(count/max Lv.n)", and any other
	 * building shows "Name(Lv.n)".
	 */
	public String getNameLv(){
		return getModel().getLevel()==0?model.getName()
				:isFuWen()?new StringBuilder(String.valueOf(model.getName())).append("(")
				.append(getSpellNumAll()).append("/").append(getSpellMax()).append(" Lv.")
				.append(getModel().getLevel()).append(")").toString()
				:new StringBuilder(String.valueOf(model.getName())).append("(Lv.").append(getModel().getLevel()).append(")").toString();
		
	}

	/**对建筑的处理,服务器的改变状态等*/
	public void setModel(String modelId){
		if(modelId == null || modelId.length() == 0){
			LogInfo.println("modelId is null");
		}else{
			BuildModel md = ModelManager.getInstance().getModelBuild(modelId);
			if(md == null)
				LogInfo.println("no found buildModel - "+modelId);
			else
				setModel(md);
		}
	}
	/**
	 * Compares references, so setting the same model skips refreshModel and keeps current HP and
	 * sprite.
	 */
	public void setModel(BuildModel md){
		if(model != md){
			model = md;
			refreshModel();
		}
	}
	public long getDurationTime(){
		return this.durationTime;
	}
	public int getCurrProdNum(){
		return (int)currProdNum;
	}
	/**
	 * Runs after any level-up or production change: flags the menu for a rebuild, recomputes the
	 * animation, has the role's build data recheck its list, and registers a rune building's id
	 * with the role.
	 */
	public void checkBuildChange(){
		isChangeMenuUI = true;
		checkActionId();
		RoleModel.getInstance().getBuildBody().checkBuildedList();
		if(isFuWen()){
			RoleModel.getInstance().getBuildBody().setSpellBuildID(getId());	//设置符文建筑
		}
	}
	/**
	 * Starts a level-up for the next model's build time. It puts one farmer on the building if it
	 * has none, gathers stock silently, then refreshes dependent state.
	 */
	public void setDurationTime(){
		setDurationTimeTime();
		if(farmersNum == 0)	setFarmersChange(1);
		collectResSend(false);
		checkBuildChange();
	}
	/**减时间 */
	public void setDurationTimeTime(){
		setDurationTime(getNextModel().getTimeBuild());
	}
	/**
	 * The argument is in seconds and is turned into an absolute deadline. For example, 90 at time
	 * T gives T+90000. This also plays the level-up sound.
	 */
	public void setDurationTime(long lastTime){
		durationTime = AppContext.getTime()+1000*lastTime;
		SoundManager.getInstance().playerSoundLevelUp();
	}
	/**战斗中的时间*/
	public void setDurationTimeFight(byte state){
		if(state != 0)
			durationTime = AppContext.getTime()+600000;
	}
	/**
	 * Clears the countdown and releases farmers. A level-0 pedestal is also taken off the unit
	 * manager, and cleared as the current selection if it is the building being placed.
	 */
	public void setDurationTimeCencel(){
		durationTime = 0;
		removeFarmers();
		
		if(isJiZuo()){//基座取消建造时，删除基座
			UnitManager.getInstance().removeBuild(this);
			if(GameInfo.getInstance().getBuildMove().isBuild(this))
				GameInfo.getInstance().setCurrBuildEmpty();
		}
		checkBuildChange();
	}
	public void setCurrProdNum(int num){
		this.currProdNum = num;
	}
	public byte getFarmersNum(){return farmersNum;}
	public void setFarmersNum(byte num){farmersNum=num;}
	/**
	 * A positive num moves farmers from the role's pool into this building; a negative num returns
	 * them. It then calls collectResSend(false), which only lowers local stock.
	 */
	public void setFarmersChange(int num){
		this.farmersNum += num;
		RoleModel.getInstance().getRoleBody().setFarmerProdChange(-num);
		collectResSend(false);
	}
	/**添加一个农民：需有空闲农民，每个建筑最多4个*/
	public void addFarmer(){
		if(RoleModel.getInstance().getRoleBody().getFreeFarmers() <= 0){
			AlertGame.getInstance().addText(R.string.alert_addfarmer1);
		}else if(farmersNum >= 4){
			AlertGame.getInstance().addText(R.string.alert_addfarmer);
		}else{
			setFarmersChange(1);
			GameProtocol.getInstance().BuildingFarmersHandlerReq(getId(), 1);
		}
	}
	/**移除一个农民*/
	public void removeFarmer(){
		if(farmersNum <= 0){
			AlertGame.getInstance().addText(R.string.alert_removefarmer);
		}else{
			setFarmersChange(-1);
			GameProtocol.getInstance().BuildingFarmersHandlerReq(getId(), -1);
		}
	}
	
	/**获取升级后的数据*/
	public boolean isCanLevelUp(){
		if(!isLevelMax()&&farmersNum <= 0&&RoleModel.getInstance().getRoleBody().getFreeFarmers() <= 0){}
		return false;
	}
	/**
	 * modelId is used only to check that such a model exists; the model actually applied is the
	 * cached getNextModel(). Then the countdown is cleared, farmers are released, dependent state
	 * is refreshed and the guide is checked.
	 */
	public void levelUpFinish(String modelId){
		BuildModel md = ModelManager.getInstance().getModelBuild(modelId);
		if(md != null)
			this.setModel(getNextModel());
		else{
			LogInfo.println("build levelup nextModel is empty:"+modelId);
		}
		durationTime = 0;
		removeFarmers();
		
		checkBuildChange();
		
		//检测是否满足了关卡开启
		checkGuide();
	}
	/**
	 * Advances the tutorial guide when the guide step returned is one of the listed values; step
	 * 630 also starts its dialogue.
	 */
	private void checkGuide(){
		switch(GuideInfo.getInstance().checkOpenGuide()){
		case 530:
		case 1730:
			GuideInfo.getInstance().nextGuide();
			break;
		case 630:
			GuideInfo.getInstance().nextGuide();
			GuideInfo.getInstance().setTalk();
			break;
		}
	}
	/**
	 * A pedestal always returns all its farmers. Otherwise farmers are returned only when the
	 * function type is not 1, so type 1 buildings keep theirs after a level-up or cancel.
	 */
	private void removeFarmers(){
		if(isJiZuo()
				||(model.getFunctionType()!=1&&farmersNum>0)
				)
			setFarmersChange(-farmersNum);
	}
	/**
	 * Parses the first production-list entry; an empty list or non-numeric entry throws.
	 */
	public int getProdResType(){
		return Integer.valueOf(getModel().getProdList()[0]);
	}
	/**
	 * Falls back to the current model at max level, so callers get a non-null model whenever one
	 * is set.
	 */
	public BuildModel getNextModel(){
		return isLevelMax()?model:nextModel;
	}
	/**
	 * At max when no next model was found or the model's next ID is empty.
	 */
	public boolean isLevelMax(){
		return nextModel==null||ModelTool.isEmptyValue(getModel().getNextID());
	}
	public String getNextAddHp(){		
		return isLevelMax()?String.valueOf(model.getHp())
				:getNextAddValue(model.getHp(),getNextModel().getHp());
	}
	/**
	 * Returns null only when neither the current nor the next model has a fight body.
	 */
	public String getNextAttValue(){
		if(model.getFightBody()==null&&(nextModel==null || nextModel.getFightBody()==null))return null;
		int att = 0;
		if(model.getFightBody()!=null)
			att = model.getFightBody().getAttValue();
		int attN = 0;
		if(getNextModel()!=null)
			attN = getNextModel().getFightBody().getAttValue();
		
		
		return getNextAddValue(att,attN);
	}
	/**
	 * Formats base and change. For example, 100 to 120 gives "100 +20", 100 to 90 gives "100 -10",
	 * and equal values give "100".
	 */
	private String getNextAddValue(int base,int next){
		return (next-base)>0?
				new StringBuilder(String.valueOf(base)).append(" +").append(next-base).toString()
				:(next-base)<0?
				new StringBuilder(String.valueOf(base)).append(" ").append(next-base).toString()
				:String.valueOf(base);
	}

	@Override
	public boolean isDie(){
		return hp<=0;
	}
	@Override
	public void setDie(){
		super.setDie();
		SoundManager.getInstance().play(model.getSoundDie());
	}
	public boolean isMaxHp(){
		return hp >= getHpMax();
	}
	/**
	 * 初始化
	 */
	private BuildBase(String id,BuildModel md,int x,int y){
		super(null, null, x, y);
		this.id = id;
		this.model = md;
		this.tileX = x/48;
		this.tileY = y/36;
		MapData.getTileCenterX(tileX);
		MapData.getTileCenterY(tileY);
		
		refreshModel();
		initSoldierList();
		hp = getHpMax();
		isMove = false;
		isVisbel = true;
		if(isBingYing()||isFuWen())
			this.modelList = new Vector<CodeNumBody>();	
		if(isFightUnit())direction = 1;
	}
	/**检测我是不是在底部，运动建筑和死亡建筑使用 */
	private void checkIsBottom(){
		isBottomSprite = false;//先全部在下层
		if(isBingYing())//兵营外层在下面
			isBottomSprite = true;
	}
	/**
	 * Dead buildings also go to the bottom pass, so living units draw over the ruins.
	 */
	public boolean isBottom(){
		return isBottomSprite||isDie();
	}
	@Override
	public int getSkillX(){
		return getX();
	}
	@Override
	public int getSkillY(){
		/**看哪个边线 */
		return rect.top;
	}
	/**
	 * Needs a model with a fight body; the value includes buff changes.
	 */
	public int getAttValueBase(){
		return getBuffAddAttValue(getModel().getFightBody().getAttValue());
	}
	public void setIsVisbel(boolean b){
		isVisbel = b;
	}
	public void setBuildMove(boolean isMove){
		this.isMove = isMove;
	}
	public boolean isMove(){
		return isMove;
	}
	/**
	 * A null fight body leaves skillAttack as it was.
	 */
	public void setSkillAttack(UnitFightBody body){
		if(body!=null)
			skillAttack = new SkillInfo(false,body.getSkillID(),body.getAttSp());
	}
	public HeroBody getHero() {
		return heroBody;
	}
	/**
	 * Detaches the previous hero by clearing its building id. A new hero is stopped and turned to
	 * direction 0; null just clears the slot.
	 */
	public void setHero(HeroBody h) {
		if(heroBody!=null)heroBody.setBuildId(null);
		heroBody = h;
		
		if(h != null){
			heroBody.getHeroNpc().moveStop();
			heroBody.getHeroNpc().setDirection((byte)0);
		}
	}
	/**
	 * Requires modelList, so it applies to barracks or rune buildings.
	 */
	public boolean isHasFighter(){
		return (heroBody!=null&&heroBody.isDie()==false) || modelList.size()>0;
	}
	public boolean isCanFight(){
		return skillAttack!=null;
	}
	public SkillInfo getCurrSkill(){
		return skillAttack;
	}
	/**
	 * Only a real change recomputes the animation, so repeated calls with the same direction cost
	 * nothing.
	 */
	@Override
	public void setDirection(byte direction){
		if(this.direction!=direction){
			super.setDirection(direction);
			checkActionId();
		}
	}
	public void setActionId(int actionId){
		setActionId(actionId,false);
	}
	/**
	 * isFind forces the sprite to restart even when the id is unchanged; attacks use it so every
	 * shot replays from its first frame.
	 */
	public void setActionId(int actionId,boolean isFind){
		if(this.actionId!=actionId||isFind){
			this.actionId = (byte)actionId;
			if(spriteInfo!=null)
				spriteInfo.setFrameCount(this.actionId);
			
		}
	}
	/**
	 * True for a barracks or rune building with a non-empty queue, a resource building with
	 * farmers, or any running science upgrade.
	 */
	private boolean isProding(){
		return 
				(isBingYing()&&isStateProdSoldier())||//生产兵种
				(isProdRes()&&farmersNum>0)||			//农场有农民生产
				(isFuWen()&&isStateProdSoldier())||	//生产符文
				isScienceLevelUp()					//科技升级
				;
	}
	public void setScienceLevelUpFinish(){
		scienceLevelUpBody = null;
	}
	/**
	 * The total time comes from the next science level's upgrade time, so that model must exist;
	 * timeLast is the remaining time.
	 */
	public void setScienceLevelUp(ScienceModel sm,int timeLast){
		if(sm != null){
			ScienceModel smNext = ModelManager.getInstance().getModelScience(sm.getNextId());
			scienceLevelUpBody = new ScienceLevelUpBody(sm, timeLast, smNext.getTimeLevelUp());
		}
	}
	public ScienceLevelUpBody getScienceLevelUpBody() {
		return scienceLevelUpBody;
	}
	/**
	 * Priority is level-up, then producing, then standing. Levelling fight buildings use set 4 and
	 * others set 1; producers use set 2. Standing fight buildings use set 0 for directions 1 and 7
	 * and set 1 for 3 and 5; any other direction keeps set 0.
	 */
	private int getActionId(){
		int num = actionid_stand_leftdown;
		if(isStateLevelUp()){//升级时
			if(isFightUnit()){//所有攻击建筑
				num = actionid_levelup_attack;
			}else{
				num = actionid_levelup_none;
			}
		}else if(isProding()){	//生产的动画
			num = actionid_prod;
		}else{
			if(isFightUnit())
				//防御建筑攻击全是一个方向，只要左两个方向
				switch(direction){
				case 1:
				case 7:
					num = actionid_stand_leftdown;
					break;
				case 3:
				case 5:
					num = actionid_stand_leftup;
					break;
				}
			else
				num = actionid_stand_leftdown;
		}
		return num;
	}
	/**检测当前动作状态 */
	public void checkActionId(){
		setActionId(getActionId());
	}
	@Override
	public void setActionState(byte typeAction){
		if(currState != typeAction){
			currState = typeAction;
			switch(currState){
			case action_stand:
				checkActionId();
				break;
			case action_collect:
				if(currProdNum >= model.getProdMax()/2)
					setActionId(actionid_collect2);
				else
					setActionId(actionid_collect1);
				break;
			case action_attack:
				//动画
				switch(direction){
				case 1:
				case 7:
					setActionId(2,true);
					break;
				case 3:
				case 5:
					setActionId(3,true);
					break;
				}
				break;
			}
		}
	}
	
	private boolean isDrawHp(){
		return AppContext.getTime()<drawHpTime;
	}
	/**
	 * Byte.valueOf throws on non-numeric text or values outside -128..127.
	 */
	private void initSoldierList(){
		if(model.isBingYing()||model.isFuWen()||model.isKeJi()){
			String[] temp = model.getProdList();
			soldierAllList = new byte[temp.length];
			for(int i=0;i<temp.length;i++){
				soldierAllList[i] = Byte.valueOf(temp[i]);
			}
		}
	}
	
	/**********数据更新*****************/
	private void refreshModel(){
		onLogicCodeMax();

		checkIsBottom();
		hp = getHpMax();
		nextModel = ModelManager.getInstance().getModelBuild(model.getNextID());
	
		initRect();
		prodResNum = model.getProdValue()/3600f;
		
		spriteDie = null;
		spriteInfo = null;
		setSkillAttack(model.getFightBody());
		
		bitBottom0 = getBottom();
		buildBottom0W = bitBottom0.getWidth()/2;
		buildBottom0H = bitBottom0.getHeight()/2;
		
		
		// On a fight map the sprite gets this building as its FightSenderListener, so attack
		// animations can report to it.
		if(MapData.getInstance().isFight()&&isCanFight())
			getSpriteNone().setSender(this);

		
		// On the city map a main-building change resets the role's resource caps to its level.
		if(MapData.getInstance().isCity()){
			if(this.isZhuDian()){//有建筑被修改等级了
				RoleModel.getInstance().getRoleBody().resetResMax(getModel().getLevel());
			}
		}
	}
	/**
	 * 7-tile buildings use the larger base image and every other size the 5-tile one.
	 */
	private Bitmap getBottom(){
		Bitmap bitmap;
		switch (getRectTile()) {
		case 7:
			bitmap = ResourcesModel.getInstance().loadBitmap("common/buildbot7.png");
			break;
		default:
			bitmap = ResourcesModel.getInstance().loadBitmap("common/buildbot5.png");
			break;
		}
		return bitmap;
	}
	/**
	 * Skips the last 4 offsets while moving: 9 of 13 tiles for a 5-tile building, or 21 of 25 for
	 * a 7-tile one. A placed building marks them all.
	 */
	public void resetMapDataMove(byte map[][]){
		resetMapData1(map, getBuildClose(true), 4);
	}
	public void resetMapData(byte[][] mapsize){
		resetMapData1(mapsize, getBuildClose(true), 0);
	}
	/**
	 * Grid is indexed [row][column], that is [tileY+dy][tileX+dx]. An offset outside the array
	 * throws, is printed, and only that cell is skipped.
	 */
	private void resetMapData1(byte[][] mapsize,byte[][] rect,int rectCount){
		int poinX = getX()/48;
		int poinY = getY()/36;
		
		for(int i=0;i<rect.length-rectCount;i++){
			try{
				mapsize[rect[i][1]+poinY][rect[i][0]+poinX] = 1;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	/**
	 * Uses the sprite's own bounds where they are non-zero; otherwise a quarter of the footprint
	 * each way. For a 5-tile building that is ±60 by ±45, a 120×90 rect around the position.
	 */
	private void initRect(){
		int mapXW = 48;
		int mapYW = 36;
		int width = getRectTile()*mapXW;
		int height = getRectTile()*mapYW;

		int left = getSpriteNone().getLeft()!=0?getSpriteNone().getLeft():-width/4;
		int top = getSpriteNone().getTop()!=0?getSpriteNone().getTop():-height/4;
		int right = getSpriteNone().getRight()!=0?getSpriteNone().getRight():width/4;
		int bottom = getSpriteNone().getBottom()!=0?getSpriteNone().getBottom():height/4;
		
		if(rect == null){
			rect = new Rect(getX()+left, getY()+top,
							getX()+right, getY()+bottom);
		}else{
			rect.set(getX()+left, getY()+top,
					getX()+right, getY()+bottom);
		}
	}
	/**
	 * Tile and rect follow every horizontal move.
	 */
	@Override
	public void setX(int x) {
		super.setX(x);
		this.tileX = x/48;
		initRect();
	}
	@Override
	public void setY(int y) {
		// The unit manager is told before the position changes, so it sees the old getY and the
		// new y. Type 0 means moving down (y grows) and 4 means up or unchanged.
		checkList((y-getY()>0)?(byte)0:(byte)4,y);
		super.setY(y);
		this.tileY = y/36;
		initRect();
	}
	/**
	 * Keeps a barracks' hero on the building after a move.
	 */
	public void checkHeroMove(){
		if(isBingYing()&&heroBody!= null){
			heroBody.setX(getX());
			heroBody.setY(getY());
		}
	}
	private void checkList(byte type,int y){
		UnitManager.getInstance().checkListBuild(this, type, y);
	}
	
	/**
	 * Dead buildings take no new effects.
	 */
	@Override
	public void addEffect(EffectBase effect) {
		if(!this.isDie()){
			super.addEffect(effect);
		}
	}
	
	/**
	 * Dead buildings take no buffs, and buffs whose model is flagged isWuDi, isFly or isYun are
	 * refused.
	 */
	@Override
	public void addBuff(BuffBase buff) {
		if(!this.isDie() && !buff.getModel().isWuDi() && !buff.getModel().isFly()&&buff.getModel().isYun()==false){
			super.addBuff(buff);
		}
	}
	
	/**建筑里添加士兵*/
	public void setSoldierList(FightingUnitInfoListBody[] soldierList){
		if(soldierList != null){
			for(int i=0;i<soldierList.length;i++){
				addSoldier(new CodeNumBody(soldierList[i].getCode(),soldierList[i].getNum()));
			}
		}
	}
	/**添加生产完成的士兵*/
	public void dealSoldierHave(CodeNumProdBody modelSoldier,int num){
		for(int i=modelList.size()-1;i>=0;i--){
			CodeNumBody body = modelList.elementAt(i);
			if(body.getCode() == modelSoldier.getCode()){
				body.num += num;
				addSoldierUnit(body.getModelSoldier(), num);
				return;
			}
		}
		addSoldier(new CodeNumBody(modelSoldier.getCode(), num));
	}
	private void addSoldier(CodeNumBody cnb){
		modelList.addElement(cnb);
		addSoldierUnit(cnb.getModelSoldier(), cnb.num);
	}
	/**
	 * Only the city map gets walking soldiers. Each spawns at a random point in the rect and is
	 * linked to this building; the first failure stops the rest of the batch.
	 */
	private void addSoldierUnit(SoldierModel model,int count){
		if(!MapData.getInstance().isCity())return;
		for(int i=0;i<count;i++){
			try{
				NpcSoldier soldier = new NpcSoldier(model,getCityMoveRanX(),getCityMoveRanY());
				soldier.setBuild(this);
				UnitManager.getInstance().addNpc(soldier);
			}catch(Exception e){
				e.printStackTrace();
				return;
			}
		}
	}
	/**
	 * Replaces the stationed runes entirely; needs modelList, so only rune buildings call it
	 * safely.
	 */
	public void initSpellList(CodeNumBody[] body){
		modelList.removeAllElements();
		if(body != null){
			for(int i=0;i<body.length;i++){
				modelList.addElement(body[i]);
			}
		}
	}
	/**添加生产完成的符文*/
	public void dealSpellHave(CodeNumProdBody modelSoldier,int num){
		for(int i=modelList.size()-1;i>=0;i--){
			CodeNumBody body = modelList.elementAt(i);
			if(body.getCode() == modelSoldier.getCode()){
				body.num += num;
				return;
			}
		}
		modelList.addElement(new CodeNumBody(modelSoldier.getCode(), num));
	}
	public Vector<CodeNumProdBody> getUnitProdList(){
		if(modelProdList == null)modelProdList = new Vector<CodeNumProdBody>();
		return modelProdList;
	}
	public Vector<CodeNumBody> getUnitList(){
		return modelList;
	}
	
	/**服务器添加生产中的兵种*/
	public void setSoldierProdList(BuildProdUnitBody prodUnit){
		if(isBingYing() == false){
			LogInfo.println("setSoldierProdList - error - build isnot bingying");
		}else{
			String[] temp = prodUnit.getProdUnits().split(";");
			for(int i=0;i<temp.length;i++){
				String[] pp = temp[i].split(",");
				CodeNumProdBody proding = new CodeNumProdBody(Integer.valueOf(pp[0]),Integer.valueOf(pp[1]));
				proding.initTimeStart(prodUnit.getProdingUnitTime());
				getUnitProdList().addElement(proding);
			}
		}
	}
	public void setSpellProdList(BuildProdUnitBody prodUnit){
		if(isFuWen() == false){
			LogInfo.println("setSpellProdList - error - build isnot fuwen");
		}else{
			String[] temp = prodUnit.getProdUnits().split(";");
			for(int i=0;i<temp.length;i++){
				String[] pp = temp[i].split(",");
				CodeNumProdBody proding = new CodeNumProdBody(Integer.valueOf(pp[0]),Integer.valueOf(pp[1]));
				proding.initTimeStart(prodUnit.getProdingUnitTime());
				getUnitProdList().addElement(proding);
			}
		}
	}
	/**服务器生产兵种的处理*/
	public void dealSoldierProd(int prod,int code,int num){
		CodeNumProdBody prodSoldier = getSoldierProdBody(code);//查找对应的生产中兵种，有就使用其参数	
		switch(prod){
		case 0:	//生产/添加
			ResourceBody res;
			if(prodSoldier != null){
				prodSoldier.num+=num;
				res = prodSoldier.getModelSoldier().getNeedResourct();
			}else{
				CodeNumProdBody proding = new CodeNumProdBody(code,num);
				proding.initTime();
				getUnitProdList().addElement(proding);
				
				res = proding.getModelSoldier().getNeedResourct();
			}
			
			RoleModel.getInstance().getRoleBody().setMoneyJian(res.getMoney()*num);
			RoleModel.getInstance().getRoleBody().setMuJian(res.getMu()*num);
			RoleModel.getInstance().getRoleBody().setSHIJian(res.getShi()*num);
			RoleModel.getInstance().getRoleBody().setYUJian(res.getYu()*num);
			
			break;
		case 1://取消生产/退回
			if(prodSoldier != null){
				prodSoldier.num-=num;
				if(prodSoldier.num<=0){
					int index  = getUnitProdList().indexOf(prodSoldier);
					getUnitProdList().removeElement(prodSoldier);
					// Only removing the head changes what is in production, so only then does the
					// next entry restart its timer.
					if(index==0&&getUnitProdList().size()>0)
						//删除的是现在在生产的兵种，修改现在生产兵种的开启时间
						getUnitProdList().elementAt(0).initTime();
				}
			}
		}
	}
	/**
	 * Same add and cancel rules as dealSoldierProd, using the rune model's cost and allowed only
	 * on rune buildings.
	 */
	public void dealSpellProd(int prod,int code,int num){
		if(isFuWen() == false){
			LogInfo.println("dealSpellProd - error - build is not fuwen");
		}else{
			CodeNumProdBody prodSoldier = getSoldierProdBody(code);
			ResourceBody res;
			switch(prod){
			case 0:
				if(prodSoldier != null){
					prodSoldier.num+=num;
					res = prodSoldier.getModelSpell().getResBody();
				}else{
					CodeNumProdBody proding = new CodeNumProdBody(code,num);
					proding.initTime();
					getUnitProdList().addElement(proding);
					res = proding.getModelSpell().getResBody();
				}
				
				RoleModel.getInstance().getRoleBody().setMoneyJian(res.getMoney()*num);
				RoleModel.getInstance().getRoleBody().setMuJian(res.getMu()*num);
				RoleModel.getInstance().getRoleBody().setSHIJian(res.getShi()*num);
				RoleModel.getInstance().getRoleBody().setYUJian(res.getYu()*num);
				
				break;
			case 1:
				if(prodSoldier != null){
					prodSoldier.num-=num;
					if(prodSoldier.num<=0){
						int index  = getUnitProdList().indexOf(prodSoldier);
						getUnitProdList().removeElement(prodSoldier);
						if(index==0&&getUnitProdList().size()>0)
							//删除的是现在在生产的兵种，修改现在生产兵种的开启时间
							getUnitProdList().elementAt(0).initTime();
					}
				}
			}
		}
	}
	/**
	 * Searches from the end; getUnitProdList creates the list if needed, so this never sees null.
	 */
	private CodeNumProdBody getSoldierProdBody(int code){
		for(int i=getUnitProdList().size()-1;i>=0;i--){
			if(getUnitProdList().elementAt(i).getCode() == code){
				return getUnitProdList().elementAt(i);
			}
		}
		return null;
	}
	public byte[] getSoldierAllList(){
		return this.soldierAllList;
	}

	/*****************处理收取逻辑*******************/
	/**
	 * 处理点击
	 */
	public byte isTouch(int x,int y){
		if(isVisbel){
			if(isUIProdRes()){
				if(y>rect.top-80&&y<rect.bottom&&x>rect.left&&x<rect.right){
					collectResSend();
					return TOUCH_LOGIC;
				}
			}else{
				if(rect.contains(x, y))
					return TOUCH_TRUE;
			}
		}
		return 0;
	}
	public boolean isTouchBody(int x,int y){
		return isVisbel&&rect.contains(x, y);
	}
	/**
	 * Returns true only when a collect was sent, so the caller can tell a collect from a normal
	 * tap.
	 */
	public boolean dealTouch() {
		boolean isPlay = false;
		if(isUIProdRes()){
			collectResSend();
			isPlay = true;
		}
		return isPlay;
		
	}
	public void collectResSend(){
		//收取建筑的资源,通用收取，通用收取音效
		collectResSend(true);
	}
	/**
	 * Types 7 and 8 are refused with an alert when the role's matching store is full; any other
	 * type is always allowed.
	 */
	private boolean isCanCollect(){
		switch (getProdResType()) {
		case 7:
			if(RoleModel.getInstance().getRoleBody().isResMaxMu()){
				AlertGame.getInstance().addText(R.string.alert_collect_max);
				return false;
			}
			break;
		case 8:
			if(RoleModel.getInstance().getRoleBody().isResMaxShi()){
				AlertGame.getInstance().addText(R.string.alert_collect_max);
				return false;
			}
			break;
		default:
			break;
		}
		return true;
	}
	/**
	 * The amount is the smaller of the role's free room and the stock, truncated. For example,
	 * 120.7 stored with 100 room takes 100 and leaves 20.7. Only with isMusic does it record the
	 * collect time, and if allowed, show the fly animation, ask the server and play the matching
	 * sound.
	 */
	public void collectResSend(boolean isMusic){
		//收取建筑的资源,isMusic是否播放音效
		if(isProdRes()){
			int proNum = (int)Math.min(RoleModel.getInstance().getRoleBody().getResDIS(getProdResType()), currProdNum);
			currProdNum-=proNum;
			if(isMusic){
				collectResTime = AppContext.getTime();
				if(isCanCollect()){
					GameInfo.getInstance().addResFly(this,getProdResType(),proNum);
					
					GameProtocol.getInstance().buildResCollect(getId());
					switch(getProdResType()){
					case 7://木
						SoundManager.getInstance().playerSoundMu();//木
						break;
					case 8://石
						SoundManager.getInstance().playerSoundShi();//石
						break;
					}
				}
			}
		}
	}
	/**
	 * Adds ss to the role's attribute for this building's produce type; any failure, including a
	 * bad produce type, is printed and ignored.
	 */
	public void collectResBack(int ss){
		try{
			int what = getProdResType();
			int cuurNum = RoleModel.getInstance().getRoleBody().getAttirbute(what);
			
			RoleModel.getInstance().getRoleBody().setAttirbute(what, cuurNum+ss);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	/**
	 * 获取建筑的Hp
	 * @return
	 */
	public int getHpMax(){
		return MapData.getInstance().isFight()?getBuffAddHpMax(getHpMaxBase()):getHpMaxBase();
	}
	@Override
	public int getHpMaxBase(){
		return model.getHp();
	}
	@Override
	public int getHp() {
		return hp;
	}
	public Rect getRectBuild(){
		return rect;
	}
	
	
	/********动画**************/
	public XmlSpriteInfo getSpriteNone(){
		if(spriteInfo == null){
			spriteInfo = ResourcesModel.getInstance().getXmlspriteInfo(this,strUrl,model.getAvataNone());
			spriteInfo.setFrameCount(actionId);
			
		}
		return spriteInfo;
	}
	private XmlSpriteInfo getSpriteDie(){
		if(spriteDie == null){
			spriteDie = new XmlSpriteInfoLast(strUrl,model.getAvataDie());
			spriteDie.setFrameCount(0);
		}
		return spriteDie;
	}
	/**获取Id*/
	public String getId(){return id;}
	/****************静态方法*************************/	
	public static int getZhuDianLevel(){
		return maxBuildLevel[1];
	}
	public static int getBingYingLevel(){
		return maxBuildLevel[7];
	}
	public static int getFuZhouLevel(){
		return maxBuildLevel[10];
	}
	public static int getKeJi(){
		return maxBuildLevel[8];
	}
	/**
	 * True when the highest recorded level of the required code is still below the required level,
	 * meaning the limit is not met.
	 */
	public static boolean isBuildLimit(LimitBody limit){
		return maxBuildLevel[limit.limitCode]<limit.limitLevel;
	}
	/**
	 * 创建建筑
	 */
	public static BuildBase create(String id,String modelId,int x,int y){
		BuildBase bb = null;
		BuildModel md = ModelManager.getInstance().getModelBuild(modelId);
		if(md!=null){
			bb = new BuildBase(id,md,x,y);
		}
		return bb;
	}
	/**
	 * Server tiles are turned into tile-centre pixels. A level-0 pedestal restarts its countdown
	 * at the full build time from now.
	 */
	public static BuildBase createBuildToCity(BuildListBody body){
		BuildBase build = create(body.getSceneBuildId(),body.getBuildModelId(),
				MapData.getTileCenterX(body.getTileX()),MapData.getTileCenterY(body.getTileY()));
		build.setFarmersNum(body.getFarmersNum());
		if(build.getModel().getLevel() == 0){//基座
			//修改基座的持续时间
			build.setDurationTimeTime();
		}
		return build;
	}
	public static BuildBase createToPVP(EnemyBuildListBody enemy){
		BuildBase build = create(enemy.getBuildId(),
				enemy.getModelId(),
				MapData.getTileCenterX(enemy.getTileX()),
				MapData.getTileCenterY(enemy.getTileY()));
		build.setCurrProdNum(enemy.getResNum());
		build.setDurationTimeFight(enemy.getState());
		return build;
	}
	/**创建中立怪建筑*/
	public static BuildBase createToPVE(BuildModel buildPve,int floorX,int floorY){
		BuildBase build = null;
		if(buildPve != null)
			build = new BuildBase(buildPve.getID(),buildPve,floorX,floorY);
		return build;
	}

	
	
	
	/***********逻辑*************/
	@Override
	public void onLogic() {
		if(isVisbel){
			super.onLogic();
			if(offY<0)
				offY+=4;
			if(MapData.getInstance().isCity()){
				onLogicTime();
			}else if(MapData.getInstance().isFight()&&!isStateLevelUp()&&FightMapData.getInstance().isFighting()
					&&!isDie()&&isCanFight()){
				onLogicFight();
			}
		}
	}
	/**
	 * A model code outside the table's 30 slots throws; the exception is printed and the table
	 * stays unchanged.
	 */
	private void onLogicCodeMax(){
		try{
			if(MapData.getInstance().isCity()){
				if(maxBuildLevel[getModel().getCode()]<getModel().getLevel()){
					maxBuildLevel[getModel().getCode()] = getModel().getLevel();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Throttled to once per second; logicTime starts at 0, so the first call runs at once. The
	 * level-up check runs every time; then production, resource accrual, or else the science check
	 * and idle turning. A building that matches an earlier branch never reaches the later ones.
	 */
	private void onLogicTime(){
		if(AppContext.getTime()>=logicTime){
			logicTime = AppContext.getTime() + 1000;
			
			//检查状态一秒一次
			if(this.checkActionState(action_stand)){
				checkActionId();
			}
			
			//记叙建筑的升级
			onLogicLevelUp();
			if(isBingYing()&&isStateProdSoldier()){
				//兵营生产兵种
				onLogicSoldierProd();
			}else if(isFuWen()&&isStateProdSoldier()){
				//生产符文
				onLogicSpellProd();
			}else if(isProdRes()){
				onLogicRes();
			}else{
				
				//增加一个科技升级处理
				if(isScienceLevelUp()){
					if(scienceLevelUpBody.isFinish()){
						GameProtocol.getInstance().sendScienceUpgradeFinishedReq(
								0,
								scienceLevelUpBody.getModel().getCode());
						setScienceLevelUpFinish();
					}
				}
				if(isFightUnit()){
					onLogicAttack(ToolGame.getInstance().getRandomNum(0, 1000));
				}
			}
		}
	}
	/**
	 * Below 80 turns two steps one way ((d+2)%8) and 80..159 two steps the other ((d+6)%8);
	 * otherwise nothing. For example, direction 1 becomes 3 or 7. Each turn is about an 8% chance
	 * per second.
	 */
	private void onLogicAttack(int num){
		if(num<80){
			//左往右
			setDirection((byte)((direction+2)%8));
		}else if(num<160){
			//右往左
			setDirection((byte)((direction+6)%8));
		}
	}
	/**增加资源*/
	private void onLogicRes() {
		// Adds yield times farmers once per second and clamps at max. For example, 2 per second
		// with 3 farmers adds 6; with no farmers nothing accrues.
		if(currProdNum<model.getProdMax()){
			currProdNum+=prodResNum*farmersNum;
			currProdNum = currProdNum>model.getProdMax()?model.getProdMax():currProdNum;
		}
	}
	
	/************兵营部分******************/
	public boolean isStateAddSpeed(){
		return addSpeedTime>0;
	}//加速
	public boolean isStateLevelUp(){
		return durationTime>0;
	}//升级
	/**
	 * Remaining milliseconds, negative once the deadline has passed.
	 */
	public long getTimeLevelUp(){
		return this.durationTime - AppContext.getTime();
	}//升级时间
	/**
	 * On expiry it tells the server, applies the next model and clears the countdown. The return
	 * value says whether a level-up was running when the call began.
	 */
	public boolean onLogicLevelUp(){
		boolean isLevelUp = isStateLevelUp();
		//处理升级
		if(isLevelUp){
			if(getTimeLevelUp()<=0){
				//升级完成，同步给服务器
				GameProtocol.getInstance().buildLevelUp((byte)1, getId());
				//升级完成，处理数据
				levelUpFinish(getModel().getNextID());
				durationTime = 0;
			}
		}
		return isLevelUp;
	}
	
	/**兵营生产兵*/
	public void soldierProdFinish(){
		/**处理生产完成*/
		if(this.isStateProdSoldier()){
			for(int i=modelProdList.size()-1;i>=0;i--){
				CodeNumProdBody soldier = modelProdList.elementAt(i);
				this.dealSoldierHave(soldier,soldier.num);
			}
			modelProdList.removeAllElements();
		}
		checkBuildChange();
	}
	/**
	 * Same as soldierProdFinish for runes, without spawning and without refreshing dependent
	 * state.
	 */
	public void spellProdFinish(){
		/**处理生产完成*/
		if(this.isStateProdSoldier()){
			for(int i=modelProdList.size()-1;i>=0;i--){
				CodeNumProdBody spell = modelProdList.elementAt(i);
				this.dealSpellHave(spell,spell.num);
			}
			modelProdList.removeAllElements();
		}
	}
	public boolean isStateProdSpellMax(){
		return getSpellNumAll()>=getSpellMax();
	}
	private boolean isStateProdSoldierMax(){
		return this.getBingYingPopulAll()>=this.getBingYingPopulMax();
	}
	public boolean isStateProdSoldier(){
		return modelProdList!=null&&modelProdList.size()>0;
	}
	/**
	 * Only the head entry advances, and one unit is made per finished interval. Call only while
	 * the queue is non-empty.
	 */
	public void onLogicSoldierProd(){
		onLogicSoldierProd(modelProdList.elementAt(0));
	}
	/**
	 * A head with num 2 becomes 1 and restarts its timer; at the next finish it drops to 0, is
	 * removed and the next entry starts. Each finish adds one soldier after the queue is updated,
	 * so the removed entry still supplies the code.
	 */
	private void onLogicSoldierProd(CodeNumProdBody soldier){
		if(soldier.isFinishSoldier()){
			if(--soldier.num<=0){
				removeSoldiers(0);
			}else{
				soldier.initTime();
			}
			dealSoldierHave(soldier , 1);
		}
	}
	/**移除正在生产的兵资，修改兵营驻扎*/
	private void removeSoldiers(int num){
		modelProdList.removeElementAt(num);
		if(num==0&&modelProdList.size()>0)
			modelProdList.elementAt(0).initTime();
		
	}
	public void onLogicSpellProd(){
		onLogicSpellProd(modelProdList.elementAt(0));
	}
	/**
	 * Unlike soldiers, the rune is added before the count drops.
	 */
	private void onLogicSpellProd(CodeNumProdBody spell){
		/**生产符文时使用*/
		if(spell.isFinishSpell()){
			dealSpellHave(spell,1);
			if(--spell.num<=0){
				removeSoldiers(0);
			}else{
				spell.initTime();
			}
		}
	}
	
	/*************绘图部分*************/
	public void onDrawBottomRect(Drawer g,Paint paint){
		if(bitBottom0 != null)
			g.drawBitmap(bitBottom0,getX()-buildBottom0W, getY()-buildBottom0H, paint);
	}

	/**
	 * The sprite is shifted by subtracting x and y, while the base image stays at the map
	 * position.
	 */
	public void onDrawPlotBuild(Drawer g,Paint paint,int x,int y){
		onDrawBottomRect(g, paint);
		getSpriteNone().onDraw(g, paint, getX()-x, getY()-y, 0);
	}
	public void onDrawMove(Drawer g,Paint paint){
		onDrawBuild(g, paint,offY);
	}
	/**
	 * Moving buildings and bottom-layer buildings are skipped here; onDrawBottom draws the latter,
	 * so each visible building that is not moving is drawn once.
	 */
	@Override
	public void onDraw(Drawer g, Paint paint) {
		if(isVisbel &&!isMove&&!isBottom()){
			onDrawBuild(g, paint,offY);
		}
	}
	
	public void onDrawBottom(Drawer g,Paint paint){
		try{
			if(isVisbel&&!isMove){
				onDrawBottomRect(g, paint);
				if(isBottom())
					onDrawBuild(g, paint, this.offY);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * While moving, the name is drawn above whatever onDrawOffect used; the returned height plus
	 * 20 sets the gap.
	 */
	public void onDrawTop(Drawer g,Paint paint){
		if(this.isMove)
			this.onDrawName(g, paint, onDrawOffect(g,paint,this.rect.top+this.offY-20)+20);
		else
			this.onDrawOffect(g,paint,this.rect.top+this.offY-20);
	}
	/**
	 * A dead building shows only the death sprite. A living one draws a back layer, its sprite and
	 * a front layer. Exceptions are printed, so a failing building does not end the frame.
	 */
	private void onDrawBuild(Drawer g, Paint paint,int y){
		{
			try{
				if(isDie()){
					getSpriteDie().onDraw(g, paint, getX(), getY()+y, 0);
				}else{
					CommonTool.getInstance().onDrawBuildHou(g, paint, this);
					if(actionId == 0&&AppContext.getTime()<standEndTime)
						getSpriteNone().onDrawFrame(g, paint, getX(), getY()+y, actionId,0);
					else
						getSpriteNone().onDraw(g, paint, getX(), getY()+y, actionId);
					
					CommonTool.getInstance().onDrawBuildQian(g, paint, this);
					
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	/**
	 * Returns the pixel height used above the rect: 0 for nothing, 20 for one bar (or a dead
	 * building), 50 for farmers plus a countdown. The city checks level-up, barracks, runes,
	 * science, then resources, in that order; fight maps show the HP bar for 3 s after a hit.
	 */
	private int onDrawOffect(Drawer g,Paint paint,int rectTop){
		if(isDie()){
			return 20;
		}
		paint.setTextSize(18);
		if(MapData.getInstance().isCity()){
			if(isStateLevelUp()){
				//绘制倒计时
				if(isProdRes()){
					//显示农民图标
					onDrawNM(g,paint,rectTop-36);
					onDrawTimeLevelUp(g,paint,rectTop);
					return 50;
				}
				onDrawTimeLevelUp(g,paint,rectTop);
				return 20;
			}
			if(isBingYing()){
				if(isStateProdSoldier()){
					onDrawTimeProdSoldier(g,paint,rectTop);
					return 20;
				}
				if(this.isMove==false&&isStateProdSoldierMax()){
					//绘制已满前面的图标
					onDrawTimeSoldierMax(g, paint, rectTop);
					return 20;
				}
			}
			if(isFuWen()){
				if(isStateProdSoldier()){
					onDrawTimeProdSpell(g,paint,rectTop);
					return 20;
				}
				if(this.isMove==false&&isStateProdSpellMax()){
					//绘制已满前面的图标
					onDrawTimeSoldierMax(g, paint, rectTop);
					return 20;
				}
			}
			if(isScienceLevelUp()){
				onDrawTimeProdScience(g, paint, rectTop);
				return 20;
			}
			
			if(isProdRes()){
				//显示农民图标
				onDrawNM(g,paint,rectTop);
				if(this.isMove==false&&isUIProdRes()){
					onDrawTimeProdRes(g,paint,rectTop-10);
				}
				return 20;
			}
		}else{
			//战斗时绘制
			if(isDrawHp()){
				CommonUI.getInstance().onDrawNpcHpAlign(g, paint, hp, getHpMax(),
						getX(), rectTop, MapData.getInstance().isFight());
				return 20;
			}
		}
		return 0;
	}
	private void onDrawNM(Drawer g,Paint paint,int cutY){
		CommonTool.getInstance().onDrawBuildNM(g, paint, getX(), cutY, farmersNum);
	}
	/**绘制名字和等级数字*/
	private void onDrawName(Drawer g,Paint paint,int y){
		if(MapData.getInstance().isCity())
			onDrawName(g, paint, getX(), rect.top-y+this.offY+8);
	}
	private void onDrawName(Drawer g,Paint paint,int x,int y){
		paint.setTextSize(16);
		if(model.getLevel()>0){
			ToolDrawer.getInstance().drawTextAlign(new StringBuilder(String.valueOf(model.getLevel()))
												.append(Tool.getResString(R.string.unit_ji)).toString(), g, paint, x, y);
			y-=16;
		}
		ToolDrawer.getInstance().drawTextAlign(getNameMove(), g, paint, x, y);
	}
	
	private void onDrawTimeSoldierMax(Drawer g,Paint paint,int y){
		CommonRes.getInstance().onDrawIconMax(g, paint, getX(), y);
	}
	private void onDrawTimeProdRes(Drawer g,Paint paint,int y){
		CommonRes.getInstance().onDrawIconTitle(g, paint, getProdResType(), getX(), y);
	}
	/**绘制生产的时间*/
	private void onDrawTimeProdSoldier(Drawer g,Paint paint,int y){
		onDrawTimeProdSoldier(g,paint,modelProdList.elementAt(0),y);
	}
	private void onDrawTimeProdSoldier(Drawer g,Paint paint,CodeNumProdBody modelSoldier,int y){
		CommonTool.getInstance().onDrawLineProdUnit(
				g, paint, modelSoldier.getModelSoldier().getHeadx(),
				modelSoldier.getTimeDisSoldier(), modelSoldier.getTimeCDSoldier(), getX(), y);
	}
	private void onDrawTimeProdSpell(Drawer g,Paint paint,int y){
		onDrawTimeProdSpell(g,paint,modelProdList.elementAt(0),y);
	}
	private void onDrawTimeProdSpell(Drawer g,Paint paint,CodeNumProdBody spell,int y){
		CommonTool.getInstance().onDrawLineProdUnit(
				g, paint, spell.getModelSpell().getIconx(),
				spell.getTimeDisSpell(), spell.getTimeCDSpell(), getX(), y);
	}
	
	private void onDrawTimeProdScience(Drawer g,Paint paint,int y){
		try{
			CommonTool.getInstance().onDrawLineProdUnit(
					g, paint, scienceLevelUpBody.getModelNext().getIconx(),
					scienceLevelUpBody.getTimeLast(), scienceLevelUpBody.getTimeAll(), getX(), y);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The bar total is the next model's build time in milliseconds, and nothing is drawn once time
	 * is up.
	 */
	private void onDrawTimeLevelUp(Drawer g,Paint paint,int y){
		if(getTimeLevelUp()>0){
			CommonTool.getInstance().onDrawLineLevelUp(
					g, paint, getTimeLevelUp(), 
					1000L*getNextModel().getTimeBuild(), getX(), y);
		}
	}


	/*************攻击***************/
	public void onLogicFight(){
		if(this.checkActionState(action_stand)){
			if(target == null){
				resetTarget();
			}else{
				if(target.isDie()){
					target = null;
				}else{
					if(this.getCurrSkill().getModel().isSkillToTarget((NpcFight) target.getTarget(),this.getAttValueBase())
						&&isSkillRect(getCurrSkill().getModel(),(NpcFight) target.getTarget())){
						resetDirectionTarget();
						usedSkill();
					}else
						target = null;
				}
			}
		}else if(checkActionState(action_attack)){
			if(actionSkill!=null&&!actionSkill.checkActionNpc(this,spriteInfo)){
				actionSkill = null;
			}
		}
	}
	/**
	 * The target is chosen by the current skill's rules and faced at once if standing.
	 */
	protected void resetTarget(){
		//寻找我的锁定目标
		target = getTarget(getCurrSkill().getModel());
		resetDirectionTarget();
	}
	private void resetDirectionTarget(){
		if(target != null && this.checkActionState(action_stand))
			//面向
			this.setDirection(getFace());
	}
	/**
	 * Target right and lower gives 7, right and not lower gives 5, left or level and lower gives
	 * 1, otherwise 3. Equal x counts as left.
	 */
	private byte getFace(){
		return target.getX()>getX()?
				(target.getY()>getY()?(byte)7:(byte)5)
				:(target.getY()>getY()?(byte)1:(byte)3);
	}
	
	/**锁敌判定*/
	protected TargetBase getTarget(SkillActiveModel skillModel){
		NpcFight npcFire = null;
		Vector<NpcFight> list = null;
		switch(skillModel.getTargetType()){
		case 0:
			list = UnitManager.getInstance().getNpcList();
			break;
		case 1:
			list = UnitManager.getInstance().fightAttackList;
			break;
		case 2:
			list = UnitManager.getInstance().fightDefList;
			break;
		}
		for(int i=list.size()-1;i>=0;i--){
			NpcFight npc = list.elementAt(i);
			if(!npc.isDie()&&skillModel.isSkillToTarget(npc,this.getAttValueBase())
					&&isSkillRect(getCurrSkill().getModel(),npc)){
				if(npcFire == null){
					npcFire = npc;
				}else{
					npcFire = ModelTool.getNpcLike(skillModel, this, npcFire, npc);
				}
			}
		}
		
		return npcFire!=null? new TargetNpc(npcFire):null;
	}	
	/**
	 * Distance is measured centre to centre minus 36; for example, 150 becomes 114, in range for a
	 * skill with range 0..120.
	 */
	public boolean isSkillRect(SkillActiveModel skillModel,NpcFight npc){
		int dis = (int)ToolGame.getInstance().getPointDis(getX(),getY(),npc.getX(),npc.getY())-getRectBan();
		return dis>=skillModel.getAttDisMin()&&dis<=skillModel.getAttDisMax();
	}
	/**
	 * Fires only when the cooldown is done, then restarts it with the buff-adjusted cooldown;
	 * returns whether it fired.
	 */
	public boolean usedSkill(){
		boolean isTrue = false;
		SkillInfo skillInfo = getCurrSkill();
		if(skillInfo.isFinish()){
			setSkillAction(skillInfo);
			skillInfo.setTimeStart(this.getBuffAddAttSp(skillInfo.getTimeCD()));
			isTrue = true;
			
		}
		return isTrue;
	}	
	
	/**
	 * A skill still waiting for its hit frame is resolved now before being replaced, so its hit is
	 * not lost. The hit frame comes from the fight body's attack frame.
	 */
	public void setSkillAction(SkillInfo skillInfo){
		//如果还没有处理上一个时显示下一个，进行上一个技能的打怪事件处理
		if(actionSkill!=null){
			actionSkill.checkActionNpcNow(this);
			actionSkill = null;
		}
		actionSkill = skillInfo;
		this.setActionState(action_attack);
		actionSkill.setNpcFrameIndex(this.getModel().getFightBody().getAttFrame());
	}	
	/**
	 * Uses a projectile when the skill provides one; otherwise the effect applies at once against
	 * the current target.
	 */
	public void usedSkill(SkillInfo skillInfo){
		SkillFly sf = skillInfo.getSkillFly(this,target);
		if(sf==null){
			checkSkillEffect(new SkillBody(this,skillInfo.getModel()),target);
		}else
			UnitManager.getInstance().addFly(sf);
	}
	
	/**
	 * A null target is ignored. A skill with an effect id adds an effect event to this building,
	 * and nothing happens if the effect model cannot be found. A skill without one resolves its
	 * hit directly.
	 */
	@Override
	public void checkSkillEffect(SkillBody body,TargetBase target) {
		if(target != null){
			//检测当前技能创建的特效
			if(!ModelTool.isEmptyValue(body.getModel().getEffectId())){
				EffectModel effectModel = body.getModel().getEffectModel();
				if(effectModel!=null){
					EffectEvent effect = new EffectEventSkill(body , target , effectModel ,  body.getModel().getCount());
					addEffect(effect);
				}
			}else{
				checkSkillEvent(body,target);
			}
		}
	}
	/**处理技能命中的效果和添加相应的buff*/
	@Override
	public void checkSkillEvent(SkillBody body,TargetBase target){
		int shanghai = -(getAttValueBase()*body.getModel().getChanceValue()/100+body.getModel().getSkillValue());
		if(body.getModel().getRadius()!=0&&body.getModel().getEffectType()!=3){
			Vector<NpcFight> npcList = UnitManager.getInstance().getNpcList();
			for(int i=npcList.size()-1;i>=0;i--){
				if(isCanSkillTarget(body.getModel(),npcList.elementAt(i),
						target.getX(),target.getY())){
					dealSkillEffectTargetRect(body,new TargetNpc(npcList.elementAt(i)),shanghai);
					
				}
			}
		}else
			dealSkillEffectTargetRect(body,target,shanghai);
	}
	/**
	 * Dead, unattackable or out-of-area NPCs fail first. Then effect type 0 accepts any NPC, types
	 * 1 and 5 only attackers, types 2 and 4 only defenders, and any other type none.
	 */
	public boolean isCanSkillTarget(SkillActiveModel model,NpcFight target,int x,int y){
		if(target.isDie()||!model.isCanAttNpc(target)||!ModelTool.isSkillRectFight(model, target, x, y))
			return false;
		switch(model.getEffectType()){
		case 0:
			return true;
		case 1:
			return target.isAttack();
		case 2:
			return target.isDef();
		case 4:
			return target.isDef();
		case 5:
			return target.isAttack();
		}
		return false;
		
	}
	/**
	 * The raw damage is adjusted for the target's fight and defence types, then turned into the HP
	 * change actually applied.
	 */
	public void dealSkillEffectTargetRect(SkillBody body,TargetBase target,int shanghai){
		int hp = ModelTool.checkSkillValue(body.getModel(),target.getFightType(),target.getDefType(),shanghai);
		target.offectHp(ModelTool.getSkillOffHp(body.getModel(),target,hp));
		
		// The buff and the follow-up skill apply only to a target that survived the hit. The
		// follow-up skill runs in a body of its own, so the hit's body keeps its skill.
		if(!target.isDie()){
			BuffModel buffmodel = body.getModel().getBuffModel();
			if(buffmodel!=null){
				target.addBuff(buffmodel);
			}
			if(!ModelTool.isEmptyValue(body.getModel().getAddSkill())){
				SkillActiveModel addModel = ModelManager.getInstance().getModelSkillActive(body.getModel().getAddSkill());
				if(addModel!=null){
					new SkillBody(this,addModel).dealEffectEvent(target);
				}
				
			}
		}
	}

	/**********技能特效**********/
	@Override
	public void offectHp(int num){
		if(!isDie()){
			int last;
			if((last=ModelTool.getOffectHpRan(num))!=0){
				addFloatUnit(new FloatHp(getX(),rect.top,last));
			}
			hp+=last;
			hp=hp>getHpMax()?getHpMax():hp;
			if(isDie()){
				setDie();
				removeBuffAll();
				FightMapData.getInstance().checkFightEnd(this);
			}
			drawHpTime=AppContext.getTime()+3000;
		}
		
	}
	/**
	 * At the end of a stand loop, a non-fight building with multi-frame stand set 0 pauses for a
	 * random 0 to 10 s. Collect returns to standing, and attack returns only once actionSkill has
	 * been cleared.
	 */
	@Override
	public void notifyActionFinish() {
		/**帧动画结束事件触发*/
		switch(currState){
		case action_stand:
			//非攻击建筑时，待机开始计时
			if(actionId == 0&&
					!isFightUnit()&&getSpriteNone().frameCount>1)
				this.standEndTime = AppContext.getTime()+ToolGame.getInstance().getRandomNum(0, 10000);
			break;
		case action_collect:
			this.setActionState(action_stand);
			break;
		case action_attack:
			if(actionSkill==null)
				this.setActionState(action_stand);
			break;
		}
	}
}
