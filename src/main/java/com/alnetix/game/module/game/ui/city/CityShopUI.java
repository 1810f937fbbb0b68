/*
 * Shows the build shop window: a vertically scrolling three-column grid of CityShopBody cards, one
 * per buildable entry from the role. onInit loads the frame, title and arrows. The cards are built
 * lazily on the first onLogic; until then touches are swallowed and only the background is drawn.
 * Vertical drags scroll the list through an OffPoint and release the pressed card, and other
 * touches reach the cards with the scroll removed. Picking a buildable card creates a building at
 * the map view centre, hands it to the move controller and closes the window.
 */
package com.alnetix.game.module.game.ui.city;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.model.BuildAllModel;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.BuildOpenBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.matrix.control.MatrixZoom;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.offy.OffPoint;

import java.util.Vector;

/**
 * Silences the Android lint check against calling draw methods such as onDraw directly, which this
 * class does on its cards.
 */
@SuppressLint("WrongCall")
public class CityShopUI extends BaseUI implements ButtonOwnerLisener {
	/**标题*/
	private String title;
	/**底图尺寸*/
	private Rect rectbg, rectFrame;
	// 図片
	private Bitmap[] jiao;// 角标
	private Bitmap bitLineTop;
	/**关闭按钮*/
	private ButtonImageMatrix btnExit;
	/**位移偏移*/
	private OffPoint offPoint;
	/**
	 * Stays null until initShopBodys finishes; touch, draw and logic use it as the ready flag.
	 */
	private CityShopBody[] shopBodyList;
	/**
	 * The card that last consumed a touch; it is released when a drag turns into a scroll.
	 */
	private CityShopBody currBody;
	
	public CityShopUI(){}
	@Override
	public boolean onInit() {
		try{
			title = Tool.getResString(R.string.jianshe);
			rectbg = CommonUIRect.getInstance().getRectBG800();
			// List viewport, inset 18px left and right and 90px top and bottom from the
			// background.
			rectFrame = new Rect(rectbg.left+1*18, rectbg.top+5*18, 
					rectbg.right-1*18, rectbg.bottom-5*18);
			btnExit = UIBack.getBtnExit(this, rectbg);
			bitLineTop = ResourcesModel.getInstance().loadBitmap("scene/linetop.png");
			jiao = ResourcesModel.getInstance().loadBitmap(new String[]{"scene/arrow_up.png", 
					"scene/arrow_down.png"});
			return true;
		}catch(Exception e){e.printStackTrace();}
		return false;
	}
	/**
	 * The null guard makes this run once. Each card's position is fixed here, and scrolling only
	 * adds an offset later.
	 */
	private void initShopBodys(){
		if(shopBodyList==null){
			Vector<BuildOpenBody> v = 
				RoleModel.getInstance().getBuildBody().getBuildListHas();
			//循环创建 3个一行
			CityShopBody[] body = new CityShopBody[v.size()];
			int i;
			for(i=0;i<body.length;i++){
				body[i] = new CityShopBody(this, v.elementAt(i));
			}
			//资源尺寸
			Bitmap bit = ResourcesModel.getInstance().loadBitmap("scene/shopiconbg.png");
			//开始位置
			int x = rectbg.left+1*16;
			int y = rectFrame.top;
			//间隔尺寸
			int w = bit.getWidth();
			int h = bit.getHeight();
			// Gaps between cards are 12px across and 10px down.
			int disW = w+12;
			int disH = h+10;
			// 3个一行
			int row = 3;
			int currx, curry;
			for(i=0;i<body.length;i++){
				// For example, i=4 gives column 1 and row 1, i.e. (x+disW, y+disH).
				currx = x+i%row*disW;
				curry = y+i/row*disH;
				body[i].setPoint(bit, currx, curry);
			}
			//偏移
			offPoint = new OffPoint();
			// An offMax of 0 stops the list scrolling down past its first row. offMin is the frame
			// height minus the content height, e.g. a 400px frame with 7 cards of h=200 and
			// disH=210 gives 400-(420+200) = -220. An empty list gives 0.
			offPoint.setOffMax(0);
			int offMin = body.length==0?0:rectFrame.height()-
					(body[body.length-1].top+h-body[0].top);
			offPoint.setOffMin(offMin);
			// Assigned only after every card is positioned, so the ready flag never exposes a
			// half-built list.
			shopBodyList = body;
			//新手引导
			checkGuide();
		}
	}
	/**
	 * For guide steps 600, 1200, 1700 and 1800, it advances the guide and highlights the icon of
	 * the first matching card. If no card matches, the guide still advances with no new rect.
	 */
	private void checkGuide(){
		switch(GuideInfo.getInstance().getCurrGuide()){
		case 600://兵营
			GuideInfo.getInstance().nextGuide();
			for(int i=0;i<shopBodyList.length;i++){
				if(!shopBodyList[i].model.isBingYing()){
					continue;
				}
				GuideInfo.getInstance().setRect(shopBodyList[i].bitIcon.rect);
				break;
			}
			break;
		case 1200://符文
			GuideInfo.getInstance().nextGuide();
			for(int i=0;i<shopBodyList.length;i++){
				if(!shopBodyList[i].model.isFuWen()){
					continue;
				}
				GuideInfo.getInstance().setRect(shopBodyList[i].bitIcon.rect);
				break;
			}
			break;
		case 1700:
			GuideInfo.getInstance().nextGuide();
			for(int i=0;i<shopBodyList.length;i++){
				if(!shopBodyList[i].model.isProdRes(7)){
					continue;
				}
				GuideInfo.getInstance().setRect(shopBodyList[i].bitIcon.rect);
				break;
			}
			break;
		case 1800:
			GuideInfo.getInstance().nextGuide();
			for(int i=0;i<shopBodyList.length;i++){
				if(!shopBodyList[i].model.isProdRes(8)){
					continue;
				}
				GuideInfo.getInstance().setRect(shopBodyList[i].bitIcon.rect);
				break;
			}
			break;
		}
	}
	@Override
	public void onLogic() {
		if(shopBodyList!=null){
			offPoint.onLogic();
			return;
		}
		initShopBodys();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every event until the cards exist.
		if(shopBodyList==null){
			return true;
		}
		if(btnExit.onTouchEvent(event)){
			return true;
		}
		// Once a drag is taken as a scroll, the pressed card is reset so it cannot fire on
		// release.
		if(offPoint.onTouchMoveV(event, rectFrame.top, rectFrame.bottom)){
			if(currBody!=null){
				currBody.reset();
				currBody = null;
			}
		}else{
			onTouchEventList(event.getX(), event.getY(), event.getAction(), rectFrame);
		}
		return true;
	}
	private void onTouchEventList(float x, float y, int eventCode, Rect clip){
		if(shopBodyList==null){
			return;
		}
		// Only ACTION_DOWN must land inside the viewport. Later moves and ups outside it still
		// reach the cards, so a pressed button can release.
		if(eventCode==MotionEvent.ACTION_DOWN && 
				!clip.contains((int)x, (int)y)){
			return;
		}
		// Removes the scroll offset so y matches the list coordinates given in setPoint.
		y = y-offPoint.getOffY();
		// 遍历
		for (int i = 0; i < shopBodyList.length; i++) {
			if(shopBodyList[i].onTouchEvent(x, y, eventCode)){
				currBody = shopBodyList[i];
				return;
			}
		}
		currBody = null;
	}
	@Override
	public void onDraw(Drawer g, Paint paint) {
		onDrawBG(g, paint);
		if(shopBodyList!=null){
			onDrawList(g, paint, offPoint.getOffY());
		}
	}
	private void onDrawList(Drawer g, Paint paint, int offy){
		try{
			// The arrows are drawn outside the viewport. The clip then keeps cards inside it, and
			// resetClip runs even if drawing throws.
			g.drawBitmap(jiao[0], rectFrame.centerX()-16, rectFrame.top-30, paint);
			g.drawBitmap(jiao[1], rectFrame.centerX()-16, rectFrame.bottom+5, paint);
			g.clipRect(rectFrame, Region.Op.REPLACE);
			//遍历其他
			for(int i=0;i<shopBodyList.length;i++){
				onDrawList(g, paint, shopBodyList[i], offy);
			}
		}catch(Exception e){e.printStackTrace();}
		MapData.resetClip(g);
	}
	/**
	 * Each card has its own try, so one failing card does not stop the rest from drawing.
	 */
	private void onDrawList(Drawer g, Paint paint, CityShopBody b, int offy){
		try{
			b.onDraw(g, paint, offy);
		}catch(Exception e){e.printStackTrace();}
	}
	private void onDrawBG(Drawer g, Paint paint) {
		try {
			CommonUIRect.getInstance().onDrawRect20(g, paint, rectbg);
			g.drawBitmap(bitLineTop, rectbg.left, rectbg.top, paint);
			g.drawBitmap(bitLineTop, rectbg.left, rectbg.bottom-bitLineTop.getHeight(), paint);
			// 标题
			paint.setTextSize(30);
			ToolDrawer.getInstance().drawTextAlign(title, g, paint, rectbg.centerX(), rectbg.top+42);
		} catch (Exception e) {
			e.printStackTrace();
		}
		btnExit.onDraw(g, paint);
	}

	/**
	 * A null entry is ignored. A buildable entry with a model creates the building at the map view
	 * centre, clears the current build selection, hands the building to the move controller and
	 * closes the window; with no model nothing happens. An entry that cannot be built shows its
	 * open-condition text.
	 */
	public void deadBuild(BuildOpenBody buildOpenBody){
		if(buildOpenBody==null){
			return;
		}
		if(buildOpenBody.isCanCreate()){
			BuildAllModel bam = buildOpenBody.getBuildAllModel();
			if(bam!=null){
				BuildBase build = BuildBase.create(
						bam.getID(), bam.getModelId(), 
						(int)MatrixZoom.centerX, (int)MatrixZoom.centerY);
				GameInfo.getInstance().setCurrBuildEmpty();
				GameInfo.getInstance().getBuildMove().setCreateBuild(build);
				exit();
			}
		}else{
			AlertGame.getInstance().addText(buildOpenBody.getAlertOpen());
		}
	}
	
	@Override
	public void callButtonEvent(int buttonCode) {
		// Code -1 closes the window; other codes are ignored.
		if(buttonCode==-1){
			exit();
		}
	}
	@Override
	public void onRelease() {
	}
}
