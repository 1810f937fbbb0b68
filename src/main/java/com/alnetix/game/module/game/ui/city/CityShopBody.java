/*
 * Draws and handles one card in the build shop grid for a single buildable entry. setPoint must
 * run before any touch or draw. It renders two card faces off-screen: a front with the building
 * icon, name, and either build time and resource cost or a locked notice, and a back with the name
 * and description. Both faces go to a FilpxInfo, and an icon button and an info button are placed
 * on the card. The info button flips the card; the icon either flips it back or asks the owning
 * CityShopUI to start placing the building.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.BuildModel;
import com.alnetix.game.module.game.model.body.ResourceBody;
import com.alnetix.game.module.game.ui.city.body.FilpxInfo;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.BuildOpenBody;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.RectTextInfo;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.matrix.draw.MatrixBase;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/** 打造购买 */
public class CityShopBody implements ButtonOwnerLisener {
	/**
	 * Owner window; its deadBuild is called when the front icon is tapped.
	 */
	private CityShopUI cityShop;
	/**数据*/
	protected BuildOpenBody buildOpenBody;
	/**
	 * Taken from buildOpenBody at construction and read by CityShopUI's guide check; supplies
	 * name, icon, cost, build time and description.
	 */
	protected BuildModel model;
	/**位置尺寸*/
	protected int left, top;
	/**
	 * Taken from the card background bitmap in setPoint, so every card face has the background's
	 * size.
	 */
	private int width, height;
	/**提示框*/
	private FilpxInfo filpxInfo;
	/**按钮*/
	private ButtonImageMatrix btnInfo;
	/**
	 * Front-face button; CityShopUI reads its rect to point the new-player guide at this card.
	 */
	protected ButtonImageMatrix bitIcon;
	/**角色*/
	private RoleBody roleBody;
	/**构造*/
	public CityShopBody(CityShopUI cityShop, BuildOpenBody buildOpenBody){
		this.cityShop = cityShop;
		this.buildOpenBody = buildOpenBody;
		this.model = buildOpenBody.getModel();
		roleBody = RoleModel.getInstance().getRoleBody();
	}
	/**
	 * left and top are list coordinates before any scroll offset. width and height are set before
	 * the faces are rendered because initRes and initTimeCount read those fields.
	 */
	public void setPoint(Bitmap bitBG, int left, int top){
		this.left = left;
		this.top = top;
		width = bitBG.getWidth();
		height = bitBG.getHeight();
		//初始化按钮
		Bitmap bit0 = onInit(bitBG, width, height);
		Bitmap bit1 = getBit1(bitBG, width, height);
		filpxInfo = new FilpxInfo(bit0, bit1);
		bitIcon = new ButtonImageMatrix(left, top,
				(byte) 0, (byte) 0, 
				bit0, this, 0);
		// The info button sits at the icon's right edge, aligned with its top.
		btnInfo = new ButtonImageMatrix(bitIcon.rect.right, bitIcon.rect.top, 
				(byte) 2, (byte) 0, 
				"scene/btn_info.png", this, 1);
	}
	/** 初始化建筑说明面 */
	private Bitmap getBit1(Bitmap bit, int width, int height){
		MatrixBase matrix = new MatrixBase(width, height, Bitmap.Config.ARGB_8888);
		//是否开启
		if(!buildOpenBody.isCanCreate()){
			matrix.setGray();
		}
		//绘制底图
		matrix.onDrawBitmap(bit, 0, 0);
		//绘制名称
		initBuildName(matrix.getDrawer(), matrix.getPaint());
		//绘制说明
		initBuildDesc(matrix.getDrawer(), matrix.getPaint(), 
				10, 24, width-10, height-20);
		return matrix.getBitmap();
	}
	/** 初始化背景图 */
	private Bitmap onInit(Bitmap bitBG, int width, int height){
		MatrixBase matrix = new MatrixBase(width, height, Bitmap.Config.ARGB_8888);
		//是否开启
		boolean isHui = false;
		if(buildOpenBody.isCanCreate()){
			isHui = false;
		}else{
			isHui = true;
		}
		if(isHui){
			matrix.setGray();
		}
		//绘制底图
		matrix.onDrawBitmap(bitBG, 0, 0);
		//绘制建筑
		int buildOffX = (width-model.getIconBit().getWidth())/2;
		matrix.onDrawBitmap(model.getIconBit(), buildOffX, 24);
		//绘制名称
		initBuildName(matrix.getDrawer(), matrix.getPaint());
		if(isHui){
			//等级不足
			initBuildHui(matrix.getDrawer(), matrix.getPaint(), buildOpenBody.getHuiType(), 144);
		}else{
			//建造时间
			initTimeCount(matrix.getDrawer(), matrix.getPaint(), 144);
			//绘制资源
			initRes(matrix.getDrawer(), matrix.getPaint(), 160);
		}
		return matrix.getBitmap();
	}
	/** 初始化资源 */
	private void initRes(Drawer g, Paint paint, int top){
		int []val = getNeedRes();
		CommonRes.getInstance().onDrawResColorLine(g, paint, 
				0, top, width, val[0], val[1], roleBody.getAttirbute(val[0]));
	}
	/** 灰色等级不足 */
	private void initBuildHui(Drawer g, Paint paint, int type, int top){
		if(type==0){
			String alt = buildOpenBody.getAlertOpen();
			paint.setTextSize(16);
			ToolDrawer.getInstance().drawTextAlign(alt, g, paint, width/2, top-4);
		}else{
			//建造时间
			initTimeCount(g, paint, top);
			//绘制资源
			initRes(g, paint, 160);
		}
	}
	/** 绘制建造时间 */
	private void initTimeCount(Drawer g, Paint paint, int top){
		//绘制建造时间
		Bitmap icTime = ResourcesModel.getInstance().loadBitmap("scene/ic_zhong.png");
		g.drawBitmap(icTime, 6, top-icTime.getHeight(), paint);
		paint.setTextSize(16);
		ToolDrawer.getInstance().drawText(Tool.getTimeWu(model.getTimeBuild()*1000L), g, 
				paint, icTime.getWidth()+8, top-4);
		ToolDrawer.getInstance().drawTextRight(
				Tool.getResString(R.string.builded), g, paint, width-14, top-22);
		ToolDrawer.getInstance().drawTextRight(buildOpenBody.getNumStr(), g, paint, 
				width-10, top-4);
	}
	/** 获取所需资源 */
	private int[] getNeedRes(){
		ResourceBody res = model.getResourceBody();
		int []val = {res.getResType(), res.getResValue()};
		return val;
	}
	/** 初始化名称 */
	private void initBuildName(Drawer g, Paint paint){
		paint.setTextSize(18);
		String name = model.getName();
		ToolDrawer.getInstance().drawText(name, g, paint, 4, 22);
	}
	/** 初始化说明 */
	private void initBuildDesc(Drawer g, Paint paint, 
			int x1, int y1, int x2, int y2){
		paint.setTextSize(14);
		RectTextInfo.getInstance().onDraw(model.getDesc(), g, paint, x1, y1, 
				x2, y2, 0, 4, -1, 0xFF000000);
	}
	
	/** 重置 */
	public void reset(){
		btnInfo.setDown(false);
		bitIcon.setDown(false);
	}
	/**
	 * Expects y already shifted by the list scroll. The info button is ignored while the back face
	 * shows; the icon is ignored while the flip is animating. Returns true once a button consumes
	 * the event.
	 */
	public boolean onTouchEvent(float x, float y, int eventCode){
		if(!filpxInfo.isShow() && btnInfo.onTouchEvent(x, y, eventCode)){
			return true;
		}
		if(!filpxInfo.isAction() && bitIcon.onTouchEvent(x, y, eventCode)){
			return true;
		}
		return false;
	}
	public void onDraw(Drawer g, Paint paint, int offy){
		try{
			// While the back face is up, only the flipping card is drawn, and both buttons are
			// hidden.
			if(filpxInfo.isShow()){
				filpxInfo.onDraw(g, paint, left, top+offy);
				return;
			}
			bitIcon.onDraw(g, paint, 0, offy);
			btnInfo.onDraw(g, paint, 0, offy);
		}catch(Exception e){e.printStackTrace();}
	}
	@Override
	public void callButtonEvent(int buttonCode) {
		// Codes match the ids given in setPoint: 0 is the icon, 1 is the info button. Tapping the
		// icon while the back face is up flips it instead of building.
		switch(buttonCode){
		case 0:
			if(filpxInfo.isShow()){
				filpxInfo.setChange();
				return;
			}
			cityShop.deadBuild(buildOpenBody);
			break;
		case 1:
			filpxInfo.setChange();
			break;
		}
	}
}
