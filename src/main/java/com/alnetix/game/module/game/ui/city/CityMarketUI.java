/*
 * A shop screen that asks the server for its goods when it starts, then sorts them into three
 * sections and shows them as a scrollable grid of tiles with buy buttons. resetData takes the
 * store response and builds parallel arrays indexed like itemList: item tiles, buy buttons, pay
 * icons and flip state. onDraw lays out the sections, and touches go first to scrolling, then to
 * the close, buy and tile buttons. callButtonEvent flips a tile or starts a purchase. An in-game
 * currency purchase goes to the game protocol after a confirm dialog, and a paid item goes to the
 * SDK pay call.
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
import com.alnetix.game.app.AppContext;
import com.alnetix.game.main.R;
import com.alnetix.game.message.body.StoreViewBody;
import com.alnetix.game.message.response.StoreViewResp;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.city.body.FilpxInfo;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.module.game.ui.pay.PayBody;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.matrix.draw.MatrixBase;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.dialog.DialogButtonListener;
import com.alnetix.game.view.widget.offy.OffPoint;

import java.util.Vector;

/** 冒险者商店  */
@SuppressLint("WrongCall")
public class CityMarketUI extends BaseUI
implements ButtonOwnerLisener{
	//标题
	private String title;
	//边框
	private Rect rectbg;
	//按钮，关闭
	private ButtonImageMatrix btnExit;
	//边框线
	private Bitmap bitLineTop;
	//下拉框按钮
	private Bitmap[] jiao;
	//道具列表
	private MarketBody[] itemList;
	//付费道具图标列表
	private Bitmap[] payIconList;
	//按钮列表
	private ButtonImageMatrix[] btnList;
	/**
	 * Buy buttons, one per item at the same index as itemList; their button id is 100+i so
	 * callButtonEvent can tell them from tile buttons, whose id is i.
	 */
	private ButtonImageMatrix[] btnBuyList;
	//翻转控制列表
	private FilpxInfo[] filpxInfo;
	/**
	 * Holds the vertical scroll offset; touch drags and onLogic update it.
	 */
	private OffPoint offPoint;
	/**
	 * The scroll band sits 90 px inside the frame at top and bottom; tiles are clipped to it and
	 * only touches inside it reach the item buttons.
	 */
	private int scrollTop;
	private int scrollBottom;
	
	/**
	 * Tile size comes from the tile background bitmap; both offscreen matrices and the grid
	 * spacing use it.
	 */
	private int iconW;
	private int iconH;
	/**
	 * Gaps in px between grid columns (disW) and rows (disH).
	 */
	private int disW;
	private int disH;
	
	/**
	 * Section bounds in itemList: [0,noneIndex) regular, [noneIndex,countIndex) limited count,
	 * [countIndex,length) timed.
	 */
	private int noneIndex;
	private int countIndex;
	/**
	 * Absolute end time of the timed section on the AppContext.getTime scale; set only when the
	 * response has timed goods.
	 */
	private long timeEnd;
	
	/**
	 * One offscreen tile bitmap for the front and one for the back, shared by every tile, so each
	 * tile repaints them just before it is drawn.
	 */
	private MatrixBase matrix;
	private MatrixBase matrixText;
	//当前按钮
	private ButtonImageMatrix currBtn;
	@Override
	public boolean onInit() {
		// Any failed load makes onInit return false.
		try {
			this.title = Tool.getResString(R.string.title_market);
			this.rectbg = CommonUIRect.getInstance().getRectBG600();
			this.btnExit = UIBack.getBtnExit(this, rectbg);
			
			this.bitLineTop = ResourcesModel.getInstance().loadBitmap("scene/linetop.png");
			this.jiao = ResourcesModel.getInstance().loadBitmap(new String[]{"scene/arrow_up.png","scene/arrow_down.png"});
			
			Bitmap bg = ResourcesModel.getInstance().loadBitmap("scene/shopiconbg.png");
			iconW = bg.getWidth();
			iconH = bg.getHeight();
			// Both matrices start filled with the tile background, so the flip bitmaps are valid
			// before the first redraw.
			matrix = new MatrixBase(iconW,iconH,Bitmap.Config.ARGB_8888);
			matrix.onDrawBitmap(bg, 0, 0);
			
			matrixText = new MatrixBase(iconW,iconH,Bitmap.Config.ARGB_8888);
			matrixText.onDrawBitmap(bg, 0, 0);
			
			offPoint = new OffPoint();
			scrollTop = rectbg.top+90;
			scrollBottom = rectbg.bottom-90;
			
			disW = 12;disH = 10;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	@Override
	public void onStart() {
		// The lists stay null until resetData runs; onDrawIcon and onTouchEvent check for this.
		GameProtocol.getInstance().sendStoreViewReq();
	}
	//增加数组顺序
	private void addList(Vector<StoreViewBody> vect,StoreViewBody body){
		// Insertion sort by numeric store ID, ascending. For IDs [3,7], a body with ID 5 is
		// inserted at index 1, giving [3,5,7]. Equal IDs keep arrival order because insertion
		// happens only before a strictly larger ID, and a non-numeric ID throws
		// NumberFormatException out of resetData.
		String id = body.getStoreID();
		String item;
		for (int i = 0; i < vect.size(); i++) {
			item = vect.elementAt(i).getStoreID();
			if(Integer.valueOf(id)<Integer.valueOf(item)){
				vect.insertElementAt(body, i);
				return;
			}
		}
		vect.addElement(body);
	}
	
	//重置数据
	public void resetData(StoreViewResp viewResp){
		StoreViewBody[] goodsList = viewResp.getGoodsNoneList();
		Vector<StoreViewBody> vectNone = new Vector<StoreViewBody>();//常规物品
		Vector<StoreViewBody> vectCount = new Vector<StoreViewBody>();//限购物品
		Vector<StoreViewBody> vectTime = new Vector<StoreViewBody>();//限时物品
		for (int i = 0; i < goodsList.length; i++) {
			// Type 1 is limited count, 2 is timed, and any other value counts as regular.
			switch(goodsList[i].getType()){
			case 1://限购物品
				addList(vectCount,goodsList[i]);
				break;
			case 2://限时
				addList(vectTime,goodsList[i]);
				break;
			default:
				addList(vectNone,goodsList[i]);
				break;
			}
		}
		Vector<MarketBody> vect = new Vector<MarketBody>();
		if(vectNone.size()>0){
			for (int i = 0; i < vectNone.size(); i++) {
				vect.addElement(new MarketBody(vectNone.elementAt(i)));
			}
		}
		int none = vect.size();
		
		if(vectCount.size()>0){
			// Remaining purchases are the shared maximum minus what this item has already sold:
			// max 5, bought 2 gives 3. A result of zero or below makes isCanBuy refuse.
			int temp = viewResp.getMaxBuyCount();
			for (int i = 0; i < vectCount.size(); i++) {
				vect.addElement(new MarketBody(vectCount.elementAt(i),1,temp-vectCount.elementAt(i).getBuyCount()));
			}
		}
		int count = vect.size();
		
		if(vectTime.size()>0){
			// goodsTime is multiplied by 1000 before it is added to the current time.
			timeEnd = AppContext.getTime()+viewResp.getGoodsTime()*1000L;
			for (int i = 0; i < vectTime.size(); i++) {
				vect.addElement(new MarketBody(vectTime.elementAt(i),2,0));
			}
		}
		int temp = vect.size();
		// With no goods at all it returns early, so the arrays and section bounds from an earlier
		// call stay in place.
		if(temp>0){
			itemList = new MarketBody[temp];
			this.noneIndex = none;
			this.countIndex = count;
		} else {
			return;
		}
		for (int i = 0; i < itemList.length; i++) {
			itemList[i] = vect.elementAt(i);
		}
		vect.removeAllElements();
		
		//控制
		filpxInfo = new FilpxInfo[itemList.length];
		// Every flip controller gets the same two shared bitmaps.
		for (int i = 0; i < filpxInfo.length; i++) {
			filpxInfo[i] = new FilpxInfo(matrix.getBitmap(),matrixText.getBitmap());
		}
		
		this.payIconList = new Bitmap[itemList.length];
		for (int i = 0; i < payIconList.length; i++) {
			// An icon value of "0" falls back to the generic gift image.
			if(!"0".equals(itemList[i].dto.getIcon())){
				this.payIconList[i] = ResourcesModel.getInstance().loadBitmap("market/"+itemList[i].dto.getIcon()+".png");
			} else {
				this.payIconList[i] = ResourcesModel.getInstance().loadBitmap("market/libao.png");
			}
		}
		final Bitmap bg = ResourcesModel.getInstance().loadBitmap("scene/shopiconbg.png");
		this.btnList = new ButtonImageMatrix[itemList.length];
		this.btnBuyList = new ButtonImageMatrix[itemList.length];
		for (int i = 0; i < btnList.length; i++) {
			// Paid items and in-game currency items use different buy button images.
			this.btnBuyList[i] = new ButtonImageMatrix(0,0,(byte)0,(byte)0, itemList[i].isPay()?"scene/btn_10.png":"scene/btn_yb.png", this, 100+i);
			// Tile button: its id doubles as the itemList index. It redraws the shared front
			// matrix for itself, and if flipped it also renders the back matrix and lets FilpxInfo
			// draw; otherwise the base class draws the freshly painted front bitmap.
			this.btnList[i] = new ButtonImageMatrix(0,0,(byte)0,(byte)0, matrix.getBitmap(), this, i){
				@Override
				public void onDraw(Drawer g, Paint paint) {
					// REPLACE drops the previous clip and keeps drawing 6 px inside the tile
					// border.
					matrix.getDrawer().clipRect(6f, 6f, iconW-6, iconH-6, Region.Op.REPLACE);
					matrix.onDrawBitmap(bg, 0, 0);
					onDrawBtnList(matrix.getDrawer(), matrix.getPaint(), itemList[type], type,iconW,iconH,rect);
					if(filpxInfo[type].isShow()){
						matrixText.getDrawer().clipRect(6f, 6f, iconW-6, iconH-6, Region.Op.REPLACE);
						matrixText.onDrawBitmap(bg, 0, 0);
						onDrawMarketInfo(matrixText.getDrawer(), matrixText.getPaint(), itemList[type],rectbg);
						filpxInfo[type].onDraw(g, paint, rect.left, rect.top);
					} else {
						super.onDraw(g, paint);
					}
				}
			};
		}
	}
	//绘制内容
	private void onDrawMarketInfo(Drawer g, Paint paint,MarketBody item,Rect rect){
		// Back side: the name at the top, then one line per granted resource, starting at y 46 and
		// 18 px apart.
		paint.setTextSize(18);
		ToolDrawer.getInstance().drawText(item.getName(), g, paint, 4,22);
		paint.setTextSize(16);
		int top = 46;
		for (int i = 0; i < item.resType.length; i++) {
			// -1 marks a resource this item does not grant.
			if(item.resType[i]==-1){
				continue;
			}
			ToolDrawer.getInstance().drawText(RoleBody.getResName(item.resType[i])+"："+item.resNum[i], g, paint, 10,top);
			top += 18;
		}
	}
	private void onDrawBtnList(Drawer g, Paint paint,MarketBody item,
			int type,int width,int height,
			Rect rect){
		try {
			if(payIconList[type] != null){
				g.drawBitmapCenter(payIconList[type], width/2, height/2, paint);
			}
			paint.setTextSize(16);
			ToolDrawer.getInstance().drawTextAlign(item.getName(), g, paint, width/2, 22);
			// Only items granting exactly one resource show its icon and amount on the front;
			// others show the details only on the back.
			if(item.resCount == 1){
				g.drawBitmap(CommonRes.getInstance().getResIconXiao(item.resT), 10, 26, paint);
				paint.setTextSize(18);
				ToolDrawer.getInstance().drawText(String.valueOf(item.resN), g, paint, 48,50);
			}
			// The buy button is placed at the tile's bottom centre in screen coordinates, which
			// the touch loop tests. It is drawn into the tile bitmap with the tile origin
			// subtracted.
			this.btnBuyList[type].setRect(rect.centerX(), rect.bottom-6, (byte)1, (byte)2);
			if(item.isPay()){
				// Paid prices carry a currency sign, and in-game prices are padded with spaces.
				this.btnBuyList[type].onDrawStr(g, paint, "￥ "+item.getPrice(), 22, 20, -1, -rect.left, -rect.top, true);
			} else {
				this.btnBuyList[type].onDrawStr(g, paint, item.getPrice()+"    ", 22, 20, -1, -rect.left, -rect.top, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onLogic() {
		// Advances the scroll offset each logic tick.
		offPoint.onLogic();
	}
	/** 点击事件 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			// A scroll gesture wins over any button and releases the pressed one.
			if(offPoint.onTouchMoveV(event,scrollTop,scrollBottom)){//滑动
				if(this.currBtn!=null){
					currBtn.setDown(false);
					currBtn = null;
				}
				return true;
			}
			if(btnExit.onTouchEvent(event)){//关闭按钮
				return true;
			}
			if(event.getY()>scrollTop && event.getY()<scrollBottom){
				if(this.btnBuyList!=null){
					for (int i = 0; i < this.btnBuyList.length; i++) {
						// Buy buttons are tested before tile buttons and are skipped while their
						// tile shows its back side.
						if(!this.filpxInfo[i].isShow() && this.btnBuyList[i].onTouchEvent(event)){
							this.currBtn = this.btnBuyList[i];
							return true;
						}
					}
				}
				if(btnList!=null){
					for (int i = 0; i < btnList.length; i++) {
						if (btnList[i].onTouchEvent(event)) {//道具按钮列表
							this.currBtn = this.btnList[i];
							return true;
						}
					}
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every touch is consumed, including ones that hit nothing and ones that threw.
		return true;
	}
	//绘制游戏
	@Override
	public void onDraw(Drawer g, Paint paint) {
		onDrawBG(g, paint);
		onDrawIcon(g, paint, btnList,rectbg.left+16,scrollTop,
				offPoint.getOffY());
	}
	private void onDrawIcon(Drawer g, Paint paint,ButtonImageMatrix[] btns,int left,int top,int offY){
		try {
			if(itemList==null || itemList.length==0){
				return;
			}
			// Limits tile drawing to the scroll band so tiles scrolled out are cut off.
			g.clipRect(rectbg.left, scrollTop, rectbg.right, scrollBottom, Region.Op.REPLACE);
			int temp;
			int index = 0;
			temp = top;
			// index counts grid cells in 3 columns: x = (index%3)*(iconW+disW)+left and y =
			// temp+offY+(index/3)*(iconH+disH). temp grows 30 px per section to leave room for its
			// header, which is drawn above the section's first tile.
			if(noneIndex>0){
				temp += 30;
				for (int i = 0; i < noneIndex; i++) {
					btns[i].setRect(index%3*(iconW+disW)+left, temp+offY+(index/3)*(iconH+disH), (byte)0, (byte)0);
					btns[i].onDraw(g, paint);
					index ++;
				}
				onDrawTitle(g, paint, Tool.string("商品："), btns[0].rect);
			}
			
			if(countIndex>noneIndex){
				// Rounds up to the next row start so each section begins on a new row: after 4
				// cells, (4+2)/3*3 = 6; after 3 cells it stays 3.
				index = ((index+2)/3)*3;
				temp += 30;
				for (int i = noneIndex; i < countIndex; i++) {
					btns[i].setRect(index%3*(iconW+disW)+left, temp+offY+(index/3)*(iconH+disH), (byte)0, (byte)0);
					btns[i].onDraw(g, paint);
					index ++;
				}
				onDrawTitle(g, paint, Tool.string("限购商品："), btns[noneIndex].rect);
			}
			
			if(btns.length>countIndex){
				index = ((index+2)/3)*3;
				temp += 30;
				for (int i = countIndex; i < btns.length; i++) {
					btns[i].setRect(index%3*(iconW+disW)+left, temp+offY+(index/3)*(iconH+disH), (byte)0, (byte)0);
					btns[i].onDraw(g, paint);
					index ++;
				}
				onDrawTitle(g, paint, Tool.string("限时商品："+"("+getTimeStr()+")"), btns[countIndex].rect);
			}
			
			// The visible height minus the unscrolled content height (from the band top to the
			// last tile's bottom). A 400 px band with 700 px of content gives -300.
			temp = scrollBottom-scrollTop;
			offPoint.setOffMin(temp-(btns[btns.length-1].rect.bottom-(top+offY)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after an exception, so the scroll clip never leaks into later drawing.
		MapData.resetClip(g);
	}
	private String getTimeStr(){
		// Shows the remaining time, or an ended label once timeEnd has passed.
		if(timeEnd-AppContext.getTime()>0){
			return Tool.getTime1(timeEnd-AppContext.getTime());
		} else {
			return Tool.string("结束");
		}
	}
	/**
	 * Section headers are white 18 px text with the baseline 6 px above the first tile.
	 */
	private void onDrawTitle(Drawer g, Paint paint,String string,Rect rect){
		paint.setTextSize(18);
		paint.setColor(0xFFFFFFFF);
		g.drawText(string, rect.left, rect.top-6, paint);
	}
	//绘制游戏背景
	public void onDrawBG(Drawer g, Paint paint) {
		try {
			CommonUIRect.getInstance().onDrawRect20(g, paint,rectbg);
			//边框线
			g.drawBitmap(bitLineTop, rectbg.left, rectbg.top, paint);
			g.drawBitmap(bitLineTop, rectbg.left, rectbg.bottom-bitLineTop.getHeight(), paint);
			//文字
			paint.setTextSize(30);
			ToolDrawer.getInstance().drawTextAlign(title, g, paint, rectbg.centerX(), rectbg.top+42);
			//钱币
			CommonRes.getInstance().onDrawResCity(g, paint, 4, 
					String.valueOf(RoleModel.getInstance().getRoleBody().getYB()), true, rectbg.left+40, rectbg.bottom-44);
			//关闭按钮
			this.btnExit.onDraw(g, paint);
			//下拉框按钮
			g.drawBitmap(jiao[0], rectbg.centerX()-16, scrollTop-30, paint);
			g.drawBitmap(jiao[1], rectbg.centerX()-16, scrollBottom+5, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Currency 0 sends the store buy request, and for limited items it first lowers the local
	 * count so the name suffix updates at once. Currency 1 builds a PayBody with the store ID and
	 * hands it to the SDK, and other currency values do nothing.
	 */
	private void buyItem(final MarketBody item){
		try {
			switch(item.dto.getCurrency()){
			case 0:
				if(item.dto.getType()==1){
					item.buyNum --;
				}
				GameProtocol.getInstance().sendStoreBuyReq(item.getId());
				break;
			case 1:
				PayBody pay = new PayBody(item.dto.getName(), item.dto.getYb(), item.dto.getPrice());
				 pay.id = item.getId();
				SDKModel.getInstance().sendPay(pay,1);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//按钮接口
	@Override
	public void callButtonEvent(int type) {
		// -1 closes the screen, 0..length-1 flips that tile, and 100 or more buys item type-100.
		if(type==-1){
			exit();
		} else if (type>=0 && type<itemList.length){
			this.filpxInfo[type].setChange();
		} else if(type>=100){
			final MarketBody temp = this.itemList[type-100];
			// Paid items go straight to buyItem without the isCanBuy check or a confirm. In-game
			// items need enough currency of resource 4, must pass isCanBuy (which shows its own
			// alert), and are bought only from the dialog's right button.
			if(temp.isPay()){
				buyItem(temp);
			} else {
				if(ModelTool.isResEnough(4, temp.getPrice())){
					if(!temp.isCanBuy()){
						return;
					}
					GameInfo.getInstance().addAlertButtonTow(Tool.getResString(R.string.tishi),
							Tool.string("是否花费"+temp.getPrice()+"元宝购买"+temp.getName()),
							Tool.getResString(R.string.cancel), Tool.getResString(R.string.buy),
							new DialogButtonListener(){
						@Override
						public void callBackRight() {
							buyItem(temp);
						}
						@Override
						public void callBackLeft() {}
					});
				} else {
					// Without enough currency this opens the pay screen instead.
					GameInfo.getInstance().checkPayUI(0);
				}
			}
		}
	}
	//释放资源
	@Override
	public void onRelease() {
		// Drops the references held by this screen.
		itemList = null;
		btnExit = null;
		rectbg = null;
		bitLineTop = null;
		payIconList = null;
		jiao = null;
		title = null;
		offPoint =null;
		btnList = null;
		btnBuyList = null;
		filpxInfo = null;
		currBtn = null;
		matrix = null;
		matrixText = null;
	}
	/**
	 * Wraps one store DTO with its section type, a local remaining-purchase count and the resource
	 * rewards shown on the tile.
	 */
	class MarketBody{
		StoreViewBody dto;
		int type;//0常规，1限购，2限时
		//询加本地参数
		int buyNum;
		
		//角色数据
		RoleBody roleBody;
		//资源数据
		int[] resNum;//数量
		/**
		 * Resource code per reward slot, or -1 when that slot is zero; the codes go to
		 * RoleBody.getResName and the small icon lookup.
		 */
		private int[] resType;//类型
		private int resT;//资源类型
		private int resN;//资源数量
		/**
		 * resCount is the number of granted resources; resT and resN hold the first granted one
		 * for the single-resource front display.
		 */
		private byte resCount;//资源种类的数量
		/**
		 * A regular item: type 0 and buyNum 0, and its rewards are read from the role as it is at
		 * construction.
		 */
		public MarketBody(StoreViewBody dto) {
			this.dto = dto;
			type = 0;
			
			roleBody = RoleModel.getInstance().getRoleBody();
			
			resNum = new int[5];
			resNum[0] = dto.getYb();//元宝
			resNum[1] = dto.getMoney();//金钱
			resNum[2] = dto.getExp();//经验
			// Wood and stone amounts are turned into absolute values against the role's current
			// and maximum stock by getResNum.
			resNum[3] = getResNum(dto.getMu(),roleBody.getMUMAX(),roleBody.getMU());//木材
			resNum[4] = getResNum(dto.getShi(),roleBody.getSHIMAX(),roleBody.getSHI());//石材
			
			this.resType = new int[5];
			resType[0] = dto.getYb()!=0?4:-1;
			resType[1] = dto.getMoney()!=0?5:-1;
			resType[2] = dto.getExp()!=0?13:-1;
			resType[3] = dto.getMu()!=0?7:-1;
			resType[4] = dto.getShi()!=0?8:-1;
			
			this.resT = 0;
			this.resN = 0;
			this.resCount = 0;
			for (int i = 0; i < this.resType.length; i++) {
				if(this.resType[i]==-1){
					continue;
				}
				if(resCount==0){
					this.resT = this.resType[i];
					this.resN = this.resNum[i];
				}
				this.resCount ++;
			}
		}
		/**
		 * Limited and timed items pass their type; timed items get 0 purchases, which isCanBuy
		 * does not check for them.
		 */
		public MarketBody(StoreViewBody dto,int type,int num) {
			this(dto);
			this.type = type;
			buyNum = num;
		}
		//检测是否能购买
		public boolean isCanBuy(){
			// Limited items need a remaining count above 0 and timed items need the current time
			// before timeEnd; each failure shows an alert and returns false, while regular items
			// always pass.
			if(this.type==1){//限购
				if(buyNum>0){
					//do noting
				} else {
					AlertGame.getInstance().addText(Tool.string("已无购买次数"));
					return false;
				}
			} else if(type==2){//限时
				if(AppContext.getTime()<timeEnd){
					
				} else {
					AlertGame.getInstance().addText(Tool.string("限时时间已过"));
					return false;
				}
			}
			return true;
		}
		public String getId(){
			return dto.getStoreID();
		}
		//名称
		public String getName(){
			// Limited items show their remaining count, e.g. "Name (x3)".
			if(this.type==1){
				return dto.getName()+" (x"+buyNum+")";
			}
			return dto.getName();
		}
		//价格
		public int getPrice(){
			return dto.getPrice();
		}
		/**
		 * 0 gives 0, -1 fills up to the maximum (max 1000, current 600 gives 400), and any other
		 * value is a percentage of the maximum with integer division (max 1000, 25 gives 250).
		 */
		public int getResNum(int resNum,int resAll,int resMYES){
			if(resNum==0){return 0;}//0是不变化
			if(resNum==-1){return resAll-resMYES;}//-1全部补满
	        return resAll*resNum/100;
	    }
		/**
		 * Any nonzero currency counts as paid and skips the in-game currency checks.
		 */
		boolean isPay(){
			return dto.getCurrency()!= 0;
		}
	}
}
