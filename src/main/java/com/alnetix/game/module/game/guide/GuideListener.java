/*
 * Callback that passes a guide step id to an implementer for its logic.
 */
package com.alnetix.game.module.game.guide;

public interface GuideListener {
    void checkGuideLogic(int guideId);
}
