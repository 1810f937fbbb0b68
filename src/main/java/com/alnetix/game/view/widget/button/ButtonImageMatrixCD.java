package com.alnetix.game.view.widget.button;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.module.resources.ResourcesModel;

/**
 * Hold-to-repeat button: while held down, it fires the event again and again, faster each time.
 */
public class ButtonImageMatrixCD extends ButtonImageMatrix
{
	/**
	 * 初始间隔
	 */
	public long disTime=200;
	public long endTime;
	private boolean isRun;
	private long startDisTime;
	public ButtonImageMatrixCD(int x, int y, byte anchorW,
			byte anchorH, Bitmap bitnone, Bitmap bitdown, ButtonOwnerLisener lisener,
			int eventID)
	{
		super(x, y, anchorW, anchorH, bitnone, bitdown, lisener, eventID);
	}
	/**
	 * 直接传图片对象和事件监听创建CD按钮
	 * @param bitnone
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageMatrixCD(int x, int y,byte anchorW,byte anchorH,
			Bitmap bitnone,
			ButtonOwnerLisener lisener,int eventID)
	{
		this(x,y,anchorW,anchorH,bitnone,bitnone,lisener,eventID);
	}
	/**
	 * 直接传图片名称和事件监听创建CD按钮
	 * @param noneImage
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageMatrixCD(int x, int y,byte anchorW,byte anchorH,
			String noneImage,
			ButtonOwnerLisener lisener,int eventID)
	{
		this(x,y,anchorW,anchorH,
				ResourcesModel.getInstance().loadBitmap(noneImage),
				lisener,eventID);
	}
	/**
	 * 直接传图片名称和事件监听创建CD按钮
	 * @param noneImage
	 * @param downImage
	 * @param lisener
	 * @param eventID
	 */
	public ButtonImageMatrixCD(int x, int y,byte anchorW,byte anchorH,
			String noneImage,
			String downImage,
			ButtonOwnerLisener lisener,int eventID)
	{
		this(x,y,anchorW,anchorH,
				ResourcesModel.getInstance().loadBitmap(noneImage),
				ResourcesModel.getInstance().loadBitmap(downImage),
				lisener,eventID);
	}
	/**
	 * 设置间隔时间<br>
	 * 间隔越大，执行的越慢
	 * @param disTime
	 */
	public void setDisTime(long disTime)
	{
		this.disTime=disTime;
		startDisTime=0;
	}
	@Override
	public void setDown(boolean isDown)
	{
		super.setDown(isDown);
		if(!isDown)
		{
			//没按下，恢复原值
			this.isRun=false;
		}
	}
	/**
	 * 逻辑计算轮询，在onDraw中执行
	 */
	public void onLogic()
	{
		if(isDown())
		{
			// dealButtonDown sets endTime to now+disTime, so with 200 the run starts after 400 ms,
			// the first repeat comes 200 ms later, and each repeat cuts the gap by 10 down to 50.
			// disTime is restored on the next press.
			if(!isRun&&AppContext.getTime()-disTime>endTime)
			{
				//启动记录
				endTime=AppContext.getTime();
				isRun=true;
			}
			else if(isRun&&AppContext.getTime()-disTime>endTime)
			{
				//开始执行
				endTime=AppContext.getTime();
				// Calls super directly so that the override below does not clear isRun between
				// repeats.
				super.dealButtonEvent();
				if(disTime>50)
					disTime-=10;
			}
		}
	}
	/**
	 * 绘制按钮
	 */
	@Override
	public void onDraw(Drawer canvas, Paint paint, int offx, int offy)
	{
		super.onDraw(canvas, paint, offx, offy);
		// Repeats are driven by draw calls, so nothing fires while the button is not being drawn.
		onLogic();
	}
	@Override
	public boolean onTouchEvent(float x, float y, int type)
	{
		// Moving (type 2) outside the rect releases the hold and stops repeating.
		if(type==2&&!rect.contains((int)x,(int)y))
		{
			//移出按钮
			setDown(false);
			return true;
		}
		return super.onTouchEvent(x, y, type);
	}
	/**
	 * 执行按下事件
	 */
	@Override
	public void dealButtonDown()
	{
		isRun=false;
		// Every press comes through here, so the initial gap is restored here.
		if(startDisTime>0)
			disTime=startDisTime;
		startDisTime=disTime;
		endTime=AppContext.getTime()+disTime;
	}
	@Override
	public void dealButtonEvent()
	{
		isRun=false;
		super.dealButtonEvent();
	}
}
