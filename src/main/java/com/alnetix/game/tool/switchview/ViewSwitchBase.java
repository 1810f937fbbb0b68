package com.alnetix.game.tool.switchview;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;

/**
 * 场景切换效果接口
 */
public abstract class ViewSwitchBase {
    //开始切换
    public abstract void onStart();
    //返回是否切换完毕，用于界面区分
    public abstract boolean isFinish();
    //处理响应事件
    public abstract void dealEvent();
    //绘制
    public abstract void onDraw(Drawer canvas, Paint paint);
    //释放
    public abstract void onRelease();
}
