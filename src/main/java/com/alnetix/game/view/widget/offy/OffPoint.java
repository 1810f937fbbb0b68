/*
 * Tracks a scroll offset driven by touch drags, with a rubber-band spring back and an inertial
 * glide. Touch events go through onTouchMoveV or onTouchMoveH, which start a drag once the finger
 * moves more than 10 pixels and then add each move's delta to offY. onLogic, called once per
 * frame, pulls offY back into offMin..offMax or lets it coast. isMove links the two parts: onLogic
 * does nothing until ACTION_UP clears it. resetMotionEventY and resetMotionEventX subtract offY to
 * map touches into content coordinates.
 */
package com.alnetix.game.view.widget.offy;

import android.view.MotionEvent;

/**
 * 偏移点，提供垂直拖动，反弹（超出拖动范围）效果
 */
public class OffPoint {
	/** 偏移值 */
	private int offY;
	
	/** 向上拖动的最大值 */
	private int offMin;
	/** 向下拖动的最大值 */
	private int offMax;
	
	private int downY;
	private boolean isMove;
	private boolean isShow;
	private int downOffY;
	private boolean isRectMove;
	
	private int moveDist;
	
	
	/** 
	 * 设置向上拖动的最大值
	 * 值不可大于向下拖动的最大值
	 */
	public void setOffMin(int off){
		//不可超过下限
		if(off > offMax){
			// Both bounds start at 0, so a positive offMin set before offMax is clamped down to 0;
			// set offMax first in that case.
			offMin = offMax;
		}else{
			offMin = off;
		}
	}
	
	/** 
	 * 设置向下拖动的最大值
	 * 值不可小于向上拖动的最大值
	 */
	
	public void setOffMax(int off){
		//不可超过上限
		if(off < offMin){
			offMax = offMin;
		}else{
			offMax = off;
		}
	}
	
	/** 直接设置为移动中 */
	public void setMove(){
		isMove = true;
	}
	
	/** 设置到最底部 */
	public void setOffMin(){
		offY = offMin; 
	}
	/** 设置到最深部 */
	public void setOffMax(){
		offY = offMax; 
	}
	
	/** 返回偏移的Y */
	public int getOffY(){
		return offY;
	}
	
	/** 向上拖动的最大值 */
	public int getOffMin(){
		return offMin;
	}
	/** 向下拖动的最大值 */
	public int getOffMax(){
		return offMax;
	}
	
	/** 重新设置 MotionEvent的Y */
	public void resetMotionEventY(MotionEvent e){
		e.setLocation(e.getX(), e.getY()-getOffY());
	}
	/** 重新设置 MotionEvent的X */
	public void resetMotionEventX(MotionEvent e){
		e.setLocation(e.getX()-getOffY(), e.getY());
	}
	
	/**
	 * Horizontal variant: the down must fall between top and bottom, then the X coordinate is
	 * passed as both x and y with left and right as bounds, so offY holds a horizontal offset for
	 * resetMotionEventX.
	 */
	public boolean onTouchMoveH(MotionEvent e,float top,float bottom,float left,float right){
		if(e.getAction() == MotionEvent.ACTION_DOWN) {
			if(e.getY() < top || e.getY() > bottom){
				isShow = false;
				isMove = false;
				return false;
			}else{
				return onTouchMoveV((int)e.getX(),(int)e.getX(),e.getAction(),left,right);
			}
		}else{
			return onTouchMoveV((int)e.getX(),(int)e.getX(),e.getAction(),left,right);
		}
	}
	/** 视图偏移。垂直。交给基本操作处理 */
	public boolean onTouchMoveV(MotionEvent e,float top,float bottom,float left,float right) {
		//判断是否在区域中
		if(e.getX() > left && e.getX() < right){
			return onTouchMoveV((int)e.getX(),(int)e.getY(),e.getAction(),top,bottom);
		}
		return false;
	}
	
	/** 视图偏移。垂直。基本操作 */
	public boolean onTouchMoveV(MotionEvent e,float top,float bottom) {
		return onTouchMoveV((int)e.getX(),(int)e.getY(),e.getAction(),top,bottom);
	}
	
	/** 视图偏移。垂直。基本操作 */
	public boolean onTouchMoveV(int x,int y,int action,float top,float bottom) {
		switch(action){
		case MotionEvent.ACTION_DOWN:
			if(y > top && y < bottom){
				isShow = true;
			}else{
				isShow = false;
			}
			// Every down resets the reference point, even one outside the area.
			downY = y;
			break;
		case MotionEvent.ACTION_UP:
			// Returns true only for a release that ended a drag, so the caller can skip its click
			// handling.
			if(isShow && isMove){
				//是移动，取消后续，取消点击
				isShow = false;
				isMove = false;
				return true;
			}else{
				isShow = false;
				isMove = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(isShow){
				//是否正在移动
				if(isMove){
					setMoveDis(y-downY);
					//正式移动
					offY += y - downY;
					downY = y;
					
					//判断临界点
					offY = offY>offMax+1000?offMax+1000:offY;
					if(offY<offMin-1000){
						offY = offMin-1000;
					}
					return true;
				}else if(Math.abs(y-downY)>10){
					//拖动距离大于x，判定为移动
					downY = y;
					// Crossing the 10 pixel threshold only starts the drag; downY is reset first,
					// so the threshold distance is never added to offY.
					isMove = true;
					return true;
				}
			}
			break;
		}
		return false;
	}
	
	/** 设置移动区间 */
	private void setMoveDis(int distance){
		//移动幅度不小于8，开启惯性移动
		if(distance < 8 && distance > -8){
			isRectMove = false;
		}else{
			// Each move sets the glide speed to four times its delta, so only the last move before
			// release counts; for example, a delta of 10 gives 40, while a delta under 8 in either
			// direction cancels the glide.
			downOffY = distance * 4;
			isRectMove = true;
		}
	}
	
	public void onLogic(){
		int moveMax = 100;
		int moveMin = 4;
		//正在移动，逻辑不处理
		if(!isMove){
			if(offY < offMin){
				isRectMove = false;
				//回落
				moveDist = (offMin-offY)/4;
				// The spring step is a quarter of the overshoot, raised to at least 4 and capped
				// at 100: 40 below offMin moves 10, 10 below moves 4 instead of 2, and 3 below
				// gives 0, which then closes the whole gap.
				moveDist = moveDist==0 || Math.abs(moveDist)>=moveMin?moveDist:moveMin;
				moveDist = moveDist>moveMax?moveMax:moveDist;//允许最大速度
				moveDist = moveDist==0?offMin-offY:moveDist;
				offY += moveDist;
			}else if(offY > offMax){
				isRectMove = false;
				//回落
				moveDist = (offY-offMax)/4;
				moveDist = moveDist==0 || Math.abs(moveDist)>=moveMin?moveDist:moveMin;
				moveDist = moveDist>moveMax?moveMax:moveDist;//允许最大速度
				moveDist = moveDist==0?offY-offMax:moveDist;
				offY -= moveDist;
			}else if(isRectMove){
				//区间值改变
				if(downOffY > 0){
					// The glide speed drops each frame by a fifth (at most 20), then by 1 once it
					// is at or below 5; for example, 40 becomes 32, 26, 21, 17. A glide past a
					// bound hands over to the spring on the next frame.
					offY += downOffY;
					//速度递减
					if(downOffY <= 5){
						downOffY -= 1;
					}else{
						downOffY -= Math.min(downOffY/5, 20);
					}
				}else{
					offY += downOffY;
					//速度递减
					if(downOffY >= -5){
						downOffY += 1;
					}else{
						// For a negative speed, max(downOffY/5, -20) is negative, so subtracting
						// it moves the speed toward zero: -40 becomes -32.
						downOffY -= Math.max(downOffY/5, -20);
					}
				}
				if(downOffY == 0){
					//速度为0，取消移动
					isRectMove = false;
				}
			}
		}
	}
	
}
