/*
 * Flight test scene with a sprite at the view centre and a ring of radius dis around it. A tap
 * aims at the tap point with a random spread and puts a target marker on the ring. The left and
 * right buttons then turn that aim in steps of 5.
 */
package com.alnetix.game.view.viewtest;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.view.BaseView;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * 飞行
 */
public class Scene_TestFly extends BaseView implements ButtonOwnerLisener {
	/*位图*/
	private Bitmap sprite;
	/*中心点*/
	int x,y;
	/*距离*/
	int dis=(int)60;
	/*旋转度*/
	float rote;
	/*目标点*/
	private int toX,toY;
	/*是否显示线*/
	private boolean isShow;
	/*点击的线*/
	int evx,evy;
	/*加加减减*/
	private ButtonImageMatrix btnLeft,btnRight;

	@Override
	public void onInit() {
		sprite=ResourcesModel.getInstance().loadBitmap("game/gou.png");
		x=(int)AppData.VIEW_WIDTH/2;
		y=(int)AppData.VIEW_HEIGHT/2;
		btnLeft=new ButtonImageMatrix(0, 0, (byte)0, (byte)0, "scene/btn_1.png",  this,0);
		btnRight=new ButtonImageMatrix(AppData.VIEW_WIDTH, 0, (byte)2, (byte)0, "scene/btn_1.png", this,1);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if(btnLeft.onTouchEvent(event)){
		}else if(btnRight.onTouchEvent(event)){
			
		}else if(event.getAction()==MotionEvent.ACTION_DOWN){
			check((int)event.getX(), (int)event.getY());
			isShow=true;
		}
	}
	/*检查*/
	private void check(int evx,int evy){
		this.evx=evx;this.evy=evy;
		int xt=x;
		int yt=y;
		// This local rote is an int and shadows the float field until the field is assigned below.
		int rote=(int)ToolGame.getInstance().getAngle(xt, yt, evx, evy);
		if(evx<xt){
			// Mirrors the angle when the tap is left of the centre.
			rote=180-rote;
		}
		// Scaling by 10000 keeps four decimal places through the integer random call. The range is
		// ±450000, so after dividing back the aim falls within ±45 of the measured angle. For
		// example, 30 becomes a value between -15 and 75.
		rote*=10000;
		this.rote=ToolGame.getInstance().getRandomNum(rote-5*90000, rote+5*90000)/10000.0f;
		chekcd();
	}
	private void chekcd(){
		// Places the target on the ring at distance dis from the centre in the current rote
		// direction.
		toX=x+ToolGame.getInstance().getArcX(dis, rote);
		toY=y+ToolGame.getInstance().getArcY(dis, rote);
		System.out.println(rote+", "+toX+", "+toY);
	}
	@Override
	public void onDraw(Drawer canvas, Paint paint) {
		try{
			canvas.drawColor(Color.BLACK);
			canvas.drawBitmapCenter(sprite, x, y, paint);
			ToolDrawer.getInstance().onDrawArc(canvas, paint, x, y, dis, Color.WHITE);
			// The target marker and the line to the tap point appear only after the first tap.
			if(isShow){
				paint.setColor(Color.YELLOW);
				ToolDrawer.getInstance().fillRect(canvas, paint, toX-4, toY-4, 8, 8);
				paint.setColor(Color.BLUE);
				canvas.drawLine(evx, evy, x, y, paint);
			}
			btnLeft.onDraw(canvas, paint);
			btnRight.onDraw(canvas, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onRelease() {
		
	}

	@Override
	public void callButtonEvent(int key) {
		switch(key){
		// Turns the aim by 5 and recomputes the target.
		case 0:rote-=5;break;
		case 1:rote+=5;break;
		}
		chekcd();
	}
}
