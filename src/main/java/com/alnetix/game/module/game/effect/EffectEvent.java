/*
 * Fires a listener once, when the sprite reaches a configured frame, and ends when the animation
 * reports it has finished. The constructor registers this object as the sprite's sender so that
 * the sprite calls notifyActionFinish. Each onLogic compares the sprite's current frame with the
 * target frame. If the frame was never reached, notifyActionFinish fires the event before ending,
 * so the listener still runs once.
 */
package com.alnetix.game.module.game.effect;

import com.alnetix.game.module.game.model.EffectModel;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteEvent;

public class EffectEvent extends EffectBase implements XmlSpriteEvent {
    private EffectModel model;

    protected EffectEventListener listener;
    // 播放到第几帧
    protected byte frameIndex;
    /**
     * 是否处理了事件
     */
    protected boolean isEvent;

    public EffectEvent(EffectOwnerListener owner, EffectEventListener listener, EffectModel model) {
        super(owner, model);
        this.model = model;
        this.listener = listener;
        isEvent = false;
        sprite.setSender(this);
        frameIndex = model.getFrameIndex();
        // Clamps the target to the last frame so the event can still trigger; for example,
        // frameCount 8 and a model frame of 10 give 7.
        if (frameIndex >= sprite.frameCount) {
            frameIndex = (byte) (sprite.frameCount - 1);
        }
    }

    @Override
    public void playSound() {
        model.playSound();
    }

    @Override
    public void onLogic() {
        if (!isOver) {
            if (sprite != null) {
                // isEvent stops later frames of the same loop from firing again.
                if (!isEvent && sprite.frameIndex >= frameIndex) {
                    dealEvent();
                }
            } else {
                // Without a sprite no frame can be reached, so the event fires on the first logic
                // tick.
                dealEvent();
            }
        }
    }

    /**
     * 处理事件
     */
    protected void dealEvent() {
        isEvent = true;
        if (listener != null) {
            listener.dealEffectEvent(owner);
        }
        // A missing sprite means no finish notification will arrive, so the effect ends right
        // after its event.
        if (sprite == null) {
            setOver();
        }
    }

    /**
     * 动作播放完毕
     */
    @Override
    public void notifyActionFinish() {
        if (!isEvent) {
            dealEvent();
        }
        setOver();
    }

}
