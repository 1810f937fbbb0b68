/*
 * Animates one resource icon and its amount from a building to a target point. It waits until its
 * start tick, pops out of the building along an arc while its scale grows, then flies in straight
 * steps to the target and notifies the listener. isFinish is the per-tick step that drives these
 * states, and onDraw draws only while popping out or flying.
 */
package com.alnetix.game.debug.FloatFont;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.module.game.control.ControlScene;
import com.alnetix.game.module.game.unit.build.BuildBase;

/**
 * 资源飞行
 */
public class ResFlyBody {
	/*配置数据*/
	private int disW,disH,c,movex,movey;//移动坐标值
	private byte floatY,control;
	private int resType;//资源类型
	private int value;//资源值
	private byte state;
	
	private final static byte TYPE_WAIT=0;//等待状态
	private final static byte TYPE_FLOAT=1;//飘动状态
	private final static byte TYPE_FLY=2;//飞动
	private final static byte TYPE_FINISH=3;//完成
	
	private int x,y;//动作坐标值
	private int iconW,iconH;//宽高
	private int tox,toy;//目的地
	private byte floatX;//飘动取值
	private float scale;//缩放值
	private final static float scaleDis=0.1f;//动态变化配置
	private final static byte fontSize=24;//资源绘制字体
	private final static byte moveSp=60;//飞动速度
	
	private Matrix matrix;
	private Bitmap icon;//icon
	private BuildBase build;//建筑
	private ResFlyListener listener;
	private ControlScene controlScene;

	private long startTime;
	
	public ResFlyBody(ResFlyListener listener,ControlScene controlScene,BuildBase build,Bitmap icon,int resType,int value,long startTime,int tox,int toy){
		this.listener=listener;//监听器
		this.controlScene=controlScene;//场景
		this.build=build;
		this.icon=icon;
		this.resType=resType;
		this.value=value;
		this.startTime=startTime;//开始时间
		iconW=icon.getWidth();
		iconH=icon.getHeight();
		this.tox=tox;
		// Offset by the icon height because onDraw draws the icon above and left of (x, y) and
		// scales it about that point, so at scale 1 the icon's top lands on the given target y.
		this.toy=icon.getHeight()+toy;
		matrix=new Matrix();
		scale=scaleDis;
		
		// state starts at 0, which equals TYPE_WAIT, so this call runs no entry action; the
		// pop-out setup happens when the wait ends.
		setState(TYPE_WAIT);
	}
	/**
	 * 设置状态
	 * @param newState
	 */
	private void setState(byte newState){
		// Entry actions run only on a real change, so the listener is notified once. Entering the
		// float state puts the icon at the building's screen position with a random sideways drift
		// and a random tick counter.
		if(state!=newState){
			switch(newState){
			case TYPE_FLOAT:
				x=controlScene.getScreenX(build.getX());
				y=controlScene.getScreenY(build.getY());
				floatX=(byte)ToolGame.getInstance().getRandomNum(-20, 14);
				floatY=40;
				control=(byte)ToolGame.getInstance().getRandomNum(8, 12);
				break;
			case TYPE_FINISH:
				listener.notifyFinish(resType, value);//通知监听器飞行结束
				break;
			}
			state=newState;
		}
	}
	/**
	 * 是否飞行结束
	 */
	public boolean isFinish(){
		switch(state){
		case TYPE_WAIT://等待
			if(AppContext.getTime()>startTime){//时候到了
				setState(TYPE_FLOAT);//进入飘动状态
			}
			break;
		case TYPE_FLOAT:
			if(scale<1){
				scale+=scaleDis;
				if(scale>1){
					scale=1;
				}
			}
				
			// floatY starts at 40 and drops by 6 each tick, so y rises by 40, 34, 28 and so on,
			// then sinks once floatY turns negative. Meanwhile the sideways drift decays by one
			// per tick toward zero.
			y-=floatY;
			x+=4;
			floatY-=6;
			x+=floatX;
			if(floatX<0){
				floatX++;
			}else if(floatX>0){
				floatX--;
			}
			control--;
			// Flying starts only after the counter passes zero and the scale, growing by 0.1 per
			// tick and clamped at 1, is full.
			if(control<0&&scale==1){
				setState(TYPE_FLY);//飞动状态
			}
			break;//飘出来
		case TYPE_FLY:
			checkMove(moveSp, tox, toy);//移动
			break;
		default:
			return true;
		}
		return false;
	}
	
	private void checkMove(int m,int endx,int endy){
		try{
			/*横向移动*/
			disW=endx-x;
			if(Math.abs(disW)<m){
				x=endx;
				disW=0;
			}
			/*纵向移动*/
			disH=endy-y;
			if(Math.abs(disH)<m){
				y=endy;
				disH=0;
			}
			/*处理停止*/
			c=Math.max(Math.abs(disW), Math.abs(disH))/m;//移动需要几步
			// Each axis snaps to the target once it is within one step. The step count is the
			// larger remaining distance divided by the speed, and each axis moves its distance
			// over that count, so 300 and -120 give 5 steps of 60 and -24. Zero steps means both
			// axes have arrived.
			if(c==0){//需要移动0步，就直接结束
				setState(TYPE_FINISH);
				return;
			}else{//不为0就根据需要移动的步数计算每一步移动的相对于屏幕的像素
				movex=disW/c;
				movey=disH/c;
			}
			if(movex==0&&movey==0){
				//do nothing
			}else{
				x+=movex;
				y+=movey;
			}	
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 绘制
	 */
	public void onDraw(Drawer g,Paint p){
		if(state==TYPE_FLOAT||state==TYPE_FLY){
			try {
				matrix.reset();
				matrix.postTranslate(x-iconW-2,y-iconH);//移动坐标原点
				matrix.postScale(scale, scale,x,y);//以(x,y)为基点缩放
				
				p.setTextSize(fontSize*scale);
				g.drawBitmap(icon, matrix, p);
				
				ToolDrawer.getInstance().drawText("x"+value, g, p, x+2, y-(iconH-fontSize)/2*scale);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
