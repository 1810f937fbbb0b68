/*
 * Lets the player pick a server from a scrollable panel. initBG composes the backdrop and panel
 * into one bitmap and sets left, top, right and bottom. onInit then uses these to place the exit
 * button, and resetData uses them to size the scroll area, so initBG must run first. resetData
 * wraps each server in a ServerBody and adds one custom-drawn item per server to a ScrollViewInfo.
 * Tapping an item stores that server in UserModel and returns to the main view, as the exit button
 * also does. Touch reaches the exit button first and the scroll view only if that button does not
 * consume it.
 */
package com.alnetix.game.view.viewlist;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.account.message.response.loop.ServerRespLoop;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.user.UserModel;
import com.alnetix.game.module.user.body.ServerBody;
import com.alnetix.game.view.AppView;
import com.alnetix.game.view.BaseView;
import com.alnetix.game.view.matrix.draw.MatrixBase;
import com.alnetix.game.view.widget.button.ButtonImageBase;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.scrollview.ScrollViewInfo;
import com.alnetix.game.view.widget.scrollview.ScrollViewItem;

@SuppressLint("WrongCall")
public class View_ServerList extends BaseView implements ButtonOwnerLisener
{
	private Bitmap bitBG;
	private ButtonImageBase btnExit;
	private ScrollViewInfo svi;
	/**面板边界坐标*/
	private int left,right,top,bottom;

	@Override
	public void onInit()
	{
		// initBG must come first because it sets right and top, which anchor the exit button.
		bitBG = initBG();
		btnExit = new ButtonImageBase(right,top,(byte) 2, 
				(byte) 0, "view/exit.png",
				"view/exit.png", this, -1);
		// 如果完全没有显示，右侧显示
		if(btnExit.rect.right>AppData.VIEW_WIDTH){
			// If the button sticks out past the screen's right edge, it is shifted left by the
			// overflow: a right edge at 1300 on a 1280-wide view moves 20 px left.
			btnExit.setRect(right-(btnExit.rect.right-AppData.VIEW_WIDTH), top, (byte) 2, (byte) 0);
		}
		
		resetData(UserModel.getInstance().serverList);
	}
	
	/**初始化背景*/
	private Bitmap initBG()
	{
		Bitmap bitB = ResourcesModel.getInstance()
				.loadBitmap("view/back.jpg");
		MatrixBase matrixBase=new MatrixBase(AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT);
		Bitmap bitB1 = ResourcesModel.getInstance().loadBitmap("view/back1.png");
		Bitmap bitB2 = ResourcesModel.getInstance().loadBitmap("view/back2.png");
		Bitmap bitTitle = ResourcesModel.getInstance().loadBitmap("view/servtitle.png");
		
		// The panel is centred: left takes half the spare width and right mirrors it, so on a
		// 1280-wide view an 800 px panel gives left 240 and right 1040.
		left = (AppData.VIEW_WIDTH-bitB1.getWidth())/2;
		top = (AppData.VIEW_HEIGHT-bitB1.getHeight())/2;
		right = AppData.VIEW_WIDTH-left;
		bottom = top + bitB1.getHeight();
		
		// An alpha fill sized to back.jpg is drawn first, then back.jpg is stretched over the
		// whole view.
		ToolDrawer.getInstance().drawColorAlpha(
				matrixBase.getDrawer(),
				matrixBase.getPaint(), 0,
				0, bitB.getWidth() ,
				bitB.getHeight());
		
		matrixBase.getDrawer().drawBitmap(bitB, 0, 0, 
				AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, matrixBase.getPaint());
		matrixBase.getDrawer().drawBitmap(bitB1, left, top, matrixBase.getPaint());
		// Inner panel and title are centred horizontally within the panel, at 80 px and 24 px
		// below its top.
		matrixBase.getDrawer().drawBitmap(bitB2, 
				left+(bitB1.getWidth()-bitB2.getWidth())/2, 
				top+80, matrixBase.getPaint());
		matrixBase.getDrawer().drawBitmap(bitTitle, 
				left+(bitB1.getWidth()-bitTitle.getWidth())/2, 
				top+24, matrixBase.getPaint());
		
		return matrixBase.getBitmap();
	}
	
	/**重置数据*/
	public void resetData(ServerRespLoop[] serverList){
		// A null or empty list leaves svi null; onDraw, onTouchEvent and onRelease all check for
		// that.
		if(serverList==null||serverList.length<=0){
			return;
		}
		ServerBody[] list =new ServerBody[serverList.length];
		for(int i=0;i<list.length;i++){
			// The flag passed is true only for the first server in the list.
			list[i]=new ServerBody(serverList[i],i==0);
		}
		// 区域
		if(list!=null&&list.length>0){
			// The scroll area is inset 60 px on each side, 100 px from the panel top and 80 px
			// from its bottom.
			Rect rectSV=new Rect(left+60, top+100, right-60, bottom-80);
			svi=new ScrollViewInfo(AppContext.getActivity(), rectSV);
			svi.setOrientation((byte) 1);
			
			final Bitmap[] bitLine = ResourcesModel.getInstance().loadBitmap(
					new String[]{
							"view/servlinehot.png",
							"view/servlinenew.png"});
			final Bitmap[] bitIcon = ResourcesModel.getInstance().loadBitmap(
					new String[]{
							"view/serviconhot.png",
							"view/serviconnew.png"});
			final Bitmap bitHead = ResourcesModel.getInstance().loadBitmap(
					"view/servicon0.png");
			final Bitmap newIcon = ResourcesModel.getInstance().loadBitmap(
					"view/servlastlogin.png");
			int itemW = rectSV.width();
			// Each row is the strip's height plus 20 px of spacing.
			int itemH = bitLine[0].getHeight()+20;
			for (int i = 0; i < list.length; i++)
			{
				// The item is built with i, which is the index its callbacks use to look up list.
				ScrollViewItem svitem = new ScrollViewItem(i)
				{
					@Override
					public void onDown(int index)
					{
					}
					
					@Override
					public void onLongPress(int index)
					{
					}
					
					@Override
					public void onSingleTapUp(int index)
					{
						// A tap picks the server for that row.
						dealEvent(list[index]);
					}
					
					@Override
					public void onDraw(Drawer canvas, Paint paint, int index,
							float x, float y)
					{
						// 背景条,区分新老服
						canvas.drawBitmap(bitLine[list[index].isNew?1:0], x+60, y, paint);
						// 左侧图标ICON，区分新老服
						canvas.drawBitmap(bitIcon[list[index].isNew?1:0], x, y, paint);
						// The head icon marks servers where the player has roles; it sits 40 px
						// from the row's right edge, and the last-login marker sits 85 px from it.
						if(list[index].server.getRoleCount()>0){
							// 右侧图标
							canvas.drawBitmap(bitHead, x+itemW-40, y, paint);
						}
						if(list[index].isNew){
							// 最后一次登录
							canvas.drawBitmap(newIcon,x+itemW-85, y, paint);
						}
						//名称
						paint.setTextSize(24);
						ToolDrawer.getInstance().drawText(list[index].server.getName(), 
								canvas, paint, x+75, y+30, Color.YELLOW, Color.BLACK);
					}
				};
				svitem.setWidth(itemW);// 设置item宽度
				svitem.setHeight(itemH);
				svi.addView(svitem);
			}
		}
		
	}
	
	/**选中了服务器*/
	private void dealEvent(ServerBody server){
		// 更改用户的当前区
		UserModel.getInstance().resetCurrServer(server.server);
		// The pick is saved in UserModel before leaving, and the main view reads UserModel's
		// current server each frame.
		exit();
	}

	@Override
	public void onTouchEvent(MotionEvent event)
	{
		// An event the exit button consumes does not reach the scroll view.
		if(btnExit.onTouchEvent(event)){
			return;
		}
		
		if(svi!=null){
			svi.onTouchEvent(event);
		}
	}

	@Override
	public void onDraw(Drawer canvas, Paint paint)
	{
		if(bitBG!=null){
			canvas.drawBitmap(bitBG, 0, 0, paint);
			btnExit.onDraw(canvas, paint);
		}
		
		if(svi!=null){
			svi.onDraw(canvas, paint);
		}
	}

	@Override
	public void onRelease()
	{
		// svi is released and nulled so later draw or touch calls skip it.
		if(svi!=null){
			svi.onRelease();
			svi=null;
		}
		bitBG=null;
		btnExit=null;
	}
	
	private void exit(){
		AppView.getInstance().gotoMainView();
	}

	@Override
	public void callButtonEvent(int id)
	{
		switch(id){
		case -1:
			exit();
			break;
		}
	}
}
