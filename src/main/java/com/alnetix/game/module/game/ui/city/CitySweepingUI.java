/*
 * Shows the running totals of the current sweep from the shared SweepingBody instance, using the
 * same eight-row label and green value layout as the away-sweep screen. On init it also checks the
 * tutorial guide. At two guide steps it sets timeShow two seconds ahead, and the exit button
 * ignores touches until that moment passes. onLogic moves the guide on, or points its highlight at
 * the exit button, once the delay ends. Pressing exit closes the screen and advances the guide at
 * the matching steps.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.module.role.SweepingBody;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**扫荡**/
public class CitySweepingUI extends BaseUI implements ButtonOwnerLisener{
	private SweepingBody sweepBody;
	//背景
	private UIBack uiBack;
	//画面范围
	private Rect rectFrame;
	private ButtonImageMatrix btnExit;
	
	//标题
	private String title;
	private String time;
	private String count1,count2;
	private String getYB,getMoney,getExp,getMU,getShi;
	private String getCountMoney,getCountYb;
	private String ci;
	//显示
	private int disH,color;
	
	//引导
	private long timeShow;
	@Override
	public boolean onInit() {
		try{
			// The body is a shared instance whose getters are read on every draw, so each frame
			// shows whatever it holds at that moment.
			sweepBody=SweepingBody.getInstance();
			uiBack=new UIBack(480,500,0);
			Rect rect=uiBack.getRectBG();
			rectFrame=new Rect(rect.left+20,rect.top+60,rect.right-20,rect.bottom-20);
			btnExit=uiBack.getBtnExit(this);
			
			title=Tool.getResString(R.string.sweep_title);
			time=Tool.getResString(R.string.sweep_time);
			count1=Tool.getResString(R.string.sweep_count1)+" ";
			count2=Tool.getResString(R.string.sweep_count2);
			getYB=Tool.getResString(R.string.huode,R.string.res_yb)+": ";
			getMoney=Tool.getResString(R.string.huode,R.string.res_money)+": ";
			getExp=Tool.getResString(R.string.huode,R.string.res_exp)+": ";
			getMU=Tool.getResString(R.string.huode,R.string.res_mu)+": ";
			getShi=Tool.getResString(R.string.huode,R.string.res_shi)+": ";
			getCountMoney=Tool.getResString(R.string.sweep_count_money)+": ";
			getCountYb=Tool.getResString(R.string.sweep_count_yb)+": ";
			ci=Tool.getResString(R.string.unit_ci);
			color=0xff00ff00;
			disH=36;
			
			checkGuide();
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	private void checkGuide(){
		switch(GuideInfo.getInstance().getCurrGuide()){
		case 1510:
			// Steps 1510 and 1990 both delay the exit button by 2000 ms from now. At other steps
			// timeShow stays 0, so touches pass at once whenever AppContext.getTime() is positive.
			timeShow=AppContext.getTime()+2000;
			// A 10-by-10 rect placed off-screen hides the guide highlight while the delay runs.
			GuideInfo.getInstance().setRect(new Rect(-200,-200,-190,-190));//隐藏
			break;
		case 1990:
			timeShow=AppContext.getTime()+2000;
			// Step 1990 advances immediately. The wait at the following step, 1991, is then
			// handled in onLogic using the same timeShow.
			GuideInfo.getInstance().nextGuide();
			break;
		}
	}
	@Override
	public void onLogic() {
		// The first switch reads the current step and, for 1510, advances and opens the guide talk
		// once the delay passes. The second switch asks checkWaitGuide and points the highlight at
		// the exit button.
		switch(GuideInfo.getInstance().getCurrGuide()){
		case 1510:
			if(AppContext.getTime()>timeShow){
				GuideInfo.getInstance().nextGuide();
				GuideInfo.getInstance().setTalk();
			}
			break;
		}
		switch(GuideInfo.getInstance().checkWaitGuide()){
		case 1540:
			GuideInfo.getInstance().setRect(btnExit.rect);
			break;
		case 1991:
			// For 1991 the highlight appears only after the delay, which matches when the exit
			// button starts accepting touches.
			if(AppContext.getTime()>timeShow){
				GuideInfo.getInstance().setRect(btnExit.rect);
			}
			break;
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Touches are dropped until timeShow has passed, so at a delayed guide step the screen
		// cannot be closed during the first two seconds. True is returned either way.
		if(AppContext.getTime()>timeShow && btnExit.onTouchEvent(event)){
			
		}
		return true;
	}
	@Override
	public void onDraw(Drawer canvas, Paint paint){
		onDrawBG(canvas, paint);
		onDrawMessage(canvas, paint);
	}
	
	private void onDrawMessage(Drawer canvas, Paint paint){
		// The arguments are positional. getTimeDis goes to Tool.getTime unscaled, while the
		// away-sweep screen multiplies its time by 1000.
		onDrawMessage(canvas, paint, rectFrame.left+20, rectFrame.top+40, 
				sweepBody.getCount(),sweepBody.getTimeDis(),
				sweepBody.getMoneyCount(),sweepBody.getYbCount(),
				sweepBody.getYb(),sweepBody.getMoney(), 
				sweepBody.getMu(), sweepBody.getShi(), sweepBody.getSw(),sweepBody.getExp());
	}
	private void onDrawMessage(Drawer canvas, Paint paint, int left,int top,
			int count,long time,int countMoney,int countYb,int yb,
			long money,long mu,long shi,long sw,long exp){
		paint.setTextSize(22);
		
		onDrawText(canvas, paint, this.time, left, top);
		onDrawColor(canvas, paint, Tool.getTime(time), left+Tool.getFontW(paint, this.time), top);
		top+=disH;
		onDrawText(canvas, paint, count1, left, top);
		onDrawColor(canvas, paint, String.valueOf(count), left+Tool.getFontW(paint, count1), top);
		// As on the away-sweep screen, count1+count measures label and number together, which
		// places count2 4 pixels after the number.
		onDrawText(canvas, paint, count2, left+Tool.getFontW(paint, count1+count)+4, top);
		top+=disH;
		onDrawText(canvas, paint, getYB, left, top);
		onDrawColor(canvas, paint, String.valueOf(yb), left+Tool.getFontW(paint, getYB), top);
		top+=disH;
		onDrawText(canvas, paint, getMoney, left, top);
		onDrawColor(canvas, paint, String.valueOf(money), left+Tool.getFontW(paint, getMoney), top);
		top+=disH;
		onDrawText(canvas, paint, getExp, left, top);
		onDrawColor(canvas, paint, String.valueOf(exp), left+Tool.getFontW(paint, getExp), top);
		top+=disH;
		onDrawText(canvas, paint, getMU, left, top);
		onDrawColor(canvas, paint, String.valueOf(mu), left+Tool.getFontW(paint, getMU), top);
		top+=disH;
		onDrawText(canvas, paint, getShi, left, top);
		onDrawColor(canvas, paint, String.valueOf(shi), left+Tool.getFontW(paint, getShi), top);
		top+=disH;
		onDrawText(canvas, paint, getCountMoney, left, top);
		onDrawColor(canvas, paint, String.valueOf(countMoney), left+Tool.getFontW(paint, getCountMoney), top);
		onDrawText(canvas, paint, ci, left+Tool.getFontW(paint, getCountMoney+countMoney)+4, top);
		top+=disH;
		onDrawText(canvas, paint, getCountYb, left, top);
		onDrawColor(canvas, paint, String.valueOf(countYb), left+Tool.getFontW(paint, getCountYb), top);
		onDrawText(canvas, paint, ci, left+Tool.getFontW(paint, getCountYb+countYb)+4, top);
	}
	private void onDrawText(Drawer canvas, Paint paint, String text, float left, float top){
		ToolDrawer.getInstance().drawText(text, canvas, paint, left, top);
	}
	private void onDrawColor(Drawer canvas, Paint paint, String text, float left, float top){
		ToolDrawer.getInstance().drawText(text, canvas, paint,left, top, color);
	}
	private void onDrawBG(Drawer canvas, Paint paint){
		try{
			uiBack.onDraw(canvas, paint, title);
			CommonUIRect.getInstance().onDrawRect21(canvas, paint, rectFrame);
			btnExit.onDraw(canvas, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void callButtonEvent(int id) {
		// The screen closes first, then the guide is checked. At 1540 it advances and calls
		// setButtonBuild; at 1991 it advances and opens the next talk.
		exit();
		switch(GuideInfo.getInstance().getCurrGuide()){
		case 1540:
			GuideInfo.getInstance().nextGuide();
			GuideInfo.getInstance().setButtonBuild();
			break;
		case 1991:
			GuideInfo.getInstance().nextGuide();
			GuideInfo.getInstance().setTalk();
			break;
		}
	}
	@Override
	public void onRelease() {
		// Nulling the field drops only this screen's reference; the shared SweepingBody object
		// itself is left untouched.
		sweepBody=null;
		uiBack=null;
		rectFrame=null;
		btnExit=null;
		title=null;
		time=null;
		count1=null;
		count2=null;
		getYB=null;
		getMoney=null;
		getExp=null;
		getMU=null;
		getShi=null;
		getCountMoney=null;
		getCountYb=null;
		ci=null;
	}
}
