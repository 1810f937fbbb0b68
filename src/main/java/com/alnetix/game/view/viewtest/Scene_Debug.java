/*
 * Debug viewer that loads one sprite per name from res/npc and draws the selected one at the
 * centre of the view. Four buttons step through the sprites and through the selected sprite's
 * actions. The current action is pushed to the sprite after every button press.
 */
package com.alnetix.game.view.viewtest;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteInfo;
import com.alnetix.game.view.BaseView;
import com.alnetix.game.view.widget.button.ButtonImageBase;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * debug
 */
public class Scene_Debug extends BaseView implements ButtonOwnerLisener {
	/*数据*/
	private XmlSpriteInfo[] spriteList;
	/*操作的*/
	private String[] name={"h0001","h0002","h0003","h0005","h0006","h0007","h0008","h0010","h0013","h0015","h0016","h0017","h0018","h0020","h0021","h0022","h0023","h0024","h0025",
			"s0001","s0010","s0015","s0017","s0018","s0021","s0022","s0030","s0031","s0032","s0033","s0034","s0035","s0036","s0037","s0038","s0039","s0040","s0041","s0042"};
	/*来个按钮*/
	private ButtonImageBase[] btnIndexNext;
	private String[] btnList={"上一人","下一人","上一动作","下一动作"};
	
	@Override
	public void onInit() {
		spriteList=new XmlSpriteInfo[name.length];
		for(int i=0;i<spriteList.length;i++){
			spriteList[i]=new XmlSpriteInfo("res/npc", name[i]);
		}
		
		btnIndexNext=new ButtonImageBase[btnList.length];
		for(int i=0;i<btnIndexNext.length;i++){
			btnIndexNext[i]=new ButtonImageBase(i*120, 10, "game/btn_com_0.png", "game/btn_com_2.png", this,i);
		}
	}
	private int index;
	
	@Override
	public void gameLogic() {
		
	}
	
	public void copyFile(String oldPath){
		
	}
	
	private int actionId;
	@Override
	public void onTouchEvent(MotionEvent event) {
		// Stops at the first button that handles the event.
		for(int i=0;i<btnIndexNext.length;i++){
			if(btnIndexNext[i].onTouchEvent(event)){
				break;
			}
		}
	}
	
	@Override
	public void onDraw(Drawer canvas, Paint paint) {
		try{
			canvas.drawColor(Color.BLACK);
			for(int i=0;i<btnIndexNext.length;i++){
				btnIndexNext[i].onDraw(canvas, paint,btnList[i],20);
			}
			// Any exception while drawing, including one from the current sprite and action, is
			// caught and printed.
			spriteList[index].onDraw(canvas, paint, AppData.VIEW_WIDTH/2, AppData.VIEW_HEIGHT/2, actionId);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onRelease() {

	}

	@Override
	public void callButtonEvent(int key) {
		try{
			switch(key){
			case 0:
				actionId=0;
				// Adding the length before the modulo wraps backwards, so from index 0 the result
				// is length-1, the last sprite.
				index=(index-1+spriteList.length)%spriteList.length;
				break;
			case 1:
				// Switching sprite resets the action to 0.
				actionId=0;
				index=(index+1)%spriteList.length;
				break;
			// actionId is not bounded here and can go negative. Any exception from setFrameCount
			// is caught and printed.
			case 2:actionId--;break;
			case 3:actionId++;break;
			}
			spriteList[index].setFrameCount(actionId);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
