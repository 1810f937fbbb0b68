/*
 * Callback that SpriteInfo calls each time an animation wraps to frame 0.
 */
package com.alnetix.game.module.resources.sprite;

public interface SpriteEvent {
	public void notifyActionFinish();//通知动作完成
}
