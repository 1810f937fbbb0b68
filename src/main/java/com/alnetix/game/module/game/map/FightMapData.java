/*
 * Holds the state of one battle as a lazily created singleton: a 30-second countdown, the running
 * fight with its deadline, a guide pause that freezes the clocks, and a short delay before the
 * result UI appears. onLogic is the per-tick driver. It starts the countdown once no plot view is
 * showing and switches to the fight when the countdown runs out. It ends the fight as a loss on
 * timeout, and in PVP it syncs dead units and cast spells every 30 000 ms through checkNpcDieReq.
 * Units report in through addNpcDie, addSpell and checkFightEnd, which decide win or loss from the
 * UnitManager lists and the altar items, while spawn zones are delegated to a FightProdPointInfo.
 * resetFightMap must run before addNpcDie, addFightBuildItem and checkNpcDieReq, because it
 * creates the lists they use.
 */
package com.alnetix.game.module.game.map;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.message.body.FightingDataListBody;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.astar.AStarInfo;
import com.alnetix.game.module.game.model.SpellModel;
import com.alnetix.game.module.game.plot.PlotView;
import com.alnetix.game.module.game.ui.fight.FightEndUI;
import com.alnetix.game.module.game.ui.fight.FightUIItemHeroBody;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.game.unit.npc.NpcFight;
import com.alnetix.game.module.game.unit.npc.NpcHero;
import com.alnetix.game.module.game.unit.npc.NpcSoldier;
import com.alnetix.game.module.game.unit.npc.TargetBase;
import com.alnetix.game.module.game.unit.npc.TargetBuild;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.view.widget.offy.SwitchInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class FightMapData
{
	private static FightMapData instance;	//实例
	
	
	/**
	 * Spawn-zone list used in PVP, in the comma-separated index format that setPointBorn(String)
	 * parses; it selects zone index 1 only.
	 */
	private static final String PVPProds = "1";	//PVP生产点
	
	public boolean isFightStart;	//战场是否开始，包括导击时
	public boolean isDaoJiShi;		//是否是倒击时
	public boolean isFightEnd;		//战场是否结束了
	private boolean isFightEndUI;	//显示战场结果UI
	public boolean isScriptFighter;	//是否是剧情，没有过多操作，默认不是
	public boolean isGuide;	//是否是引导模式
	
	private static final long timeDaoJiShi = 30*1000;	//倒击时间，单位MS 
	private long timeDaoJiShiEnd;		//倒击时的结束时戳
	private long timeEnd;				//结束时戳
	private long timeGuideStart;		//引导模式时戳
	private long timeFightAll;	//战斗的时间
	private long timeDieNpcSyn;	//检测minion死亡的时间戳
	private static final int sendDieTimeDis=30*1000;	//同步时间间隔
	
	
	private byte fightResult;			//战场结果，0胜利，1失败
	private Vector<NpcFight> npcDieList;//死亡的npc列表
	private Vector<FightUIItemHeroBody> altarList;	//祭坛列表
	
	/**
	 * spells holds the spell codes cast since the last sync and is cleared after each sync;
	 * spellAll gathers spell IDs for the whole fight and is cleared only by resetFightMap.
	 */
	private StringBuffer spells,spellAll;
	
	private FightMapData()
	{
		
	}
	public static FightMapData getInstance()
	{
		if(instance == null)
		{
			instance = new FightMapData();
		}
		return instance;
	}
	
	
	
	/**
	 * Clears the spawn cells and gives fresh dead-unit and altar lists; the phase flags and
	 * timestamps are left alone, since setFightStartDaoJiShi sets those.
	 */
	public void resetFightMap()
	{
		
		fightProdPointInfo.reset();//reset the point data
		//minions died
		npcDieList = new Vector<NpcFight>();
		altarList = new Vector<FightUIItemHeroBody>();
		spells = null;
		spellAll = null;
	}
	
	
	
	public void setFightStop()
	{
		isFightStart = false;
	}
	
	
	
	
	
	
	/**
	 * Clears both end flags and sets the countdown deadline 30 000 ms from now; onLogic calls
	 * setFightStart once AppContext time reaches it.
	 */
	public void setFightStartDaoJiShi()
	{
		isFightEndUI = false;
		isFightEnd = false;
		isDaoJiShi = true;
		timeDaoJiShiEnd = AppContext.getTime()+timeDaoJiShi;
		isFightStart = true;
	}
	
	
	
	
	
	/**
	 * The enemy body gives the fight length in seconds, so a value of 180 becomes 180 000 ms.
	 */
	public long getFightTime()
	{
		return RoleModel.getInstance().getEnemyBody().getFightTime()*1000;
	}
	/**
	 * True only in the running phase: started, past the countdown, and not yet ended.
	 */
	public boolean isFighting()
	{
		return isFightStart && !isFightEnd && !isDaoJiShi;
	}
	/**
	 * Acts only while the countdown flag is set, so a second call does nothing. Both the fight
	 * deadline and the first dead-unit sync are measured from this moment. In PVP a fire request
	 * is sent with 0 and the enemy's PVP ID.
	 */
	public void setFightStart()
	{
		if(isDaoJiShi)
		{
			timeEnd = AppContext.getTime()+getFightTime();
			timeDieNpcSyn = AppContext.getTime()+sendDieTimeDis;
			isDaoJiShi = false;
			isFightEndUI = false;
			
			if(isPvp())
			{
				GameProtocol.getInstance().sendFightingFireReq(0,RoleModel.getInstance().getEnemyBody().getPVPEnemyID());
			}
		}
	}
	public void setGuideOpen()
	{
		if(!isGuide)
		{
			timeGuideStart = AppContext.getTime();
			isGuide = true;
		}
	}
	/**
	 * Shifts all three deadlines by the length of the pause so the guide does not eat fight time;
	 * for example, a guide open for 5 000 ms moves a timeEnd of T+60 000 to T+65 000.
	 */
	public void setGuideClose()
	{
		if(isGuide)
		{
			//处理引导结束后，各个时戳
			timeDieNpcSyn += AppContext.getTime()-timeGuideStart;
			timeDaoJiShiEnd += AppContext.getTime()-timeGuideStart;
			timeEnd += AppContext.getTime()-timeGuideStart;
			isGuide = false;
		}
	}
	
	public void setFightEndLose()
	{
		gotoFightEndUI((byte)1);
	}
	public void setFightEndWin()
	{
		gotoFightEndUI((byte)0);
	}
	
	/**
	 * Saves the time left at this moment in timeFightAll and reuses timeDaoJiShiEnd as a 1 000 ms
	 * delay; onLogic then shows FightEndUI with the stored result, which is 0 for a win and 1 for
	 * a loss.
	 */
	private void gotoFightEndUI(byte type)
	{
		timeFightAll = getTimeDis();
		timeDaoJiShiEnd = AppContext.getTime()+1000;
		fightResult = type;
		isFightEnd = true;
		isFightEndUI = true;
	}
	public long getTimeFightAll()
	{
		return timeFightAll;
	}
	
	/**
	 * Milliseconds left in the current phase: until the countdown end during the countdown, else
	 * until timeEnd. While the guide is open, the clock reads at the guide start, and the
	 * countdown shows the full 30 000. Example: timeEnd 100 000 and now 40 000 give 60 000, the
	 * point where onLogic starts the timer blink.
	 */
	public long getTimeDis()
	{
		return isDaoJiShi?
				(isGuide?30*1000:(timeDaoJiShiEnd-AppContext.getTime())):
					(isGuide?(timeEnd-timeGuideStart):(timeEnd-AppContext.getTime()));
	}
	
	/**
	 * In guide mode the deadline is checked against the guide start, so the fight cannot time out
	 * while paused.
	 */
	public boolean isFightTimeOver()
	{
		if(isGuide)
		{
			return timeGuideStart>=timeEnd;
		}
		return AppContext.getTime()>=timeEnd;
	}
	public Vector<NpcFight> getNpcDieList()
	{
		return npcDieList;
	}
	/**
	 * Null and already listed units are ignored, so a unit reported twice is synced once.
	 */
	public void addNpcDie(NpcFight npc)
	{
		if(npc!=null && !npcDieList.contains(npc))
		{
			npcDieList.addElement(npc);
		}
	}
	/**
	 * First calls create the buffers, and later calls add a comma before each value; codes 3 then
	 * 7 give "3,7".
	 */
	public void addSpell(SpellModel model)
	{
		if(spells == null)
		{
			spells = new StringBuffer(String.valueOf(model.getCode()));
		}
		else
		{
			spells.append(","+model.getCode());
		}
		if(spellAll == null)
		{
			spellAll = new StringBuffer(model.getID());
		}
		else
		{
			spellAll.append(","+model.getID());
		}
	}
	
	/**
	 * 同步死亡单位和技能数据
	 */
	public void checkNpcDieReq()
	{
		try
		{
			// Scripted fights send nothing; the pending dead units and spell codes are just
			// dropped.
			if(isScriptFighter)
			{
				//记录的数据简单处理
				npcDieList.removeAllElements();
				spells = null;
				return;
			}
			int i;
			//兵和英雄合并通知
			StringBuffer heros = new StringBuffer();
			NpcSoldier soldier;
			NpcFight npc;

			FightingDataListBody[] fightList = null;
			if(npcDieList.size()>0)
			{
				//移除英雄，加到数据中
				for(i=npcDieList.size()-1;i>=0;i--)
				{
					npc = npcDieList.elementAt(i);
					if(npc instanceof NpcHero)
					{
						heros.append(npc.getId()+",");
						npcDieList.removeElementAt(i);
					}
				}
				if(npcDieList.size()>0)
				{
					//处理兵
					Map<String,StringBuffer> fightMap = new HashMap<String,StringBuffer>();
					StringBuffer strBuf;
					// Everything left is cast to NpcSoldier and grouped by its building's ID. Two
					// soldiers with code 4 from building "b1" give the body ("b1","4,4,"). On any
					// exception the final clearing below is skipped and the stack trace is
					// printed.
					for(i=npcDieList.size()-1;i>=0;i--)
					{
						soldier = (NpcSoldier) npcDieList.elementAt(i);
						strBuf = fightMap.get(soldier.getBuild().getId());
						if(strBuf!=null)
						{
							strBuf.append(soldier.getModel().getCode()+",");
						}
						else
						{
							fightMap.put(soldier.getBuild().getId(), new StringBuffer(soldier.getModel().getCode()+","));
						}
					}
					int soldierSize=fightMap.size();
					if(soldierSize>0)
					{
						fightList = new FightingDataListBody[soldierSize];
						// HashMap order decides the order of bodies in fightList.
						Iterator<String> itr = fightMap.keySet().iterator();
						String key;
						int index=0; 
						while (itr.hasNext()) 
						{   
							key = itr.next();   
							strBuf = fightMap.get(key);  
							fightList[index] = new FightingDataListBody(key,strBuf.toString());
							index++;
						}  
					}
				}
			}
			FightingDataListBody[] spellList = null;
			//增加技能
			String spellBuild = RoleModel.getInstance().getBuildBody().getSpellBuildID();
			// Spells go out only when the player has a spell building ID and at least one spell
			// was cast since the last sync.
			if(spellBuild!=null && spells!=null)
			{
				spellList=new FightingDataListBody[]{new FightingDataListBody(spellBuild,spells.toString())};
			}
			// Sent even when nothing died, with heros possibly empty and both arrays null.
			GameProtocol.getInstance().sendFightingSynDataReq(heros.toString(),fightList,spellList);
			npcDieList.removeAllElements();
			spells = null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The order of checks matters: a guide pause freezes everything, then the end delay is
	 * handled, and only then the countdown or the fight advances.
	 */
	public void onLogic()
	{

		if(this.isGuide)
		{
			//引导模式下要暂停		
			return;
		}
		if(isFightEndUI)
		{
			//战斗结束UI倒计时，然后显示结果UI
			if(AppContext.getTime()>timeDaoJiShiEnd)
			{
				isFightEndUI = false;
				GameInfo.getInstance().addUI(new FightEndUI(fightResult));
			}
			return;
		}
		if(isFightStart)
		{
			if(isDaoJiShi)
			{
				if(AppContext.getTime()>=timeDaoJiShiEnd)
				{
					this.setFightStart();
				}
			}
			else
			{
				// During the fight a timeout is a loss, and otherwise PVP syncs repeat every 30
				// 000 ms. In the last 60 000 ms switchInfo is updated each tick, which drives the
				// red and white switch in getFightTimeColor.
				if(!isFightEnd)
				{
					if(isFightTimeOver())
					{
						setFightEndLose();
					}
					else
					{
						//检查下玩家真实死亡的单位，同步数据
						if(this.isPvp() && AppContext.getTime()>=timeDieNpcSyn)
						{
							this.checkNpcDieReq();//同步minion死亡的数据
							timeDieNpcSyn = AppContext.getTime()+sendDieTimeDis;
						}
					}
					//检查时戳
					if(getTimeDis()<60000)
					{
						//只有在最后一分钟时
						switchInfo.updata();
					}
				}
			}
		}
		else
		{
			//战斗未开始且剧情未显示时，开始倒计时
			if(!PlotView.getInstance().isShow)
			{
				// The countdown waits until the plot view is closed.
				setFightStartDaoJiShi();
				isFightStart = true;
			}
		}
		
	}
	
	/**
	 * Index 0 of this switch selects the red color of the fight timer.
	 */
	private SwitchInfo switchInfo = new SwitchInfo(400);
	/**获取战斗倒计时的颜色，红色或者白色*/
	public int getFightTimeColor()
	{
		return switchInfo.isIndex(0)?Color.rgb(228, 2, 16):Color.WHITE;
	}
	
	
	
	
	//---------------------------------------------------------------
	
	private FightProdPointInfo fightProdPointInfo = new FightProdPointInfo();
	
	public void setPointBorn()
	{
		setPointBorn(PVPProds);
	}
	/**
	 * Splits a comma-separated list of zone indexes, e.g. "1,4" becomes {1,4}; a part that is not
	 * a byte number makes Byte.valueOf throw NumberFormatException to the caller.
	 */
	public void setPointBorn(String prods)
	{
		String[] data=prods.split(",");
		byte[] pointProdIndex=new byte[data.length];
		for(int i=0;i<pointProdIndex.length;i++)
		{
			pointProdIndex[i] = Byte.valueOf(data[i]).byteValue();
		}
		initPointProdList(pointProdIndex);
	}
	
	
	//-------生产兵的点------------------------------------------
	
	/**初始化生军队的点列表*/
	private void initPointProdList(byte[] indexs)
	{
		fightProdPointInfo.initPointProdList(indexs);
	}
	
	/**获取生产点列表*/
	public int[][] getPointProdList()
	{
		return fightProdPointInfo.pointProdList;
	}
	/**
	 * Map point of the first zone in the list, or null if none is set.
	 */
	public Point getProdType()
	{
		return fightProdPointInfo.getProdList();
	}
	/**
	 * 增加英雄作战
	 * @param hero
	 * @param npcType
	 */
	public void addHeroFight(HeroBody hero,byte npcType)
	{
		// The hero's unit is given its fight type, stopped, started and registered with
		// UnitManager in that order; any exception is printed.
		try
		{
			NpcHero npc = hero.getHeroNpc();
			npc.setFightType(npcType);
			npc.moveStop();
			npc.fightStart();
			UnitManager.getInstance().addNpc(npc);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * 增加兵作战
	 * @param npc
	 * @param npcType
	 */
	public void addSoldierFight(NpcSoldier npc,byte npcType)
	{
		if(npc == null)
		{
			return;
		}
		try
		{
			npc.setFightType(npcType);
			npc.moveStop();
			npc.fightStart();
			UnitManager.getInstance().addNpc(npc);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**获取寻路信息*/
	public String getAstarPath(NpcFight npc,TargetBase target)
	{
		try
		{
			byte[][] mapdata;
			if(target instanceof TargetBuild)
			{
				mapdata = MapData.getInstance().getMapDataNpcMove(((BuildBase)target.getTarget()));
			}
			else
			{
				mapdata = MapData.getInstance().getMapDataNpcMove(null);
			}
			return AStarInfo.getInstance().searchPath(mapdata,
					npc.getX(), npc.getY(), target.getTargetX(), target.getTargetY(),npc,-1);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 设置兵寻路到目标
	 * @param npc
	 * @param target
	 */
	public void setNpcMoveTarget(NpcFight npc,TargetBase target)
	{
		// Flying units fly straight. A path stored on the target is used once and then cleared. A
		// newly found path is applied at once only for an NPC target; for other targets it is
		// stored on the target and applied on the next call. No path clears the unit's target.
		try
		{
			//是否是飞行兵，飞行兵走直线
			if(npc.isFly())
			{
				target.setSkill(npc.getCurrSkill().getModel(),npc.getX(), npc.getY(),npc.getSpeed());
				npc.setMoveFly(target.getTargetX(), target.getTargetY());
				return;
			}


			if(target.getPath()!=null)
			{
				if(target.isNpc())
				{
					npc.setMovePath(target.getPath(),2);
				}
				else
				{
					npc.setMovePath(target.getPath());
				}
				target.setPath(null);
			}
			else
			{
				target.setSkill(npc.getCurrSkill().getModel(),npc.getX(), npc.getY(),npc.getSpeed());

				String path = getAstarPath(npc,target);
				if(path!=null)
				{
					if(target.isNpc())
					{
						npc.setMovePath(path,2);
					}
					else
					{
						target.setPath(path);
					}
				}
				else
				{
					npc.clertTarget();//找不到路
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**检查战斗是否结束*/
	
	public void checkFightEnd(NpcFight npc)
	{
		// An attacking unit's death means a loss only when every unit in fightAttackList is dead
		// and no altar item is initialised; a defending unit's death means a win when
		// isDefUnitAllDie holds.
		if(npc.isAttack())
		{
			Vector<NpcFight> fighterList = UnitManager.getInstance().fightAttackList;
			for(int i=fighterList.size()-1;i>=0;i--)
			{
				if(!fighterList.elementAt(i).isDie())
				{
					return;
				}
			}
			//兵全死了，要检查我的祭坛合体兵
			if(isHasItem())
			{
				return;
			}
			//祭坛也没有兵了
			this.setFightEndLose();
		}
		else
		{
			//防守方要检查玩家的兵营有没有全死
			if(isDefUnitAllDie())
			{
				this.setFightEndWin();
			}
		}
	}
	/**
	 * 检查兵营死亡
	 * @param build
	 */
	public void checkFightEnd(BuildBase build)
	{
		// A building whose model reports isZhuDian ends the fight as a win at once; any other
		// building does so only when all defenders are dead.
		if(build.getModel().isZhuDian() || isDefUnitAllDie())
		{
			this.setFightEndWin();
		}
	}
	public boolean isDefUnitAllDie()
	{
		// True only if every building and every defending fighter is dead; empty lists also count
		// as all dead.
		Vector<BuildBase> buildList = UnitManager.getInstance().getBuildList();
		for(int i=buildList.size()-1;i>=0;i--)
		{
			if(!buildList.elementAt(i).isDie())
			{
				return false;
			}
		}
		Vector<NpcFight> npcList = UnitManager.getInstance().fightDefList;
		for(int i=npcList.size()-1;i>=0;i--)
		{
			if(!npcList.elementAt(i).isDie())
			{
				return false;
			}
		}
		return true;
	}
	
	
	public StringBuffer getSpellAll()
	{
		return spellAll;
	}
	
	/**获取是否是PVP模式*/
	public boolean isPvp()
	{
		return RoleModel.getInstance().getEnemyBody().isPvp();
	}
	/**获取是否是PVE模式*/
	public boolean isPve()
	{
		return RoleModel.getInstance().getEnemyBody().isPve();
	}
	
	/**增加合体兵*/
	public void addFightBuildItem(FightUIItemHeroBody alert)
	{
		altarList.addElement(alert);
	}
	/**获取合体兵*/
	public Vector<FightUIItemHeroBody> getFightUIItemHeroBody()
	{
		return altarList;
	}
	
	/**是否有合体兵*/
	private boolean isHasItem()
	{
		// True as soon as any altar item reports isInit.
		for(int i=altarList.size()-1;i>=0;i--)
		{
			if(altarList.elementAt(i).isInit())
			{
				return true;
			}
		}
		return false;
	}
	
	
	/**这个点是否有生产*/
	public boolean isProdFight(int x,int y)
	{
		return fightProdPointInfo.isProdFight(x,y);
	}
	/** 绘制生军队的地方*/
	public void onDrawFightProdPoint(Drawer canvas,Paint paint)
	{
		fightProdPointInfo.onDrawFightProdPoint(canvas, paint);
	}
	/**绘制祭坛合体兵的建筑*/
	public void onDrawFightAttackBuild(Drawer canvas,Paint paint)
	{
		try
		{
			// altarList stays null until resetFightMap runs, and drawing is skipped then.
			if(altarList!=null)
			{
				for(int i=0;i<altarList.size();i++)
				{
					altarList.elementAt(i).onDrawBuild(canvas, paint);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
