/*
 * Callback for scene taps that no hero or building handled.
 */
package com.alnetix.game.module.game.control;

public interface SceneOnTouchListener {
    public void onTouchScene(int x, int y);
}
