/*
 * Adds a byte facing to a sprite unit and keeps the sprite's horizontal flip in step with it.
 */
package com.alnetix.game.module.game.unit;

public abstract class UnitFace extends UnitSprite {

    public UnitFace(String strUrl, String strSpriteName, int x, int y) {
        super(strUrl, strSpriteName, x, y);
    }

    //=====================朝向==============================

    public byte direction = 0;    //当前面向

    /**
     * spriteInfo is touched only when the direction actually changes.
     */
    public void setDirection(byte direction) {
        if (this.direction != direction) {
            this.direction = direction;
            spriteInfo.setFlipX(isFlipX());
        }
    }

    // 朝向 5、6、7 时水平翻转
    public boolean isFlipX() {
        return direction == 6 || direction == 5 || direction == 7;
    }


}
