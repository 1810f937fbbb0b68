/*
 * Abstract tutorial step holding the guide info. Subclasses decide for each touch what to return,
 * and draw their own hint.
 */
package com.alnetix.game.module.game.guide;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.model.dto.GuideDto;

public abstract class GuideBase {
    protected GuideInfo guideInfo;

    protected GuideDto dto;

    public GuideBase(GuideInfo guideInfo) {
        this.guideInfo = guideInfo;
    }

    // 返回是否可以继续执行逻辑
    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void onDraw(Drawer g, Paint paint);

}
