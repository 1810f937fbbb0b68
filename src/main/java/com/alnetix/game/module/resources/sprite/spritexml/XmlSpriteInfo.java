/*
 * Plays one action of an XmlSprite over time, keeping its own frame index, frame count and
 * next-switch time. The sprite is fetched from ResourcesModel by url and name on first use and
 * then cached. onDraw draws the current frame, then advances one frame once AppContext.getTime
 * passes actionTime. At the end it wraps to 0 and notifies the XmlSpriteEvent sender.
 * setFrameCount must be called for the action being played, because frameCount decides when the
 * loop ends.
 */
package com.alnetix.game.module.resources.sprite.spritexml;

import android.annotation.SuppressLint;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.module.resources.ResourcesModel;

@SuppressLint("WrongCall")
public class XmlSpriteInfo {
	//播放奖励 发送播放完成通知
	private XmlSpriteEvent sender=null;
	//配置路径
	public String strUrl=null;
	public String strSpriteName=null;
	//配置信息
	private XmlSprite xmlSprite=null;
	//播放奖励 跳到具体某一帧
	public int frameIndex = 0;
	/**
	 * Frame count of the action last passed to setFrameCount; getSprite sets it for action 0 on
	 * the first load.
	 */
	public int frameCount = 0;
	
	//翻转后索引不变，往左走
	public boolean isFlipX = false;
	//是否执行
	public boolean isRun = true;
	
	//一套动作播放时间控制 ms
	protected long actionTime;
	//每帧播放时间 ms
	private final static int timeDist=100;
	/**
	 * Interval added to AppContext.getTime to schedule the next frame; setTime() with no argument
	 * restores 100.
	 */
	protected int timeDis=timeDist;
	

	public XmlSpriteInfo(String strUrl,String strSpriteName){
		this.sender=null;
		this.strUrl=strUrl;
		this.strSpriteName=strSpriteName;
	}
	
	public XmlSpriteInfo(XmlSpriteEvent sender,String strUrl,String strSpriteName){
		this(strUrl,strSpriteName);
		this.sender=sender;
	}
	
	/** 设置观察点*/
	public void setSender(XmlSpriteEvent sender){
		this.sender=sender;
	}
	/** 设置播放帧切换时间*/
	public void setTime(int time){
		timeDis =time;
	}
	/** 设置播放帧切换时间*/
	public void setTime(){
		timeDis =timeDist;
	}
	
	/** 设置是否反转*/
	public void setFlipX(boolean isFlipX){
		this.isFlipX =isFlipX;
	}
	
	/** 获取配置信息*/
	public XmlSprite getSprite(){
		// Loads only once; a failed load returns null and leaves xmlSprite null, so the next call
		// tries again.
		if(xmlSprite!=null){
			return xmlSprite;
		}
		try {
			xmlSprite=ResourcesModel.getInstance().getXmlSprite(strUrl,strSpriteName);
			// A newly loaded sprite resets playback to action 0.
			setFrameCount(0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return xmlSprite;
	}
	
	/** 以前配置文件释放 改变配置文件 需要传递信息*/
	public void updataSprite(String strUrl,String strSpriteName){
		//新旧一样 则不替换
		if(this.strSpriteName.equals(strSpriteName) 
				&& this.strUrl.equals(strUrl)){
			return;
		}
		// A url and name equal to the current ones keep the loaded sprite; otherwise it is dropped
		// and reloaded at once, which also resets playback to action 0.
		this.strUrl=strUrl;
		this.strSpriteName=strSpriteName;
		xmlSprite=null;
		//创建
		getSprite();
	}
	
	/** 获取左边相对距离*/
	public short getLeft(){
		// These getters return the C-box edges of frame 0, or 0 when the sprite cannot be loaded.
		return getSprite()!=null ? getSprite().getBlockCL((byte)0) : 0;
	}
	/** 获取上边相对距离*/
	public short getTop(){
		return getSprite()!=null ? getSprite().getBlockCT((byte)0) : 0;
	}
	/** 获取右边相对距离*/
	public short getRight(){
		return getSprite()!=null ? getSprite().getBlockCR((byte)0) : 0;
	}
	/** 获取下边相对距离*/
	public short getBottom(){
		return getSprite()!=null ? getSprite().getBlockCB((byte)0) : 0;
	}
	
	/** 获取动作帧数*/
	public int getFrameCount(int action){
		return getSprite()!=null ? getSprite().getCountFrameofAction(action) : -1;
	}
	
	/** 重置帧信息*/
	public void setFrameCount(int action){
		try {
			isRun=true;
			frameIndex=0;
			// If no sprite is available this throws and is caught, after isRun and frameIndex have
			// already been reset but with frameCount left unchanged.
			frameCount=getSprite().getCountFrameofAction(action);
			actionTime=AppContext.getTime()+timeDis;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/** 设置是否运行*/
	public void setIsRun(boolean isRun){
		this.isRun=isRun;
	}
	
	/** 指定动作的帧是否有攻击区*/
	public boolean isAttackFrameIndex(int action){
		// Uses the current frameIndex with the given action, and throws if the sprite cannot be
		// loaded.
		return getSprite().isHaveBlockAL(action,frameIndex);
	}
	
	public void resetXmlsprite(){
		
		//不直接创建，等待调用getSprite();
		xmlSprite=null;
		
		// The next getSprite call reloads the sprite, which also resets playback to action 0.
		LogInfo.println("重置 - XmlSpriteInfdo - resetXmlsprite() - "+strSpriteName);
	}
	
	public void updata(){
		
		if(isRun){
			updataFrame();
		}
	}
	

	/** 绘画动画*/
	private void onDrawSprite(Drawer canvas, Paint paint,int x,int y,int action){
		try {
			// A failed draw (bad action, no bitmaps, or a draw error) resets playback for that
			// action; updata then advances the frame by timing.
			if(getSprite()!=null){
				//设置是否反转
				getSprite().setFlipX(isFlipX);
				//播放动画 自动更新帧 和播放时间
				if(!getSprite().onDraw(canvas,paint,x,y,action,frameIndex)){
					//绘画失败则重置帧信息
					setFrameCount(action);
				}
				//控制播放时间
				updata();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 是否完整播放一套动作*/
	public boolean isActionFinish(){
		return frameIndex>=frameCount;
	}
	
	/**绘画动画碰撞块*/
	public void onDrawRect(Drawer canvas, Paint paint,int x,int y,int action){
		try {
			if(getSprite()!=null){
				//设置是否翻转
				getSprite().setFlipX(isFlipX);
				getSprite().onDrawRect(canvas,paint,x,y,action,frameIndex);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/** 绘画动画*/
	public void onDraw(Drawer canvas, Paint paint,int x, int y,int action){
		onDrawSprite(canvas,paint,x,y,action);
	}
	
	/** 播放下一帧*/
	protected void updataFrame(){
		if(actionTime==0){
			actionTime=AppContext.getTime()+timeDis;
		}
		// Advances at most one frame per call however late it is; with frameCount 4, the indexes
		// run 0, 1, 2, 3, then 4 wraps to 0 and notifies the sender.
		if (actionTime < AppContext.getTime()) {
			//下一帧播放时间
			actionTime=AppContext.getTime()+timeDis;
			//当前播放到第几帧
			frameIndex++;
			//判断是否播放完成
			if(isActionFinish()){
				frameIndex=0;
				if(sender!=null){
					//播放完成通知
					sender.notifyActionFinish();
				}
			}
		}
	}
	
	/**绘画指定帧图像，方法用于播放奇怪效果*/
	public void onDrawFrame(Drawer canvas, Paint paint,int x, int y,int action,int index){
		// Draws a chosen frame without timing and makes it the current frame; index must be below
		// the frameCount of the last setFrameCount call.
		if(index>=0 && index < frameCount && getSprite()!=null){
			//设置是否翻转
			getSprite().setFlipX(isFlipX);
			//播放动画 自动更新帧 和播放时间
			getSprite().onDraw(canvas, paint, x, y, action, index);
			//记录帧数
			frameIndex=index;
		}
	}
	
	/** 释放资源，置空
	 * @param isReleaseXmlSprite 是否要释放xmlSprite*/
	public void Release(boolean isReleaseXmlSprite){
		
		// After this, updataSprite would throw, because it calls equals on the nulled name.
		sender=null;
		strUrl=null;
		strSpriteName=null;
		//不释放 一直在公共资源中
		if(xmlSprite!=null){
			xmlSprite=null;
		}
	}

}
