/*
 * Sprite animation that advances one frame per elapsed timeDis interval and stops on the final
 * frame, clearing isRun, instead of looping.
 */
package com.alnetix.game.module.resources.sprite.spritexml;

import com.alnetix.game.app.AppContext;

public class XmlSpriteInfoLast extends XmlSpriteInfo{
	public XmlSpriteInfoLast(String strUrl,String strSpriteName) {
		super(strUrl,strSpriteName);
	}
	/**
	 * 更新动画帧，播放到最后一帧后停止
	 */
	@Override
	protected void updataFrame() {
		// A zero actionTime means timing has not started, so the first call only schedules the
		// next frame change.
		if(actionTime==0){
			actionTime=AppContext.getTime()+timeDis;
		}
		if(actionTime<AppContext.getTime()){
			actionTime=AppContext.getTime()+timeDis;
			frameIndex++;
			if(isActionFinish()){
				frameIndex = frameCount-1;
				isRun=false;
			}
		}
	}
}
