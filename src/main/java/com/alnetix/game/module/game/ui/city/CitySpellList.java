/*
 * Lays out the spells a build can produce as a grid of image buttons, three per row, inside
 * rectBody, and scrolls it vertically with an OffPoint. initSpell runs from the constructor: it
 * maps build.getSoldierAllList codes to SpellModel entries, pre-renders each button bitmap,
 * attaches an info button at each button's top-right corner, and registers the first button's rect
 * for guide step 1310. Touches go to scrolling first; a drag releases any pressed button, and
 * otherwise the touch y is shifted by the scroll offset and tested against each entry. Callbacks
 * with type 100 or more open a CitySpellInfo for entry type-100. Lower types either queue the
 * spell through CitySpellUI.prodSpell or show the unlock alert.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.SpellModel;
import com.alnetix.game.module.game.model.body.ResourceBody;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.matrix.draw.MatrixBase;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.offy.OffPoint;

//城镇中心--魔法ui
public class CitySpellList   implements ButtonOwnerLisener{
	private BuildBase build;
	private CitySpellUI spellUI;
	
	private Rect rectBody;
	
	private boolean isButton;
	private OffPoint offPoint;
	
	private SpellBody[] spellBodyList;
	
	public CitySpellList ( CitySpellUI spellUI,BuildBase build,Rect rect){	
		this.spellUI=spellUI;
		this.build=build;
		rectBody=rect;		
				
		//总数据
		initSpell();
		
		//滚动
		offPoint=new OffPoint();
		// The scroll offset runs from 0 down to a minimum that brings the last button's bottom up
		// to rect.bottom. For example, with rect.bottom at 700 and the last button's bottom at
		// 900, the minimum is -200.
		offPoint.setOffMax(0);
		offPoint.setOffMin(rect.bottom-spellBodyList[spellBodyList.length-1].btn.rect.bottom);
	}	
	//-----------------------------
	//--计算数据----------
	//-----------------------------
	private void initSpell(){
		// Each byte code is looked up as a spell model, and the array order sets the grid order.
		byte[] prods = build.getSoldierAllList();
		//魔法
		SpellModel[] models = new SpellModel[prods.length];
		int i;
		for (i = 0; i < models.length; i++) {
			models[i] = ModelManager.getInstance().getModelSpell(prods[i]);
			
		}
		//所有按钮
		spellBodyList = new SpellBody[models.length];
		for (i = 0; i < spellBodyList.length; i++) {
			spellBodyList[i] = new SpellBody(models[i]);
		}
		Bitmap bitbg = ResourcesModel.getInstance().loadBitmap("game/head_bg_hero.png");
		int itemW = bitbg.getWidth();
		int itemH = bitbg.getHeight();	
		// Entry i sits in column i%3 and row i/3. With itemW 100, entry 4 is in column 1 and row
		// 1, so it is placed at left+124 and top+(itemH+22).
		int disW=24,disH=22,count=3;		
		int left=rectBody.left+18;
		int top=rectBody.top+disH+14;
		for (i = 0; i < spellBodyList.length; i++) {			
			// The button type is the index i, which callButtonEvent uses to find the entry again.
			spellBodyList[i].btn = new ButtonImageMatrix(
					left+i%count*(itemW+disW),
					top+ i/count*(itemH+disH),
					(byte) 0, (byte) 0, 
					spellBodyList[i].getBtnBit(bitbg),
					this, i);		
			// This must come after the button is created, because initBtnInfo reads btn.rect,
			// btn.lisener and btn.type.
			spellBodyList[i].initBtnInfo(spellBodyList[i].btn.rect);
		}
		
		checkGuide();
	}
	private void checkGuide(){
		switch(GuideInfo.getInstance().getCurrGuide()){
		case 1310:GuideInfo.getInstance().setRect(spellBodyList[0].btn.rect);break;
		default:break;
		}
	}
	
	//魔法按钮
	class SpellBody {
		ButtonImageMatrix btn;
		ButtonImageMatrix btnInfo;
		SpellModel model;
		String alertStr;
		public SpellBody(SpellModel model) {
			this.model = model;
		}
		/**
		 * Locked when the model's required build level is above BuildBase.getFuZhouLevel(). A
		 * requirement of 3 is locked at level 2 and open at level 3. The check is live, while
		 * getBtnBit bakes in whatever state held when the bitmap was made.
		 */
		public boolean isLock(){	
			return model.getLimieBuild()>BuildBase.getFuZhouLevel();
		}
		
		
		public void setBtnUp() {
			btn.setDown(false);			
		}
		
		public void initBtnInfo(Rect rect) {
			// The info button uses the main button's listener with type+100, so callButtonEvent
			// can tell an info tap (index 2 gives 102) from a main tap.
			btnInfo = new ButtonImageMatrix(
					rect.right,
					rect.top,
					(byte) 2, (byte) 0, 
					"scene/btn_info.png",
					btn.lisener, btn.type+100);
			
		}
		
		/**
		 * The info button is tested first, so a touch where the two overlap goes to it.
		 */
		public boolean isTouch(float x, float y, int type) {
			if(btnInfo.onTouchEvent(x, y, type)){
				return true;
			}
			return btn.onTouchEvent(x, y, type);
		}
		
		/**
		 * alertStr is filled only by getBtnBit, and only if the entry was locked when its bitmap
		 * was built.
		 */
		public void dealEvent(CitySpellUI spellUI) {			
			if(isLock()){
				AlertGame.getInstance().addText(alertStr);
			}else{
				spellUI.prodSpell(model);
			}	
					
		}		
		

		public void onDraw(Drawer canvas, Paint paint,int offY) {
			try {
				// The grey paint stays on through the info button and is cleared by setPaintNone
				// before the name is drawn. The catch also clears it, so grey cannot carry over to
				// the next entry.
				if(isLock()){
					ToolGame.getInstance().setPaintGray(paint);
				}
				btn.onDraw(canvas, paint, 0, offY);
				if(!isLock()){
					// The cost number is drawn live over the baked bitmap, so its colour follows
					// whether the role can currently afford the spell.
					onDrawLineResFont(canvas, paint, btn.rect.left,btn.rect.top+offY, model.getResBody().getResType(),
							model.getResBody().getResValue(), model.getResBody(),btn.isDown());
				}
				btnInfo.onDraw(canvas, paint, 0, offY);
				ToolGame.getInstance().setPaintNone(paint);
				
				paint.setTextSize(18f);
				ToolDrawer.getInstance().drawTextAlign(
						model.getName(),
						canvas, paint, btn.rect.centerX(),
						btn.rect.top - 4+offY,
						ColorConstant.color_ui_desc, Color.WHITE);
			} catch (Exception e) {
				e.printStackTrace();
				ToolGame.getInstance().setPaintNone(paint);
			}
		}

		/**
		 * Builds the button image on an ARGB_8888 canvas the size of bg: first the background,
		 * then the icon centred horizontally with its vertical centre at y 52. Locked entries get
		 * two requirement lines, 42 and 24 above the bottom. Unlocked entries get a resource line
		 * at (4,120), the level text and the name. Returns null if anything throws.
		 */
		public Bitmap getBtnBit(Bitmap bg) {
			try {
				int width = bg.getWidth();
				int height=bg.getHeight();
				MatrixBase matrixBase = new MatrixBase(width, height,
						Bitmap.Config.ARGB_8888);
				matrixBase.onDrawBitmap(bg, 0, 0);								
				Bitmap bit = model.getIcon();
				int offx=(width - bit.getWidth())/2;
				matrixBase.onDrawBitmap(bit,offx, 52- bit.getHeight() /2);
				
				if(isLock()){
					String alert=Tool.getResString(R.string.need_fuwen);
					String alert1=Tool.getResString(R.string.level_dadao)+model.getLimieBuild()+Tool.getResString(R.string.unit_ji);
					
					alertStr=alert+alert1;
					
					matrixBase.getPaint().setTextSize(14f);
					ToolDrawer.getInstance().drawTextAlign(
							alert,
							matrixBase.getDrawer(), matrixBase.getPaint(), width/2, height-42);
					ToolDrawer.getInstance().drawTextAlign(
							alert1,
							matrixBase.getDrawer(), matrixBase.getPaint(),  width/2,  height-24);
				}else{
					onDrawLineRes(matrixBase.getDrawer(), matrixBase.getPaint(), 4, 120, model.getResBody().getResType(),
							model.getResBody().getResValue(), model.getResBody());
					matrixBase.getPaint().setTextSize(18f);
					ToolDrawer.getInstance().drawTextAlign(
							ModelTool.getLevelStr(model.getLevel()),
							matrixBase.getDrawer(), matrixBase.getPaint(), width/2, 118f);
					ToolDrawer.getInstance().drawTextAlign(
							model.getName(),
							matrixBase.getDrawer(), matrixBase.getPaint(), width/2, -2f,
							ColorConstant.color_ui_desc, Color.WHITE);
				}	
				
				return matrixBase.getBitmap();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		/**
		 * Draws the line image at (x,y) and the small resource icon 76 to the right and 6 above
		 * it; the number itself is drawn per frame by onDrawLineResFont.
		 */
		private void onDrawLineRes(Drawer canvas, Paint paint, int x, int y, int resType, int value,
				ResourceBody resBody) {
			canvas.drawBitmap(ResourcesModel.getInstance().loadBitmap(
					"scene/line_1.png"), x, y, paint);
			canvas.drawBitmap(CommonRes.getInstance().getResIconXiao(resType)
					,x+76, y-6, paint);
		}
		
		private void onDrawLineResFont(Drawer canvas, Paint paint, int x, int y, int resType, int value,
				ResourceBody resBody,boolean isDown) {
			
			final int right = 38;
			final int bottom=18;
			// The number's baseline is 138 below the button top (120 + 18) and 38 to the right.
			// When pressed it is raised by 4 and drawn in a slightly smaller font.
			int off=y+120+bottom;
			if (isDown==true) {
				paint.setTextSize(15.04f);
			}else{
				paint.setTextSize(16f);
			}
				boolean isGou =false;
				// The text is white when isCreateResGou accepts this cost and red otherwise.
				isGou=RoleModel.getInstance().getRoleBody().isCreateResGou(resBody);
				ToolDrawer.getInstance().drawTextAlign(
						String.valueOf(value),  canvas, paint, x+right, isDown==false?off:off-4,
						isGou == true?Color.WHITE:ColorConstant.colorRed, Color.BLACK);
			
			
		}		

	}
	//-----------------------------
	//--view----------
	//-----------------------------
	public void onLogic() {	
		offPoint.onLogic();
	}

	public boolean onTouchEvent(MotionEvent event) {
		// While the move is treated as a scroll, any button that was pressed is released, so a
		// drag that started on a button does not fire it.
		if (offPoint.onTouchMoveV(event, rectBody.top, rectBody.bottom)) {
			if (isButton) {
				for (int i = 0; i < spellBodyList.length; i++) {
					spellBodyList[i].setBtnUp();
				}
				isButton = false;
				return true;
			}
			return true;
		} else {
			// 移动结束
			float x = event.getX();
			float y = event.getY();
			int type = event.getAction();
			// The hit test uses screen coordinates against rectBody, then subtracts offY to get
			// list coordinates. With offY at -200, a touch at y 300 is tested as 500.
			if (rectBody.contains((int) x, (int) y)) {
				for (int i = 0; i < spellBodyList.length; i++) {
					if (spellBodyList[i].isTouch(x, y-offPoint.getOffY(), type)) {
						isButton = true;
						return true;
					}
				}
			}			
		}
		return false;
	}
		
	public void onDraw(Drawer canvas, Paint paint) {
		// 切分
		canvas.clipRect(rectBody.left, rectBody.top+4,
				rectBody.right, rectBody.bottom-4, Region.Op.REPLACE);		
						
		onDrawList(canvas, paint,offPoint.getOffY());		
		
		MapData.resetClip(canvas);
	}
	
	
	private void onDrawList(Drawer canvas, Paint paint,int offY) {
		try {	
			for(int i=0;i<spellBodyList.length;i++){
				spellBodyList[i].onDraw(canvas, paint, offY);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	//按钮
	@Override
	public void callButtonEvent(int type) {
		try {
			// Types 100 and up come from the info buttons created in initBtnInfo.
			if(type>=100){
				GameInfo.getInstance().addUI(
						new CitySpellInfo(spellUI, spellBodyList[type-100].model));
			}else{			
				spellBodyList[type].dealEvent(spellUI);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
