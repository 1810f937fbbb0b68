/*
 * Draws one box-draw panel and its two buttons, and forwards their presses to the owning
 * CityHeroExtract. The constructor loads the panel bitmaps and centres the panel on the given x.
 * It places the ten-draw button near the panel bottom and the single-draw button above it, each
 * with an image made of a button bitmap plus the resource icon. Drawing shows the background,
 * titles, a rotating flash behind the box, captions, and under each button either the free-draw
 * count or the price.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.tool.action.ActionInfo;
import com.alnetix.game.view.matrix.draw.MatrixButton;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

public class CityHeroExtractBut implements ButtonOwnerLisener{

	private RoleBody roleBody;
	private CityHeroExtract cityHeroExtract;
	
	private Bitmap bitExtractBg,bitExtractBox,bitExtractTitle,bitTitleBG,bitTitleFont;
	
	private int left,top,right,bottom;
	/**
	 * resType picks the button icon and which free-draw count is shown. resValue and resValue10
	 * are the single and ten-draw prices fixed at construction.
	 */
	private int resType,resValue,resValue10;
	
	public CityHeroExtractBut(CityHeroExtract cityHeroExtract,String bitExtractBG,String box,String titleFont,String title,int centreX,int top,int typeOne,int typeTen,int resType,int resValue,int resValue10) {
		roleBody=RoleModel.getInstance().getRoleBody();
		this.cityHeroExtract=cityHeroExtract;
		bitExtractBg=ResourcesModel.getInstance().loadBitmap(bitExtractBG);
		bitExtractBox=ResourcesModel.getInstance().loadBitmap(box);
		bitExtractTitle=ResourcesModel.getInstance().loadBitmap(title);
		bitTitleBG=ResourcesModel.getInstance().loadBitmap("scene/boxtitlebg.png");
		bitTitleFont=ResourcesModel.getInstance().loadBitmap(titleFont);
		this.resType=resType;
		this.resValue=resValue;
		this.resValue10=resValue10;
		// The panel bounds come from the background bitmap size, so it must load before this. For
		// example, centre 300 and width 200 give left 200 and right 400.
		left=centreX-bitExtractBg.getWidth()/2;
		this.top=top;
		right=centreX+bitExtractBg.getWidth()/2;
		bottom=top+bitExtractBg.getHeight();
		
		// btnTen is created first because btnOne's y is taken from btnTen.rect.top minus 32.
		btnTen = new ButtonImageMatrix(centreX, bottom-12, (byte) 1, (byte) 2, getBtnBG(resType,true), this,
				typeTen);
		btnOne = new ButtonImageMatrix(centreX, btnTen.rect.top-32, (byte) 1, (byte) 2, getBtnBG(resType,false), this,
				typeOne);
		
		mianFei=Tool.getResString(R.string.mianfei);
		ci=Tool.getResString(R.string.unit_ci);
		btnText1=Tool.getResString(R.string.btn_hero_extract1);
		btnText2=Tool.getResString(R.string.btn_hero_extract2);
		
		actionInfo=new ActionInfo("scene/extractflash.png");
		// The flash is set to rotate with a step of 5, and it advances once for each time the
		// panel is drawn.
		actionInfo.setRotate(true, 5);
	}
	
	/**
	 * isShi selects btn_6 for the ten-draw button and btn_1 for the single one. The icon for
	 * resType is then painted onto it at offset (100, 5), and the composed bitmap is returned.
	 */
	private Bitmap getBtnBG(int resType,boolean isShi) {
		Bitmap bit=ResourcesModel.getInstance().loadBitmap(isShi?"scene/btn_6.png":"scene/btn_1.png");
		MatrixButton matrix = new MatrixButton(
				bit);
		bit = CommonRes.getInstance().getResIcon(resType);
		matrix.onDrawBitmap(bit, 100, 5);
		return matrix.getBitmap();
	}
	
	private String mianFei,ci,btnText1,btnText2;
	private ActionInfo actionInfo;
	
	/**
	 * Type 4 reads the yb free-draw count; any other type reads the money count.
	 */
	private int getCount() {
		return resType==4?roleBody.getCountYB():roleBody.getCountMoney();
	}

	// ///////////////////////////事件///////////////////////////////////////
	protected ButtonImageMatrix btnTen, btnOne;

	/**
	 * Returns false when neither button takes the touch, so the owner can keep offering it to
	 * other controls.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (btnOne.onTouchEvent(event)) {
			return true;
		}
		if (btnTen.onTouchEvent(event)) {
			return true;
		}
		return false;
	}

	// /////////////////////////////////////////绘图/////////////////////////////////////////////
	public void onDraw(Drawer g, Paint p) {
		//背景
		onDrawBG(g, p,left+(right-left)/2,top+66+bitExtractBox.getHeight()/2);
		// The box centre sits 66 below the panel top plus half the box height, which puts the
		// box's top edge 66 below the panel top.
		p.setTextSize(18);
		ToolDrawer.getInstance().drawTextAlign(btnText1, g, p,btnOne.rect.centerX(), btnOne.rect.top - 4);
		ToolDrawer.getInstance().drawTextAlign(btnText2, g, p,btnTen.rect.centerX(), btnTen.rect.top - 4);
		
		// Only the single-draw button gets the free count; the ten-draw button always passes 0, so
		// it always shows its price.
		onDrawResButton(g, p, btnOne,resType,resValue,getCount());
		
		onDrawResButton(g, p, btnTen,resType,resValue10,0);
	}
	
	private void onDrawBG(Drawer g, Paint p,int x,int y) {
		g.drawBitmap(bitExtractBg, left,top, p);
		g.drawBitmapCenter(bitTitleBG, x,top+30, p);
		g.drawBitmapCenter(bitTitleFont, x,top+30, p);
		g.drawBitmapCenter(bitExtractTitle, x,btnOne.rect.top-20-bitExtractTitle.getHeight()/2, p);
		
		// The flash is drawn before the box, so it stays behind it. Its onLogic call here ties the
		// animation speed to the draw rate.
		actionInfo.onDraw(g, p, x, y);
		actionInfo.onLogic();
		
		g.drawBitmapCenter(bitExtractBox, x, y, p);
	}

	private void onDrawResButton(Drawer g, Paint p,
			ButtonImageMatrix btnOverNow, int type, int resNeed, int count) {
		try {
			// 不换行居中显示
			btnOverNow.onDraw(g, p);

			// Text size is 22 when there is no count, 18 when the count is above 100, and 20
			// otherwise, including negative counts.
			if (count == 0) {
				p.setTextSize(22);
			}else{
				if(count>100){
					p.setTextSize(18);
				}else{
					p.setTextSize(20);
				}
			}

			// 资源
			int left = btnOverNow.rect.left + 56;
			// The text is anchored 56 right of the button's left edge and 24 above its bottom.
			int bottom = btnOverNow.rect.bottom - 24;
			String temp="";
			// A positive count shows the free label, the count and the unit, such as the label
			// followed by "3" and the unit. Otherwise only the price number is shown, such as
			// "280".
			if(count>0){
				temp+=mianFei;
				temp+=count;
				temp+=ci;
			}else{
				temp+=resNeed;
			}
			
			ToolDrawer.getInstance().drawTextAlign(temp, g, p, left, bottom);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void callButtonEvent(int type) {
		// The button type is passed through unchanged and decoded by CityHeroExtract.dealEvent.
		cityHeroExtract.dealEvent(type);
	}
}
