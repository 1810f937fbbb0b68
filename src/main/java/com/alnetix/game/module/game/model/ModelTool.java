/*
 * Static helpers for the game model. They parse delimited config strings into limit, damage-bonus
 * and attack-type arrays, check build and science limits, choose which of two targets a skill
 * should hit, compute facing directions and premium-currency costs, and draw resource buttons as
 * bitmaps. Target choice runs in order: healing skills prefer the damaged target, then the larger
 * damage multiplier from isAttAddA1B2 wins, then the nearer unit from isDisA. Several checks read
 * the role through RoleModel's singleton and the static BuildBase.maxBuildLevel array.
 */
package com.alnetix.game.module.game.model;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.body.AttAddBody;
import com.alnetix.game.module.game.model.body.LimitBody;
import com.alnetix.game.module.game.model.body.ResourceBody;
import com.alnetix.game.module.game.ui.city.body.ResBody;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.game.unit.UnitBase;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.game.unit.npc.NpcFight;
import com.alnetix.game.module.game.unit.npc.TargetBase;
import com.alnetix.game.module.game.unit.npc.TargetBuild;
import com.alnetix.game.module.game.unit.npc.TargetNpc;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.matrix.draw.MatrixBase;
import com.alnetix.game.view.matrix.draw.MatrixButton;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class ModelTool {
	/**
	 * Separators for the parsing methods: fen splits a list into entries, and dou splits the
	 * values inside one entry.
	 */
	public final static String fen = ";";
	public final static String dou = ",";
	public final static String jing = "#";
	public final static String yu = "&";
	public final static String script = "@";
	

	/**
	 * Labels indexed by defence type, filled once when the class loads; getAttLikeStr and
	 * getDefTypeStr index it directly, so a defType outside 0..5 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final String[] defTypeStr={
		Tool.getResString(R.string.def_type_0),
		Tool.getResString(R.string.def_type_1),
		Tool.getResString(R.string.def_type_2),
		Tool.getResString(R.string.def_type_3),
		Tool.getResString(R.string.def_type_4),
		Tool.getResString(R.string.def_type_5)};
	
	
	/**
	 * Last angle in degrees, written by getFace8 and getFace4Ping; being static, it is shared by
	 * every caller rather than kept per call.
	 */
	private static double jiao=0;
	
	/**
	 * 判断字符串是否是空值
	 * @param s
	 * @return
	 */
	public static boolean isEmptyValue(String s){
		// A "0" field counts as empty just like null, so callers get the same null or default
		// result for both.
		return s==null||"0".equals(s);
	}
	
	public static LimitBody getLimit(String s){
		if(!ModelTool.isEmptyValue(s)){
			return new LimitBody(s);	
		}else{
			return null;
		}
	}
	
	/**
	 * One LimitBody per fen entry; an entry of "0" leaves a null slot, which isLimitBuildOk counts
	 * as met.
	 */
	public static LimitBody[] getLimitList(String s){
		if(ModelTool.isEmptyValue(s)){
			return null;
		}else{
			String[] sp=s.split(fen);
			if(sp!=null){
				LimitBody[] lisBody=new LimitBody[sp.length];
				for(int i=0;i<lisBody.length;i++){
					lisBody[i]=getLimit(sp[i]);
				}
				return lisBody;
			}
		}
		return null;
	}
	/**
	 * 判断城建是否会基本限制
	 * @param limit
	 * @return
	 */
	public static boolean isLimitBuildOk(LimitBody[] limit){
		// Stops at the first unmet limit, and an empty array passes; a null array throws, and
		// getLimitList returns null for empty input, so callers need to check it first.
		for(int i=0;i<limit.length;i++){
			if(!isLimitBuildOk(limit[i])){
				return false;
			}
		}
		return true;
	}
	public static boolean isLimitBuildOk(LimitBody limit){
		// Met when the highest built level for limitCode is at least limitLevel, e.g. max 3
		// against required 3 gives true.
		return limit==null||BuildBase.maxBuildLevel[limit.limitCode]>=limit.limitLevel;
	}
	/**
	 * 是否达到下个建筑限制
	 * 防止多次升级
	 * @param limit
	 * @return
	 */
	public static boolean isLimitBuildOkNext(LimitBody limit){
		// True only when the next single upgrade lands exactly on the required level: max 2,
		// required 3 gives true; max 3, required 3 gives false.
		return limit==null||BuildBase.maxBuildLevel[limit.limitCode]+1==limit.limitLevel;
	}
	
	/**
	 * 判断是否超出科技限制
	 * @param scienceList
	 * @param limit
	 * @return
	 */
	public static boolean isLimitScienceOut(ScienceModel[] scienceList,LimitBody limit){
		// True as soon as any science with the limit's code has reached the limit level; a null
		// list or limit gives false.
		if(scienceList!=null&&limit!=null){
			for(int i=0;i<scienceList.length;i++){
				if(isLimitOut(scienceList[i].getCode(),scienceList[i].getLevel(),limit)){
					return true;
				}
			}
		}
		return false;
	}
	
	private static boolean isLimitOut(byte code,int level,LimitBody limit){
		return code==limit.limitCode&&level>=limit.limitLevel;
	}
	
	/**
	 * 伤害浮动，多用于英雄和士兵
	 * @param offHp
	 * @return
	 */
	public static int getOffectHpRan(int offHp){
		// Spread is about 5% of the magnitude by integer division: offHp 100 gives r=5 and adds
		// getRandomNum(-5,5). Any magnitude under 20 gives r=0 and returns the value unchanged.
		int r=Math.abs(offHp)/20;
		if(r!=0){//不是0
			return offHp+ToolGame.getInstance().getRandomNum(-r, r);
		}
		return offHp;
	}
	
	public static AttAddBody[] getAttAddList(String s){
		if(!isEmptyValue(s)){
			String[] sp=s.split(fen);
			if(sp!=null){
				if(sp.length>0){
					AttAddBody[] list=new AttAddBody[sp.length];
					for(int i=0;i<list.length;i++){
						list[i]=new AttAddBody(sp[i]);
					}
					return list;
				}
			}
		}
		return null;
	}
	
	public static byte[] getCanAttackType(String canAttType){
		// Empty input allows codes 1, 2 and 3, which getSkillYouXiaoStr shows as hero, soldier and
		// build; a non-numeric entry makes Byte.valueOf throw NumberFormatException.
		if(isEmptyValue(canAttType)){//null说明什么都可以打
			return new byte[]{1,2,3};
		}else{
			String[] att=canAttType.split(dou);
			if(att!=null){
				if(att.length>0){
					byte[] va=new byte[att.length];
					for(int i=0;i<va.length;i++){
						va[i]=Byte.valueOf(att[i]);
					}
					return va;
				}
			}
			return null;
		}
	}
	
	public static byte[] getAttLike(String attLike){
		byte[] va=null;
		// Unlike getCanAttackType, empty input has no default here and leaves va null.
		if(isEmptyValue(attLike)){
		}else{
			String[] att=attLike.split(dou);
			if(att!=null){
				if(att.length>0){
					va=new byte[att.length];
					for(int i=0;i<va.length;i++){
						va[i]=Byte.valueOf(att[i]);
					}
				}
			}
		}
		return va;
	}
	
	/**
	 * 产品士兵
	 * @param createList
	 * @return
	 */
	public static String[] getCreateList(String createList){
		if(!isEmptyValue(createList)){
			// Splits on a literal comma, the same text as dou.
			return createList.split(",");
		}
		return null;
	}
	/**
	 * 技能攻击方式
	 * @param model
	 * @return
	 */
	public static String getAttType(SkillActiveModel model){
		// Types 0 and 1 each get their own label, and any other value takes the third, which
		// matches isAttackFly letting other types hit both.
		if(model.getAttackType()==0){
			return Tool.getResString(R.string.fight_atttype1);//地面
		}else if(model.getAttackType()==1){
			return Tool.getResString(R.string.fight_atttype2);//天空
		}else{
			return Tool.getResString(R.string.fight_atttype3);//天地
		}
	}
	
	public static String getAttLikeStr(AttAddBody[] addList){
		String res;
		// A null or empty bonus list shows the label for attacking everything; otherwise the
		// entries are joined with commas.
		if(addList==null||addList.length==0){
			res=Tool.getResString(R.string.unit_all);//都可以攻击
		}else{
			if(addList.length==1){
				res=getAttLikeStr(addList[0].defType,addList[0].addValue);
			}else{
				res=getAttLikeStr(addList[0].defType,addList[0].addValue);
				for(int i=1;i<addList.length;i++){
					res+=","+getAttLikeStr(addList[i].defType,addList[i].addValue);
				}
			}
		}
		return res;
	}
	
	public static String getAttLikeStr(byte defType,int rate){
		// rate is a percentage shown as a multiplier: rate 150 gives "x1.5".
		return defTypeStr[defType]+"(伤害x"+rate/100f+")";
	}
	
	public static String getDefTypeStr(int defType){
		return defTypeStr[defType];
	}
	
	public static String getLevelStr(int level){
		return "Lv."+level;
	}
	
	public static int getHeroOpenLevel(int index){
		// Hero slot 2 opens at level 5, slot 3 at 10 and slot 4 at 20; any other index gives 1.
		if(index==2){//出现两个英雄
			return 5;
		}else if(index==3){//出现三个英雄
			return 10;
		}else if(index==4){//出现四个英雄
			return 20;
		}
		return 1;
	}
	
	/**
	 * 判断当前有英雄存活
	 * @return
	 */
	public static boolean isHaveHeroFight(Vector<HeroBody> list){
		for(int i=list.size()-1;i>=0;i--){
			if(!list.elementAt(i).isDie()){
				return true;
			}
		}
		return false;
	}
	
	public static boolean isHaveHeroDie(Vector<HeroBody> list){
		for(int i=list.size()-1;i>=0;i--){
			if(list.elementAt(i).isDie()){
				return true;
			}
		}
		return false;
	}
	

	
	/**
	 * AI选择两个目标中更优先的一个
	 * @param model
	 * @param unit
	 * @param npcA
	 * @param npcB
	 * @return
	 */
	public static NpcFight getNpcLike(SkillActiveModel model,UnitBase unit,NpcFight npcA,NpcFight npcB){
		// For healing skills, a target at full HP loses to one that is not; if both or neither are
		// full, the damage comparison below decides.
		if(model.isAddHp()){//吸血优先
			if(npcA.isMaxHp()&&!npcB.isMaxHp()){
				return npcB;
			}else if(!npcA.isMaxHp()&&npcB.isMaxHp()){
				return npcA;
			}
		}
		
		int attLike=isAttAddA1B2(model, 
				npcA.getModelFightType(), npcA.getModelDefType(), 
				npcB.getModelFightType(), npcB.getModelDefType());
		
		if(attLike==0){//一样
			// With an equal bonus the nearer target wins, and isDisA gives ties to A.
			if(isDisA(unit,npcA,npcB)){
				return npcA;
			}else{
				return npcB;
			}
		}else if(attLike==1){//A伤害加成
			return npcA;
		}else{//B伤害加成
			return npcB;
		}
	}
	
	public static BuildBase getNpcLike(SkillActiveModel model,UnitBase unit,
			BuildBase buildA,BuildBase buildB){
		if(model.isAddHp()){//吸血优先
			if(buildA.isMaxHp()&&!buildB.isMaxHp()){
				return buildB;
			}else if(!buildA.isMaxHp()&&buildB.isMaxHp()){
				return buildA;
			}
		}
		
		int attLike=isAttAddA1B2(model, 
				buildA.getModel().getFightType(), buildA.getModel().getDefType(), 
				buildB.getModel().getFightType(), buildB.getModel().getDefType());
		if(attLike==0){//一样
			if(isDisA(unit,buildA,buildB)){
				return buildA;
			}else{
				return buildB;
			}
		}else if(attLike==1){//A伤害加成
			return buildA;
		}else{//B伤害加成
			return buildB;
		}
	}
	/**
	 * In this mixed pair the building plays A and the npc plays B, and the winner is wrapped in
	 * TargetBuild or TargetNpc.
	 */
	public static TargetBase getNpcLike(SkillActiveModel model,UnitBase unit,
			BuildBase build,NpcFight npc){
		if(model.isAddHp()){//吸血优先
			if(build.isMaxHp()&&!npc.isMaxHp()){
				return new TargetNpc(npc);
			}else if(!build.isMaxHp()&&npc.isMaxHp()){
				return new TargetBuild(build);
			}
		}
		
		int attLike=isAttAddA1B2(model, 
				build.getModel().getFightType(), build.getModel().getDefType(), 
				npc.getModelFightType(), npc.getModelDefType());
		if(attLike==0){//一样
			if(isDisA(unit,build,npc)){
				return new TargetBuild(build);
			}else{
				return new TargetNpc(npc);
			}
		}else if(attLike==1){//A伤害加成
			return new TargetBuild(build);
		}else{//B伤害加成
			return new TargetNpc(npc);
		}
	}
	
	/**
	 * 比较伤害加成
	 * @param model
	 * @param modelFightTypeA
	 * @param modelDefTypeA
	 * @param modelFightTypeB
	 * @param modelDefTypeB
	 * @return 0一样，1a大，2b大
	 */
	private static int isAttAddA1B2(SkillActiveModel model,
			int modelFightTypeA,int modelDefTypeA,
			int modelFightTypeB,int modelDefTypeB){
		// Compares the skill's getAttAdd percentage for each target's fight and defence type.
		int ava=model.getAttAdd(modelFightTypeA, modelDefTypeA);
		int bva=model.getAttAdd(modelFightTypeB, modelDefTypeB);
		
		return ava==bva ? 0:ava>bva ? 1:2;
	}
	
	private static boolean isDisA(UnitBase unit,UnitBase objA,UnitBase objB){
		double disA=ToolGame.getInstance().getPointDis(unit.getX(), unit.getY(), objA.getX(), objA.getY());
		double disB=ToolGame.getInstance().getPointDis(unit.getX(), unit.getY(), objB.getX(), objB.getY());
		// Uses <= so equal distances favour A.
		return disA<=disB;
	}

	
	/**
	 * 敌对Npc距离，如果是npc自己，就返回0
	 * @param npcA
	 * @param npcB
	 * @return
	 */
	public static int isDisNpc(NpcFight npcA,NpcFight npcB){
		// The same instance returns 0 without computing a distance; other distances are truncated
		// to int.
		if(npcA==npcB){
			return 0;
		}else{
			return (int)ToolGame.getInstance().getPointDis(npcA.getX(), npcA.getY(), npcB.getX(), npcB.getY());
		}
	}
	/**
	 * 判断技能没有达到最近距离
	 * @param model
	 * @param npcA
	 * @param npcB
	 * @return
	 */
	public static boolean isSkillMin(SkillActiveModel model,UnitBase npcA,UnitBase npcB){
		int dis = (int)ToolGame.getInstance().getPointDis(npcA.getX(), npcA.getY(), npcB.getX(), npcB.getY());
		// True when the target is closer than the skill's minimum range.
		return dis<model.getAttDisMin();
	}
	

	
	
	/**
	 * 判断是否可以攻击FIGHT
	 * @param model
	 */
	public static boolean isAttackFly(SkillActiveModel model,NpcFight npc){
		switch(model.getAttackType()){
		case 0:
			return npc.isFly()==false;
		case 1:
			return npc.isFly()==true;
		default:
			return true;
		}
	}
	
	/**
	 * Buildings count as non-flying, so only type 1 skills, which hit only flyers, cannot reach
	 * them.
	 */
	public static boolean isAttackFly(SkillActiveModel model,BuildBase build){
		return model.getAttackType()!=1;
	}
	
	/**
	 * 直接攻击或者远程攻击
	 * @param skill
	 * @param target
	 * @return
	 */
	public static boolean isSkillRectFight(SkillActiveModel skill,NpcFight target,int x,int y){
		int dis = (int)ToolGame.getInstance().getPointDis(x, y, target.getX(), target.getY());
		return dis<=skill.getRadius();//矩形和接触算作攻击范围
	}
	public static boolean isSkillRectFight(SkillActiveModel skill,BuildBase target,int x,int y){
		// Takes getRectBan off the centre distance so large buildings are reached at their edge:
		// distance 120, rect 40 and radius 80 gives 80<=80, in range.
		int dis = (int)ToolGame.getInstance().getPointDis(x, y, target.getX(), target.getY())-target.getRectBan();
		return dis<=skill.getRadius();//矩形和接触算作攻击范围
	}
	
	public static int getSkillOffHp(SkillActiveModel model,TargetBase target,int offHp){
		try{
			// The WuDi buff cancels all damage; the Wu buff cancels only single-target (radius 0)
			// skills whose maximum range is above 15. On an exception the trace is printed and
			// offHp is returned as it stood.
			if(target.isBuffWuDi()){
				offHp=0;//无敌
			}else if(target.isBuffWu()){
				if(model.getAttDisMax()>15){//远程
					if(model.getRadius()==0){//单体
						offHp=0;//无敌
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		return offHp;
	}
	
	/**
	 * 获得技能攻击范围
	 * @param skill
	 * @return
	 */
	public static String getSkillRectStr(SkillActiveModel skill){
		// Radius above 0 means area, 0 single target and -1 everything; any other negative returns
		// "".
		if(skill.getRadius()>0){
			return Tool.getResString(R.string.skill_rect);//范围攻击
		}else if(skill.getRadius()==0){
			return Tool.getResString(R.string.skill_danti);//单体
		}else if(skill.getRadius()==-1){
			return Tool.getResString(R.string.skill_all);///全部
		}
		return "";
	}
	/**
	 * 获得技能攻击对象
	 * @param skill
	 * @return
	 */
	public static String getSkillYouXiaoStr(SkillActiveModel skill){
		// Codes other than 1, 2 and 3 are skipped, and each label gets a leading space.
		if(skill.getCanAttType()!=null){
			String temp="";
			for(int i=0;i<skill.getCanAttType().length;i++){
				if(skill.getCanAttType()[i]==1){
					temp+=" "+Tool.getResString(R.string.hero);//英雄 
				}else if(skill.getCanAttType()[i]==2){
					temp+=" "+Tool.getResString(R.string.soldier);//士兵 
				}else if(skill.getCanAttType()[i]==3){
					temp+=" "+Tool.getResString(R.string.build);//建筑
				}
			}
			return temp;
		}
		return "";
	}
	
	/**
	 * 对准目标
	 * @param npc
	 * @param target
	 */
	public static void setTargetFace(NpcFight npc,TargetBase target){
		if(target!=null){
			npc.setDirection(ModelTool.getFace8(npc.getX(), npc.getY(), target.getX(), target.getY()));
		}
	}
	
	/**
	 * 判断技能加成伤害
	 * @param model
	 * @param atType
	 * @param defType
	 * @param offHp
	 * @return
	 */
	public static int checkSkillValue(SkillActiveModel model,int atType,int defType,int offHp){
		if(model!=null){
			int addva=model.getAttAdd(atType, defType);
			// getAttAdd is a percentage: offHp 200 with addva 150 gives 300; integer division
			// truncates. A null model leaves offHp unchanged.
			offHp=offHp*addva/100;
		}
		return offHp;
	}
	/**
	 * 获得升级需要钱
	 * @return
	 */
	public static int getNeedMoney(){
		int level=BuildBase.getZhuDianLevel();
		// Grows with the square of the level: level 4 gives 4*4*5+20=100.
		return level*level*5+20;
	}
	
	/**
	 * 根据当前角度，计算面对方位
	 * 有8个
	 * 
	 * @return
	 */
	public static byte getFace8(int x1,int y1,int x2,int y2){
		int face=0;
		// y grows downward here, so positive angles point down. Each 45° sector maps to a code: 0
		// down, 1 down-left, 2 left, 3 up-left, 4 up, 5 up-right, 6 right, 7 down-right. E.g.
		// dx=10, dy=10 gives 45°, face 7.
		jiao = Math.atan2(y2-y1,x2-x1)*180/Math.PI;

		if(jiao<22.5&&jiao>-22.5){//右
			face=6;
		}else if(jiao>157.5||jiao<-157.5){//左
			face=2;
		}else if(jiao>112.5){//左下
			face=1;
		}else if(jiao>67.5){//下
			face=0;
		}else if(jiao>22.5){//右下
			face=7;
		}else if(jiao<-112.5){//左上
			face=3;
		}else if(jiao<-67.5){//上
			face=4;
		}else if(jiao<22.5){//右上
			face=5;
		}
		return (byte)face;
	}
	
	/**
	 * 4个面对方向
	 * @return
	 */
	public static byte getFace4Ping(int x1,int y1,int x2,int y2){
		int face=0;
		jiao = Math.atan2(y2-y1,x2-x1)*180/Math.PI;
		// 90° sectors using the same codes 0, 2, 4 and 6: dx=0, dy=-5 gives -90°, face 4.
		if(jiao<45&&jiao>-45){//右
			face=6;
		}else if(jiao>135||jiao<-135){//左
			face=2;
		}else if(jiao>45){//下
			face=0;
		}else if(jiao<=-45){//上
			face=4;
		}
		return (byte)face;
	}
	public static byte getFace4Xie(int x1,int y1,int x2,int y2){
		int face=0;
		// Returns only the diagonal codes 1, 3, 5 and 7 without atan2; equal x counts as left and
		// equal y as up.
		if(x2>x1){//右
			if(y2>y1){//下
				face=7;
			}else{//上
				face=5;
			}
		}else if(y2>y1){//下
			face=1;
		}else{//上
			face=3;
		}
		return (byte)face;
	}
	
	/**
	 * 获得秒建筑升级消耗YB
	 * @param timeDis 时间差=建筑总时间-当前已完成时间
	 * @return
	 */
	public static int getYBBuildLevelup(long timeDis){
		int temp=(int)(timeDis/1000);//秒
		// Seconds scaled by 0.005, times a factor that shrinks as time grows, plus 1. For 3600 s:
		// 18 times about 0.99964 is 17.99, truncated to 17, plus 1 gives 18. Above 2e7 seconds the
		// factor turns negative and the result is clamped to 1.
		int max=(int)(temp*0.005f*((2000000*10f-temp)/(temp+2000000*10f)))+1;
		
		if(max<1){
			max=1;
		}
		return max;
	}
	/**
	 * 获得秒完成科技YB
	 * @param timeDis 时间差=建筑总时间-当前已完成时间
	 * @return
	 */
	public static int getYBScienceLevelup(long timeDis){
		int temp=(int)(timeDis/1000);//秒
		// Same curve at 0.003: 3600 s gives 10.798, truncated to 10, plus 1 gives 11.
		int max=(int)(temp*0.003f*((2000000*10f-temp)/(temp+2000000*10f)))+1;
		if(max<1){
			max=1;
		}
		return max;
	}
	/**
	 * 获得秒完成士兵YB
	 * @param pupolNum
	 * @return
	 */
	public static int getYBSoldier(int pupolNum){
		// One per five population plus 1: 12 gives 3.
		return pupolNum/5+1;
	}
	/**
	 * 获得秒完成魔法cd时间
	 * @param timeDis
	 * @return
	 */
	public static int getYBSpell(long timeDis){
		int temp=(int)(timeDis/1000);//秒
		// Smaller scale and pivot: 3600 s gives 3.6 times about 0.9646, which is 3.47, truncated
		// to 3, plus 1 gives 4.
		int max=(int)(temp*0.001f*((200000f-temp)/(temp+200000f)))+1;
		if(max<1){
			max=1;
		}
		return max;
	}
	
	public static boolean isCanFinishNowBuildLevelup(long time){
		// Each of these compares the cost with the role's current YB.
		return getYBBuildLevelup(time)<=RoleModel.getInstance().getRoleBody().getYB();
	}
	public static boolean isCanFinishNowScience(long time){
		return getYBScienceLevelup(time)<=RoleModel.getInstance().getRoleBody().getYB();
	}
	public static boolean isCanFinishNowSpell(long time){
		return getYBSpell(time)<=RoleModel.getInstance().getRoleBody().getYB();
	}
	public static boolean isCanFinishNowSoldier(int populNum){
		return getYBSoldier(populNum)<=RoleModel.getInstance().getRoleBody().getYB();
	}
	
	/**
	 * 判断英雄种族相符
	 * @param model
	 * @param race
	 * @return
	 */
	public static boolean isCanSumHero(HeroModel model,int race){
		// A hero race of -1 fits any race.
		return model.getRace()==-1||model.getRace()==race;
	}
	
	public static Bitmap getBtnYB(int num){
		Bitmap bit=ResourcesModel.getInstance().loadBitmap("scene/btn_3.png");
		int h=bit.getHeight();
		// The canvas takes the background's size; the YB icon goes at (74,2) and the number 37
		// from the left and 18 above the bottom. A negative num draws no text.
		MatrixBase matrix=new MatrixBase(bit.getWidth(), h,Bitmap.Config.ARGB_8888);
		matrix.onDrawBitmap(bit, 0, 0);
		
		bit=CommonRes.getInstance().getIconYB();
		matrix.onDrawBitmap(bit, 74, 2);
		if(num>=0){
			matrix.getPaint().setTextSize(24);
			ToolDrawer.getInstance().drawTextAlign(String.valueOf(num), matrix.getDrawer(), matrix.getPaint(), 0+37, h-18);
		}
		return matrix.getBitmap();
	}
	
	/**
	 * 获得资源按钮图片
	 * @param resType
	 * @param value
	 * @param isBtnHui
	 * @param isTextHui
	 * @param textColor
	 * @return
	 */
	public static Bitmap getResBtn(int resType,int value,boolean isBtnHui,boolean isTextHui,int textColor){
		Bitmap bit;
		// isBtnHui swaps the btn_1 background for btn_4.
		if(isBtnHui){
			bit=ResourcesModel.getInstance().loadBitmap("scene/btn_4.png");
		}else{
			bit=ResourcesModel.getInstance().loadBitmap("scene/btn_1.png");
		}
		MatrixButton matrix=new MatrixButton(bit);
		bit=CommonRes.getInstance().getResIcon(resType);
		matrix.onDrawBitmap(bit, 100, 5);
		matrix.getPaint().setTextSize(22);
		if(isTextHui){
			ToolGame.getInstance().setPaintGray(matrix.getPaint());
			// bit now holds the resource icon, so the text's y comes from the icon's height, not
			// the button's.
			ToolDrawer.getInstance().drawTextAlign(String.valueOf(value), matrix.getDrawer(), matrix.getPaint(), 0+56, bit.getHeight()-12);
		}else{
			ToolDrawer.getInstance().drawTextAlign(String.valueOf(value), matrix.getDrawer(), matrix.getPaint(), 0+56, bit.getHeight()-12,textColor,0xff000000);
		}
		return matrix.getBitmap();
	}
	
	public static void onDrawBtnYU(Drawer canvas,Paint paint,ButtonImageMatrix btnOverNow,int value){
		try{
			btnOverNow.onDraw(canvas, paint);
			paint.setTextSize(24);
			// Same text offsets as getBtnYB (37 in, 18 up), relative to the button's rect.
			ToolDrawer.getInstance().drawTextAlign(String.valueOf(value), canvas, paint, btnOverNow.rect.left+37, btnOverNow.rect.bottom-18);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 将hashmap转成数组，先暂时不管排序
	 * @param map
	 * @return
	 */
	public static <T>Vector<T> getMapToVector(Map<?,T> map){
		// A null or empty map gives null, not an empty vector; element order follows the map's
		// keySet iteration.
		if(map!=null&&map.size()>0){
			Vector<T> vector=new Vector<T>();
			Iterator <?> ite=map.keySet().iterator();
			while(ite.hasNext()){
				vector.addElement(map.get(ite.next()));
			}
			return vector;
		}else{
			return null;
		}
	}
	
	/**
	 * 当前需要的资源
	 * @param resB
	 * @return
	 */
	public static Vector<ResBody> getResBodyList(ResourceBody resB){
		if(resB!=null){
			Vector<ResBody> resList=new Vector<ResBody>();
			RoleBody body=RoleModel.getInstance().getRoleBody();
			// Adds one entry per resource with a positive cost; the last flag says whether the
			// role holds enough of it.
			if(resB.getMoney()>0){
				resList.addElement(new ResBody(5,String.valueOf(resB.getMoney()),true,body.getMoney()>=resB.getMoney()));
			}
			if(resB.getMu()>0){
				resList.addElement(new ResBody(7,String.valueOf(resB.getMu()),true,body.getMU()>=resB.getMu()));
			}
			if(resB.getShi()>0){
				resList.addElement(new ResBody(8,String.valueOf(resB.getShi()),true,body.getSHI()>=resB.getShi()));
			}
			if(resB.getYu()>0){
				resList.addElement(new ResBody(9,String.valueOf(resB.getYu()),true,body.getYU()>=resB.getYu()));
			}
			return resList;
		}else{
			return null;
		}
	}
	
	public static boolean isResEnough(ResourceBody resBody,boolean isAlert){
		if(resBody==null){
			return false;
		}else{
			return isResEnough(resBody.getMoney(),resBody.getMu(),resBody.getShi(),resBody.getYu(),isAlert);
		}
	}
	
	
	public static boolean isResEnough(int money,int mu,int shi,int yu,boolean isAlert){
		RoleBody role=RoleModel.getInstance().getRoleBody();
		boolean isRight = true;
		// A single alert covers any shortfall, and only when isAlert is set.
		if(role.getMoney()<money||role.getMU()<mu||role.getSHI()<shi||role.getYU()<yu){
			isRight=false;
			if(isAlert){
				AlertGame.getInstance().addText(R.string.alert_res_bugou);
			}
		}
		return isRight;
	}
	
	public static boolean isResEnough(int resType,int value){
		boolean isRight = true;
		RoleBody role=RoleModel.getInstance().getRoleBody();
		// A resource type without a case here returns false.
		switch(resType){
		case 4:
			if(role.getYB()<value){
				isRight=false;
			}
			break;
		case 5:
			if(role.getMoney()<value){
				isRight=false;
			}
			break;
		case 7:
			if(role.getMU()<value){
				isRight=false;
			}
			break;
		case 8:
			if(role.getSHI()<value){
				isRight=false;
			}
			break;
		default:
			isRight=false;
			break;
		}
		return isRight;
	}
	
	/**
	 * 根据使用的时间占总时间的比例，计算战斗星级
	 * @param time
	 * @param timeAll
	 * @return
	 */
	public static byte getFightStar(long time,long timeAll){
		// Thirds of timeAll by integer division: with timeAll 90, under 30 gives 1, under 60 gives
		// 2, anything else 3.
		if(time<timeAll/3){
			return 1;
		}else if(time<(timeAll/3)*2){
			return 2;
		}else{
			return 3;
		}
	}
	
	/**
	 * 获得按钮图片并加上文字
	 * @param path
	 * @param text
	 * @return
	 */
	public static Bitmap getBtnBit(String path,String text){
		MatrixButton but=new MatrixButton(path);
		but.addText(text);
		return but.getBitmap();
	}
	
	/**
	 * 利用正常图片重画按钮
	 * @param path
	 * @param text
	 * @param butW
	 * @param butH
	 * @return
	 */
	public static Bitmap getBtnBit(String path,String text,int butW,int butH){
		Bitmap bit=ResourcesModel.getInstance().loadBitmap(path);
		MatrixButton but=new MatrixButton(butW, butH);
		// Stretches the loaded image to butW by butH before the text is added.
		but.addBitmap(bit, 0, 0, butW, butH);
		but.addText(text);
		return but.getBitmap();
	}
	
	/**
	 * 根据pve等级获得英雄等级
	 * @param pveLevel
	 * @return
	 */
	public static int getPVEHeroLevel(int pveLevel){
		// Quadratic growth: pveLevel 11 gives 0.075*100+1=8.5, truncated to 8.
		int level = (int)(0.075*(pveLevel-1)*(pveLevel-1)+1);
		if(level<1){level=1;}
		return level;
	}
	/**
	 * 根据pve等级获得士兵等级
	 * @param pveLevel
	 * @return
	 */
	public static int getPVESoldierLevel(int pveLevel){
		// Rises one step per two levels and is capped at 15: level 10 gives 5, and 29 or more
		// gives 15.
		int level = (pveLevel-1)/2+1;
		if(level<1){level=1;}
		if(level>15){level=15;}
		return level;
	}
}
