/*
 * Callback that SpriteBitmapLine calls when its last frame has passed.
 */
package com.alnetix.game.module.game.skill;

/*
弹道 结束
 */
public interface SpriteFlyListener {
    void flyFinish();
}
