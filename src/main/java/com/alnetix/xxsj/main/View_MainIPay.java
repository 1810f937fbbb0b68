/*
 * Title screen: onInit paints the background, logo, bars, hot icon and select label into one
 * cached bitmap. It also creates three buttons that report types 0, 1 and 2 to callButtonEvent.
 * Starting the screen triggers SDK login if not yet logged in, and the enter button logs into the
 * server once MySDK.isLogin is set. Each frame draws the cached image, the enter button, the
 * current server name and the user-centre label.
 */
package com.alnetix.xxsj.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.account.message.response.loop.ServerRespLoop;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.module.user.UserModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.BaseView;
import com.alnetix.game.view.matrix.draw.MatrixBase;
import com.alnetix.game.view.viewlist.View_ServerList;
import com.alnetix.game.view.widget.button.ButtonBase;
import com.alnetix.game.view.widget.button.ButtonImageMatrixScale;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * 游戏首页
 * 
 */
public class View_MainIPay extends BaseView implements ButtonOwnerLisener {
	// 背景图
	private Bitmap bitBG = null;
	// 登陆按钮
	private ButtonImageMatrixScale buttonLogin = null;
	//服务器选择按钮
	private ButtonBase buttonServer = null;
	//用户中心
	private ButtonBase btnUserCenter = null;
	
	/**
	 * Set twice during init: first for the enter bar, then 80 pixels higher for the server bar,
	 * and that second value is what onDrawServer uses afterwards.
	 */
	private int serverCenterY;
	//字体大小
	private int fontSize=24;

	/**
	 * 构造
	 */
	public View_MainIPay() {
		super();
	}
	/**
	 * 初始化
	 */
	@Override
	public void onInit() {
		bitBG = initBG();
	}
	// 初始化背景图
	private Bitmap initBG() {
		MatrixBase matrix = null;

		try {
			// 背景
			Bitmap bitB = ResourcesModel.getInstance().loadBitmap("view/back.jpg");
			matrix = new MatrixBase(AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT);
			matrix.getDrawer().drawBitmap(bitB, 0, 0, AppData.VIEW_WIDTH,
					AppData.VIEW_HEIGHT, matrix.getPaint());
			int centerX = AppData.VIEW_WIDTH >> 1;

			serverCenterY = AppData.VIEW_HEIGHT - 90;

			// logo图标
			bitB = ResourcesModel.getInstance().loadBitmap("view/logo.png");
			matrix.getDrawer().drawBitmapCenter(bitB,
					centerX, serverCenterY - 200, matrix.getPaint());

			//登陆按钮
			Bitmap btnBG0 = ResourcesModel.getInstance().loadBitmap("view/mainline.png");
			matrix.getDrawer().drawBitmap(btnBG0,
					0, serverCenterY-btnBG0.getHeight()/2, AppData.VIEW_WIDTH,
					btnBG0.getHeight(), matrix.getPaint());
			
			buttonLogin = new ButtonImageMatrixScale(centerX,serverCenterY-2
					,(byte)1
					,(byte)1
					,"view/entergame.png"
					,"view/entergame.png",this,0);
			buttonLogin.setScaleDown(0.9f);
			
			serverCenterY = AppData.VIEW_HEIGHT - 170;
			//服务器选择
			float scalex =1.2f;
			float scaley =0.9f;
			// The bar is stretched to 1.2 times its width and 0.9 times its height, then moved so
			// its scaled middle sits on serverCenterY; for a 40-pixel bar it starts 18 pixels
			// above that line.
			matrix.getMatrix().postScale(scalex,scaley);
			matrix.getMatrix().postTranslate(0,serverCenterY-btnBG0.getHeight()*scaley/2);
			matrix.getDrawer().drawBitmap(btnBG0,matrix.getMatrix(),matrix.getPaint());
			
			// The server touch area spans the full width and twice the unscaled bar height, from
			// one bar height above the centre line to one below it.
			buttonServer = new ButtonBase(0,serverCenterY-btnBG0.getHeight()
					,AppData.VIEW_WIDTH,serverCenterY+btnBG0.getHeight(),this,1);
			
			Bitmap iconHot = ResourcesModel.getInstance().loadBitmap("view/mainhot.png");
			matrix.getDrawer().drawBitmap(iconHot,
					centerX-iconHot.getWidth()/2, serverCenterY-iconHot.getHeight()/2, matrix.getPaint());
			
			String text = Tool.getResString(R.string.main_select);
			matrix.getPaint().setTextSize(fontSize);
			ToolDrawer.getInstance().drawText(text,matrix.getDrawer(),matrix.getPaint()
					,AppData.VIEW_WIDTH-100,serverCenterY+fontSize/2-4,Color.rgb(0, 251, 0),Color.BLACK);
			
			//用户中心
			btnUserCenter = new ButtonBase(AppData.VIEW_WIDTH-102,2
					,AppData.VIEW_WIDTH-2,32,this,2);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If a load fails, the exception is printed and whatever was drawn so far is returned.
		return matrix.getBitmap();
	}
	
	@Override
	public void onStar(){
		super.onStar();
		
		//登陆
		if(!MySDK.isLogin){
			this.login();
		}
	}
	
	//登陆
	private void login(){
		if(MySDK.isLogin){
			SDKModel.getInstance().loginServer();
		}else{
			SDKModel.getInstance().login();
		}
	}
	
	//逻辑
	@Override
	public void gameLogic() {
	}
	/**
	 * 触屏
	 */
	@Override
	public void onTouchEvent(MotionEvent event) {
		// Touches go in order to UI overlays, the enter button, the user-centre button and the
		// server button, and the first handler that consumes the event stops the rest.
		if (onTouchUI(event)) {
			return;
		}
		if (buttonLogin.onTouchEvent(event)) {
			return;
		}
		// Until SDK login succeeds, only UI overlays and the login button receive touches.
		if(!MySDK.isLogin){
			return;
		}
		
		//用户中心
		if(btnUserCenter.onTouchEvent(event)){
			return;
		}
		
		if(buttonServer.onTouchEvent(event)){
			return;
		}
	}
	
	/**
	 * 绘画
	 */
	@Override
	public void onDraw(Drawer canvas, Paint paint) {
		// 画背景
		canvas.drawBitmap(bitBG, 0, 0, paint);
		// 按钮
		buttonLogin.onDraw(canvas, paint);
		//服务器信息
		onDrawServer(canvas,paint,UserModel.getInstance().currServer);
		
		//用户中心
		onDrawUserCenter(canvas,paint);
		
		// UI
		onDrawUI(canvas, paint);
	}
	
	//用户中心
	private void onDrawUserCenter(Drawer canvas,Paint paint){
		paint.setTextSize(18f);
		ToolDrawer.getInstance().drawRectString("用户中心",btnUserCenter.rect,canvas,paint,Color.YELLOW,Color.BLACK);
	}
	
	//区服信息
	private void onDrawServer(Drawer canvas,Paint paint,ServerRespLoop server){
		// With no current server nothing is drawn; the name sits at x 30 on the server bar's line,
		// level with the label painted into the background.
		if(server!=null){
			paint.setTextSize(fontSize);
			ToolDrawer.getInstance().drawText(server.getName(),canvas,paint
					,30,serverCenterY+fontSize/2-4,Color.rgb(86, 198, 220),Color.BLACK);
		}
	}

	/**
	 * 清理资源
	 */
	@Override
	public void onRelease() {
		bitBG = null;
		buttonLogin = null;
		buttonServer=null;
	}
	@Override
	public void callButtonEvent(int type) {
		// Types match the ids given when the buttons were built: 0 is the enter button, 1 the
		// server bar and 2 the user centre; other values are ignored.
		switch (type) {
		//登陆
		case 0:
			this.login();
			break;
		//服务器
		case 1:
			AppContext.getActivity().changeCurScene(new View_ServerList());
			break;
		//用户中心
		case 2:
			MySDK.getInstance().doEnterUserCenter();
			break;
		}
	}
	
}
