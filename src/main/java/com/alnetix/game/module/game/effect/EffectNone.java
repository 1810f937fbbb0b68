/*
 * Plays one animation from the action resource folder with no event. It is drawn by EffectBase at
 * the owner's position. It ends when the sprite reports the animation finished.
 */
package com.alnetix.game.module.game.effect;

import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteEvent;

/**
 * 无任何事件，只是一个动作
 */
public class EffectNone extends EffectBase implements XmlSpriteEvent {
    private static final String url = "res/action";

    public EffectNone(EffectOwnerListener owner, byte layerType, String path) {
        super(owner, layerType);
        // Passing this registers the effect as the receiver of the sprite's finish notification.
        sprite = ResourcesModel.getInstance().getXmlspriteInfo(this, url, path);
        sprite.setFrameCount(0);

    }


    @Override
    public void notifyActionFinish() {
        setOver();
    }
}
