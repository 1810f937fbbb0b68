/*
 * Holds per-instance playback state for a shared Sprite. updata advances the frame index on a
 * timer derived from the frame rate, and onDraw draws that frame through a Sprite fetched lazily
 * by name from the sprite SpriteManager. When the index passes the last frame it wraps to 0 and
 * the sender is notified.
 */
package com.alnetix.game.module.resources.sprite;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppData;

/**
 * 玩家角色、怪物
 */
public class SpriteInfo {
	private static final byte delay=8;//每秒约8张图片
	private SpriteEvent sender=null;//更新完成回调
	public String spriteName=null;//动画资源名
	private Sprite sprite=null;//动画资源实体
	public int frameUpValue = 0; // 动画时间帧计数值
	public int frameIndex = 0; // 动画帧下标
	public boolean isFlipX = false;// 反转图像
	public boolean isRun=true;//动画播放控制
	
	public SpriteInfo(SpriteEvent sender,String spriteName){
		this(spriteName);
		this.sender=sender;
	}
	
	public SpriteInfo(String spriteName){
		sender=null;
		this.spriteName=spriteName;
	}
	
	public void setSender(SpriteEvent sender){
		this.sender=sender;
	}
	
	public void setFlipX(boolean f){
		isFlipX=f;
	}
	
	/**
	 * 延迟加载动画
	 * @return
	 */
	public Sprite getSprite(){
		// A null from the manager leaves sprite null, so the lookup repeats on the next call.
		if(sprite==null){
			try{
				sprite=SpriteManager.getInstance().getSprite(spriteName);
			}catch(Exception e){
				e.printStackTrace();
				return null;
			}
		}
		return sprite;
	}
	
	/**
	 * 设置播放
	 * @param isRun
	 */
	public void setIsRun(boolean isRun){
		this.isRun=isRun;
	}

	/**
	 * 刷新
	 */
	public void  updata() {
		if(isRun){
			updataFrame();
		}
	}

	/**
	 * 是否播放完成
	 */
	public boolean isActionFinish() {
		return frameIndex >= Sprite.actionFrame.length;//播放完成
	}
	
	/**
	 * 绘制动画
	 * @param canvas	画布
	 * @param paint	    画笔
	 * @param posx	中点位置X
	 * @param posy	中点位置Y
	 * @param actionId	第几个动作（上走、下走、砍）
	 * @param face		哪一方向（上下左右）
	 */
	public void onDraw(Drawer canvas,Paint paint,int posx,int posy,int actionId,
			int face) 
	{
		try{
			if(getSprite()!=null){
				getSprite().onDraw(canvas, paint, posx, posy, actionId, face, frameIndex, isFlipX);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void updataFrame() {
		if(frameUpValue==0){
			frameIndex++;
			if (isActionFinish()) { // 播放完毕
				frameIndex = 0;
				if (sender != null) {
					sender.notifyActionFinish();
				}
			} 
		}
		frameUpValue++;
		// The period is FPS/8 ticks, never below 1. At 40 FPS the index advances every 5 updates,
		// and with six frames it goes from 5 to 6 on the sixth advance and wraps to 0.
		if (frameUpValue >= Math.max(AppData.FPS_CURRENT/delay, 1)) {
			frameUpValue = 0;
		}
	}
	
	/**
	 * 释放
	 */
	public void Release(boolean isReleaseXmlSprite) {
		sender=null;
		spriteName=null;
		// Only this reference is dropped; the Sprite stays cached in SpriteManager for other
		// users.
		if(sprite!=null){
			sprite=null;
		}
	}
}
