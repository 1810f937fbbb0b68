/*
 * Builds and draws the end-of-battle result panel: a win or loss title, up to three stars, a
 * horizontally scrollable strip of lost units and spells with counts, and the reward lists. The
 * constructor fixes the win flag, the star count and PVP mode from FightMapData. onInit then loads
 * bitmaps, lays out the rectangles, tallies fighters, plays a sound and sends the end-of-fight
 * request. PVE rewards are filled in at once from the scene data, while PVP rewards only appear
 * once the public resetData(FightingPVPEndResp) is called. The static isCanBtn gates the OK
 * button, which asks RoleModel to re-enter the map.
 */
package com.alnetix.game.module.game.ui.fight;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.main.R;
import com.alnetix.game.message.response.FightingPVPEndResp;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.FightMapData;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.SpellModel;
import com.alnetix.game.module.game.model.dto.PveSceneDto;
import com.alnetix.game.module.game.plot.PlotView;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.UITool;
import com.alnetix.game.module.game.ui.city.body.ResBody;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.module.game.unit.npc.NpcFight;
import com.alnetix.game.module.game.unit.npc.NpcHero;
import com.alnetix.game.module.game.unit.npc.NpcSoldier;
import com.alnetix.game.module.music.SoundManager;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.EnemyBody;
import com.alnetix.game.module.role.PVEBall;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.offy.OffPoint;

import java.util.Vector;

/**
 * 战斗结束界面
 * 
 * */
@SuppressLint("WrongCall") 
public class FightEndUI extends BaseUI implements ButtonOwnerLisener
{
	private UIBack uiBack;
	/**
	 * Captured when the object is built; sendData reads both the PVP fire response and the PVE
	 * ball from it.
	 */
	private EnemyBody PVEEnemyBody = RoleModel.getInstance().getEnemyBody();
	private byte fightType;
	private Bitmap bitTitle,bitIconBG,bitStarDa,bitStarXiao;
	private Bitmap bitIconBGHui,bitStarDaHui,bitStarXiaoHui;
	private boolean isWin;
	private Rect rectFrame,rectBottom;
	private boolean isPvp;
	private String titleGet;
	private String titleSystem;
	private String titleMiss;
	private ResBody resOther;
	private Vector<ResBody> resGetList;
	private Vector<ResBody> resSystemList;
	//战斗人物
	private Vector<Fighter> fighterList;
	private byte fighterSize;
	private int headW,headH;
	private Rect rectFighter;
	private int iconW;
	//偏移量
	private OffPoint offPoint;
	
	/**战斗结果，0-3星*/
	private byte star;
	
	/**
	 * Static, so its value is shared by every instance. sendData sets it true on a PVE loss and
	 * false on a PVE win. The PVP resetData sets it true once the response is parsed.
	 */
	public static boolean isCanBtn;
	//按钮
	private ButtonImageMatrix btnOk;
		
	public FightEndUI(byte fightType)
	{
		this.fightType=fightType;
		// Only fightType 0 counts as a win; any other value is a loss.
		isWin=fightType==0;
		// Stars come from the total and elapsed fight times; a loss always has 0 stars, so
		// onDrawStar shows all three greyed.
		star=isWin?ModelTool.getFightStar(FightMapData.getInstance().getTimeFightAll(),FightMapData.getInstance().getFightTime()):0;
		
		isPvp=FightMapData.getInstance().isPvp();
	}

	public boolean onInit()
	{
		try
		{
			bitTitle=ResourcesModel.getInstance().loadBitmap(isWin?"scene/fight_title_win.png":"scene/fight_title_lose.png");
			bitIconBG=ResourcesModel.getInstance().loadBitmap("game/head_bg_soldier.png");
			bitIconBGHui=ResourcesModel.getInstance().loadBitmap("game/head_bg_soldier_hui.png");
			headW=bitIconBG.getWidth();
			headH=bitIconBG.getHeight();
			//星星
			bitStarDa=ResourcesModel.getInstance().loadBitmap("scene/fightstar1.png");
			bitStarXiao=ResourcesModel.getInstance().loadBitmap("scene/fightstar2.png");
			bitStarDaHui=ToolGame.getInstance().getBitmapGray(bitStarDa);
			bitStarXiaoHui=ToolGame.getInstance().getBitmapGray(bitStarXiao);
			//介绍
			titleMiss=Tool.getResString(R.string.title_fight_miss);
			titleGet=Tool.getResString(R.string.title_fight_get);
			titleSystem=Tool.getResString(R.string.title_fight_system);
			
			//底板
			uiBack=new UIBack(440, isPvp?660:540, 0);
			Rect rectBg=uiBack.getRectBG();
			rectFrame=new Rect(rectBg.left+20, rectBg.top+60, rectBg.right-20, rectBg.bottom-76);
			// rectBottom starts 160 px below the frame top, under the fighter strip, which begins
			// at frame top+50 and is headH tall.
			rectBottom=new Rect(rectFrame.left+8, rectFrame.top+160, rectFrame.right-8, rectFrame.bottom-8);
			//按钮
			btnOk=new ButtonImageMatrix(rectBg.centerX(), rectBg.bottom-6, (byte)1, (byte)2,ModelTool.getBtnBit("scene/btn_1.png", Tool.getResString(R.string.ok)), this, 0);
			//人物战况
			initNpcList();
			fighterSize=(byte)(fighterList==null?0:fighterList.size());
			// At least 4 slots are always drawn; onDrawFighter fills slots beyond fighterList with
			// the grey background.
			fighterSize=fighterSize<4?(byte)4:fighterSize;
			rectFighter=new Rect(rectFrame.left+8, rectFrame.top+50, rectFrame.right-8, rectFrame.top+50+headH);
			iconW=headW+6;
			// The strip width is the number of slots times the slot pitch, minus the trailing 6 px
			// gap. For example, with headW 80 the pitch is 86, so 4 slots give 338.
			int fiW=fighterSize*iconW-6;
			offPoint=new OffPoint();
			offPoint.setOffMax(0);
			// If the strip is wider than its viewport, the minimum offset goes negative so
			// dragging can reveal the last slots. For example, fiW 600 in a 384 px viewport gives
			// -216; a strip that fits cannot scroll.
			offPoint.setOffMin(fiW<rectFighter.width()?0:rectFighter.width()-fiW);
			//声音
			if(isWin)
			{
				if(!isPvp)
				{
					// Plot check 1 runs only on a PVE win, and the win sound is skipped while a
					// plot view is showing.
					GameInfo.getInstance().checkPlot(1);
				}
				if(!PlotView.getInstance().isShow)
				{
					SoundManager.getInstance().playerSoundFightWin();
				}
			}
			else
			{
				SoundManager.getInstance().playerSoundFightLost();
			}
			
			//数据发送
			sendData();
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 准备战斗人物列表
	 * */
	private void initNpcList(){
		// Groups dead units by id with a count: dead heroes first, then other dead units, then
		// used spells. It edits UnitManager's fightAttackList in place, leaving it holding only
		// dead non-hero units.
		fighterList=new Vector<Fighter>();
		Vector<NpcFight> list=UnitManager.getInstance().fightAttackList;
		
		if(list!=null){
			int i,j;
			//移除存活单位，并先统计阵亡英雄
			for(i=list.size()-1;i>=0;i--){
				NpcFight npc=list.elementAt(i);
				if(!npc.isDie()){
					list.removeElementAt(i);
				}else{
					if(npc instanceof NpcHero){
						j=getNpcIndex(fighterList, npc.getId());
						if(j==-1){
							fighterList.addElement(new Fighter(npc));
						}else{
							fighterList.elementAt(j).num+=1;
						}
						// Dead heroes are removed after tallying, so the second pass only sees
						// dead non-hero units and they follow the heroes in the strip.
						list.removeElementAt(i);
					}
				}
			}
			for(i=list.size()-1;i>=0;i--){
				NpcFight npc=list.elementAt(i);
				j=getNpcIndex(fighterList, npc.getId());
				if(j==-1){
					fighterList.addElement(new Fighter(npc));
				}else{
					fighterList.elementAt(j).num+=1;
				}
			}
		}
		
		StringBuffer spellAll=FightMapData.getInstance().getSpellAll();
		if(spellAll!=null && spellAll.length()>0){
			int j;
			// Each comma-separated id adds one use, so "a,b,a" gives a×2 and b×1. getNpcIndex
			// looks up spells in the same list as units.
			String[] spellList=spellAll.toString().split(",");
			for(int i=0;i<spellList.length;i++)
			{
				j=getNpcIndex(fighterList, spellList[i]);
				if(j==-1){
					fighterList.addElement(new Fighter(ModelManager.getInstance().getModelSpell(spellList[i])));
				}else{
					fighterList.elementAt(j).num+=1;
				}
				
			}
		}
	}
	
	/**
	 * Linear search from the end; it returns the index of the last entry whose id equals the given
	 * one, or -1.
	 */
	private int getNpcIndex(Vector<Fighter> list,String id){
		for(int i=list.size()-1;i>=0;i--)
		{
			if(list.elementAt(i).id.equals(id))
			{
				return i;
			}
		}
		return -1;
	}
	
	private void sendData()
	{
		// Runs before either end request is sent.
		FightMapData.getInstance().checkNpcDieReq();//检查npc死亡
		// The requests carry 1 for a win and 0 for a loss.
		byte result=(byte)(isWin?1:0);
		if(isPvp)
		{
			// The PVP request carries the enemy's fire response; the button stays as it was until
			// resetData(FightingPVPEndResp) enables it.
			GameProtocol.getInstance().sendFightingPVPEndReq(result,PVEEnemyBody.getFightingFireResp());
		}
		else
		{
			isCanBtn=!isWin;
			// A world-map ball without a plot ends by its ball id (-1 on a loss), a stage by its plot.
			PVEBall ball=PVEEnemyBody.getPveBall();
			if(ball.getPlot()==null)
			{
				// The ball id is narrowed to a byte, and the star count is sent alongside it.
				GameProtocol.getInstance().sendFightingPVEEndReq(result, (byte)(isWin?ball.getBallID():-1), star);
			}
			else
			{
				GameProtocol.getInstance().sendFightingPVEPlotEndReq(result, ball.getPlot().getId());
			}
			// On a loss the PVE resetData does nothing, so both reward lists stay null and only
			// the "get" title is drawn.
			resetData(PVEEnemyBody.getPveBall().getScene());
			if(isWin)
			{
				// On a PVE win, the current guide step advances only when it is one of these four
				// values.
				switch(GuideInfo.getInstance().getCurrGuide())
				{
				case 50:
				case 170:
				case 460:
				case 1460:
					GuideInfo.getInstance().nextGuide();
					break;
				}
			}
		}
	}
	
	/**
	 * pvp数据处理
	 * */
	public void resetData(FightingPVPEndResp res)
	{
		// Zero amounts are skipped, so either list may end up empty. rpt goes to resOther and is
		// negated on a loss, so 30 becomes -30. The non-rw fields fill resGetList and the rw
		// fields fill resSystemList.
		try
		{
			resGetList=new Vector<ResBody>();
			if(res.getRpt()!=0)//功勋
			{
				resOther=new ResBody((byte)6, isWin?res.getRpt():-res.getRpt());
			}
			if(res.getSmy()!=0)//铜钱
			{
				resGetList.addElement(new ResBody((byte)5,res.getSmy()));
			}
			if(res.getWd()!=0)//木
			{
				resGetList.addElement(new ResBody((byte)7,res.getWd()));
			}
			if(res.getJad()!=0)//石
			{
				resGetList.addElement(new ResBody((byte)8,res.getJad()));
			}
			
			
			resSystemList=new Vector<ResBody>();
			if(res.getRwSmy()!=0)//铜钱
			{
				resSystemList.addElement(new ResBody((byte)5,res.getRwSmy()));
			}
			if(res.getRwWd()!=0)//木
			{
				resSystemList.addElement(new ResBody((byte)7,res.getRwWd()));
			}
			if(res.getRwJad()!=0)//石
			{
				resSystemList.addElement(new ResBody((byte)8,res.getRwJad()));
			}
			// Set last, so an exception while reading the response leaves the button flag
			// unchanged.
			isCanBtn=true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * pve数据处理
	 * */
	private void resetData(PveSceneDto pveSceneDto)
	{
		try
		{
			// resOther takes the experience value with type 13, and the three resources go to
			// resGetList; nothing is set on a loss.
			if(isWin)
			{
				resGetList=new Vector<ResBody>();
				if(pveSceneDto.getEXP()!=0)//经验
				{
					resOther=new ResBody((byte)13, pveSceneDto.getEXP());
				}
				if(pveSceneDto.getMoney()!=0)//铜钱
				{
					resGetList.addElement(new ResBody((byte)5,pveSceneDto.getMoney()));
				}
				if(pveSceneDto.getMU()!=0)//木
				{
					resGetList.addElement(new ResBody((byte)7,pveSceneDto.getMU()));
				}
				if(pveSceneDto.getSHI()!=0)//石
				{
					resGetList.addElement(new ResBody((byte)8,pveSceneDto.getSHI()));
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void onLogic()
	{
		offPoint.onLogic();
	}
	
	public boolean onTouchEvent(MotionEvent event)
	{
		// The button gets the first chance at the touch, then horizontal dragging inside the
		// fighter strip; every touch is consumed because the method always returns true.
		if(btnOk.onTouchEvent(event))
		{
		}
		else if(offPoint.onTouchMoveH(event, rectFighter.left, rectFighter.bottom, rectFighter.left,rectFighter.right))
		{
			
		}
		else
		{
		}
		return true;
	}

	public void onDraw(Drawer canvas, Paint paint)
	{
		// The background is drawn first so the frames sit under the strip and rewards; the strip
		// clip is cleared before the bottom block is drawn.
		onDrawBG(canvas,paint);
		onDrawFighter(canvas, paint, offPoint.getOffY());
		onDrawBottom(canvas,paint);
	}
	
	/**
	 * 掉落显示
	 * */
	private void onDrawBottom(Drawer canvas, Paint paint)
	{
		if(isPvp)
		{
			onDrawBottomPvp(canvas,paint);
		}
		else
		{
			onDrawBottomPve(canvas,paint);
		}
	}
	
	private void onDrawBottomPvp(Drawer canvas, Paint paint)
	{
		try
		{
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextAlign(titleGet, canvas, paint, rectBottom.centerX(), rectBottom.top+38);
			if(resOther!=null)
			{
				resOther.onDraw(canvas, paint, rectBottom.left+40, rectBottom.top+60);
			}
			if(resGetList!=null)
			{
				onDrawRes(canvas,paint,resGetList,rectBottom.left+40,rectBottom.top+102);
			}
			ToolDrawer.getInstance().drawTextAlign(titleSystem, canvas, paint, rectBottom.centerX(), rectBottom.top+220);
			if(resSystemList!=null)
			{
				onDrawRes(canvas,paint,resSystemList,rectBottom.left+40,rectBottom.top+240);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	private void onDrawBottomPve(Drawer canvas, Paint paint)
	{
		paint.setTextSize(18);
		ToolDrawer.getInstance().drawTextAlign(titleGet, canvas, paint, rectBottom.centerX(), rectBottom.top+38);
		if(resOther!=null)
		{
			resOther.onDraw(canvas, paint, rectBottom.left+40, rectBottom.top+60);
		}
		if(resGetList!=null)
		{
			onDrawRes(canvas,paint,resGetList,rectBottom.left+40,rectBottom.top+102);
		}
	}
	
	/**
	 * 出战英雄
	 * */
	private void onDrawFighter(Drawer canvas,Paint paint,int off)
	{
		try
		{
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextAlign(titleMiss, canvas, paint, rectFrame.centerX(), rectFrame.top+38);
			// Clipping hides icons scrolled outside the strip; resetClip sits after the try so the
			// clip is cleared even if drawing throws.
			canvas.clipRect(rectFighter, Region.Op.REPLACE);
			for(int i=0;i<fighterSize;i++)
			{
				if(i<fighterList.size())
				{
					// Each slot x is the strip left plus slot index times iconW plus the (zero or
					// negative) scroll offset.
					onDrawFighter(canvas,paint,fighterList.elementAt(i),rectFighter.left+iconW*i+off,rectFighter.top);
				}
				else
				{
					canvas.drawBitmap(bitIconBGHui, rectFighter.left+iconW*i+off, rectFighter.top,paint);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		MapData.resetClip(canvas);
	}
	
	//绘制战斗人物
	private void onDrawFighter(Drawer canvas,Paint paint,Fighter fighter,int x,int y)
	{
		try
		{
			canvas.drawBitmap(bitIconBG, x, y,paint);
			// Spell icons are drawn centred at their own size; unit icons are scaled into the
			// background with a 4 px inset on each side.
			if(fighter.type==2)
			{
				canvas.drawBitmapCenter(fighter.bit, x+headW/2, y+headH/2,paint);
			}
			else
			{
				canvas.drawBitmap(fighter.bit, x+4, y+4,headW-8,headH-8,paint);
			}
			paint.setTextSize(14);
			// The count is right-aligned against UITool.headBGSoldierW, not headW.
			ToolDrawer.getInstance().drawTextRight("x"+fighter.num, canvas, paint, x+UITool.headBGSoldierW-8, y+18);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	//绘制物资
	private void onDrawRes(Drawer canvas, Paint paint,Vector<ResBody> resList,int x,int y)
	{
		for(int i=0;i<resList.size();i++)
		{
			// Lays items out two per row, 180 px apart, in rows 46 px high; index 3 lands at
			// (x+180, y+46).
			resList.elementAt(i).onDraw(canvas, paint,x+i%2*180 ,y+i/2*46);
		}
	}
	
	private void onDrawBG(Drawer canvas, Paint paint)
	{
		try
		{
			uiBack.onDraw(canvas, paint, null);
			//3个框
			CommonUIRect.getInstance().onDrawRect21(canvas, paint, rectFrame);
			CommonUIRect.getInstance().onDrawRect22(canvas, paint, rectBottom);
			canvas.drawBitmap(bitTitle, rectFrame.centerX()-bitTitle.getWidth()/2, rectFrame.top-8-bitTitle.getHeight(), paint);
			// The stars sit 216 px above the frame top, above the title bitmap.
			onDrawStar(canvas,paint,rectFrame.top-76-140, star);
			btnOk.onDraw(canvas, paint);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * The left small star lights at 1 or more, the centre large star at 2 or more and the right
	 * small star at 3. A 2-star result lights the left and centre stars.
	 */
	private void onDrawStar(Drawer canvas,Paint paint,int top,int star)
	{
		try
		{
			//中间
			canvas.drawBitmap(star>=2?bitStarDa:bitStarDaHui, rectFrame.centerX()-63,top, paint);
			//左
			canvas.drawBitmap(star>=1?bitStarXiao:bitStarXiaoHui, rectFrame.centerX()-63-126,top, paint);
			//右
			canvas.drawBitmap(star>=3?bitStarXiao:bitStarXiaoHui, rectFrame.centerX()+63,top, paint);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void onRelease()
	{
	}
	@Override
	public void callButtonEvent(int type)
	{
		// The type is ignored; the press only acts once isCanBtn has been set.
		if(isCanBtn)
		{
			RoleModel.getInstance().sendEnterMap();
		}
	}
	
	/**
	 * One strip slot with its count. A unit that is neither an NpcSoldier nor an NpcHero keeps the
	 * default type 0.
	 */
	class Fighter
	{
		Bitmap bit;
		String id;
		int num;
		byte type;//0-英雄，1-士兵，2-技能
		
		public Fighter(NpcFight npc)
		{
			bit=npc.getIcon();
			id=npc.getId();
			num=1;
			if(npc instanceof NpcSoldier)
			{
				type=1;
			}
			else if(npc instanceof NpcHero)
			{
				type=0;
			}
		}
		public Fighter(SpellModel spell)
		{
			bit=spell.getIcon();
			id=spell.getID();
			num=1;
			type=2;
		}
	}
}
