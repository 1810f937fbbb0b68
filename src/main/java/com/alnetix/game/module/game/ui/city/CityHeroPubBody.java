/*
 * Represents one recruitable hero card in the tavern grid. The constructor computes the card's
 * costs once and records whether the role can pay them. setPoint must be called before drawing or
 * touching, because it creates the card's info button and, for open heroes only, its summon
 * button. Button presses are forwarded to CityHeroPub.callButtonBack with event 0 for info or 1
 * for summon.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.ui.common.CommonNpc;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/** 招募武将容器*/
public class CityHeroPubBody implements ButtonOwnerLisener{
	/**角色管理类*/
	private RoleBody roleBody=RoleModel.getInstance().getRoleBody();
	/**酒馆*/
	private CityHeroPub cityHeroPub;
	/**招募武将模型*/
	protected HeroModel heroModel;
	/**当前酒馆建设度是否可招募*/
	private boolean isOpen;
	/**按钮*/
	private ButtonImageMatrix btnSummon,btnInfo;
	/**起始点*/
	private int left;
	protected int top;
	/**资源需求*/
	protected boolean isCanSW,isCanRes;
	private int resNeedSW,resNeedType,resNeedValue;

	public CityHeroPubBody(CityHeroPub cityHeroPub,
			HeroModel heroModel,boolean isOpen){
		this.cityHeroPub=cityHeroPub;
		this.heroModel=heroModel;
		this.isOpen=isOpen;
		// width and height are declared at the end of the class but set here, before any use.
		width=CommonNpc.getInstance().getHeroBGW();
		height=CommonNpc.getInstance().getHeroBGH();

		resNeedSW=heroModel.getLimitSW();
		resNeedType=heroModel.getResourceBody().getResType();
		resNeedValue=heroModel.getResourceBody().getResValue();
		// Snapshots of the role's values at construction; they do not follow later changes to SW
		// or resources.
		isCanSW=roleBody.getSW()>=resNeedSW;
		isCanRes=roleBody.getAttirbute(resNeedType)>=resNeedValue;
	}
	
	/** 设置初始点 */
	public void setPoint(int left, int top) {
		this.left = left;
		this.top = top;
		// Each call builds new buttons at the new position.
		onInit();
	}
	/** 初始化参数 */
	private void onInit() {
		// The info button sits at the card's top-right corner with event 0. The summon button is
		// centred 6 px above the bottom with event 1, and locked cards leave btnSummon null.
		btnInfo=new ButtonImageMatrix(left+width,top, (byte) 2, 
				(byte) 0, "scene/btn_info.png", this, 0);
		if(isOpen){
			btnSummon=new ButtonImageMatrix(left+width/2, top+height-6, 
					(byte) 1, (byte) 0,
					cityHeroPub.bitSummon, this, 1);
		}
	}
	/**返回底部坐标*/
	public int getBottom(){
		return top+height;
	}
	/** 点击事件 */
	public boolean onTouchEvent(float _x, float _y, int what) {
		boolean back;
		back= btnInfo.onTouchEvent(_x, _y, what);
		if(btnSummon!=null)
			back=back||btnSummon.onTouchEvent(_x, _y, what);
		return back;
	}
	/**重置按钮*/
	public void reset(){
		if(btnSummon!=null)
			btnSummon.setDown(false);
		btnInfo.setDown(false);
	}
	/**绘制*/
	public void onDraw(Drawer drawer, Paint paint,int offY) {
		onDrawBody(drawer, paint, offY);
		onDrawBtn(drawer, paint, offY);
	}
	/**绘制内容*/
	private void onDrawBody(Drawer drawer, Paint paint,int offY) {
		try{
			//武将头像
			CommonNpc.getInstance().onDrawHeroHead(drawer, paint, left, top+offY, heroModel, !isOpen);
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextAlign(heroModel.getName(), drawer, paint, left+width/2, top-4+offY, Color.rgb(26, 103, 155), Color.WHITE);
			if(isOpen){
				//资源信息
				CommonRes.getInstance().onDrawResColorLine(drawer,paint,
						left, top+offY+104, width, 6,
						resNeedSW,roleBody.getSW());
				// A resource type of -1 means the hero has no resource cost.
				if(resNeedType!=-1){
					//表示有资源需求
					CommonRes.getInstance().onDrawResColorLine(drawer,paint,
							left, top+offY+130, width, resNeedType,
							resNeedValue,roleBody.getAttirbute(resNeedType));
				}
			}else{
				// Locked cards show a notice and the building level the hero needs, in place of
				// the cost lines.
				paint.setTextSize(14);
				ToolDrawer.getInstance().drawTextAlign(Tool.getResString(R.string.hero_pub_alert1),
						drawer, paint, left+width/2, top+offY+130);
				ToolDrawer.getInstance().drawTextAlign(Tool.getResString(R.string.level_dadao)+
						heroModel.getLimitBuild().limitLevel+Tool.getResString(R.string.unit_ji),
						drawer, paint, left+width/2, top+offY+146);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**绘制按钮*/
	private void onDrawBtn(Drawer drawer, Paint paint,int offY) {
		try{
			// offY is passed through so the buttons scroll with the card.
			btnInfo.onDraw(drawer, paint, 0, offY);
			if(btnSummon!=null)
				btnSummon.onDraw(drawer, paint, 0, offY);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void callButtonEvent(int eventId) {
		// Every button event goes to the owning tavern together with this card.
		cityHeroPub.callButtonBack(eventId, this);
	}
	/**武将宽，高*/
	private int width;
	protected int height;
}
