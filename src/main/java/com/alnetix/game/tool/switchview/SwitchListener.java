package com.alnetix.game.tool.switchview;

/**
 * 子界面切换
 */
public interface SwitchListener {
    //添加切换动画
    public void addSwitchBody(ViewSwitchBase body);
    //除去切换动画
    public void removewitchBody(ViewSwitchBase body);
}
