/*
 * Shows what sweeping gathered while the player was away, read from the SweepGainsDriverResp
 * passed to the constructor. onInit sizes a panel and builds every label string once. Each frame
 * then draws the panel, title and exit button, followed by eight rows, each a label followed by a
 * green value. A press handled by the exit button closes the screen, and onRelease drops every
 * reference the screen held.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.message.response.SweepGainsDriverResp;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**离开期间扫荡结果***/
public class CitySweepingLeaveUI extends BaseUI implements ButtonOwnerLisener {
	private SweepGainsDriverResp resp;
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
	
	public CitySweepingLeaveUI(SweepGainsDriverResp resp){
		this.resp=resp;
	}
	@Override
	public boolean onInit() {
		try{
			uiBack=new UIBack(480,500,0);
			Rect rect=uiBack.getRectBG();
			// The content frame is inset 20 on the sides and bottom and 60 at the top, which
			// leaves room for the title above it.
			rectFrame=new Rect(rect.left+20,rect.top+60,rect.right-20,rect.bottom-20);
			btnExit=uiBack.getBtnExit(this);
			
			title=Tool.getResString(R.string.sweep_title_leave);
			time=Tool.getResString(R.string.sweep_time);
			// The trailing space keeps the count clear of its label, because each value is drawn
			// exactly where its label's measured width ends.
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
			// Opaque green in ARGB, used for every value drawn by onDrawColor. disH is the row
			// pitch in pixels.
			color=0xff00ff00;
			disH=36;
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onLogic() {
	}
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// The exit button's result is not used. True is returned so every touch counts as consumed
		// by this screen.
		if(btnExit.onTouchEvent(event)){
			
		}
		return true;
	}
	@Override
	public void onDraw(Drawer canvas, Paint paint){
		onDrawBG(canvas, paint);
		onDrawMessage(canvas, paint);
	}
	
	private void onDrawMessage(Drawer canvas, Paint paint){
		try{
			// The arguments are positional, so the parameter order of the drawing overload decides
			// which row each response getter lands in. Sweep time is multiplied by 1000 before
			// Tool.getTime formats it, so 90 becomes 90000.
			onDrawMessage(canvas, paint, rectFrame.left+20, rectFrame.top+40, 
					resp.getSweepNum(),resp.getSweepTime()*1000,
					resp.getSmyBoxNum(),resp.getGmyBoxNum(),
					resp.getGmy(),resp.getSmy(), 
					resp.getWd(), resp.getJad(), resp.getHeroPoolExp());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void onDrawMessage(Drawer canvas, Paint paint, int left,int top,
			int count,long time,int countMoney,int countYb,int yb,
			long money,long mu,long shi,long exp){
		// Text size is set before any width is measured, because each value's x position comes
		// from Tool.getFontW with this same paint.
		paint.setTextSize(22);
		
		onDrawText(canvas, paint, this.time, left, top);
		onDrawColor(canvas, paint, Tool.getTime(time), left+Tool.getFontW(paint, this.time), top);
		// Rows step down by disH, so the eight rows starting at top sit at top through top+252.
		top+=disH;
		onDrawText(canvas, paint, count1, left, top);
		onDrawColor(canvas, paint, String.valueOf(count), left+Tool.getFontW(paint, count1), top);
		// count1+count concatenates the label and the number, so the measured width covers both
		// and count2 starts 4 pixels after the number. With a label 60 wide and a number 20 wide,
		// count2 starts at left+84.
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
		// Same pattern as the count row: the unit string follows the combined label-plus-number
		// width with a 4-pixel gap.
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
		// Every id closes the screen; the exit button is the only button created here.
		exit();
	}

	@Override
	public void onRelease() {
		// Clearing every reference lets the response and the prebuilt strings be collected once
		// the screen is released.
		resp=null;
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
