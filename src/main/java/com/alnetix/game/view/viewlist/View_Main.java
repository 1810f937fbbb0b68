/*
 * Shows the main menu. initBG pre-renders the background, logo, both button strips, the hot icon
 * and the hint text into one full-screen bitmap, and it creates the login and server buttons along
 * the way. onStar queues the SDK self-login. Button callbacks either queue a server login (id 0)
 * or switch to the server-list scene (id 1). Each frame only blits the cached bitmap, draws the
 * login button and writes the current server name at the final serverCenterY.
 */
package com.alnetix.game.view.viewlist;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.account.message.response.loop.ServerRespLoop;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.app.AppData;
import com.alnetix.game.main.HandlerCallBack;
import com.alnetix.game.main.HunterMain;
import com.alnetix.game.main.R;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.module.user.UserModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.BaseView;
import com.alnetix.game.view.matrix.draw.MatrixBase;
import com.alnetix.game.view.widget.button.ButtonBase;
import com.alnetix.game.view.widget.button.ButtonImageMatrixScale;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * 主菜单
 * 
 */
@SuppressLint("WrongCall")
public class View_Main extends BaseView implements ButtonOwnerLisener
{
	/**主界面背景图*/
	private Bitmap bitBG = null;
	/**登录游戏按钮*/
	private ButtonImageMatrixScale buttonLogin = null;
	/**服务选择按钮*/
	private ButtonBase buttonServer = null;
	/**字体大小*/
	private int fontSize = 24;
	/**服务器名称Y坐标*/
	private int serverCenterY;
	
	
	@Override
	public void onInit()
	{
		// 初始化背景
		bitBG = initBG();
	}

	/**初始化背景图*/
	private Bitmap initBG()
	{
		MatrixBase matrixBase = null;
		try
		{
			Bitmap bitB = ResourcesModel.getInstance()
					.loadBitmap("view/back.jpg");
			// Everything drawn into this matrix becomes one cached bitmap, so onDraw blits it
			// instead of redrawing each part.
			matrixBase = new MatrixBase(AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT);
			// 绘制背景
			matrixBase.getDrawer().drawBitmap(bitB, 0, 0,
					AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, matrixBase.getPaint());
			
			// 坐标
			int centerX = AppData.VIEW_WIDTH >> 1;
			// serverCenterY first holds the login strip's centre, VIEW_HEIGHT-90; the login button
			// is placed from this value before it is reassigned.
			serverCenterY = AppData.VIEW_HEIGHT - 90;
			
			// logo，可以修改位置
			bitB = ResourcesModel.getInstance().loadBitmap("view/logo.png");
			matrixBase.getDrawer().drawBitmapCenter(bitB, centerX, serverCenterY-200, matrixBase.getPaint());
			
			// 绘制开始按钮背景
			Bitmap btnBG0 = ResourcesModel.getInstance().loadBitmap("view/mainline.png");
			// The strip is stretched to full width and centred on serverCenterY by starting half
			// its height above it.
			matrixBase.getDrawer().drawBitmap(btnBG0, 0, serverCenterY-btnBG0.getHeight()/2,
					AppData.VIEW_WIDTH, btnBG0.getHeight(), matrixBase.getPaint());
			// 创建开始按钮
			buttonLogin=new ButtonImageMatrixScale(centerX, serverCenterY-2, (byte) 1, 
					(byte) 1, "view/entergame.png", "view/entergame.png", this, 0);
			buttonLogin.setScaleDown(0.9f);
			// The value now marks the server bar, 80 px above the login strip; onDrawServer reads
			// this final value every frame.
			serverCenterY = AppData.VIEW_HEIGHT - 170;

			// 绘制服务器按钮背景，横向拉伸、纵向压缩
			float scalex=1.2f;
			float scaley=0.9f;
			// postScale then postTranslate means the offset is applied after scaling, in screen
			// pixels. The offset uses the scaled half-height: for a 60 px strip, 60*0.9/2 = 27 px
			// above serverCenterY.
			matrixBase.getMatrix().postScale(scalex, scaley);
			// 绘制的起点坐标
			matrixBase.getMatrix().postTranslate(0, serverCenterY-btnBG0.getHeight()*scaley/2);
			matrixBase.getDrawer().drawBitmap(btnBG0, matrixBase.getMatrix(), matrixBase.getPaint());

			// 创建服务器选择按钮
			buttonServer = new ButtonBase(0, serverCenterY-btnBG0.getHeight(), 
					AppData.VIEW_WIDTH, serverCenterY+btnBG0.getHeight(), this, 1);
			// 中间的图标
			Bitmap iconHot = ResourcesModel.getInstance().loadBitmap("view/mainhot.png");
			matrixBase.getDrawer().drawBitmap(iconHot, centerX-iconHot.getWidth()/2, serverCenterY-iconHot.getHeight()/2, 
					matrixBase.getPaint());
			
			// 右侧的提示
			String text = Tool.getResString(R.string.main_select);
			matrixBase.getPaint().setTextSize(fontSize);
			// Baseline is serverCenterY+8 for fontSize 24 (24/2-4), which puts the text roughly on
			// the bar's centre line.
			ToolDrawer.getInstance().drawText(text, matrixBase.getDrawer(), matrixBase.getPaint(), AppData.VIEW_WIDTH-100, 
					serverCenterY+(fontSize/2-4), Color.rgb(0, 251, 0), Color.BLACK);
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// If a load fails partway, the stack trace is printed and whatever was drawn so far is
		// returned.
		return matrixBase.getBitmap();
	}

	@Override
	public void onStar()
	{
		// 绘制完成，开始登录
		super.onStar();
		// 加入消息队列
		HunterMain.instance.addMessage(0, new HandlerCallBack()
		{
			@Override
			public void callBack(int id)
			{
				loginGameUser();
			}
		});
	}

	private void loginGameUser()
	{
		// User logic state is reset before the SDK self-login is started.
		UserModel.getInstance().resetLogicState();
		SDKModel.getInstance().loginSelf();
	}

	@Override
	public void gameLogic()
	{

	}

	@Override
	public void onTouchEvent(MotionEvent event)
	{
		// The login button has priority; the server button only sees events the login button did
		// not consume, and its own result is ignored.
		if (!buttonLogin.onTouchEvent(event))
		{
			if (!buttonServer.onTouchEvent(event)){}
		}
	}

	@Override
	public void onDraw(Drawer canvas, Paint paint)
	{
		// 绘制背景
		canvas.drawBitmap(bitBG, 0, 0, paint);
		// 绘制登录、选区
		buttonLogin.onDraw(canvas, paint);
		
		// 当前服务器选择
		onDrawServer(canvas, paint, UserModel.getInstance().currServer);
	}

	/**当前选择服务器名称*/
	private void onDrawServer(Drawer canvas, Paint paint,
			ServerRespLoop currServer)
	{
		if (currServer != null)
		{
			paint.setTextSize(fontSize);
			// Uses the same baseline offset as the hint text so the name sits level with it, at x
			// 30 on the left.
			ToolDrawer.getInstance().drawText(currServer.getName(), canvas, paint, 30, 
					serverCenterY+(fontSize/2-4), Color.rgb(0x56, 0xc6, 0xdc), Color.BLACK);
		}
	}

	@Override
	public void onRelease()
	{
		bitBG = null;
		buttonLogin = null;
		buttonServer = null;
	}

	@Override
	public void callButtonEvent(int id)
	{
		switch (id)
		{
		// 登录
		case 0:
			// Id 0 is the last constructor argument of buttonLogin, and 1 is that of buttonServer.
			AppContext.getActivity().addMessage(0, new HandlerCallBack()
			{
				@Override
				public void callBack(int id)
				{
					SDKModel.getInstance().loginServer();
				}
			});
			break;
		// 打开服务器列表
		case 1:
			// The server list scene is created fresh on each open, so it rebuilds its list from
			// UserModel.
			AppContext.getActivity().changeCurScene(new View_ServerList());
			break;
		default:
			break;
		}
	}

}
