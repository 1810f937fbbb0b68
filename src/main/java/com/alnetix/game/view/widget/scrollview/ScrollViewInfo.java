/*
 * Scrollable strip of items inside a rectangle, laid out in either one row or one column.
 * resetRect positions the items whenever the list or orientation changes, sums the content size
 * and decides whether scrolling is possible. Gestures arrive through onTouchEvent into the
 * GestureDetector callbacks, which hit-test items and drag offX and offY within their bounds.
 * moveItemLeft and moveItemRight instead set a target that onLogic approaches by moveSP each time
 * onDraw runs. Drawing clips to the rectangle and shifts every item by the current offset.
 */
package com.alnetix.game.view.widget.scrollview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.main.R;
import com.alnetix.game.tool.Tool;

import java.util.ArrayList;

@SuppressLint("WrongCall")
public class ScrollViewInfo implements GestureDetector.OnGestureListener {
	/** 水平功能 */
	public static final byte TYPE_HORIZONTAL = 0;
	/** 垂直功能 */
	public static final byte TYPE_VERTICAL = 1;
	
	private byte orientation;//当前属性
	
	/**
	 * Screen rectangle; scrollX and scrollY copy its top-left corner so items are drawn relative
	 * to it.
	 */
	private Rect rectDraw;//滑动区域，也就是自己的区域
	
	private boolean isCanScroll;//是否可以滑动
	private boolean isLockH;//锁定水平方向
	private boolean isLockV;//锁定垂直方向
	
	private int scrollX;//区域X
	private int scrollY;//区域Y
	private int scrollW;//区域宽度，基于内部元素的宽度之和
	private int scrollH;//区域高度，可以理解为viewsize*w，因为只可以水平或者竖向
	
	private float offX;//滚动条水平偏移
	private float offY;//滚动条竖向偏移
	
	//===========滚动条属性============
	private boolean isTouch;//是否点触中
	private float touchX;//点中的X
	private float touchY;//点中的Y
	private ScrollViewItem currItem;//当前点中的item
	
	//===========内部item滚动条属性============
	
	private ArrayList<ScrollViewItem> list;//父，子view集合
	
	private GestureDetector myGesture;//手势处理
	
	//===========item滚动属性============
	private boolean isMove;//是否移动，此属性影响逻辑
	private float nextOffX;//目标offx
	private float nextOffY;//目标offY
	
	private float moveSP = 8; //移动速度
	
	public ScrollViewInfo(Context context,Rect rect){
		//手势
		myGesture = new GestureDetector(context,this);
		list = new ArrayList<ScrollViewItem>();
		setRectDraw(rect);
		
		isTouch = false;
	}
	
	/** 
	 * 设置上游功能
	 * 上下移动和左右移动，选择一个所以这里只有0，1属性
	 */
	public void setOrientation(byte func){
		orientation = func;
		// Layout runs before the locks are set, because setLockH and setLockV compare against the
		// freshly computed content size.
		resetRect();
		switch(orientation){
		case TYPE_HORIZONTAL:
			//锁定垂直滑动
			setLockH(false);
			setLockV(true);
			break;
		case TYPE_VERTICAL:
			//锁定水平滑动
			setLockH(true);
			setLockV(false);
			break;
		}
	}
	
	/** 锁定水平方向 */
	public void setLockH(boolean is){
		//内容不超过区域，不允许解锁水平
		if(!is && rectDraw.width() >= scrollW){
			return;
		}
		isLockH = is;
	}
	
	/** 锁定垂直方向 */
	public void setLockV(boolean is){
		//内容不超过区域，不允许解锁垂直
		if(!is && rectDraw.height() >= scrollH){
			return;
		}
		isLockV = is;
	}
	
	/** 返回元素个数 */
	public int getSize(){
		return list==null?0:list.size();
	}
	
	public Rect getRect(){
		return rectDraw;
	}
	
	/** 设置现实区域 */
	public void setRectDraw(Rect rect){
		rectDraw = rect;
		scrollX = rect.left;
		scrollY = rect.top;
	}
	
	/** 设置移动速度(默认8) */
	public void setMoveSP(float speed){
		moveSP = speed;
	}
	
	/** 放置内部元素，数组*/
	public void addViewArray(ArrayList<ScrollViewItem> ls){
		list.addAll(ls);
		resetRect();
	}
	
	/** 放置内部元素，单个*/
	public void addView(ScrollViewItem sv){
		// Items with zero or negative size are rejected with a printed stack trace and never
		// added.
		if(sv.getWidth() <= 0 || sv.getHeight() <= 0){
			try {
				throw new Exception("ScrollViewInfo - size = o");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		list.add(sv);
		resetRect();
	}
	
	/** 移除元素 */
	public void removeView(int index){
		list.remove(index);
		resetRect();
	}
	
	/** 移除所有元素 */
	public void removeViewAll(){
		list.clear();
		resetRect();
	}
	
	/** 重置滚动控件 */
	private void resetRect(){
		scrollW = 0;
		scrollH = 0;
		ScrollViewItem sv;
		for(int i=0;i<list.size();i++){
			sv = list.get(i);
			//设置标识
			sv.setIndex(i);
			switch(orientation){
			case TYPE_VERTICAL:
				//垂直，水平都最左
				sv.setLeft(0);
				// Vertical layout stacks each item where the previous one ended: heights 50 and 80
				// give tops 0 and 50 and a scrollH of 130, while scrollW is the widest item.
				sv.setTop(scrollH);
				//区域宽，为最宽
				scrollW = Math.max(sv.getWidth(),scrollW);
				//区域高，+
				scrollH += sv.getHeight();
				break;
			case TYPE_HORIZONTAL:
				//垂直为0，水平+
				sv.setLeft(scrollW);
				sv.setTop(0);
				//区域宽，+
				scrollW += sv.getWidth();
				//区域高，为最高
				scrollH = Math.max(sv.getHeight(),scrollH);
				break;
			}
		}
		//查看是否可以滚动
		isCanScroll = checkCanScroll();
	}
	
	/** 
	 * 是否可以滚动，查看多个元素的宽和高，与控件宽和高比较得出的结果
	 * 因为上下滑和左右滑，方向只有一个，所以不考虑其他方向的宽度高度
	 */
	public boolean isCanScroll(){
		return isCanScroll;
	}
	
	public boolean onTouchEvent(MotionEvent e){
		return myGesture.onTouchEvent(e);
	}
	
	/** 画无列表时 */
	public void onDrawWu(Drawer g,Paint paint){
		//绘制自身区域
		if(getSize()>0){
			onDraw(g,paint);
		}else{
			paint.setTextSize(20);
			ToolDrawer.getInstance().drawTextAlign(Tool.getResString(R.string.unit_wu), g,paint,getRect().centerX(),getRect().centerY());
		}
	}
	
	public void onDraw(Drawer g,Paint paint){
		try{
			//画滚动列表
			if(list != null){
				//剪刀，原地方，单位0，0
				//根据自身尺寸裁剪一下，防止越界
				g.clipRect(rectDraw, Region.Op.REPLACE);
				//绘制竖向子集
				onDrawList(g,paint,scrollX+offX,scrollY+offY);
				//恢复
				g.clipRect(0.0F, 0.0F, AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, Region.Op.REPLACE);
				//滑动逻辑
				onLogic();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/** 绘制子集 */
	private void onDrawList(Drawer g, Paint paint, float x, float y){
		for(int i=0;i<list.size();i++){
			list.get(i).onDraw(g,paint,x,y);
		}
	}
	
	public void onRelease(){
		// Drops the gesture detector and the items; getSize reports 0 for the null list.
		myGesture = null;
		if(list != null){
			list.clear();
			list = null;
		}
	}
	
	//=======================以下为计算方法===============================
	/** 触点是否中在本区域中 */
	private boolean isRect(float x,float y){
		return rectDraw.contains((int)x, (int)y);
	}
	
	/** 判断是否中在子集区域中 */
	private boolean isTouchItem(float x,float y,int w,int h,float px,float py){
		return ((px>x && px < x+w) && (py>y && py < y+h));
	}
	
	/** 获取点中的子集 */
	private ScrollViewItem getTouchItem(MotionEvent e){
		touchX = (int)e.getX();
		touchY = (int)e.getY();
		ScrollViewItem item = null;
		// Searches from the last item, so where items overlap the later one wins; edges are
		// exclusive, so a touch exactly on a border hits nothing.
		for(int i=list.size()-1;i>=0 ;i--){
			item = list.get(i);
			//按下的元素小于本子的宽高
			//因为是ACTION_DOWN，把自身放在0左那里，即0，0，所以其他的左右按照这个基准偏移
			if(isTouchItem(offX+(item.getLeft()+scrollX),offY+(item.getTop()+scrollY),item.getWidth(),item.getHeight(),touchX,touchY)){
				return item;
			}
		}
		return null;
	}
	
	//======================事件和滑动方法===================
	/** 是否可以滑动 */
	private boolean checkCanScroll(){
		return (orientation==TYPE_VERTICAL && scrollH > rectDraw.height())
				|| (orientation==TYPE_HORIZONTAL && scrollW > rectDraw.width());
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		isTouch = isRect(e.getX(),e.getY());
		if(isTouch){
			//停止移动偏移，即点中就让其停止
			setMoveEnd();
			//获取点中的控件
			currItem = getTouchItem(e);
			if(currItem!=null){
				currItem.onDown();
			}
		}
		return isTouch;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean is = false;
		if(isTouch){
			// A fling only ends the touch; no inertial scroll follows.
			isTouch = false;
			is = true;
		}
		return is;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
		if(isTouch){
			currItem = getTouchItem(e);
			if(currItem!=null){
				currItem.onLongPress();
				currItem = null;
			}
			isTouch = false;
		}
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if(isTouch && isCanScroll){
			if(currItem!=null){
				// Once a drag starts, the pressed item gets onUp and loses its pressed state.
				currItem.onUp();
				currItem = null;
			}
			//垂直和水平锁定
			moveX(distanceX);
			moveY(distanceY);
		}
		return isTouch;
	}
	
	/** 根据距离X */
	public void moveX(float x){
		if(!isLockH){
			// Dragging left gives a positive distance, so offX falls; it stays within width minus
			// scrollW up to 0, so a width of 300 and a scrollW of 800 allow -500 to 0.
			offX -= x;
			offX = offX>0?0:offX;
			//保证上下都贴紧
			offX = offX<rectDraw.width()-scrollW?rectDraw.width()-scrollW:offX;
		}
	}
	
	/** 根据距离Y */
	public void moveY(float y){
		if(!isLockV){
			offY -= y;
			offY = offY>0?0:offY;
			//保证上下都贴紧
			offY = offY<rectDraw.height()-scrollH?rectDraw.height()-scrollH:offY;
		}
	}
	
	@Override
	public void onShowPress(MotionEvent e) {
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		boolean is = false;
		if(isTouch){
			currItem = getTouchItem(e);
			if(currItem!=null){
				currItem.onSingleTapUp();
				currItem = null;
			}
			isTouch = false;
			is = true;
		}
		return is;
	}

	/** 逻辑 */
	private void onLogic(){
		if(isMove){
			//此处做移动逻辑
			switch (orientation) {
			case TYPE_HORIZONTAL://水平
				if(offX!=nextOffX){
					if(offX<nextOffX){
						// Steps by moveSP and snaps onto the target when the next step would pass
						// it: offX -10, target -30 and speed 8 give -18, -26, -30, and then isMove
						// clears.
						offX = offX + moveSP > nextOffX?nextOffX:offX + moveSP;
					}else if(offX>nextOffX){
						offX = offX - moveSP < nextOffX?nextOffX:offX - moveSP;
					}
					isMove = offX == nextOffX?false:true;
				}
				break;
			case TYPE_VERTICAL://垂直
				if(offY!=nextOffY){
					if(offY<nextOffY){
						offY = offY + moveSP > nextOffY?nextOffY:offY + moveSP;
					}else if(offY>nextOffY){
						offY = offY - moveSP < nextOffY?nextOffY:offY - moveSP;
					}
					isMove = offY == nextOffY?false:true;
				}
				break;
			}
		}
	}
	
	/** 设置移动目标(数值应为负值) */
	private void setMove(float x,float y){
		//保证上下都贴紧
		//向左移动，X逐渐变小
		//最小的x
		nextOffX = x<rectDraw.width()-scrollW?rectDraw.width()-scrollW:x;
		nextOffY = y<rectDraw.height()-scrollH?rectDraw.height()-scrollH:y;
		isMove = true;
	}
	
	/** 停止移动效果 */
	private void setMoveEnd(){
		nextOffX = offX;
		nextOffY = offY;
		isMove = false;
	}
	
	/** 向左移动item */
	public void moveItemLeft(){
		// Does nothing unless the strip is horizontal and not already at its right end.
		if(orientation != TYPE_HORIZONTAL || offX == rectDraw.width()-scrollW){
			return;
		}
		//目标点
		int index = 0;
		/*
		向右移动，触摸放置在0，0（屏幕左上角）
		当移动坐标距离之和大于屏幕宽，取下一个的0位置
		*/
		float off = Math.abs(offX);
		// Subtracts item widths from the scrolled distance to find the item at the left edge, then
		// targets the next one. With widths of 100, offX -150 ends inside item 1 and targets item
		// 2 at -200. offX -100 lands exactly on a border, and i+2 also targets item 2.
		for(int i=0;i<list.size();i++){
			off -= list.get(i).width;
			if(off==0){
				index = i+2;
				break;
			}else if(off<0){
				index = i + 1;
				break;
			}
		}
		setMove(-list.get(index).getLeft(),offY);
	}
	
	/** 向右移动item */
	public void moveItemRight(){
		if(orientation != TYPE_HORIZONTAL || offX == 0){
			return;
		}
		//目标点
		int index = 0;
		/*
		向右移动，触摸放置在0，0（屏幕左上角）
		当移动坐标距离之和大于等于屏幕宽，取0下一个的位置
		*/
		float off = Math.abs(offX);
		// Targets the item that is at or overlapping the left edge: with widths of 100, offX -150
		// targets item 1 at -100, and offX -100 targets item 0 at 0.
		for(int i=0;i<list.size();i++){
			off -= list.get(i).width;
			if(off<=0){
				index = i;
				break;
			}
		}
		setMove(-list.get(index).getLeft(),offY);
	}
	
	public void moveItemTop(){
		
	}
	

	/** 是否滚动至最左端 */
	public boolean isLeft(){
		return offX == 0;
	}
	
	/** 是否滚动至最顶端 */
	public boolean isTop(){
		return offY == 0;
	}
	
	/** 是否滚动至最右端 */
	public boolean isRight(){
		//需保证此条件，正数，是中间位置，负数，在最右端
		return offX ==  rectDraw.width()-scrollW;
	}
	
	/** 是否滚动至最底端 */
	public boolean isBottom(){
		// Exact float comparison, which holds once clamping or the animation has set offY to
		// exactly this value.
		return offY ==  rectDraw.height()-scrollH;
	}
	
}
