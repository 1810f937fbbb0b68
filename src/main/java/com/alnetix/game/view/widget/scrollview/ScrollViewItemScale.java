/*
 * Holds a list item that draws its normal bitmap at rest and, while pressed, a scaled bitmap
 * centred in the same box. Touch callbacks set or clear the pressed flag, and only a single tap
 * passes the item's type code to the listener.
 */
package com.alnetix.game.view.widget.scrollview;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * 放缩图片的组件
 * 
 */
public class ScrollViewItemScale extends ScrollViewItem{
	// 自己类型
	private int type;
	private ButtonOwnerLisener listener;
	
	//图片
	private Bitmap bitNone;
	private Bitmap bitDown;
	
	private float downW;
	private float downH;
	//偏移
	private float offX;
	private float offY;
	
	public ScrollViewItemScale(int index,int type,Bitmap bitNone,Bitmap bitDown,
			float scaleW,float scaleH,ButtonOwnerLisener listener) {
		super(index);
		this.type=type;
		this.listener=listener;
		this.bitNone=bitNone;
		this.bitDown=bitDown;
		// The pressed size is the pressed bitmap scaled per axis; with a 100x60 image and scale
		// 0.9 it is 90x54, so the offsets below are 5 and 3, which centres it in the item's 100x60
		// box.
		this.downW=this.bitDown.getWidth()*scaleW;
		this.downH=this.bitDown.getHeight()*scaleH;
		this.offX=(bitNone.getWidth()-this.downW)/2.0f;
		this.offY=(bitNone.getHeight()-this.downH)/2.0f;
		
		this.setWidth(bitNone.getWidth());
		this.setHeight(bitNone.getHeight());
	}
	
	public ScrollViewItemScale(int index,int type,Bitmap bitNone,
			float scale,ButtonOwnerLisener listener) {
		this(index,type,bitNone,bitNone,scale,scale,listener);
	}

	@Override
	public void onDown(int index) {
		//按下
		this.setDown(true);
	}

	@Override
	public void onLongPress(int index) {
		//长按不做处理
		this.setDown(false);
	}

	@Override
	public void onUp() {
		this.setDown(false);
	}
	
	@Override
	public void onSingleTapUp(int index) {
		// The pressed look is cleared before the listener runs; with a null listener a tap only
		// releases the item.
		this.setDown(false);
		if(listener!=null){
			listener.callButtonEvent(type);
		}
	}

	// 是否按下
	private boolean isDown;
	
	public void setDown(boolean isDown){
		this.isDown=isDown;
	}
	
	public boolean isDown(){
		return this.isDown;
	}
	
	@Override
	public void onDraw(Drawer canvas,Paint paint
			,int index,float left,float top) {
		try{
			if(isDown){
				canvas.drawBitmap(bitDown, left+offX, top+offY, downW, downH, paint);
			}else{
				canvas.drawBitmap(bitNone, left, top, paint);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
