/*
 * Holds the client's copy of one player's state. This covers identity, race and map, stamina,
 * currencies, building resources, farmers, the science list, the shield timer and the owned
 * heroes. resetRoleBody(RoleEnterResp) fills it in one pass from the enter response. Later
 * single-value pushes go through resetRoleBody(SynAttributeBody) into setAttirbute, keyed by the
 * ATTRIBUTE_ constants, and hero messages update, add or remove HeroBody entries. The hero list is
 * kept sorted at insertion and mirrored into UnitManager as NPCs. Each call to onLogic may restart
 * the background music on a random timer and moves the displayed wood and stone counts toward
 * their real values in steps.
 */
package com.alnetix.game.module.role;

import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.main.R;
import com.alnetix.game.message.body.HeroInfoBody;
import com.alnetix.game.message.body.HeroListBody;
import com.alnetix.game.message.body.ScienceListBody;
import com.alnetix.game.message.body.SynAttributeBody;
import com.alnetix.game.message.response.HeroAddPoolExpResp;
import com.alnetix.game.message.response.HeroControlResp;
import com.alnetix.game.message.response.HeroRaiseResp;
import com.alnetix.game.message.response.HeroSummonResp;
import com.alnetix.game.message.response.RoleEnterResp;
import com.alnetix.game.message.response.SceneEnterResp;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ScienceModel;
import com.alnetix.game.module.game.model.body.ResourceBody;
import com.alnetix.game.module.game.model.dto.ResLimitDto;
import com.alnetix.game.module.game.ui.city.CityHeroLevelup;
import com.alnetix.game.module.music.SoundManager;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertScale;

import java.util.Vector;

public class RoleBody{
	//属性定义
	private String roleId="";
	
	//玩家属性=========================================================
	/**玩家名字*/
	private String roleName="";
    
    /**是否可以加经验*/
    private boolean isCanAddExp;

	/**VIP等级*/
	private int VIP;
	/**元宝免费抽奖次数*/
    private int countYB;
    /**银币免费抽奖次数*/
    private int countMoney;
    /**元宝宝箱抽奖一次*/
    private int boxYb1;
    /**元宝宝箱抽奖十次*/
    private int boxYb10;
    /**银币宝箱抽奖一次*/
    private int boxMoney1;
    /**银币宝箱抽奖十次*/
    private int boxMoney10;
	
	/**基础体力*/
	private int TL=10;
	/**
	 * Default cap of 100; only setTLMAX changes it.
	 */
	private int TLMAX=100;
	/**基础内力*/
	private int NL;
	private int NLMAX;
	/**玩家等级*/
	private int level;

	/**元宝*/
	private int YB;
	/**银币*/
	private int money;
	/**
	 * Read and written only through getSW and the ATTRIBUTE_SW key.
	 */
	private int SW;
	private int EXPPOOL;
	/**木*/
	private int MU;
	/**
	 * Displayed wood count that onLogic moves toward MU one MUSP step per call; MUMAX keeps its
	 * default of 1000 until resetResMax runs.
	 */
	private int MUOff;
	private int MUMAX=1000;
	/**
	 * Step size, set by setMU to one twentieth of the gap between MU and MUOff at that moment;
	 * negative when wood decreased.
	 */
	private int MUSP;
	/**石头、碎片*/
	private int SHI;
	private int SHIOff;
	private int SHISP;
	/**
	 * Starts at 0, so isResMaxShi is true and getShiDIS is zero or negative until resetResMax
	 * supplies a real cap.
	 */
	private int SHIMAX=0;
	/**玉*/
	private int YU;
	private int YUMAX=0;
	/**布*/
	private int BU;
	private int BUMAX=0;
	/**草*/
	private int CAO;
	private int CAOMAX=0;
	/**星星数*/
	private int STAR;
	/**农名相关属性*/
	private int totalFarmers;
	/**闲置农名*/
	private int freeFarmers;
	/**农名人口最大值*/
	private int farmerMaxNum;
	/**农名生产最大值*/
	private byte farmerProdMax;
	
	//科技的列表
	private ScienceModel[] scienceModelList;
	/**玩家所属种族*/
	private byte roleRace;
	
	/**保护时间*/
	private long shieldTime;
	/**音乐计时*/
	private long musicTime;
	
	//英雄列表=========================================================
	private Vector<HeroBody> heroList=new Vector<HeroBody>(); 
	//=================================================================
	
	//地图========================================
	private String mapId;
	//===========================================
	
	/**根据服务器发送的玩家数据,重置*/
	public void resetRoleBody(RoleEnterResp roleBodyResp){
		// A null response leaves every field unchanged.
		if(roleBodyResp != null){
			this.roleId=roleBodyResp.getRoleId();
			this.roleName=roleBodyResp.getRoleName();
			this.mapId=roleBodyResp.getMapId();
			this.roleRace=roleBodyResp.getRoleRace();
			
			this.TL=roleBodyResp.getVIT();
			this.NL=roleBodyResp.getSPR();
			this.level=roleBodyResp.getCLVL();
			this.YB=roleBodyResp.getGMY();
			this.money=roleBodyResp.getSMY();
			this.SW=roleBodyResp.getRPT();
			this.MU=roleBodyResp.getWD();
			// Setting the display copies equal to the real values means the counters start
			// settled, with no animation after entering.
			this.MUOff=this.MU;
			this.SHI=roleBodyResp.getJAD();
			this.SHIOff=this.SHI;
			this.YU=roleBodyResp.getDAK();
			this.BU=roleBodyResp.getCTH();
			this.CAO=roleBodyResp.getHERB();
			this.STAR=roleBodyResp.getSTAR();
			
			/**英雄池 经验值*/
			this.EXPPOOL=roleBodyResp.getHeroPoolExp();
			
			/**
             * 免费次数商城
             */
            this.countYB=roleBodyResp.getGmyBoxNum();
            this.countMoney=roleBodyResp.getSmyBoxNum();
            
            // The response's farmer price field fills farmerMaxNum, the cap that isFarmerMax
            // compares totalFarmers against.
            farmerMaxNum=roleBodyResp.getFarmerPrice();
            
            //科技状态
    		scienceModelList=null;
    		// The science list is rebuilt on each reset; a null array from the server leaves it
    		// null, so callers of getScienceModelList must handle null.
    		ScienceListBody[] list=roleBodyResp.getScienceListBody();
    		if(list!=null){
    			scienceModelList=new ScienceModel[list.length];
    			for(int i=0;i<list.length;i++){
    				scienceModelList[i]=ModelManager.getInstance().getModelScience(list[i].getScienceModelId());
    			}
    		}
    		
    		// The guide id arrives as a string. A non-numeric value makes parseInt throw after all
    		// the fields above are already assigned.
    		GuideInfo.getInstance().initCurrGuide(Integer.parseInt(roleBodyResp.getGuideID()));
		}
	}
	
	/**刷新一些逻辑数据*/
	public void switchMapLogic(SceneEnterResp scene){
		// scene must not be null; only the three farmer fields are refreshed here.
		setTotalFarmers(scene.getTotalFarmers());
		setFreeFarmers(scene.getFreeFarmers());
		setFarmerProdMax(scene.getFarmerMax());
	}
	
	/**设置玩家ID*/
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	/**设置玩家name*/
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	/**设置玩家种族*/
	public void setRoleRace(byte roleRace) {
		this.roleRace = roleRace;
	}
	
	public final boolean isCanAddExp() {
		return isCanAddExp;
	}
	public final void setCanAddExp(boolean isCanAddExp) {
		this.isCanAddExp = isCanAddExp;
	}
	public int getVIP() {
		return VIP;
	}
	public final int getEXPPOOL() {
		return EXPPOOL;
	}
	public final void setEXPPOOL(int eXPPOOL) {
		EXPPOOL = eXPPOOL;
	}
	
	/**
	 * Type 0 sets the gold-ingot free count and type 1 the silver count; any other type is
	 * ignored.
	 */
	public void resetCount(byte type,int num){
        if(type==0){
            countYB=num;
        }else if(type==1){
            countMoney=num;
        }
    }
	public final int getCountYB() {
        return countYB;
    }
    public final int getCountMoney() {
        return countMoney;
    }
    public final void setCountYB(int countYB) {
        this.countYB = countYB;
    }
    public final void setCountMoney(int countMoney) {
        this.countMoney = countMoney;
    }
    public boolean isHasMianFei(){
		// True when either free draw count is positive.
		if(countMoney>0 || countYB>0){
			return true;
		}
		return false;
    }

    public final int getBoxYb1() {
		return boxYb1;
	}
	public final int getBoxYb10() {
		return boxYb10;
	}
	public final int getBoxMoney1() {
		return boxMoney1;
	}
	public final int getBoxMoney10() {
		return boxMoney10;
	}
	public final void setBoxYb1(int boxYb1) {
		this.boxYb1 = boxYb1;
	}
	public final void setBoxYb10(int boxYb10) {
		this.boxYb10 = boxYb10;
	}
	public final void setBoxMoney1(int boxMoney1) {
		this.boxMoney1 = boxMoney1;
	}
	public final void setBoxMoney10(int boxMoney10) {
		this.boxMoney10 = boxMoney10;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String getRoleId() {
		return roleId;
	}
	public String getRoleName() {
		return roleName;
	}
	public byte getRoleRace() {
		return this.roleRace;
	}
	public int getTL() {
		return TL;
	}
	public int getTLMAX() {
		return TLMAX;
	}
	public void setTLMAX(int tLMAX) {
		TLMAX = tLMAX;
	}
	public int getNL() {
		return NL;
	}
	public int getNLMAX() {
		return NLMAX;
	}
	public void setNLMAX(int nLMAX) {
		NLMAX = nLMAX;
	}
	public int getLevel() {
		return level;
	}
	public int getYB() {
		return YB;
	}
	public void setYB(int yb) {
		YB = yb;
	}
	public int getMoney() {
		return money;
	}
	public void setMoneyJian(int jian){
		// Subtracts and clamps at zero: money 50 with jian 80 leaves 0.
		this.money-=jian;
		this.money=this.money<0?0:this.money;
	}
	public int getSW() {
		return SW;
	}
	
	
	/**木头*/
	public int getMU() {
		return MU;
	}
	public int getMUOff(){
		return MUOff;
	}
	/**
	 * The parameter is stored first, then clamped to zero. MUSP uses integer division, so MUOff
	 * 100 with a new MU of 300 gives MUSP 10, and onLogic needs 20 calls to catch up. A gap under
	 * 20 in either direction yields 0, and the display jumps straight to MU so it never stalls.
	 */
	public void setMU(int mU) {
		MU = mU;
		this.MU=(MU<0?0:MU);
		MUSP=(MU-MUOff)/20;
		if(MUSP==0){
			MUOff=MU;
		}
	}
	public void setMuJian(int kou){
		// A negative kou adds wood; the result still goes through setMU's clamp and step logic.
		setMU(MU-kou);
	}
	public int getMUMAX() {
		return MUMAX;
	}
	public int getMUDIS() {
		// Goes negative when MU is above MUMAX.
		return this.getMUMAX()-this.getMU();
	}
	public boolean isResMaxMu(){
    	return MU>=MUMAX;
    }
	/**石头*/
	public int getSHI() {
		return SHI;
	}
	public int getSHIOff(){
		return SHIOff;
	}
	/**
	 * Works like setMU: clamp to zero, a step of one twentieth of the gap, and a direct jump when
	 * the gap is under 20.
	 */
	public void setSHI(int sHI) {
		SHI = sHI;
		this.SHI=(SHI<0?0:SHI);
		SHISP=(SHI-SHIOff)/20;
		if(SHISP==0){
			SHIOff=SHI;
		}
	}
	public void setSHIJian(int kou){
		setSHI(SHI-kou);
	}
	public int getSHIMAX() {
		return SHIMAX;
	}
	public int getShiDIS() {
		return this.getSHIMAX()-this.getSHI();
	}
	public boolean isResMaxShi(){
    	return SHI>=SHIMAX;
    }
	/**玉*/
	public int getYU() {
		return YU;
	}
	public void setYU(int yU) {
		// Jade has no animated display copy; the value is only clamped at zero.
		YU = yU;
		this.YU=(YU<0?0:YU);
	}
	public void setYUJian(int kou){
		setYU(YU-kou);
	}
	public int getYUMAX() {
		return YUMAX;
	}
	public int getYUDIS() {
		return this.getYUMAX()-this.getYU();
	}
	
	/**
	 * Keys 7, 8 and 9 match ATTRIBUTE_MU, ATTRIBUTE_SHI and ATTRIBUTE_YU; any other key returns 0.
	 */
	public int getResDIS(int type){
		switch(type)
		{
			case 7:
				return getMUDIS();
			case 8:
				return getShiDIS();
			case 9:
				return getYUDIS();
			default:
				return 0;
		}
	}
	
	
	public int getBu() {
		return BU;
	}
	public void setBUJian(int kou){
		// Cloth is clamped at zero like money; there is no display animation.
		this.BU-=kou;
		this.BU=this.BU<0?0:this.BU;
	}
	public int getBUMAX() {
		return BUMAX;
	}
	public int getCAO() {
		return CAO;
	}
	public int getCAOMAX() {
		return CAOMAX;
	}
	public int getSTAR() {
		return STAR;
	}
	public void setSTAR(int sTAR) {
		STAR = sTAR;
	}
	
	public boolean isFarmerMax(){
		// True once totalFarmers reaches farmerMaxNum, including when both are 0.
		return totalFarmers>=farmerMaxNum;
	}
	public int getFarmerMax() {
		return farmerMaxNum;
	}
	public int getFarmerPrice() {
		// Squares the distance from 3. A total of 5 gives 4, a total of 3 gives 0, and a total of
		// 1 also gives 4 because the square drops the sign.
		int xiao=3;
		return (totalFarmers-xiao)*(totalFarmers-xiao);
	}
	public int getTotalFarmers() {
		return totalFarmers;
	}
	public int getFreeFarmers() {
		return freeFarmers;
	}
	public byte getFarmerProdMax() {
		return farmerProdMax;
	}
	public String getFarmerStr(){
		// Formats as free over total, e.g. "2/5".
		return freeFarmers+"/"+totalFarmers;
	}
	
	public void addFarmers(int num){
		// New farmers count as free and as part of the total.
		freeFarmers+=num;
		totalFarmers+=num;
	}
	public void setTotalFarmers(int totalFarmers) {
		this.totalFarmers = totalFarmers;
	}
	public void setFreeFarmers(int freeFarmers) {
		this.freeFarmers = freeFarmers;
	}
	public void setFarmerProdMax(byte farmerProdMax) {
		this.farmerProdMax = farmerProdMax;
	}
	public void setFarmerProdChange(int num) {
		// Only freeFarmers moves. A positive num frees farmers and a negative num puts them to
		// work; totalFarmers is untouched.
		this.freeFarmers+=num;
	}
	
	/**科技列表*/
	public ScienceModel[] getScienceModelList(){
		return this.scienceModelList;
	}
		
	
	/**获取当前所属地图编号*/
	public String getMapId(){
		// When no map id is known, a default is picked from roleRace and cached in mapId, so later
		// calls return it without switching again.
		if(mapId==null || mapId.length()==0){
			switch(this.roleRace){
			case 0:
				mapId="1003";//拜月(刀斧)
				break;
			case 1:
				mapId="1002";//气冠东西（群众）
				break;
			case 2:
				mapId="1001";//日历西东（教会）
				break;
			default:
				mapId="1004";//通天之路
				break;
			}
		}
		return mapId;
	}
	
	
	//保护期================================================================
	public long getShieldTime(){
		// Milliseconds left on the shield; negative once it has expired.
		return shieldTime-AppContext.getTime();
	}
	/**保护时间（秒）*/
	public void setShieldTime(int shield){
		// Seconds are converted to milliseconds in int arithmetic before being added to the long
		// time, so shield must stay at or below 2147483 to avoid wrapping.
		shieldTime=shield*1000+AppContext.getTime();
	}
	public void setShieldClose(){
		// Zero puts the shield in the past, so isShield becomes false.
		shieldTime=0;
	}
	public boolean isShield(){
		return shieldTime>AppContext.getTime();
	}
	//====================================================================
	//资源最大值====================================================================
	/**重置资源最大值*/
	public void resetResMax(int mainLv){
		// Looks up the caps for the main building level. A missing entry throws instead of leaving
		// stale caps; only the wood, stone and jade caps are replaced.
		ResLimitDto res=ModelManager.getInstance().getResLimit(mainLv);
		if(res==null){
			throw new RuntimeException("获取资源最大数dto错误");
		}
		this.MUMAX=res.getWdLimit();
		this.SHIMAX=res.getJadLimit();
		this.YUMAX=res.getDakLimit();
	}
	//==============================================================================
	public int getAttirbute(int key){
		int num=0;
		switch(key){
		case ATTRIBUTE_TILI:
			num=TL;
			break;
		case ATTRIBUTE_NEILI:
			num=NL;
			break;
		case ATTRIBUTE_LEVEL:
			num=level;
			break;
		case ATTRIBUTE_YB:
			num=YB;
			break;
		case RoleBody.ATTRIBUTE_EXP:
		    break;
		case ATTRIBUTE_MONEY:
			num=money;
			break;
		case ATTRIBUTE_SW:
			num=SW;
			break;
		case ATTRIBUTE_MU:
			num=MU;
			break;
		case ATTRIBUTE_SHI:
			num=SHI;
			break;
		case ATTRIBUTE_YU:
			num=YU;
			break;
		case ATTRIBUTE_BU:
			num=BU;
			break;
		case ATTRIBUTE_CAO:
			num=CAO;
			break;
		case ATTRIBUTE_STAR:
			num=STAR;
			break;
		case ATTRIBUTE_EXPPOOL:
			num=EXPPOOL;
			break;
		case ATTRIBUTE_YB_COUNT:
			num=countYB;
			break;
		case ATTRIBUTE_MONEY_COUNT:
			num=countMoney;
			break;
		case ATTRIBUTE_FARMERS:
			num=this.totalFarmers;
			break;
		}
		return num;
	}
	
	/**
	 * Wood and stone go through setMU and setSHI, so they are clamped and their display steps are
	 * recomputed. Every other field takes num raw with no clamping. ATTRIBUTE_EXP and unknown keys
	 * change nothing.
	 */
	public void setAttirbute(int key,int num){
		switch(key){
		case ATTRIBUTE_TILI:
			TL=num;
			break;
		case ATTRIBUTE_NEILI:
			NL=num;
			break;
		case ATTRIBUTE_LEVEL:
			this.level=num;
			break;
		case ATTRIBUTE_YB:
			YB=num;
			break;
		case ATTRIBUTE_MONEY:
			money=num;
			break;
		case ATTRIBUTE_SW:
			SW=num;
			break;
		case ATTRIBUTE_MU:
			setMU(num);
			break;
		case ATTRIBUTE_SHI:
			setSHI(num);
			break;
		case ATTRIBUTE_YU:
			YU=num;
			break;
		case ATTRIBUTE_BU:
			BU=num;
			break;
		case ATTRIBUTE_CAO:
			CAO=num;
			break;
		case ATTRIBUTE_STAR:
			STAR=num;
			break;
		case ATTRIBUTE_EXPPOOL:
			EXPPOOL=num;
			break;
        case ATTRIBUTE_YB_COUNT:
            countYB=num;
            break;
        case ATTRIBUTE_MONEY_COUNT:
            countMoney=num;
            break;
        case ATTRIBUTE_FARMERS:
        	this.totalFarmers=num;
        	break;
		}
	}
	
	/**
	 * Returns a localized label. Keys without a case here, such as star, exp pool, free counts and
	 * farmers, return an empty string.
	 */
	public static String getResName(int key){
		String name="";
		switch(key){
		case ATTRIBUTE_TILI:
			name=Tool.getResString(R.string.base_ti);
			break;
		case ATTRIBUTE_NEILI:
			name=Tool.getResString(R.string.base_nei);
			break;
		case ATTRIBUTE_LEVEL:
			name=Tool.getResString(R.string.level);
			break;
		case ATTRIBUTE_YB:
			name=Tool.getResString(R.string.res_yb);
			break;
		case RoleBody.ATTRIBUTE_EXP:
		    name=Tool.getResString(R.string.base_exp);
             break;
		case ATTRIBUTE_MONEY:
			name=Tool.getResString(R.string.res_money);
			break;
		case ATTRIBUTE_SW:
			name=Tool.getResString(R.string.base_sw);
			break;
		case ATTRIBUTE_MU:
			name=Tool.getResString(R.string.res_mu);
			break;
		case ATTRIBUTE_SHI:
			name=Tool.getResString(R.string.res_shi);
			break;
		case ATTRIBUTE_YU:
			name=Tool.getResString(R.string.res_yu);
			break;
		case ATTRIBUTE_BU:
			name=Tool.getResString(R.string.res_bu);
			break;
		case ATTRIBUTE_CAO:
			name=Tool.getResString(R.string.res_cao);
			break;
		}
		return name;
	}
	
	//根据服务器相应改变数据==========================================================================
	public void resetRoleBody(SynAttributeBody attributeBody){
		// One server push carries one key and value, with the type using the same numbering as the
		// ATTRIBUTE_ constants; null pushes are ignored.
		if(attributeBody!=null){
			int type=attributeBody.getAttributeType();
			int value=attributeBody.getAttributeValue();
			setAttirbute(type, value);
		}
	}
	//================================================================================================
	
	//英雄相关==============================================================================================
	/**初始化英雄列表*/
	public void initHeroList(HeroListBody[] heroArray){
		// Existing hero NPCs are cleared from UnitManager before the list is emptied, so
		// rebuilding does not leave duplicates on the map. Each hero is filled with data, then its
		// building, before addHero sorts it in and registers its NPC.
		UnitManager.getInstance().removeHero();
		heroList.removeAllElements();
		if(heroArray!=null){
			for(int i=0;i<heroArray.length;i++){
				HeroBody hero=new HeroBody(heroArray[i].getHeroID());
				hero.initData(heroArray[i]);
				hero.initBuild();
				addHero(hero);
			}
		}
	}
	
	/**英雄换位置，或脱身*/
	public void resetHero(HeroControlResp heroControl){
		HeroBody hero=getHero(heroControl.getHeroId());
		if(hero!=null){
			// Control type 0 moves the hero to the given building and type 1 clears its building.
			// Other types and unknown hero ids change nothing.
			switch(heroControl.getControlType()){
			case 0://位置改变
				hero.setBuildId(heroControl.getBuildId());
				break;
			case 1://挂掉
				hero.setBuildId(null);
				break;
			}
		}
	}
	public void resetHero(HeroRaiseResp heroControl){
		HeroBody hero=getHero(heroControl.getHeroID());
		if(hero!=null){
			hero.setStar(heroControl.getStar());
			hero.setLevelMax(heroControl.getMaxLevel());
		}
	}
	
	/**
	 * Applies each entry through the single overload; a null array is skipped, but a null element
	 * would fail in getHeroID.
	 */
	public void resetHeroPve(HeroInfoBody[] heroList){
		if(heroList!=null){
			for(int i=0;i<heroList.length;i++){
				resetHeroPve(heroList[i]);
			}
		}
	}
	public void resetHeroPve(HeroInfoBody heroInfo){
		HeroBody hero=getHero(heroInfo.getHeroID());
		if(hero!=null){
			hero.setExpCurr(heroInfo.getExp());
			hero.setExpMax(heroInfo.getMaxExp());
			hero.setLevel(heroInfo.getClvl());
		}
	}
	
	//增加英雄=====================================
	public void addHero(HeroSummonResp heroSummonResp){
		// A summon for a hero already in the list is ignored. A new hero gets only its max exp
		// from the response.
		HeroBody hero=getHero(heroSummonResp.getHeroID());
		if(hero==null){
			hero=new HeroBody(heroSummonResp.getHeroID());
			hero.setExpMax(heroSummonResp.getMaxExp());
			addHero(hero);
		}
	}
	/**增加英雄*/
	public void addHero(HeroBody hero){
		//加入列表，并排序
		addHeroSorting(hero);

		//加入单元管理器显示,记得初始化City坐标
		hero.getHeroNpc().initCityPoint();
		// The NPC's city point is initialised before it is handed to UnitManager, so it appears at
		// a valid city position.
		UnitManager.getInstance().addNpc(hero.getHeroNpc());
	}
	private void addHeroSorting(HeroBody hero){
		//英雄排序 1.等级 2.经验 3.品质
		HeroBody temp;
		// Inserts before the first hero the new one beats on level, then current exp, then
		// quality. Example: levels [5, 3] and a new level-4 hero give index 1. A full tie places
		// it after the equal ones. Heroes are not re-sorted when their level changes later.
		for(int i=0;i<heroList.size();i++){
			temp=heroList.elementAt(i);
			if(hero.getLevel()>temp.getLevel()){//等级大为优先
				heroList.insertElementAt(hero, i);
				return;
			}else if(hero.getLevel()==temp.getLevel()){
				if(hero.getExpCurr()>temp.getExpCurr()){//经验大为优先
					heroList.insertElementAt(hero, i);
					return;
				}else if(hero.getExpCurr()==temp.getExpCurr()){
					if(hero.getQuality()>temp.getQuality()){//品质好的为真
						heroList.insertElementAt(hero, i);
						return;
					}
				}
			}
		}
		//相比都小，插入最后
		heroList.addElement(hero);
	}
	//删除英雄=====================================
	private void removeHero(HeroBody hero){
		heroList.removeElement(hero);
		//删除显示
		UnitManager.getInstance().removeNpc(hero.getHeroNpc());
	}
	public void removeHero(String heroId){
		// Scans from the end and stops at the first id match, so only one hero is removed and its
		// NPC is taken off the map.
		for(int i=heroList.size()-1;i>=0;i--){
			if(heroList.elementAt(i).getId().equals(heroId)){
				removeHero(heroList.elementAt(i));
				break;
			}
		}
	}
	
	//获取英雄=====================================
	public HeroBody getHero(String heroId){
		// Scans from the end, so with duplicate ids the last one added at the highest index wins;
		// returns null when none match.
		for(int i=heroList.size()-1;i>=0;i--){
			if(heroList.elementAt(i).getId().equals(heroId)){
				return heroList.elementAt(i);
			}
		}
		return null;
	}
	
	public void addHeroCard(String heroId){
		HeroBody hero=getHero(heroId);
		// An owned hero gains a star. An unowned one is built from its model, and a missing model
		// is only logged.
		if(hero!=null){//英雄升星
			hero.updataXStar();
		}else{//获得从没有得到的英雄模型
			HeroModel model=ModelManager.getInstance().getModelHero(heroId);
			if(model!=null){
				addHero(new HeroBody(model));
			}else{
				LogInfo.println("task - addHero - model is null: "+heroId);
			}
		}
	}
	
	/**检查并做英雄升级处理*/
	public void checkHeroAddExp(HeroAddPoolExpResp heroAddExpResp){
		HeroBody hero=getHero(heroAddExpResp.getHeroID());
		if(hero!=null){
			// The gain popup runs before the new level is stored, so it compares the hero's
			// current level with the level after it.
			checkAlertScale(hero);
			
			hero.setExpCurr(heroAddExpResp.getExp());
			hero.setExpMax(heroAddExpResp.getMaxExp());
			hero.setLevel(heroAddExpResp.getClvl());
			
			// Flags that exp may be added again and marks the city level-up view for refresh.
			setCanAddExp(true);
			CityHeroLevelup.isReset=true;
		}
	}
	/**检查属性惊醒*/
	private void checkAlertScale(HeroBody hero){
		// Builds two popup lines. The first is the HP gain to the next level. The second is the
		// attack gain when current attack is positive; otherwise it uses the hp-back label with
		// the difference reversed, so attack 0 now and -5 next shows "+5".
		int levelNext=hero.getLevel()+1;
		
		int addHpCurr=hero.getHpMax();
		int addHp=hero.getHpMax(levelNext);
		int addAttCurr=hero.getAttackValue();
		int addAtt=hero.getAttackValue(levelNext);
		
		String[] arrays=new String[2];
		arrays[0]=Tool.getResString(R.string.base_hp)+": "+"+"+(addHp-addHpCurr);
		if(addAttCurr>0){
			arrays[1]=Tool.getResString(R.string.base_att)+": "+"+"+(addAtt-addAttCurr);
		}else{
			arrays[1]=Tool.getResString(R.string.base_hpback)+": "+"+"+(addAttCurr-addAtt);
		}
		
		AlertScale.getInstance().addText(arrays);
	}
	//英雄列表=====================================
	public Vector<HeroBody> getHeroList() {
		return heroList;
	}
	//============================================================================================
	//返回是否可以创建建筑
	public boolean isCreateResGou(ResourceBody res){
		// A null cost always passes. Otherwise money and all five building resources must each
		// cover the cost; gold ingots and stars are not checked.
		if(res==null){
			return true;
		}else{
			return getMoney()>=res.getMoney()
					&& getMU()>=res.getMu()
					&& getYU()>=res.getYu()
					&& getSHI()>=res.getShi()
					&& getBu()>=res.getBu()
					&& getCAO()>=res.getCao();
		}
	}
	
	/**重置音乐文件*/
	public void resetMusic(){
		// Only in the city; races 0, 1 and 2 start tracks 1, 2 and 3, and any other race leaves
		// the music as it is.
		if(MapData.getInstance().isCity()){
			switch(this.roleRace){
			case 0:
				SoundManager.getInstance().playMusic(1);//拜月(刀斧)
				break;
			case 1:
				SoundManager.getInstance().playMusic(2);//气冠东西（群众）
				break;
			case 2:
				SoundManager.getInstance().playMusic(3);//日历西东（教会）
				break;
			}
		}
	}
	private void onLogicMusic(){
		//背景音乐
		if(AppContext.getTime()>musicTime){
			resetMusic();
			// The next restart comes 11000 ms plus a random 8000 to 15000 ms later, roughly 19 to
			// 26 seconds.
			musicTime=AppContext.getTime()+ToolGame.getInstance().getRandomNum(8000, 15000)+11000;
		}
	}
	
	/**悬浮逻辑*/
	public void onLogic(){
		onLogicMusic();
		
		//木头等悬浮索引
		if(SHIOff!=SHI){
			if(SHI>SHIOff){
				SHIOff+=SHISP;
				if(SHI<SHIOff){
					SHIOff=SHI;
				}
			}else{
				SHIOff+=SHISP;
				if(SHI>SHIOff){
					SHIOff=SHI;
				}
			}
		}
		
		// Same stepping for wood, using MUSP from the last setMU.
		if(MUOff!=MU){
			if(MU>MUOff){
				MUOff+=MUSP;
				if(MU<MUOff){
					MUOff=MU;
				}
			}else{
				MUOff+=MUSP;
				if(MU>MUOff){
					MUOff=MU;
				}
			}
		}
		
	}
	/**
	 * Keys shared with the server's attribute type and used by getAttirbute, setAttirbute and
	 * getResName; EXP is 13 and STAR is 12.
	 */
	public static final int ATTRIBUTE_TILI=1;
	public static final int ATTRIBUTE_NEILI=2;
	public static final int ATTRIBUTE_LEVEL=3;
	public static final int ATTRIBUTE_YB=4;
	public static final int ATTRIBUTE_MONEY=5;
	public static final int ATTRIBUTE_SW=6;
	public static final int ATTRIBUTE_MU=7;
	public static final int ATTRIBUTE_SHI=8;
	public static final int ATTRIBUTE_YU=9;
	public static final int ATTRIBUTE_BU=10;
	public static final int ATTRIBUTE_CAO=11;
	public static final int ATTRIBUTE_EXP=13;
	public static final int ATTRIBUTE_STAR=12;
	public static final int ATTRIBUTE_EXPPOOL=14;
	public static final int ATTRIBUTE_YB_COUNT=15;//元宝抽奖剩余免费次数
    public static final int ATTRIBUTE_MONEY_COUNT=16;//银币抽奖剩余免费次数
    public static final int ATTRIBUTE_FARMERS=17;//农民数量
	
	/**木石悬浮数量*/
	public static final int ATTRIBUTE_NM=100;
	/**
	 * ATTRIBUTE_NM, ATTRIBUTE_HD and ATTRIBUTE_VIP have no case in getAttirbute, setAttirbute or
	 * getResName.
	 */
	public static final int ATTRIBUTE_HD=101;
	
	/**当前VIP等级*/
	public static final int ATTRIBUTE_VIP=20;
}
