/*
 * Callback that RectTextTime fires when fully shown text is touched.
 */
package com.alnetix.game.tool;

//文本框显示结束的回调
public interface RectTextTimeEndListener {
    public void onFinish();
}
