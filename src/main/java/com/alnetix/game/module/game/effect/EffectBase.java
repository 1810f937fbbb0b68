/*
 * Base for a sprite effect drawn at the position of an owner that supplies x and y. Building from
 * an EffectModel loads the sprite from the effect resource folder by the model's resource name.
 * onDraw draws it at the owner's current coordinates on every call until isOver is set. playSound
 * and onLogic do nothing here and are left for subclasses. isOver is the flag callers read to know
 * the effect can be dropped.
 */
package com.alnetix.game.module.game.effect;

import android.annotation.SuppressLint;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.model.EffectModel;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteInfo;

@SuppressLint("WrongCall")
public class EffectBase {
    // 所有层之上
    public static final byte LAYER_ALL_UP = 3;
    // 所属单位层之上
    public static final byte LAYER_UNIT_UP = 2;
    // 所属单位层之下
    public static final byte LAYER_UNIT_DOWN = 1;
    // 所有层之下
    public static final byte LAYER_ALL_DOWN = 0;

    public static final String strUrl = "res/effect";

    protected EffectOwnerListener owner;
    public XmlSpriteInfo sprite;
    /**
     * 特效层信息
     */
    public byte layerType;

    protected boolean isOver;

    public EffectBase(EffectOwnerListener owner, byte layerType) {
        this.owner = owner;
        this.layerType = layerType;
    }

    public EffectBase(EffectOwnerListener owner, EffectModel model) {
        this(owner, model.getDrawType());
        // 添加效果
        sprite = ResourcesModel.getInstance().getXmlspriteInfo(EffectBase.strUrl, model.getRes());
        // The sprite returned by getXmlspriteInfo is used directly, so a failed load throws here
        // rather than later in onDraw.
        sprite.setFrameCount(0);
    }

    public void playSound() {
    }

    public void onLogic() {
    }

    public void onDraw(Drawer g, Paint paint) {
        try {
            if (!isOver) {
                if (sprite != null && owner != null) {
                    sprite.onDraw(g, paint, owner.getX(), owner.getY(), 0);
                }else{
                    // With no sprite or no owner there is nothing to draw, so the effect ends
                    // itself instead of staying alive invisibly.
                    this.setOver();
                }
            }
        } catch (Exception e) {
            // Drawing errors are printed and swallowed, so they never reach the caller's draw
            // loop.
            e.printStackTrace();
        }
    }

    public boolean isOver() {
        return isOver;
    }

    public void setOver() {
        isOver = true;
    }

}
