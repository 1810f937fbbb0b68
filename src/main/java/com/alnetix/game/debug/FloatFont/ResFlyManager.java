/*
 * Owns the flying resource icons for one scene. addResFly splits an amount into chunks that start
 * 300 ticks apart and fly to the head UI's slot for that resource. onLogic steps each chunk and
 * removes finished ones, and notifyFinish passes each arrival to the head UI. setHeadUI must be
 * called before adding flights, because both the targets and the arrivals use it.
 */
package com.alnetix.game.debug.FloatFont;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.module.game.control.ControlScene;
import com.alnetix.game.module.game.ui.city.CityHeadUI;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.game.unit.build.BuildBase;

import java.util.Vector;

/**
 * 资源飞行管理
 */
public class ResFlyManager implements ResFlyListener{
	/*配置数据*/
	private Vector<ResFlyBody> resFlyList;//飞行的列表
	private CityHeadUI headUI;//头部UI，获取坐标
	private ControlScene controlScene;//主场景获取坐标
	
	public ResFlyManager(ControlScene controlScene){
		this.controlScene=controlScene;//场景
		resFlyList=new Vector<ResFlyBody>();
	}
	public void setHeadUI(CityHeadUI headUI){
		this.headUI=headUI;
	}
	
	/**
	 * 增加资源飞行
	 */
	public void addResFly(BuildBase build,int resType,int resValue){
		try {
			// A zero or negative amount shows no flight.
			if(resValue<=0){
				return;
			}
			Bitmap icon=CommonRes.getInstance().getResIcon(resType);

			int dis=300;
			
			// The amount is cut into chunks of the base size, e.g. 2500 with base 1000 becomes
			// 1000, 1000 and 500, starting at now, now+300 and now+600.
			int valueDis=getValueDis(resValue);//获取基数
			int ind=0;
			while(resValue>0){
				int value=0;
				if(resValue>valueDis){
					value=valueDis;
				}else{
					value=resValue;
				}
				resValue-=value;
				resFlyList.addElement(
						new ResFlyBody(this, controlScene, build, icon, resType, 
								value,AppContext.getTime()+dis*ind,headUI.getResX(resType),headUI.getResY(resType)));
				ind++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private int getValueDis(int resValue){
		// The base is ten below 100; otherwise it is the largest power of ten not above the value,
		// capped at ten million, so amounts under ten million split into at most ten chunks.
		int dis=0;
		if(resValue<100){
			dis=10;
		}else if(resValue<1000){
			dis=100;
		}else{
			if(resValue<10000){
				dis=1000;
			}else if(resValue<100000){
				dis=10000;
			}else if(resValue<1000000){
				dis=100000;
			}else if(resValue<10000000){
				dis=1000000;
			}else{
				dis=10000000;
			}
		}
		return dis;
	}
	
	/**
	 * 逻辑
	 */
	public void onLogic(){
		try {
			ResFlyBody body;
			// Walks backwards so that removing an element does not skip the next one. A body that
			// finishes on this tick is removed on the next call.
			for(int i=resFlyList.size()-1;i>=0;i--){
				body=resFlyList.elementAt(i);
				if(body.isFinish()){
					resFlyList.removeElementAt(i);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 绘制
	 */
	public void onDraw(Drawer g,Paint p){
		try {
			for(int i=0;i<resFlyList.size();i++){
				resFlyList.elementAt(i).onDraw(g, p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**监听*/
	@Override
	public void notifyFinish(int res, int value) {
		headUI.setResFlash(res, value);
	}
}
