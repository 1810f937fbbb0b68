/*
 * Callback that XmlSpriteInfo fires when playback wraps past an action's last frame.
 */
package com.alnetix.game.module.resources.sprite.spritexml;

public interface XmlSpriteEvent {
	/** 一整套动作播放完成 */
	public void notifyActionFinish();
}
