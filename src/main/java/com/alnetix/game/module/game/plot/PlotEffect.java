/*
 * Plays a sprite effect at a fixed point for a given count and notifies PlotInfo at most once. The
 * sprite is created with this object as its XmlSpriteEvent listener. Each notifyActionFinish
 * lowers count, and when count reaches zero or below, finish calls plotInfo.dealScript to advance
 * the script. onDraw draws only while count is positive.
 */
package com.alnetix.game.module.game.plot;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteEvent;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteInfo;

/**
 * 
 * 脚本效果,可以没有
 * 
 * 
 */
public class PlotEffect implements XmlSpriteEvent {
	/** 剧情主类 */
	private PlotInfo plotInfo;

	/** 素材 */
	private XmlSpriteInfo sprite;
	/** 是否处理动作 */
	private boolean isAction;
	/**
	 * x y
	 */
	private int x, y;
	/**
	 * 播放次数
	 */
	private int count;

	/**
	 * 构造函数
	 */
	public PlotEffect(PlotInfo plotInfo, String res, int x, int y, int count) {
		this.plotInfo = plotInfo;
		// Passing this registers the effect as the sprite's event listener, which is how
		// notifyActionFinish reaches it.
		sprite = ResourcesModel.getInstance().getXmlspriteInfo(this, "res/effect", res);
		this.x = x;
		this.y = y;
		this.count = count;
		isAction = true;
	}

	/**
	 * 绘制
	 */
	public boolean onDraw(Drawer canvas, Paint paint) {
		// The result is true only when count is positive and drawing did not throw. The else
		// branch always yields false.
		boolean result = false;
		try {
			if (count > 0) {
				// 绘制动画
				sprite.onDraw(canvas, paint, x, y, 0);
				result = true;
			} else {
				result = (count > 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A drawing failure also ends the effect, so the script advances instead of stalling.
			finish();
		}
		return result;
	}

	/**
	 * 销毁
	 */
	private void finish() {
		// The isAction flag makes dealScript fire at most once. For example, with count 2 the
		// calls go 1, then 0 (finish), then -1 (no effect), and a draw failure after finishing
		// also does nothing.
		if (isAction) {
			isAction = false;
			plotInfo.dealScript();
		}
	}

	@Override
	public void notifyActionFinish() {
		count--;
		if (count <= 0) {
			finish();
		}
	}
}
