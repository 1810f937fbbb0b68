/*
 * Shows the result of a box draw from a DrawBoxResp. onInit builds a reward list from the amounts
 * that are above zero and looks up the hero model when a hero ID is present. It sizes a UIBack
 * panel from those parts and starts ActionReward, in which the box shakes, opens, then rises and
 * shrinks. When the animation reaches its pause state it sets isShow, which lets the rewards, the
 * hero and the OK button be drawn and the button be touched. Pressing OK closes the screen and
 * advances guide step 740.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.main.R;
import com.alnetix.game.message.response.DrawBoxResp;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.city.body.ResBody;
import com.alnetix.game.module.game.ui.common.CommonNpc;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.tool.action.ActionItem;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

import java.util.Vector;

/**
 * 抽宝箱结果界面
 * 
 */
public class CityHeroExtractGetUI extends BaseUI implements ButtonOwnerLisener {

	/**
	 * Stays false until the animation reaches S_PAUSE, and until then the results stay hidden and
	 * the OK button ignores touches.
	 */
	private boolean isShow;
	
	// 抽开宝箱动画
	private ActionReward actionReward;
	
	// 确定按钮
	private ButtonImageMatrix btnOk;
	
	private DrawBoxResp drawBoxResp;
	
	// 动画展现结束
	private Rect rectRes,rectHero;
	
	private HeroModel heroModel;
	/**
	 * Set when the role already owns the drawn hero, which adds a star notice line and a taller
	 * hero section.
	 */
	private boolean isHasHero;
	private String alert;

	// //////////////////////////////////////逻辑///////////////////////////////////////////
	private Vector<ResBody> resList;

	public CityHeroExtractGetUI(DrawBoxResp drawBoxResp) {
		this.drawBoxResp=drawBoxResp;
	}

	@Override
	public boolean onInit() {
		try {
			// An empty hero ID leaves heroModel null, so the hero section gets height 0 and is not
			// drawn.
			if(drawBoxResp.getHeroID().length()>0){
				heroModel=ModelManager.getInstance().getModelHero(drawBoxResp.getHeroID());
			}
			int length=0;
			resList=new Vector<ResBody>();
			// Each reward with an amount above zero is added with its resource type code (4, 5, 7,
			// 8, 6, 13). length ends up equal to the list size.
			if(drawBoxResp.getGmy()>0){
				resList.addElement(new ResBody(4,drawBoxResp.getGmy()));
				length++;
			}
			if(drawBoxResp.getSmy()>0){
				resList.addElement(new ResBody(5,drawBoxResp.getSmy()));
				length++;
			}
			if(drawBoxResp.getWd()>0){
				resList.addElement(new ResBody(7,drawBoxResp.getWd()));
				length++;
			}
			if(drawBoxResp.getJad()>0){
				resList.addElement(new ResBody(8,drawBoxResp.getJad()));
				length++;
			}
			if(drawBoxResp.getRpt()>0){
				resList.addElement(new ResBody(6,drawBoxResp.getRpt()));
				length++;
			}
			if(drawBoxResp.getHeroExp()>0){
				resList.addElement(new ResBody(13,drawBoxResp.getHeroExp()));
				length++;
			}
			// An empty list becomes null, so onDrawMessage skips the rewards.
			if(resList.size()==0){
				resList=null;
			}
			// Rewards sit two to a 46-pixel row, rounded up. For example, 3 rewards give (1+1)*46
			// = 92.
			int h1=(length/2+length%2)*46;
			
			if(heroModel!=null){
				isHasHero=RoleModel.getInstance().getRoleBody().getHero(heroModel.getID())!=null;
				if(isHasHero){
					alert=Tool.getResString(R.string.alert_hero_staradd);
				}
			}
			
			// The hero section is 180 high, or 210 when the hero is already owned, to fit the star
			// notice.
			int h2=heroModel==null?0:(isHasHero?210:180);
			
			int h0=140;// 奖励宝箱获得
			
			// For example, 3 rewards and a new hero give 140 + 92 + 180 = 412.
			int h=h0+h1+h2;
			
			UIBack uiBack = new UIBack(480, h, 0);
			Rect r = uiBack.getRectBG();
			// The reward and hero sections are stacked one after the other below the top 140
			// pixels of the panel.
			rectRes=new Rect(r.left,r.top+h0,r.right,r.top+h0+h1);
			rectHero=new Rect(r.left,rectRes.bottom,r.right,rectRes.bottom+h2);
			
			// The OK button is centred 10 below the panel bottom and uses type -1.
			btnOk = new ButtonImageMatrix(rectHero.centerX(), r.bottom+10,
					(byte) 1, (byte) 0,
					"scene/btn_1.png", this, -1);

			// The box animates from the panel centre up to 70 above the reward section.
			actionReward = new ActionReward(r.centerX(), r.centerY(), r.centerX(), rectRes.top-70);

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Flag 0 selects the yb box images (box1, box10); any other value selects box0 and box00.
	 */
	public boolean isBoxYb(){
		return drawBoxResp.getFlag()==0;
	}
	
	
	/**
	 * A timed state machine for the box. The state advances at most once per 50 ms of AppContext
	 * time, while rotate[0] spins the flash on every onLogic call and rotate[1] tilts the box.
	 */
	public class ActionReward {
		private int x, y;// 坐标点
		private float scale;
		private float[] rotate;
		private ActionItem[] items;// 元素

		private long timeEnd;// 休息时间点

		private int movesp;// 每帧移动速度
		private float scalesp;// 每帧缩放速度

		private int offY;
		private byte control;
		private byte state;
		private boolean contro;
		
		private static final int S_START = 0;
		private static final int S_DEVIATE = 1;
		private static final int S_LEFT = 2;
		private static final int S_RIGHT = 3;
		private static final int S_PAUSE = 4;

		public ActionReward(int fromX, int fromY, int toX, int toY) {
			setState(S_START);
			x = fromX;
			y = fromY;
			rotate = new float[] { 0, 0 };
			scale = 1.5f;

			items = new ActionItem[2];
			items[0] = new ActionItem("scene/extractflash.png");
			items[1] = new ActionItem(isBoxYb()?"scene/box1.png":"scene/box0.png");

			// Spreads the rise and the shrink from 1.5 to 1 over four S_RIGHT steps. Because of
			// integer division, from 400 to 250 gives movesp 37, so the box ends at 252 rather
			// than 250.
			movesp = (fromY - toY) / 4;
			scalesp = (scale - 1f) / 4f;
		}

		/**
		 * Resets the step counter and the tilt toggle so each state counts from zero.
		 */
		private void setState(int nextState) {
			control=0;
			contro=false;
			state = (byte) nextState;
		}

		public void onLogic() {
			rotate[0] += 10;

			// timeEnd starts at 0, so the first call steps at once.
			if (AppContext.getTime() > timeEnd) {

				switch (state) {
				case S_START:// 宝箱抖动
					// The tilt alternates between +3 and -3, and after four steps the state moves
					// on to S_DEVIATE.
					contro=!contro;
					rotate[1] = contro ? 3 : -3;
					
					control++;
					if (control > 3) {
						setState(S_DEVIATE);
					}
					break;
				case S_DEVIATE:
					// Swaps in the opened-box image for one step, then S_LEFT holds for 5 steps.
					rotate[1] = 1;
					items[1].setBit(isBoxYb()?"scene/box10.png":"scene/box00.png");
					setState(S_LEFT);
					break;
				case S_LEFT:// 宝箱停顿
					control++;
					if (control >= 5) {
						setState(S_RIGHT);
					}
					break;
				case S_RIGHT:
					// Rises and shrinks for four steps, then pauses, triggers the guide talk on
					// step 730 and reveals the results.
					y-=movesp;
					scale-=scalesp;
					control++;
					if (control >= 4) {
						setState(S_PAUSE);
						if(GuideInfo.getInstance().getCurrGuide()==730){
							GuideInfo.getInstance().setTalk();
						}
						isShow=true;
					}
					break;
				case S_PAUSE:// 宝箱固定显示
					
					break;
				}

				// 下次运行时间
				timeEnd = AppContext.getTime() + 50;
			}
		}

		public void onDrawBG(Drawer g, Paint p) {
			if (items != null) {
				for (int index = 0; index < items.length; index++) {
					// The flash and the box share the same scale and position but each uses its
					// own rotation, with the flash drawn first.
					items[index].onDraw(g, p, scale, rotate[index], x, y+offY);
				}
			}
		}
	}

	// ///////////////////////////事件///////////////////////////////////////
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true in every case, so touches never pass through. Before isShow, every touch is
		// swallowed.
		if (isShow) {
			if (btnOk.onTouchEvent(event)) {
				return true;
			}
		}

		return true;
	}

	// ///////////////////////////逻辑///////////////////////////////////////
	@Override
	public void onLogic() {
		actionReward.onLogic();
		// While the guide waits on step 740, the OK button is highlighted every frame.
		if(GuideInfo.getInstance().checkWaitGuide()==740){
			GuideInfo.getInstance().setRect(btnOk.rect);
		}
	}

	// /////////////////////////////////////////绘图/////////////////////////////////////////////
	@Override
	public void onDraw(Drawer g, Paint p) {
		// The animation is drawn every frame, and the results only once isShow is set.
		actionReward.onDrawBG(g, p);
		if (isShow) {
			onDrawBG(g, p);
			onDrawMessage(g, p);
		}
	}
	
	private void onDrawMessage(Drawer g,Paint p){
		if(rectRes!=null&&resList!=null){
			onDrawRes(g, p, resList, rectRes.left+86, rectRes.top);
		}
		if(heroModel!=null&&rectHero!=null){
			onDrawHero(g, p, heroModel, rectHero.left+180, rectHero.top);
		}
	}
	
	// 显示资源获得
	private void onDrawRes(Drawer g, Paint p, Vector<ResBody> vt, int x,
			int y) {
		if (vt != null) {
			// 显示物品
			for (int i = 0; i < vt.size(); i++) {
				// Rewards fill two columns 180 apart and rows 46 apart. For example, index 3 lands
				// at (x+180, y+46).
				vt.elementAt(i).onDraw(g, p, x+180*(i%2), y+46*(i/2));
			}
		}
	}
	
	private void onDrawHero(Drawer g, Paint p, HeroModel show, int x,
			int y) {
		if (show != null) {
			CommonNpc.getInstance().onDrawHeroHead(g, p, x, y, show,
					false);
			p.setTextSize(18);
			g.drawTextAlign(show.getName(), x+60, y+180, p);
			if(isHasHero){
				// The notice starts 70 left of the head and 206 below it. The star bitmap and the
				// "+1" text are placed after it using the measured width of alert.
				x-=70;
				p.setTextSize(20);
				ToolDrawer.getInstance().drawText(alert, g, p, x, y+26+180);
				g.drawBitmap(CommonNpc.getInstance().getBitStar(), x+p.measureText(alert)+1, y+4+180, p);
				ToolDrawer.getInstance().drawText("+1", g, p, x+p.measureText(alert)+CommonNpc.getInstance().getStarW()+3, y+26+180);
			}
		}
	}
	
	private void onDrawBG(Drawer g, Paint p) {
		try {
			btnOk.onDraw(g, p, Tool.getResString(R.string.ok),17,18);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRelease() {
	}

	@Override
	public void callButtonEvent(int type) {
		// Any button type closes the screen, and guide step 740 advances only if it is the open
		// step.
		exit();
		if(GuideInfo.getInstance().checkOpenGuide()==740){
			GuideInfo.getInstance().nextGuide();
		}
	}

}
